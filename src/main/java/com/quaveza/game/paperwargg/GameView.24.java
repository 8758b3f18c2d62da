/*
 * Renders one monster per call. It picks a sprite sheet and frame from the monster's state, its
 * type number idx, kind and animation counter ani, then draws on top of it the attack effects,
 * slow and ice overlays, blood, the HP bar and any pending damage numbers. All input comes from
 * m_sMonster[i] and the preloaded bitmap arrays, and this method writes no monster field. Every x
 * position is the monster's x plus nMapX. Later draws sit on top of earlier ones, so the order of
 * the steps below sets the layering.
 */
package com.quaveza.game.paperwargg;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class GameView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Horizontal offset added to every monster x in DrawMonster, so monster coordinates are kept
	 * relative to the map.
	 */
	int nMapX;

	/**
	 * Sheets for regular monsters (idx 0–4), indexed [kind][idx][sheet]. Sheet 1 is used for
	 * attack, 2 and 3 for the two halves of death, 9 for wait and 10 for walk.
	 */
	Bitmap[][][] iMonster;
	/**
	 * Sheets for idx 5–10, indexed by idx-5, so idx 5 is row 0 and idx 10 is row 5. The second
	 * index picks the attack, death or wait/walk sheet.
	 */
	Bitmap[][] iMonster2;
	/**
	 * Boss sheets (idx 11 and above). Entries are picked by magickind, by stdimg or by fixed
	 * numbers chosen per boss and state.
	 */
	Bitmap[] iBoss;
	Bitmap[] iUI;
	Bitmap[] iEff;
	Bitmap[] iEffMagic;
	Bitmap[] iEffIce;
	Bitmap[] iEffMonAtk;
	Bitmap[] iEffBomb;
	Bitmap[] iEffFly;
	Bitmap[] iEffBoss;

	/**
	 * bloodPosX and bloodPosY are indexed by the monster's hitani, giving per-frame offsets for
	 * the blood effect.
	 */
	int[] bloodPosX;
	int[] bloodPosY;
	/**
	 * Frame count of each idx's attack sheet, indexed by idx. It is passed to DrawCutImage and
	 * also divides the sheet width when flying-monster effects are placed.
	 */
	int[] MonAtkFrm;

	/**
	 * Monster slots that DrawMonster reads by index. A slot is drawn only when its exist flag is
	 * set.
	 */
	Monster[] m_sMonster;
	
	
	/**
	 * Only ATTACK, DIE, WAIT, WALK and SKILL draw a body in DrawMonster. The other states reach
	 * the default branch, which draws no sprite, but their overlays, HP bar and damage numbers are
	 * still drawn.
	 */
	public enum MONSTER_STATE {
		ANGRY, ATTACK, DIE, DIE2, DOWN, JUMP, MISS, SMALL, TEARS, WAIT, WALK, SKILL
	}


	/**
	 * Caller must pass a valid index into m_sMonster. A slot whose exist is false draws nothing at
	 * all.
	 */
	public void DrawMonster(int i){
		if(m_sMonster[i].exist) {
			// The tint is applied only while hit or fire is set and hitani is 0 or 2, so the red
			// flashes on and off across the hit animation instead of staying on.
			if( (m_sMonster[i].hit || m_sMonster[i].fire) && (m_sMonster[i].hitani == 0 || m_sMonster[i].hitani == 2) ) {
				// 빨개지도록 처리
				SetMask(50,255,0,0);
			}
			
			// Each state branch chooses the bitmap array by idx range: iMonster for 0–4 (except in
			// DIE, where idx 4 also uses it), iMonster2 for 5–10, iBoss for the rest. y is always
			// offset by PtoD(4), or PtoD(27) for the second half of a death.
			switch(m_sMonster[i].state) {
			case ATTACK:
				// In ATTACK only idx 0–3 use ani directly as the frame; idx 4 gets its own
				// remapping below.
				if( m_sMonster[i].idx <= 3 ) {		// 일반 몬스터 
					DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), MonAtkFrm[m_sMonster[i].idx], iMonster[m_sMonster[i].kind][m_sMonster[i].idx][1], m_sMonster[i].ani, 100, m_sMonster[i].dir, 8);
				} else if( m_sMonster[i].idx == 4 ) {
					// For idx 4, ani 0–2 map to frames 0–2, ani 3 replays frame 1, ani 4–5 map to
					// frames 3–4, and ani 6 returns to frame 0. Any other ani draws nothing.
					if( m_sMonster[i].ani <= 2 ) DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), MonAtkFrm[m_sMonster[i].idx], iMonster[m_sMonster[i].kind][m_sMonster[i].idx][1], m_sMonster[i].ani, 100, m_sMonster[i].dir, 8);
					else if( m_sMonster[i].ani == 3 ) DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), MonAtkFrm[m_sMonster[i].idx], iMonster[m_sMonster[i].kind][m_sMonster[i].idx][1], 1, 100, m_sMonster[i].dir, 8);
					else if( 4 <= m_sMonster[i].ani && m_sMonster[i].ani <= 5 ) DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), MonAtkFrm[m_sMonster[i].idx], iMonster[m_sMonster[i].kind][m_sMonster[i].idx][1], m_sMonster[i].ani-1, 100, m_sMonster[i].dir, 8);
					else if( m_sMonster[i].ani == 6 ) DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), MonAtkFrm[m_sMonster[i].idx], iMonster[m_sMonster[i].kind][m_sMonster[i].idx][1], 0, 100, m_sMonster[i].dir, 8);
				} else if( m_sMonster[i].idx == 5 ) {
					// Holds three pairs of arrow offsets, four numbers per step. Step nTempIdx
					// uses entries nTempIdx*4 to nTempIdx*4+3. For example, ani 3 gives step 2, so
					// the two arrows are offset by (69,19) and (65,40) from the sheet's top-left
					// area.
					int[] nTempArrowPos = {36, 10, 32, 32, 58, 16, 54, 37, 69, 19, 65, 40};
					int nTempIdx;
					// ani 0–1 → step 0, ani 2 → step 1, and any higher ani → step 2. The arrows
					// themselves are drawn only while ani ≤ 4.
					if( m_sMonster[i].ani <= 1 ) nTempIdx = 0;
					else if( m_sMonster[i].ani == 2 ) nTempIdx = 1;
					else nTempIdx = 2;

					// 화살 두 개
					if( m_sMonster[i].ani <= 4 ) {
						DrawImage(nMapX+m_sMonster[i].x-iMonster2[0][1].getWidth()/10+nTempArrowPos[nTempIdx*4], m_sMonster[i].y+PtoD(4)-iMonster2[0][1].getHeight()+nTempArrowPos[nTempIdx*4+1], iMonster2[0][0], 100, m_sMonster[i].dir, 0);
						DrawImage(nMapX+m_sMonster[i].x-iMonster2[0][1].getWidth()/10+nTempArrowPos[nTempIdx*4+2], m_sMonster[i].y+PtoD(4)-iMonster2[0][1].getHeight()+nTempArrowPos[nTempIdx*4+3], iMonster2[0][0], 100, m_sMonster[i].dir, 0);
					}

					// Body frame for idx 5: ani 0–2 play as is, ani 3 and 4 both hold frame 3, and
					// ani 5 and above hold frame 4.
					int nTempFrame;
					if( m_sMonster[i].ani <= 2 ) nTempFrame = m_sMonster[i].ani;
					else if( m_sMonster[i].ani == 3 || m_sMonster[i].ani == 4 ) nTempFrame = 3;
					else nTempFrame = 4;

					DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), MonAtkFrm[m_sMonster[i].idx], iMonster2[m_sMonster[i].idx - 5][1], nTempFrame, 100, m_sMonster[i].dir, 8);
				} else if( 6 <= m_sMonster[i].idx && m_sMonster[i].idx <= 10 ) {	// 날라다니는 애들
					// Flying idx 6–10 draw a second sprite from iEffFly on the first two or three
					// ani values. Its x is the monster x minus half of one attack frame's width
					// (sheet width / (frames*2)), plus a PtoD table offset and a quarter of the
					// effect's width. Its y is measured up from the sheet height plus the table
					// offset and the effect's height.
					if( m_sMonster[i].kind == 0 ) {
						if( m_sMonster[i].ani == 0 || m_sMonster[i].ani == 1 ) {
							// Two (x, y) pairs picked by ani*2, so ani 0 uses (-5,85) and ani 1
							// uses (15,91).
							int[] nTempArr = {-5, 85, 15, 91};
							DrawCutImage(nMapX+m_sMonster[i].x-iMonster2[m_sMonster[i].idx - 5][0].getWidth()/(MonAtkFrm[m_sMonster[i].idx]*2)+PtoD(nTempArr[m_sMonster[i].ani*2])+iEffFly[3].getWidth()/4, m_sMonster[i].y+PtoD(4)-iMonster2[m_sMonster[i].idx - 5][0].getHeight()+PtoD(nTempArr[m_sMonster[i].ani*2+1])+iEffFly[3].getHeight(), 2, iEffFly[3], 0, 100, m_sMonster[i].dir, 8);
						}
					} else if( m_sMonster[i].kind == 2 && (m_sMonster[i].ani == 0 || m_sMonster[i].ani == 1) ) {
						int[] nTempArr = {-7, 71, -3, 68};
						DrawCutImage(nMapX+m_sMonster[i].x-iMonster2[m_sMonster[i].idx - 5][0].getWidth()/(MonAtkFrm[m_sMonster[i].idx]*2)+PtoD(nTempArr[m_sMonster[i].ani*2])+iEffFly[5].getWidth()/4, m_sMonster[i].y+PtoD(4)-iMonster2[m_sMonster[i].idx - 5][0].getHeight()+PtoD(nTempArr[m_sMonster[i].ani*2+1])+iEffFly[5].getHeight(), 2, iEffFly[5], 0, 100, m_sMonster[i].dir, 8);
					}

					// The body is drawn between the two effect groups. The kind 0 and kind 2
					// effects, drawn earlier, appear behind it, and the kind 1, 3 and 4 effects,
					// drawn after, appear in front. The direction argument here is always 0,
					// unlike the other branches.
					DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), MonAtkFrm[m_sMonster[i].idx], iMonster2[m_sMonster[i].idx - 5][0], m_sMonster[i].ani, 100, 0, 8);

					if( m_sMonster[i].kind == 1 ) {
						if( m_sMonster[i].ani == 0 || m_sMonster[i].ani == 1 ) {
							int[] nTempArr = {24, 105, 19, 98};
							DrawCutImage(nMapX+m_sMonster[i].x-iMonster2[m_sMonster[i].idx - 5][0].getWidth()/(MonAtkFrm[m_sMonster[i].idx]*2)+PtoD(nTempArr[m_sMonster[i].ani*2])+iEffFly[6].getWidth()/4, m_sMonster[i].y+PtoD(4)-iMonster2[m_sMonster[i].idx - 5][0].getHeight()+PtoD(nTempArr[m_sMonster[i].ani*2+1])+iEffFly[6].getHeight(), 2, iEffFly[6], 0, 100, m_sMonster[i].dir, 8);
						}
					} else if( m_sMonster[i].kind == 3 ) {
						// Kinds 3 and 4 trigger on ani 1–2, so their tables are indexed with
						// (ani-1)*2. For example, ani 2 uses entries 2 and 3, which are (29,118)
						// for kind 3.
						if( m_sMonster[i].ani == 1 || m_sMonster[i].ani == 2 ) {
							int[] nTempArr = {33, 81, 29, 118};
							DrawCutImage(nMapX+m_sMonster[i].x-iMonster2[m_sMonster[i].idx - 5][0].getWidth()/(MonAtkFrm[m_sMonster[i].idx]*2)+PtoD(nTempArr[(m_sMonster[i].ani-1)*2])+iEffFly[1].getWidth()/4, m_sMonster[i].y+PtoD(4)-iMonster2[m_sMonster[i].idx - 5][0].getHeight()+PtoD(nTempArr[(m_sMonster[i].ani-1)*2+1])+iEffFly[1].getHeight(), 2, iEffFly[1], 0, 100, m_sMonster[i].dir, 8);
						}
					} else if( m_sMonster[i].kind == 4 && (m_sMonster[i].ani == 1 || m_sMonster[i].ani == 2) ) {
						int[] nTempArr = {9, 82, -18, 107};
						DrawCutImage(nMapX+m_sMonster[i].x-iMonster2[m_sMonster[i].idx - 5][0].getWidth()/(MonAtkFrm[m_sMonster[i].idx]*2)+PtoD(nTempArr[(m_sMonster[i].ani-1)*2])+iEffFly[0].getWidth()/4, m_sMonster[i].y+PtoD(4)-iMonster2[m_sMonster[i].idx - 5][0].getHeight()+PtoD(nTempArr[(m_sMonster[i].ani-1)*2+1])+iEffFly[0].getHeight(), 2, iEffFly[0], 0, 100, m_sMonster[i].dir, 8);
					}
				} else if( m_sMonster[i].idx == 13 ) {		// 보스
					// The frame count and the sheet both shift with magickind, so each magic
					// variant of boss idx 13 has its own sheet and its own frame count.
					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4), MonAtkFrm[m_sMonster[i].idx] + m_sMonster[i].magickind, iBoss[m_sMonster[i].magickind], m_sMonster[i].ani, 100, m_sMonster[i].dir, 8);
				} else if( m_sMonster[i].idx == 14 ) {
					// Maps ani 0–6 to frames 0,1,2,1,2,2,0 of a three-frame sheet. ani must stay
					// within 0–6 or the lookup throws.
					int[] nTempArr = {0, 1, 2, 1, 2, 2, 0};
					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4), 3, iBoss[0], nTempArr[m_sMonster[i].ani], 100, m_sMonster[i].dir, 8);
				} else {
					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4), MonAtkFrm[m_sMonster[i].idx], iBoss[0], m_sMonster[i].ani, 100, m_sMonster[i].dir, 8);
				}
				break;
			case DIE:
				// Death plays in two three-frame halves: ani 0–2 from one sheet, then ani 3–5 from
				// the next, shown as frames ani-3 and drawn lower by PtoD(27). At ani 6 and above
				// no body is drawn, though the overlays and HP bar still are.
				if( m_sMonster[i].idx <= 4 ) {		// 일반 몬스터 
					if( m_sMonster[i].ani < 3 ) DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), 3, iMonster[m_sMonster[i].kind][m_sMonster[i].idx][2], m_sMonster[i].ani, 100, m_sMonster[i].dir, 8);
					else if( 3 <= m_sMonster[i].ani && m_sMonster[i].ani < 6 ) {
						DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y + PtoD(27), 3, iMonster[m_sMonster[i].kind][m_sMonster[i].idx][3], m_sMonster[i].ani - 3, 100, m_sMonster[i].dir, 8);
					}
				} else if( m_sMonster[i].idx == 5 ) {
					DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), 8, iMonster2[m_sMonster[i].idx - 5][2], m_sMonster[i].ani, 100, m_sMonster[i].dir, 8);	
				} else if( 6 <= m_sMonster[i].idx && m_sMonster[i].idx <= 10 ) {	// 날라다니는 애들
					if( m_sMonster[i].ani < 3 )	DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), 3, iMonster2[m_sMonster[i].idx - 5][1], m_sMonster[i].ani, 100, m_sMonster[i].dir, 8);
					else if( 3 <= m_sMonster[i].ani && m_sMonster[i].ani < 6 ) {
						DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y + PtoD(27), 3, iMonster2[m_sMonster[i].idx - 5][2], m_sMonster[i].ani - 3, 100, m_sMonster[i].dir, 8);
					}
				} else {		// 보스
					int nTempIdx;
					// Each boss's first death sheet. The second half uses the next entry, so idx
					// 13 uses iBoss[4] then iBoss[5], idx 14 uses 1 then 2, and the others use 2
					// then 3.
					if( m_sMonster[i].idx == 13 ) nTempIdx = 4;
					else if( m_sMonster[i].idx == 14 ) nTempIdx = 1;
					else nTempIdx = 2;

					if( m_sMonster[i].ani < 3 )	DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4), 3, iBoss[nTempIdx], m_sMonster[i].ani, 100, m_sMonster[i].dir, 8);
					else if(3 <= m_sMonster[i].ani && m_sMonster[i].ani < 6) {
						DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(27), 3, iBoss[nTempIdx+1], m_sMonster[i].ani - 3, 100, m_sMonster[i].dir, 8);
					}
				}
				break;
			case WAIT:
				// Idle loops are built with modulo so that ani may keep counting: ani % 3 on a
				// three-frame sheet here, and ani % 4 for idx 8 and the bosses. idx 5 always shows
				// frame 0.
				if( m_sMonster[i].idx <= 4 ) DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), 3, iMonster[m_sMonster[i].kind][m_sMonster[i].idx][9], m_sMonster[i].ani % 3, 100, m_sMonster[i].dir, 8);
				else if( m_sMonster[i].idx == 5 ) {
					DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), 4, iMonster2[m_sMonster[i].idx - 5][3], 0, 100, m_sMonster[i].dir, 8);	
				} else if( m_sMonster[i].idx == 8 ) {
					// idx 8 is tested before the 6–10 range, so it uses a four-frame loop and gets
					// none of the flying effect overlays.
					DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), 4, iMonster2[m_sMonster[i].idx - 5][3], m_sMonster[i].ani % 4, 100, m_sMonster[i].dir, 8);	
				} else if( 6 <= m_sMonster[i].idx && m_sMonster[i].idx <= 10 ) {	// 날라다니는 애들
					if( m_sMonster[i].kind == 0 ) {
						// The effect is placed from stdsize and the stdimg sheet height. The term
						// ani % 3 % 2 is 0,1,0 over the three-frame loop, so the effect bobs by
						// PtoD(8) on the middle frame. Kind 2 has no bob.
						DrawCutImage(nMapX+m_sMonster[i].x-m_sMonster[i].stdsize/2+PtoD(13)+iEffFly[3].getWidth()/4, m_sMonster[i].y+PtoD(4)-iMonster2[m_sMonster[i].idx - 5][m_sMonster[i].stdimg].getHeight()+PtoD(90)+PtoD(m_sMonster[i].ani % 3 % 2 * 8)+iEffFly[3].getHeight(), 2, iEffFly[3], 0, 100, m_sMonster[i].dir, 8);			
					} else if( m_sMonster[i].kind == 1 ) {
						DrawCutImage(nMapX+m_sMonster[i].x-m_sMonster[i].stdsize/2+PtoD(36)+iEffFly[6].getWidth()/4, m_sMonster[i].y+PtoD(4)-iMonster2[m_sMonster[i].idx - 5][m_sMonster[i].stdimg].getHeight()+PtoD(103)+PtoD(m_sMonster[i].ani % 3 % 2 * 7)+iEffFly[6].getHeight(), 2, iEffFly[6], 0, 100, m_sMonster[i].dir, 8);		
					} else if( m_sMonster[i].kind == 2 ) {
						DrawCutImage(nMapX+m_sMonster[i].x-m_sMonster[i].stdsize/2+PtoD(21)+iEffFly[5].getWidth()/4, m_sMonster[i].y+PtoD(4)-iMonster2[m_sMonster[i].idx - 5][m_sMonster[i].stdimg].getHeight()+PtoD(72)+iEffFly[5].getHeight(), 2, iEffFly[5], 0, 100, m_sMonster[i].dir, 8);		
					}
					DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), 3, iMonster2[m_sMonster[i].idx - 5][3], m_sMonster[i].ani % 3, 100, m_sMonster[i].dir, 8);	
				} else {			// 보스
					// The boss idle sheet comes from stdimg, which is the same index the HP bar
					// uses to read the boss height.
					DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), 4, iBoss[m_sMonster[i].stdimg], m_sMonster[i].ani % 4, 100, m_sMonster[i].dir, 8);	
				}
				break;
			case WALK:
				if( m_sMonster[i].idx <= 4 ) {		// 일반 몬스터 
					// Walking regular monsters alternate between two frames using ani % 2.
					DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), 2, iMonster[m_sMonster[i].kind][m_sMonster[i].idx][10], m_sMonster[i].ani % 2, 100, m_sMonster[i].dir, 8);	
				} else if( m_sMonster[i].idx == 5 ) {
					DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), 4, iMonster2[m_sMonster[i].idx - 5][3], m_sMonster[i].ani % 4, 100, m_sMonster[i].dir, 8);	
				} else if( m_sMonster[i].idx == 8 ) {
					DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), 4, iMonster2[m_sMonster[i].idx - 5][3], m_sMonster[i].ani % 4, 100, m_sMonster[i].dir, 8);	
				} else if( 6 <= m_sMonster[i].idx && m_sMonster[i].idx <= 10 ) {	// 날라다니는 애들
					if( m_sMonster[i].idx == 6 ) {
						DrawCutImage(nMapX+m_sMonster[i].x-m_sMonster[i].stdsize/2+PtoD(13)+iEffFly[3].getWidth()/4, m_sMonster[i].y+PtoD(4)-iMonster2[m_sMonster[i].idx - 5][m_sMonster[i].stdimg].getHeight()+PtoD(90)+PtoD(m_sMonster[i].ani % 3 % 2 * 8)+iEffFly[3].getHeight(), 2, iEffFly[3], 0, 100, m_sMonster[i].dir, 8);					
					} else if( m_sMonster[i].kind == 1 ) {
						DrawCutImage(nMapX+m_sMonster[i].x-m_sMonster[i].stdsize/2+PtoD(36)+iEffFly[6].getWidth()/4, m_sMonster[i].y+PtoD(4)-iMonster2[m_sMonster[i].idx - 5][m_sMonster[i].stdimg].getHeight()+PtoD(103)+PtoD(m_sMonster[i].ani % 3 % 2 * 7)+iEffFly[6].getHeight(), 2, iEffFly[6], 0, 100, m_sMonster[i].dir, 8);
					} else if( m_sMonster[i].kind == 2 ) {
						DrawCutImage(nMapX+m_sMonster[i].x-m_sMonster[i].stdsize/2+PtoD(21)+iEffFly[5].getWidth()/4, m_sMonster[i].y+PtoD(4)-iMonster2[m_sMonster[i].idx - 5][m_sMonster[i].stdimg].getHeight()+PtoD(72)+iEffFly[5].getHeight(), 2, iEffFly[5], 0, 100, m_sMonster[i].dir, 8);		
					}
					DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), 3, iMonster2[m_sMonster[i].idx - 5][3], m_sMonster[i].ani % 3, 100, m_sMonster[i].dir, 8);	
				} else {			// 보스
					// Boss walk sheets: idx 13 uses iBoss[7], idx 14 uses 4, and the others use 5.
					// Each alternates two frames.
					int nTempIdx;
					if(m_sMonster[i].idx == 13) nTempIdx = 7;
					else if( m_sMonster[i].idx == 14 ) nTempIdx = 4;
					else nTempIdx = 5;

					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4), 2, iBoss[nTempIdx], m_sMonster[i].ani % 2, 100, m_sMonster[i].dir, 8);
				}
				break;
			case SKILL:		// 보스
				// Each boss maps ani through its own table. idx 11's table has 6 entries and the
				// others have 7, so SKILL's ani must stay within the table length for that boss.
				// idx 14 draws the same frames as in its ATTACK branch.
				if( m_sMonster[i].idx == 11 ) {
					int[] nTempArr = {0, 1, 2, 1, 2, 3};
					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4), 4, iBoss[1], nTempArr[m_sMonster[i].ani], 100, m_sMonster[i].dir, 8);
				} else if( m_sMonster[i].idx == 12 ) {
					int[] nTempArr = {0, 1, 2, 1, 2, 3, 0};
					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4), 4, iBoss[1], nTempArr[m_sMonster[i].ani], 100, m_sMonster[i].dir, 8);
				} else if( m_sMonster[i].idx == 13 ) {
					int[] nTempArr = {0, 1, 2, 3, 2, 3, 1};
					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4), 4, iBoss[3], nTempArr[m_sMonster[i].ani], 100, m_sMonster[i].dir, 8);
				} else if( m_sMonster[i].idx == 14 ) {
					int[] nTempArr = {0, 1, 2, 1, 2, 2, 0};
					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4), 3, iBoss[0], nTempArr[m_sMonster[i].ani], 100, m_sMonster[i].dir, 8);
				} else if( m_sMonster[i].idx == 15 ) {
					int[] nTempArr = {0, 1, 2, 1, 2, 3, 0};
					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4), 4, iBoss[1], nTempArr[m_sMonster[i].ani], 100, m_sMonster[i].dir, 8);
				}
				break;
			default:
				break;
			}

			// Repeats the exact test from before the body draw so each SetMask is paired with one
			// UnsetMask, and the later effects, HP bar and numbers are drawn untinted.
			if( (m_sMonster[i].hit || m_sMonster[i].fire) && (m_sMonster[i].hitani == 0 || m_sMonster[i].hitani == 2) ) {
				UnsetMask();
			}

			// 공격 이펙트
			switch(m_sMonster[i].idx) {
			// idx 0 adds a two-frame strike effect on attack ani 2 and 3 (frames 0 and 1), placed
			// from the top-left of one eighth of the attack sheet's width and height.
			case 0:
				if(m_sMonster[i].state == MONSTER_STATE.ATTACK) {
					if(m_sMonster[i].ani == 2 || m_sMonster[i].ani == 3)		DrawCutImage(nMapX + m_sMonster[i].x - iMonster[m_sMonster[i].kind][m_sMonster[i].idx][1].getWidth() / 8 + PtoD(3), m_sMonster[i].y+PtoD(4) - iMonster[m_sMonster[i].kind][m_sMonster[i].idx][1].getHeight()+PtoD(33), 2, iEffMonAtk[0], m_sMonster[i].ani-2, 100, 0, 0);
				}
				break;
			case 4:
				if( m_sMonster[i].state == MONSTER_STATE.ATTACK) {
					// idx 4's magic effect runs five frames over ani 2–6 and is drawn at the
					// unshifted y, without the PtoD(4) offset.
					if( 2 <= m_sMonster[i].ani && m_sMonster[i].ani <= 6 ) {	DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y, 5, iEffMagic[1], m_sMonster[i].ani-2, 100, 0, 8); }
				}
				break;
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
				// The effect plays on ani 1–5 (frames 0–4) whenever a boss is in SKILL, or when
				// boss idx 14 is in ATTACK. Because && binds tighter than ||, the idx 14 test
				// applies only to ATTACK.
				if( (m_sMonster[i].idx == 14 && m_sMonster[i].state == MONSTER_STATE.ATTACK || 
					m_sMonster[i].state == MONSTER_STATE.SKILL) &&1 <= m_sMonster[i].ani && m_sMonster[i].ani <= 5) {
					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y, 5, iEffBoss[1], m_sMonster[i].ani-1, 100, 0, 8);
				}
				break;
			default:
				break;
			}

			// 슬로 디버프
			if( m_sMonster[i].slow > 0) {
				// The slow overlay cycles frames by slow % 6. At exactly slow 40 it is drawn at
				// alpha 50 instead of 100; for example, slow 40 shows frame 4 at half value.
				int nTempAlpha = 100;
				if( m_sMonster[i].slow == 40) nTempAlpha = 50;
				DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y+20, 6, iEffBomb[5], (m_sMonster[i].slow)%6, nTempAlpha, 0, 8);
			}
			// Blood is skipped while the monster is frozen, even during a hit. hitani picks both
			// the frame and the bloodPosX/bloodPosY offsets.
			if( m_sMonster[i].hit && m_sMonster[i].icy == 0 ) {
				// 피... 이펙트
				DrawCutImage(nMapX + m_sMonster[i].x - m_sMonster[i].stdsize / 2 - bloodPosX[m_sMonster[i].hitani], m_sMonster[i].y + bloodPosY[m_sMonster[i].hitani], 3, iEff[4], m_sMonster[i].hitani, 100, 0, 3);
			}

			// 얼음
			if( m_sMonster[i].icy > 0 ) {
				// Ice plays as a countdown. icy 59→51 shows frames 0–8, icy 50→3 holds frame 9,
				// and icy 2 and 1 show frames 10 and 11, so a twelve-frame sheet covers the whole
				// freeze.
				if( 51 <= m_sMonster[i].icy && m_sMonster[i].icy <= 59 ) {
					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y+PtoD(4)+PtoD(30), 12, iEffIce[1], (59-m_sMonster[i].icy), 100, 0, 8);
				} else if( 3 <= m_sMonster[i].icy && m_sMonster[i].icy <= 50 ) {
					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y+PtoD(4)+PtoD(30), 12, iEffIce[1], 9, 100, 0, 8);
				} else if( 1 <= m_sMonster[i].icy && m_sMonster[i].icy <= 2 ) {
					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y+PtoD(4)+PtoD(30), 12, iEffIce[1], 12-m_sMonster[i].icy, 100, 0, 8);
				}
			}
			
			// HP
			int nTempHeight;
			
			// The bar's height is taken from the monster's stdimg sheet in whichever bitmap array
			// its idx range uses, so the bar sits above the standing sprite whatever frame is
			// being drawn.
			if( m_sMonster[i].idx <= 4 ) {
				nTempHeight = iMonster[m_sMonster[i].kind][m_sMonster[i].idx][m_sMonster[i].stdimg].getHeight();
			} else if( 5 <= m_sMonster[i].idx && m_sMonster[i].idx <= 10 ) {
				nTempHeight = iMonster2[m_sMonster[i].idx-5][m_sMonster[i].stdimg].getHeight();
			} else {
					nTempHeight = iBoss[m_sMonster[i].stdimg].getHeight();
			}
			DrawImage(nMapX + m_sMonster[i].x - iUI[11].getWidth()/2, m_sMonster[i].y - nTempHeight - PtoD(25), iUI[11], 100, 0, 0);
			// The fill width is hp*58/maxhp with integer division before PtoD. For example, hp 30
			// of maxhp 60 gives 29, and a value that is not a whole number rounds down.
			DrawCutImage2(nMapX + m_sMonster[i].x - iUI[11].getWidth()/2+PtoD(7), m_sMonster[i].y - nTempHeight - PtoD(25) + PtoD(3), PtoD(m_sMonster[i].hp * 58 / m_sMonster[i].maxhp), 10, iUI[12], 0, 0, 100, 0, 0);
			
			// Unset entries stay 0, so the X offsets by stage are 0,10,20,30,40 and the Y offsets
			// are -20,-25,-15,0,20. The number drifts right as its stage advances.
			int[] nTempDmgPosX = new int[5];
			nTempDmgPosX[1] = 10;
			nTempDmgPosX[2] = 20;
			nTempDmgPosX[3] = 30;
			nTempDmgPosX[4] = 40;
			int[] nTempDmgPosY = new int[5];
			nTempDmgPosY[0] = -20;
			nTempDmgPosY[1] = -25;
			nTempDmgPosY[2] = -15;
			nTempDmgPosY[4] = 20;	
			
			// Up to five damage numbers are shown at once. A negative dmgani marks an empty slot,
			// and values 0–4 pick the stage, which also indexes both offset arrays.
			for(int j=0; j<5; j++) {
				if( m_sMonster[i].dmgani[j] >= 0 ) {
					if( m_sMonster[i].idx <= 4 ) {
						nTempHeight = iMonster[m_sMonster[i].kind][m_sMonster[i].idx][m_sMonster[i].stdimg].getHeight();
					} else if( 5 <= m_sMonster[i].idx && m_sMonster[i].idx <= 10 ) {
						nTempHeight = iMonster2[m_sMonster[i].idx-5][m_sMonster[i].stdimg].getHeight();
					} else {
						nTempHeight = iBoss[m_sMonster[i].stdimg].getHeight();
					}
					
					
					// Stage 0 passes 150 as the ninth argument, stages 1–3 pass 0, and stage 4
					// passes 0 with 50 in place of 100 as the last argument.
					if( m_sMonster[i].dmgani[j] == 0 ) DrawImgNum(nMapX + m_sMonster[i].x + nTempDmgPosX[m_sMonster[i].dmgani[j]], m_sMonster[i].y - nTempHeight + nTempDmgPosY[m_sMonster[i].dmgani[j]], 10, iUI[22], m_sMonster[i].dmg[j], 0, 0, false, 150, 100);
					else if( 1 <= m_sMonster[i].dmgani[j] && m_sMonster[i].dmgani[j] <= 3 ) DrawImgNum(nMapX + m_sMonster[i].x + nTempDmgPosX[m_sMonster[i].dmgani[j]], m_sMonster[i].y -  nTempHeight + nTempDmgPosY[m_sMonster[i].dmgani[j]], 10, iUI[22], m_sMonster[i].dmg[j], 0, 0, false, 0, 100);
					else DrawImgNum(nMapX + m_sMonster[i].x + nTempDmgPosX[m_sMonster[i].dmgani[j]], m_sMonster[i].y - nTempHeight + nTempDmgPosY[m_sMonster[i].dmgani[j]], 10, iUI[22], m_sMonster[i].dmg[j], 0, 0, false, 0, 50);
				}
			}
		}
		
	}
	
	
}
