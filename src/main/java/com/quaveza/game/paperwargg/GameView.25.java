/*
 * Holds the game surface's bitmap sets, loads and releases the effect images, resets the monsters'
 * special-effect counters and launches missiles into a fixed pool. LoadEff fills the effect arrays
 * by resource name through getImage, and DestroyEff passes them back through DestroyImage, so
 * LoadEff must run before any missile is fired and DestroyEff only after firing stops. SetMissile
 * claims the first free slot of m_sMissile and sizes the new missile from those bitmaps, so the
 * effect arrays, iChar, iMonster2, iEffBoss, iEffFly, iEffHeroSkill, iEffHeroArrow and iCannonIcon
 * must already hold images. Cannon missiles take their speed and angle from the shared fields
 * nCannonRealPower, nCannonDegrees and nBombing instead of the call arguments.
 */
package com.quaveza.game.paperwargg;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class GameView extends SurfaceView implements SurfaceHolder.Callback {

	// [Graphics]
	Bitmap iEffLight; 
	/**
	 * LoadEff does not assign this; SetMissile kinds 102 and 130 read its width and height, so it
	 * must hold a bitmap before those kinds are fired.
	 */
	Bitmap iEffHeroArrow; 
	Bitmap iEffShield; 
	
	Bitmap iShadow;
	/**
	 * Only iCannonIcon and iPortal are created here; every other array must be allocated before
	 * LoadEff runs, with at least as many slots as LoadEff and SetMissile index.
	 */
	Bitmap[] iCannonIcon = new Bitmap[7];
	Bitmap[] iPortal = new Bitmap[7];
	Bitmap[][] iChar;	 // Character (15: Character, 5:Wait, Alert, Walk, Attack, Victory)
	Bitmap[][] iMonster2;
	Bitmap[] iResult; // [Images]
	Bitmap[] iEff;
	Bitmap[] iEffFire;
	Bitmap[] iEffMagic;
	Bitmap[] iEffIce;
	Bitmap[] iEffHeal;
	Bitmap[] iEffMonAtk;
	Bitmap[] iEffBomb;
	Bitmap[] iEffFly;
	Bitmap[] iEffHeroSkill;
	Bitmap[] iEffBoss;
	Bitmap[] iEffLightning; // [Missile_Lightning]
	
	Bitmap[] iEffSpecial;

	/**
	 * Used only by missile kind 300, whose launch speed is (9 - nBombing) * 4 + 16, so values 0 to
	 * 9 give speeds 52 down to 16.
	 */
	int nBombing;
	/**
	 * Angle in degrees for kinds 400 to 408, read at launch time, so it must be set before
	 * SetMissile is called.
	 */
	int nCannonDegrees;
	/**
	 * Receives the claimed slot index plus 100 whenever a kind of 300 or above is fired.
	 */
	int nCannonHistoryIdx;
	/**
	 * Launch speed for kinds 400 to 408, used in place of the p argument.
	 */
	int nCannonRealPower;

	/**
	 * Both pools are walked over indexes 0 to 99, so each needs at least 100 non-null elements.
	 */
	Monster[] m_sMonster;
	Missile[] m_sMissile;

	// 상태별 몬스터의 특수이펙트 개수
	int nMonBDSPCnt; 
	/**
	 * Touches only the first 100 monsters; any elements beyond index 99 keep their spcnt.
	 */
	public void ClearMonSPcnt(){
		
		for(int i=0;i<100;i++)
			m_sMonster[i].spcnt=0;
		nMonBDSPCnt=0;
	}
	

	public void LoadEff(){
		// Names map position by position onto iEff slots; iEff.length must not exceed these 10
		// names or the loop reads past tempStr.
		String[] tempStr = {"eff_attack1", "eff_attack2", "eff_attack3", "eff_hero_boss_attack", "eff_blood", "eff_ghost", "eff_shoot_1", "eff_shoot_2", "eff_hit", "eff_attack4"};
		int i;
		for(i = 0; i < iEff.length; i++) 
			iEff[i] = getImage(tempStr[i]);
		
		tempStr = new String[] {"eff_fire_1", "eff_fire_2", "eff_fire_3", "eff_fire_4", "eff_fire_5", "eff_fire_building"};
		// Uses a fixed count of 6 rather than the array length, so iEffFire needs at least 6
		// slots; SetMissile later reads iEffFire[1].
		for(i = 0; i < 6; i++)
			iEffFire[i] = getImage(tempStr[i]);
		
		tempStr = new String[] {"eff_magician_1", "eff_magician_2"};
		for(i = 0; i < 2; i++)
			iEffMagic[i] = getImage(tempStr[i]);
		
		tempStr = new String[] {"eff_ice_1", "eff_ice_2", "eff_ice_lightning_item"};
		// Bounded by the array length, so iEffIce may have at most 3 slots; SetMissile kind 401
		// reads slot 2.
		for(i = 0; i < iEffIce.length; i++)
			iEffIce[i] = getImage(tempStr[i]);
		
		tempStr = new String[] {"eff_heal1", "eff_heal2", "eff_heal3"};
		for(i = 0; i < 3; i++)
			iEffHeal[i] = getImage(tempStr[i]);
		
		tempStr = new String[] {"eff_mon1_effect", "eff_mon2_effect", "eff_mon3_effect", "eff_mon4_effect", "eff_mon5_effect_miss", "eff_mon5_effect_one_1", "eff_mon5_effect_two_1", "eff_mon5_effect_two_2"};
		for(i = 0; i < iEffMonAtk.length; i++) 
			iEffMonAtk[i] = getImage(tempStr[i]);
		
		tempStr = new String[] {"eff_bomb_cure", "eff_bomb_effect_1", "eff_bomb_effect_2", "eff_bomb_explosion", "eff_bomb_lure", "eff_bomb_slow_1", "eff_bomb_slow_2", "eff_bomb_tremor_1", "eff_bomb_tremor_2"};
		// The loop stops one short of the end so the last slot stays free for the landmine image;
		// names fill slots 0 to length-2, so the array may have at most 10 slots.
		for(i = 0; i < iEffBomb.length-1; i++)
			iEffBomb[i] = getImage(tempStr[i]);
		iEffBomb[iEffBomb.length-1] = getImage("eff_landmine");
		
		tempStr = new String[] {"eff_lightning1", "eff_lightning2", "eff_lightning_cloud_item", "eff_lightning_item1", "eff_lightning_item2"};
		for(i = 0; i < iEffLightning.length; i++) 
			iEffLightning[i] = getImage(tempStr[i]);
		
		iShadow = getImage("shadow");
		
		tempStr = new String[]{"eff_jump1", "eff_jump2", "eff_defense1", "eff_defense2", "eff_cha2_dust", "eff_parachute", "eff_shield3", "eff_teleportation"};
		// iEffSpecial may have at most the 8 names listed here.
		for(i=0;i<iEffSpecial.length;i++) 
			iEffSpecial[i]=getImage(tempStr[i]);
		
		iEffLight = getImage("eff_light"); 
		iEffShield = getImage("eff_shield"); 
	}
	
	/**
	 * Also releases iPortal and iResult, which LoadEff does not fill; every array walked here must
	 * be non-null by then.
	 */
	void DestroyEff()
	{
		int i;
		for(i = 0; i < iEff.length; i++)
			DestroyImage(iEff[i]);
		for(i = 0; i < iPortal.length; i++)
			DestroyImage(iPortal[i]);
		for(i = 0; i < iResult.length; i++)
			DestroyImage(iResult[i]);
		for(i = 0; i < iEffFire.length; i++)
			DestroyImage(iEffFire[i]);
		for(i = 0; i < iEffMagic.length; i++) 
			DestroyImage(iEffMagic[i]);
		for(i = 0; i < iEffIce.length; i++)
			DestroyImage(iEffIce[i]);
		for(i = 0; i < iEffHeal.length; i++)
			DestroyImage(iEffHeal[i]);
		for(i = 0; i < iEffMonAtk.length; i++)
			DestroyImage(iEffMonAtk[i]);
		for(i = 0; i < iEffBomb.length; i++)
			DestroyImage(iEffBomb[i]);
		for(i = 0; i < iEffLightning.length; i++)
			DestroyImage(iEffLightning[i]);
		
		DestroyImage(iShadow);
	
 		for(i=0;i<iEffSpecial.length;i++)
 			DestroyImage(iEffSpecial[i]);
		
		DestroyImage(iEffLight);
	}
	
	// 미사일 쏘기    idx : 미사일 종류  p : 속도  dgr : 날아가는 각도
	void SetMissile(int idx, int x, int y, int p, int w, int dgr) 
	{
		// Linear scan for the first slot whose exist is false; if all 100 are in use the call
		// returns without firing, sounding or vibrating.
		for(int i = 0; i < 100; i++)
			if( m_sMissile[i].exist == false)   // 이미 쏴진 미사일이 있으면 지나가고  아직 쏴지지 않았으면 만들어줌
			{
				m_sMissile[i].exist = true;
				m_sMissile[i].idx = idx; // 미사일 이미지 인덱스
				m_sMissile[i].x = x;
				m_sMissile[i].y = y;
				m_sMissile[i].ani = 0;
				m_sMissile[i].weight = w;
				// A new missile starts with no target, so a value left from the slot's previous
				// use is not carried over.
				m_sMissile[i].target = -1;
				
				// For example, slot 7 fired with idx 400 stores 107; kinds below 300 leave the
				// field as it was.
				if(idx >= 300) nCannonHistoryIdx = (i + 100);
				
				// Each case sets dir, degree, velocity and sprite size; for an idx that matches no
				// case those fields keep whatever the slot last held, while exist, position, ani,
				// weight and target are still set.
				switch(idx) {		
				case 0:
				case 10:
				case 20:
				case 30:
				case 40: // 몬스터1 : 기본공격, 몬스터 2 : 멀리뛰기 공격, 몬스터3 : 던지기, 몬스터 5: 총알
					// default state
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// Straight horizontal shot: p is passed as the x speed and dgr is ignored.
					m_sMissile[i].vx = PtoD(p);
					m_sMissile[i].vy = 0;
					// Size is one third of the sheet's width and its full height.
					m_sMissile[i].stdsizex = iEffMonAtk[3].getWidth()/3; // 이펙트 이미지의 사이즈
					m_sMissile[i].stdsizey = iEffMonAtk[3].getHeight();
					PlaySound(34,false); // 총알 날라가는 소리 -> 몬스터가
					
					break;
				case 1:
				case 11: 
				case 21: 
				case 31:
				case 41: // 미사일 이펙트
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// Degrees are turned into radians, and each product is truncated toward zero
					// before PtoD; for example p = 10 and dgr = -45 give 7.07 and -7.07, which
					// become 7 and -7.
					m_sMissile[i].vx = PtoD((int)(p * Math.cos(dgr * Math.PI / 180)));	// Math.cos는 라디안을 매개변수로 받음 
					m_sMissile[i].vy = PtoD((int)(p * Math.sin(dgr * Math.PI / 180))); // p = 속도, dgr = 날라가는 각도
					m_sMissile[i].stdsizex = iEffMonAtk[1].getWidth()/3;
					m_sMissile[i].stdsizey = iEffMonAtk[1].getHeight();
					PlaySound(34,false); // 총알 날라가는 소리 -> 몬스터가
					break;
				case 2:
				case 12:
				case 22:
				case 32:
				case 42: // 돌멩이 이펙트
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0;
				  
					m_sMissile[i].vx = PtoD((int)(p * Math.cos(dgr * Math.PI / 180)));
					m_sMissile[i].vy = PtoD((int)(p * Math.sin(dgr * Math.PI / 180)));
					// Sized from the first frame of the first monster set, at full width, and this
					// kind plays no sound.
					m_sMissile[i].stdsizex = iMonster2[0][0].getWidth();
					m_sMissile[i].stdsizey = iMonster2[0][0].getHeight();
					break;
					
				case 50: // 장애요소 - 나무
				case 51: 
				case 52:
				case 53:
				case 54:
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					m_sMissile[i].vx = PtoD((int)(p * Math.cos(dgr * Math.PI / 180)));	// Math.cos는 라디안을 매개변수로 받음 
					m_sMissile[i].vy = PtoD((int)(p * Math.sin(dgr * Math.PI / 180))); // p = 속도, dgr = 날라가는 각도
					// m_sMissile[i].idx was just set to idx, so this selects the iEffFly sheet by
					// kind: 50 uses 3, 51 uses 6, 52 uses 5, 53 uses 1 and 54 uses 0, each at half
					// its width.
					switch(m_sMissile[i].idx)
					{
					case 50:
						m_sMissile[i].stdsizex = iEffFly[3].getWidth()/2;
						m_sMissile[i].stdsizey = iEffFly[3].getHeight();
						break;
					case 51:
						m_sMissile[i].stdsizex = iEffFly[6].getWidth()/2;
						m_sMissile[i].stdsizey = iEffFly[6].getHeight();
						break;
					case 52:
						m_sMissile[i].stdsizex = iEffFly[5].getWidth()/2;
						m_sMissile[i].stdsizey = iEffFly[5].getHeight();
						break;
					case 53:
						m_sMissile[i].stdsizex = iEffFly[1].getWidth()/2;
						m_sMissile[i].stdsizey = iEffFly[1].getHeight();
						break;
					case 54:
						m_sMissile[i].stdsizex = iEffFly[0].getWidth()/2;
						m_sMissile[i].stdsizey = iEffFly[0].getHeight();
						break;
					}

					break;
					
				case 60: // 번개 이펙트 (아이템)
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 

					// Stationary effect: velocity is zero and only a 500 vibration is triggered.
					m_sMissile[i].vx = 0;
					m_sMissile[i].vy = 0;
					m_sMissile[i].stdsizex = iEffLightning[0].getWidth() / 6;
					m_sMissile[i].stdsizey = iEffLightning[0].getHeight();
					PlayVib(500);
					break;
					
				case 70: // 번개 이펙트 ATTACK 몬스터가 뽑아 쓰는 카드
					// dir 1 here and in kind 71 marks a leftward effect; every other kind uses 0.
					m_sMissile[i].dir = 1; // 왼쪽으로 쏘는 이펙트 -> 스프라이트 조절
					m_sMissile[i].degree = 0; 

					m_sMissile[i].vx = PtoD(p);
					m_sMissile[i].vy = 0;
					m_sMissile[i].stdsizex = iEffBoss[2].getWidth()/7;
					m_sMissile[i].stdsizey = iEffBoss[2].getHeight();
					break;
				
				case 71: // 번개 이펙트 SKILL 몬스터가 뽑아 쓰는 카드
					m_sMissile[i].dir = 1; // 왼쪽으로 쏘는 이펙트 -> 스프라이트 조절
					m_sMissile[i].degree = 0; 

					m_sMissile[i].vx = 0;
					m_sMissile[i].vy = 0;
					m_sMissile[i].stdsizex = iEffLight.getWidth()/2;
					m_sMissile[i].stdsizey = iEffLight.getHeight();
					PlayVib(500);
					
				
					break;				
					
				case 80: // (몬스터가 쓰는 카드)
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 

					m_sMissile[i].vx = PtoD(p);
					m_sMissile[i].vy = 0;
					m_sMissile[i].stdsizex = iEffBoss[2].getWidth()/6;
					m_sMissile[i].stdsizey = iEffBoss[2].getHeight();
				
					break;
				case 81: // [블리잣] 전시 - 얼음 이펙트 MISSILE
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0;

					m_sMissile[i].vx = 0; 
					m_sMissile[i].vy = 0;
					m_sMissile[i].stdsizex = iEffFire[1].getWidth()/6;
					m_sMissile[i].stdsizey = iEffFire[1].getHeight();
					PlayVib(600);
					break;
					
				case 100: // 영웅이 쏘는 카드 1
				case 110:
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					m_sMissile[i].vx = PtoD((int)(p * Math.cos(dgr * Math.PI / 180)));	// Math.cos는 라디안을 매개변수로 받음 
					m_sMissile[i].vy = PtoD((int)(p * Math.sin(dgr * Math.PI / 180))); // p = 속도, dgr = 날라가는 각도
					m_sMissile[i].stdsizex = iEff[2].getWidth()/3;
					m_sMissile[i].stdsizey = iEff[2].getHeight();
					PlaySound(34,false); 
					break;
				
				case 101: // 영웅이 쏘는 카드 2
				case 111:
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					m_sMissile[i].vx = PtoD((int)(p * Math.cos(dgr * Math.PI / 180)));	// Math.cos는 라디안을 매개변수로 받음 
					m_sMissile[i].vy = PtoD((int)(p * Math.sin(dgr * Math.PI / 180))); // p = 속도, dgr = 날라가는 각도
					int nTempIdx;
					// Kind 101 takes its size from character row 5 and kind 111 from row 14, in
					// both cases sheet 4 at one third of its width.
					if(idx == 101) nTempIdx = 5; 
					else nTempIdx = 14;
					m_sMissile[i].stdsizex = iChar[nTempIdx][4].getWidth()/3;
					m_sMissile[i].stdsizey = iChar[nTempIdx][4].getHeight();
				
					break;
				case 102: // 화살&대포 전시용
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					m_sMissile[i].vx = PtoD((int)(p * Math.cos(dgr * Math.PI / 180)));	// Math.cos는 라디안을 매개변수로 받음 
					m_sMissile[i].vy = PtoD((int)(p * Math.sin(dgr * Math.PI / 180))); // p = 속도, dgr = 날라가는 각도
					
					m_sMissile[i].stdsizex = iEffHeroArrow.getWidth()/2;
					m_sMissile[i].stdsizey = iEffHeroArrow.getHeight();
					
					PlaySound(34,false); 
					break;
				case 120: // 빛 미사일 이펙트 - 영웅이 쏘는 카드 
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					m_sMissile[i].vx = PtoD(p);	// p = 속도
					m_sMissile[i].vy = 0;
					m_sMissile[i].stdsizex = iEffHeroSkill[1].getWidth()/7;
					m_sMissile[i].stdsizey = iEffHeroSkill[1].getHeight();
					break;
					
				case 130: // 영웅 카드 - 화살 이펙트 1
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// Ignores p and dgr and always moves at speed 15; cnt is reset only for this
					// kind.
					m_sMissile[i].vx = PtoD(15); 
					m_sMissile[i].vy = 0;
					m_sMissile[i].stdsizex = iEffHeroArrow.getWidth()/2;
					m_sMissile[i].stdsizey = iEffHeroArrow.getHeight();
					m_sMissile[i].cnt = 0;

					break;
				
				case 200: // 중간에 쏘는 번개 이펙트   
					
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 

					m_sMissile[i].vx = 0; 
					m_sMissile[i].vy = 0;
					m_sMissile[i].stdsizex = (iEffLightning[4].getWidth()/6);
					m_sMissile[i].stdsizey = iEffLightning[4].getHeight() ;

					break;	
					 
				case 300: // 포탄 이펙트 >> 영웅이 쏘는 카드
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// The angle is fixed at -45 degrees and p and dgr are unused; nBombing 0 gives
					// speed 52, so 52 * 0.7071 = 36.77 truncates to 36 and -36, while nBombing 9
					// gives 16, which becomes 11 and -11.
					m_sMissile[i].vx = PtoD((int)(((9 - this.nBombing) * 4 + 16) * Math.cos(-45 * Math.PI / 180)));
					m_sMissile[i].vy = PtoD((int)(((9 - this.nBombing) * 4 + 16) * Math.sin(-45 * Math.PI / 180)));
					m_sMissile[i].stdsizex = iEffFire[1].getWidth()/6;
					m_sMissile[i].stdsizey = iEffFire[1].getHeight();
					break;
				case 400: // [Missile] Cannonball >>> nCannonHistoryIdx 
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// 각도에 따른 발사 속도 조절
					m_sMissile[i].vx = PtoD((int)(nCannonRealPower * Math.cos(nCannonDegrees * Math.PI / 180)));
					m_sMissile[i].vy = PtoD((int)(nCannonRealPower * Math.sin(nCannonDegrees * Math.PI / 180)));
					m_sMissile[i].stdsizex = iEffFire[1].getWidth()/6;
					m_sMissile[i].stdsizey = iEffFire[1].getHeight();
					break;
					
				case 401: // [Missile] Cannon skill - Ice
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// 각도에 따른 발사 속도 조절
					m_sMissile[i].vx = PtoD((int)(nCannonRealPower * Math.cos(nCannonDegrees * Math.PI / 180)));
					m_sMissile[i].vy = PtoD((int)(nCannonRealPower * Math.sin(nCannonDegrees * Math.PI / 180)));
				
					m_sMissile[i].stdsizex = iEffIce[2].getWidth();
					m_sMissile[i].stdsizey = iEffIce[2].getHeight();
				
					break;
					
				case 402: // [Missile] Cannon skill - Poison
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// 각도에 따른 발사 속도 조절
					m_sMissile[i].vx = PtoD((int)(nCannonRealPower * Math.cos(nCannonDegrees * Math.PI / 180)));
					m_sMissile[i].vy = PtoD((int)(nCannonRealPower * Math.sin(nCannonDegrees * Math.PI / 180)));
				
					// Kinds 402, 404 and 405 get a zero sprite size.
					m_sMissile[i].stdsizex = 0;
					m_sMissile[i].stdsizey = 0;
				
					break;					
				case 403: // [Missile] Cannon skill - Freeze
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// 각도에 따른 발사 속도 조절
					m_sMissile[i].vx = PtoD((int)(nCannonRealPower * Math.cos(nCannonDegrees * Math.PI / 180)));
					m_sMissile[i].vy = PtoD((int)(nCannonRealPower * Math.sin(nCannonDegrees * Math.PI / 180)));
				 
					// The width comes from iEffLightning[4] at one sixth, but the height comes
					// from iEffLightning[1].
					m_sMissile[i].stdsizex = iEffLightning[4].getWidth()/6;
					m_sMissile[i].stdsizey = iEffLightning[1].getHeight();
				
					break;
				case 404: // [Missile] Cannon skill - Bomb
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// 각도에 따른 발사 속도 조절
					m_sMissile[i].vx = PtoD((int)(nCannonRealPower * Math.cos(nCannonDegrees * Math.PI / 180)));
					m_sMissile[i].vy = PtoD((int)(nCannonRealPower * Math.sin(nCannonDegrees * Math.PI / 180)));
				
					m_sMissile[i].stdsizex = 0;
					m_sMissile[i].stdsizey = 0;
				     
					break;
					
				case 405: // [Missile] Cannon skill - Bomb(TEST)
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// 각도에 따른 발사 속도 조절
					m_sMissile[i].vx = PtoD((int)(nCannonRealPower * Math.cos(nCannonDegrees * Math.PI / 180)));
					m_sMissile[i].vy = PtoD((int)(nCannonRealPower * Math.sin(nCannonDegrees * Math.PI / 180)));
				
					m_sMissile[i].stdsizex = 0;
					m_sMissile[i].stdsizey = 0;
				
					break;
				
				case 406: // [Missile] Cannon skill - firebomb
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// 각도에 따른 발사 속도 조절
					m_sMissile[i].vx = PtoD((int)(nCannonRealPower * Math.cos(nCannonDegrees * Math.PI / 180)));
					m_sMissile[i].vy = PtoD((int)(nCannonRealPower * Math.sin(nCannonDegrees * Math.PI / 180)));
				
					// Kinds 406, 407 and 408 share one sizing: cannon icon 6 at one ninth of its
					// width.
					m_sMissile[i].stdsizex = iCannonIcon[6].getWidth() / 9;
					m_sMissile[i].stdsizey = iCannonIcon[6].getHeight();
					break;
					
				case 407: // [Missile] Cannon skill - firebomb
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// 각도에 따른 발사 속도 조절
					m_sMissile[i].vx = PtoD((int)(nCannonRealPower * Math.cos(nCannonDegrees * Math.PI / 180)));
					m_sMissile[i].vy = PtoD((int)(nCannonRealPower * Math.sin(nCannonDegrees * Math.PI / 180)));
				
					m_sMissile[i].stdsizex = iCannonIcon[6].getWidth() / 9;
					m_sMissile[i].stdsizey = iCannonIcon[6].getHeight();
				    break; 
				
				case 408: // [Missile] Cannon skill - firebomb
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// 각도에 따른 발사 속도 조절
					m_sMissile[i].vx = PtoD((int)(nCannonRealPower * Math.cos(nCannonDegrees * Math.PI / 180)));
					m_sMissile[i].vy = PtoD((int)(nCannonRealPower * Math.sin(nCannonDegrees * Math.PI / 180)));
				
					m_sMissile[i].stdsizex = iCannonIcon[6].getWidth() / 9;
					m_sMissile[i].stdsizey = iCannonIcon[6].getHeight();
					break; 
					
				default:
					break;
				}
				// Leaves the scan loop, so each call claims at most one slot.
				break;
			}
	}
}
