/*
 * Renders the hero each frame and prepares the hero's heal wave targets and the character image
 * sets. DrawHero layers its output in a fixed order: tinted body sprite, then state effects,
 * status effects (slow, sleep, ice), heals cast on the hero by healer characters, blood, HP bar
 * and floating damage numbers. Every x is offset by nMapX, and the hero's idx (0 to 2) indexes the
 * per-hero offset and frame tables. LoadChar fills iChar from the slot selection in nSlotIdx, and
 * DestroyChar releases every row of iChar.
 */
package com.quaveza.game.paperwargg;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class GameView extends SurfaceView implements SurfaceHolder.Callback {
	
	/**
	 * Maps a CHAR_STATE ordinal to the case number used by the switches in DrawHero, so those case
	 * numbers are not ordinals.
	 */
	private static int[] $SWITCH_TABLE$com$qtt$game$paperwargg$GameView$CHAR_STATE;
	
	//Image resources
	
	Bitmap iHero[] = new Bitmap[6];
	Bitmap[][] iChar;
	Bitmap iUI[];
	Bitmap[] iEff;
	Bitmap[] iEffIce;
	Bitmap[] iEffHeal;
	Bitmap[] iEffHeroHeal;
	Bitmap[] iEffMonAtk;
	Bitmap[] iEffBomb;
	Bitmap[] iEffHeroSkill;
	
	/**
	 * Each of the 8 entries is a row index into iChar (0 to 17) or -1 for an empty slot.
	 */
	int nSlotIdx[];							//selected character per slot
	
	/**
	 * Attack frame count per hero idx, used for heroes 0 and 1 only.
	 */
	int[] HeroAtkFrm;
	/**
	 * Maps the death animation step (ani) to a frame: values 0 to 2 use the first death sheet, 3
	 * and above use the second.
	 */
	int[] HeroDieAni;
	int nMapX;
	
	/**
	 * Blood offsets indexed by hitani, which is also the frame of the 3-frame blood sheet, so
	 * hitani stays within 0 to 2.
	 */
	int[] bloodPosX;
	int[] bloodPosY;
	
	//Data
	Char m_sChar[];
	HeroInfo[] m_sHeroInfo;
	Hero m_sHero;
	
	//Draws the hero with its state animation, effects, HP bar and damage numbers
	public void DrawHero(){
		
    	int nTempPosY[] = {4, 0, 0};
    	int nTempPosY2[] = {61, 54, 44};
    	int nTempCnt;
    	int nTempImgIdx;
    	int nTempAlpha;
    	
    	if(m_sHero.exist == true){
    		//tint while poisoned, hit, or while hero 0's first skill is charging
    		if(m_sHero.poison > 0 && m_sHero.poison%5 == 0){
    			
    			// Both tint conditions are checked again after the body is drawn so UnsetMask runs
    			// only when SetMask did. If the two checks differ, the tint spreads onto the
    			// effects and HP bar. Poison tints on every fifth value, for example 10 but not 7.
    			SetMask(50, 150, 0, 255);
    		}else if((m_sHero.hit && (m_sHero.hitani==0 || m_sHero.hitani==2))
    				|| m_sHero.idx == 0 && m_sHeroInfo[0].skilldelay[0]-100 < m_sHero.skillfrm[0] && m_sHero.skillfrm[0] <= m_sHeroInfo[0].skilldelay[0]-2){
    			
    			// Because && binds tighter than ||, the second half applies only to hero 0. It
    			// tints while skillfrm[0] lies in (skilldelay-100, skilldelay-2]; with a
    			// skilldelay of 300 that is frames 201 to 298.
    			SetMask(50, 255, 0, 0);
    		}
    		//body animation, case numbers come from the CHAR_STATE switch table
    		switch($SWITCH_TABLE$com$qtt$game$paperwargg$GameView$CHAR_STATE()[m_sHero.state.ordinal()]){
    			case 1:
    				if(m_sHero.idx==0 || m_sHero.idx==1){
    					
    					// nTempPosY is indexed by hero idx, so idx must be 0, 1 or 2.
    					DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), HeroAtkFrm[m_sHero.idx], iHero[0], m_sHero.ani, 100, m_sHero.dir, 8);
    	        	}else {	
    	        		// Hero 2 uses a 4-frame sheet, so ani%4 keeps the frame within 0 to 3.
    	        		DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), 4, iHero[2], m_sHero.ani%4, 100, m_sHero.dir, 8);
    				}
    				break;
    			case 5:
    				if(m_sHero.idx==0 || m_sHero.idx==1){
    					nTempImgIdx = 4; 
    				}else{
    					nTempImgIdx	= 2;
    				}
    				DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), 4, iHero[nTempImgIdx], m_sHero.ani%4, 100, m_sHero.dir, 8);
    				break;
    			case 6:
    				if(m_sHero.idx==0 || m_sHero.idx==1){
    					nTempImgIdx	= 5; 
    				}else{
    					nTempImgIdx	= 2;
    				}
    				// Heroes 0 and 1 have a 2-frame sheet here and hero 2 has 4, and the frame is
    				// wrapped by the same count.
    				if(m_sHero.idx==0 || m_sHero.idx==1) {
    					nTempCnt = 2;
    	        	}else{
    	        		nTempCnt = 4;
    				}
    				
    				DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), nTempCnt, iHero[nTempImgIdx], m_sHero.ani%nTempCnt, 100, m_sHero.dir, 8);
    				break;
    			case 2:			
    				//hero death animation
    				nTempImgIdx	= 2;
    				if(m_sHero.idx==2){
    					nTempImgIdx	= 0;
    				}
    				if(HeroDieAni[m_sHero.ani] < 3){
    					DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), 3, iHero[nTempImgIdx], HeroDieAni[m_sHero.ani], 100, m_sHero.dir, 8);
    				}else if(3 <= HeroDieAni[m_sHero.ani] && HeroDieAni[m_sHero.ani] < 5){
    					// The second death sheet is drawn at nTempPosY2, and its frame is rebased
    					// by 3. For example, a value of 4 draws frame 1.
    					DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY2[m_sHero.idx]), 3, iHero[nTempImgIdx+1], HeroDieAni[m_sHero.ani]-3, 100, m_sHero.dir, 8);
    				}else{
    					// Values of 5 and above draw the second sheet's last frames at alpha 50.
    					DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY2[m_sHero.idx]), 3, iHero[nTempImgIdx+1], HeroDieAni[m_sHero.ani]-3, 50, m_sHero.dir, 8);
    				}
    				break;
    			
    			case 7:
    				switch(m_sHero.idx){
    					case 0 :
    						if(m_sHero.skill == 1){
    							// Hero 0's first skill plays frames 0 to 2 and then holds frame 0
    							// for the rest of the animation.
    							if(m_sHero.ani <= 2) {
    								DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), 3, iHero[1], m_sHero.ani, 100, m_sHero.dir, 8);
    							}else {
    								DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), 3, iHero[1], 0, 100, m_sHero.dir, 8);
    							}
    						}else if (m_sHero.skill == 2){
    								DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), HeroAtkFrm[m_sHero.idx], iHero[0], m_sHero.ani, 100, m_sHero.dir, 8);
    							}
    						break;
    					case 1 :
    						if(m_sHero.skill == 1){
    							DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), 3, iHero[1], m_sHero.ani, 100, m_sHero.dir, 8);
    						}else if (m_sHero.skill == 2){
    							
    							// Hero 1's second skill plays frames 0 to 3 and then holds frame
    							// 3.
    							if(m_sHero.ani <= 3) {
    								DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), 4, iHero[0], m_sHero.ani, 100, m_sHero.dir, 8);
    							}else{
    								DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), 4, iHero[0], 3, 100, m_sHero.dir, 8);
    							}
    						}
    						break;
    					case 2 : 
    						DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), 4, iHero[2], m_sHero.ani%4, 100, m_sHero.dir, 8);
    						break;
    				}	
    		}
    		if(m_sHero.poison > 0 && m_sHero.poison%5 == 0){
    			UnsetMask();
    		}else if((m_sHero.hit && (m_sHero.hitani==0 || m_sHero.hitani==2))
    					|| m_sHero.idx == 0 && m_sHeroInfo[0].skilldelay[0]-100 < m_sHero.skillfrm[0] && m_sHero.skillfrm[0] <= m_sHeroInfo[0].skilldelay[0]-2){
    			UnsetMask();
    		}
    		//effects drawn over the body
    		switch($SWITCH_TABLE$com$qtt$game$paperwargg$GameView$CHAR_STATE()[m_sHero.state.ordinal()]){
    			case 1:
    				switch(m_sHero.idx){
    					case 0:
    						if(m_sHero.ani==2){
    		    				// The slash effect appears only on attack frames 2 and 3, as
    		    				// frames 0 and 1 of iEff[3]. It is placed relative to one eighth
    		    				// of iHero[0]'s width.
    		    				DrawCutImage(nMapX+m_sHero.x - iHero[0].getWidth()/8 + PtoD(31), m_sHero.y + PtoD(3) - iHero[0].getHeight() + PtoD(43), 2, iEff[3], 0, 100, 0, 0);
    		    			}else if(m_sHero.ani==3){
    		    				DrawCutImage(nMapX+m_sHero.x - iHero[0].getWidth()/8 + PtoD(38), m_sHero.y + PtoD(3) - iHero[0].getHeight() + PtoD(66), 2, iEff[3], 1, 100, 0, 0);
    		    			}
    						break;
    					case 2:
    						if(m_sHero.ani >= 0 && m_sHero.ani<= 5){
    		    				DrawCutImage(nMapX+m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]) + PtoD(20), 6, iEffHeroHeal[1], m_sHero.ani, 100, m_sHero.dir, 8);
    		    			}
    						break;
    					default: 
    						break;
    				}
    				break;
    			case 7:
    				switch(m_sHero.idx){
    				
    					case 0:
    						if(m_sHero.skill == 1){
    							if(2 <= m_sHero.ani && m_sHero.ani <=6 ){
    								// The effect starts at body frame 2, so ani-2 maps ani 2 to 6
    								// onto effect frames 0 to 4.
    								DrawCutImage(nMapX+m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), 5, iEffHeroSkill[3], m_sHero.ani-2, 100, 0,8);
    							}
    						}
    						break;
    					case 1:
    						if(m_sHero.skill == 2){
    							if(1 <= m_sHero.ani && m_sHero.ani <= 5 ){
    								DrawCutImage(nMapX+m_sHero.x + PtoD(40), m_sHero.y + PtoD(nTempPosY[m_sHero.idx]) + PtoD(20), 5, iEffHeroSkill[0], m_sHero.ani-1, 100, 0,8);
    							}
    						}
    						break;
    					case 2:
    						if(m_sHero.skill == 1){
    							if(1 <= m_sHero.ani && m_sHero.ani <= 6){
    								DrawCutImage(nMapX+m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]) + PtoD(20), 6, iEffHeroSkill[0], m_sHero.ani-1, 100, 0,8);
    							}
    						}
    						break;
    					default: 
    						break;
    				}
    				break;
    			
    			default: break;
    		}
    		//slow effect
    		if(m_sHero.slow>0){
    			nTempAlpha = 100;
    			// At exactly slow==60 the overlays draw at half alpha. The slow%6 frame cycles the
    			// 6-frame sheet, and slow%2 makes the icon bob 5 pixels.
    			if(m_sHero.slow==60){
    				nTempAlpha = 50;
    			}
    			DrawCutImage(nMapX+m_sHero.x, m_sHero.y + 20, 6, iEffBomb[5], (m_sHero.slow % 6), nTempAlpha, 0, 8);
    			DrawImage(nMapX+m_sHero.x, m_sHero.y - iHero[m_sHero.stdimg].getHeight() - 60 + (m_sHero.slow % 2)*5, iEffMonAtk[5], nTempAlpha, 0, 4);
    		}
    		//sleep effect
    		if(m_sHero.sleep>0){
    			nTempAlpha = 100;
    			if(m_sHero.sleep==40){
    				nTempAlpha = 50;
    			}
    			DrawImage(nMapX+m_sHero.x, m_sHero.y - iHero[m_sHero.stdimg].getHeight() - 60 + (m_sHero.sleep % 2)*5, iEffMonAtk[6], nTempAlpha, 0, 4);
    			// The frame 40-sleep stays within 0 to 5 only while sleep is 35 to 40. For
    			// example, sleep 38 gives frame 2.
    			if(m_sHero.sleep>=35){
    				DrawCutImage(nMapX+m_sHero.x, m_sHero.y + 20, 6, iEffMonAtk[7], 40-m_sHero.sleep, 100, 0, 8);
    			}
    		}
    		//ice effect: thawing, frozen, freezing
    		if(m_sHero.icy>0){
    			
    			// icy 59 to 51 plays frames 0 to 8, icy 50 to 3 holds frame 9, and icy 2 and 1
    			// give frames 10 and 11.
    			if(51 <= m_sHero.icy && m_sHero.icy <= 59){
    				DrawCutImage(nMapX+m_sHero.x, m_sHero.y + PtoD(4) + PtoD(30), 12, iEffIce[1], 59-m_sHero.icy, 100, 0,8);
    			}else if(3 <= m_sHero.icy && m_sHero.icy <= 50){
    				DrawCutImage(nMapX+m_sHero.x, m_sHero.y + PtoD(4) + PtoD(30), 12, iEffIce[1], 9, 100, 0,8);
    			}else if(1 <= m_sHero.icy && m_sHero.icy <= 2){
    				DrawCutImage(nMapX+m_sHero.x, m_sHero.y + PtoD(4) + PtoD(30), 12, iEffIce[1], 12-m_sHero.icy, 100, 0,8);
    			}
    		}
    		//heal cast on the hero by healer characters
    		for(int i=0; i<100; i++){
    			// idx%9==7 matches the healer in both the normal and hidden character rows (idx 7
    			// and 16). A target of 100 marks the hero as the heal target.
    			if(m_sChar[i].idx%9==7){
    				if(m_sChar[i].magic){
    					if(m_sChar[i].target==100){
    						// Heal steps 5 to 11 map onto the 7 frames 0 to 6.
    						if(5<=m_sChar[i].magicani && m_sChar[i].magicani<=11){
    							DrawCutImage(nMapX+m_sHero.x, m_sHero.y + PtoD(20), 7, iEffHeal[2], m_sChar[i].magicani-5, 100, 0,8);
    						}
    					}
    					
    				}
    			}
    		}
    		//blood when hit
    		if(m_sHero.hit){
    			DrawCutImage(nMapX+m_sHero.x+m_sHero.stdsize/2+bloodPosX[m_sHero.hitani], m_sHero.y+bloodPosY[m_sHero.hitani], 3, iEff[4], m_sHero.hitani, 100, 1,7);
    		}
    		//HP bar
    		DrawImage(nMapX+m_sHero.x  - iUI[11].getWidth()/2, m_sHero.y - iHero[m_sHero.stdimg].getHeight() - PtoD(25), iUI[11], 100, 0, 0);
    		// The bar's width is PtoD(hp*58/maxhp). For example, hp 50 with maxhp 200 gives
    		// PtoD(14). Multiplying before dividing keeps integer precision.
    		DrawCutImage2(nMapX+m_sHero.x  - iUI[11].getWidth()/2 + PtoD(7), m_sHero.y - iHero[m_sHero.stdimg].getHeight() - PtoD(25) + PtoD(3),
    				PtoD(m_sHero.hp*58/m_sHero.maxhp), 10, iUI[12], 0, 0, 100, 0, 0); 
    		// Per-step offsets for floating damage numbers, indexed by dmgani, which must stay
    		// within 0 to 4.
    		int[] nTempDmgPosX = {0, -10, -20, -30, -40};
    		int[] nTempDmgPosY = {-20, -25, -15, 0, 20};
    		
    		//damage numbers
    		for(int i=0; i<5; i++){
    			
    			// A negative dmgani marks an unused slot. For example, step 2 draws at an offset
    			// of (-20, -15); step 0 passes 150 rather than 0 as the second-to-last argument,
    			// and step 4 draws at alpha 50.
    			if(m_sHero.dmgani[i] >= 0){
    				
    				if(m_sHero.dmgani[i] == 0){
    					DrawImgNum(nMapX+m_sHero.x+nTempDmgPosX[m_sHero.dmgani[i]], m_sHero.y - iHero[m_sHero.stdimg].getHeight()+nTempDmgPosY[m_sHero.dmgani[i]], 10, iUI[22], m_sHero.dmg[i], 0, 0, false, 150, 100);
    				}else if(1 <= m_sHero.dmgani[i] && m_sHero.dmgani[i] <= 3){
    					DrawImgNum(nMapX+m_sHero.x+nTempDmgPosX[m_sHero.dmgani[i]], m_sHero.y - iHero[m_sHero.stdimg].getHeight()+nTempDmgPosY[m_sHero.dmgani[i]], 10, iUI[22], m_sHero.dmg[i], 0, 0, false, 0, 100);
    				}else if(4 <= m_sHero.dmgani[i]){
    					DrawImgNum(nMapX+m_sHero.x+nTempDmgPosX[m_sHero.dmgani[i]], m_sHero.y - iHero[m_sHero.stdimg].getHeight()+nTempDmgPosY[m_sHero.dmgani[i]], 10, iUI[22], m_sHero.dmg[i], 0, 0, false, 0, 50);
    				}
    			}
    		}
    	}
	}
	
	//Picks up to 10 damaged allies ahead of the hero as heal wave targets
	public void CheckHealWave(){
		// Counts the candidates taken so far, capped at the 10 target slots 1 to 10; slot 0 is not
		// touched here.
		int nTempCnt = 0;
		
		for(int i=1; i<11; i++){
			// Clears slots 1 to 10 so every call starts with no heal wave targets.
			m_sHero.target[i] = -1;
		}
		
		for(int i=0; i<100; i++){
			// Healers (idx%9==7) are skipped. Only characters right of the hero with hp below
			// maxhp qualify.
			if(m_sChar[i].exist == true && m_sChar[i].idx%9 != 7){
				if(m_sChar[i].x > m_sHero.x && m_sChar[i].hp < m_sChar[i].maxhp){
					
					if(nTempCnt < 10){
						
						for(int j =1; j<11; j++){
							if(m_sHero.target[j] == -1){
								// A candidate fills the first free slot until 10 are taken.
								m_sHero.target[j] = i;
								break;
							}
						}
						nTempCnt++;
					}else{
						for(int j =1; j<11; j++){
							// Once 10 slots are full, a newcomer replaces the first slot whose
							// character lies further right. For example, targets at x 300, 200 and
							// so on lose slot 1 to a newcomer at x 250.
							if(m_sChar[i].x < m_sChar[m_sHero.target[j]].x){
								m_sHero.target[j] = i;
								break;
							}
						}
					}
				}
			}
		}
	}
	
	//Loads character images: flag 0 loads one preview image each, otherwise full sets for the selected slots
    public void LoadChar(int flag){
    	String tempStr[][] = {
    			{"cha1_attack","cha1_die1","cha1_die2","cha1_shoot","cha1_wait","cha1_walk"},
    			{"cha2_attack","cha2_die1","cha2_die2","cha2_shoot","cha2_wait","cha2_walk"},
    			{"cha3_attack","cha3_die1","cha3_die2","cha3_shoot","cha3_wait","cha3_walk"},
    			{"cha4_attack","cha4_die1","cha4_die2","cha4_shoot","cha4_wait","cha4_walk"},
    			{"cha5_attack","cha5_die1","cha5_die2","cha5_shoot","cha5_wait","cha5_walk"},
    			{"cha6_attack","cha6_die","cha6_wait_shoot","cha6_walk"},
    			{"cha7_attack","cha7_die1","cha7_die2","cha7_shoot","cha7_wait","cha7_walk"},
    			{"cha8_attack","cha8_die1","cha8_die2","cha8_shoot","cha8_wait","cha8_walk"},
    			{"cha9_attack","cha9_die1","cha9_die2","cha9_shoot","cha9_wait","cha9_walk"},
    			
    			{"hiddencha1_attack","hiddencha1_die1","hiddencha1_die2","hiddencha1_shoot","hiddencha1_wait","hiddencha1_walk"},
    			{"hiddencha2_attack","hiddencha2_die1","hiddencha2_die2","hiddencha2_shoot","hiddencha2_wait","hiddencha2_walk"},
    			{"hiddencha3_attack","hiddencha3_die1","hiddencha3_die2","hiddencha3_shoot","hiddencha3_wait","hiddencha3_walk"},
    			{"hiddencha4_attack","hiddencha4_die1","hiddencha4_die2","hiddencha4_shoot","hiddencha4_wait","hiddencha4_walk"},
    			{"hiddencha5_attack","hiddencha5_die1","hiddencha5_die2","hiddencha5_shoot","hiddencha5_wait","hiddencha5_walk"},
    			{"hiddencha6_attack","hiddencha6_die","hiddencha6_wait_shoot","hiddencha6_walk","hiddencha6_stone"},
    			{"hiddencha7_attack","hiddencha7_die1","hiddencha7_die2","hiddencha7_shoot","hiddencha7_wait","hiddencha7_walk"},
    			{"hiddencha8_attack","hiddencha8_die1","hiddencha8_die2","hiddencha8_shoot","hiddencha8_wait","hiddencha8_walk"},
    			{"hiddencha9_attack","hiddencha9_die1","hiddencha9_die2","hiddencha9_shoot","hiddencha9_wait","hiddencha9_walk"}};
    	int i, j;
    	// With flag 0, each of the 18 rows gets one image. The rows where i%9==5 are shorter, so
    	// they load entry 3 instead of the usual entry 4.
    	if(flag == 0){
    		for(i=0; i<18; i++){
    			if(i%9 == 5){
    				iChar[i][3] = getImage(tempStr[i][3]);
    			}else{
    				iChar[i][4] = getImage(tempStr[i][4]);
    			}
    		}
    		
        }else{
        	//characters have different image sets, so each kind is loaded separately
        	for(i=0; i<8; i++){
        		// Only slots holding a row index below 100 are loaded; -1 marks an empty slot.
        		if(nSlotIdx[i] != -1 && nSlotIdx[i]< 100){
        			if(nSlotIdx[i]==5){
        				for(j=0; j<4; j++){
        					iChar[nSlotIdx[i]][j] = getImage(tempStr[nSlotIdx[i]][j]);
        				}
        				// Row 5 has only 4 names, so its fifth image is taken from row 14's fifth
        				// name.
        				iChar[nSlotIdx[i]][4] = getImage(tempStr[14][4]);
        				
        			}else if(nSlotIdx[i]==14){
        				// Row 14 has 5 names and every other row has 6; the loop bounds must match
        				// these lengths or the tempStr index goes out of range.
        				for(j=0; j<5; j++){
        					iChar[nSlotIdx[i]][j] = getImage(tempStr[nSlotIdx[i]][j]);
        				}
        			}else{
        				for(j=0; j<6; j++){
        					iChar[nSlotIdx[i]][j] = getImage(tempStr[nSlotIdx[i]][j]);
        				}
        			}
        		}
        	}
        }
    }
    
    //Releases character images
    public void DestroyChar(){
    	// Walks every row and entry of iChar, not only the selected slots, so images that LoadChar
    	// never filled are passed to DestroyImage too.
    	for(int i=0; i<iChar.length; i++){
    		for(int j=0; j<iChar[i].length; j++){
    			DestroyImage(iChar[i][j]);
    		}
    	}
    }
}
