/*
 * Spawns one monster into a fixed pool of reusable slots. SetMonster claims the first m_sMonster
 * entry whose exist flag is false and decodes its integer type into a kind and a sprite index.
 * That index selects the sprite table (iMonster, iMonster2 or iBoss), the start position and the
 * base stats in m_sMonInfo. The bitmap arrays, m_sMonInfo and nStageSize must be filled before it
 * is called. Each spawn ends with a call to SetDrawOrder.
 */
package com.quaveza.game.paperwargg;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Random;

class GameView extends SurfaceView implements SurfaceHolder.Callback {
	
	public enum MONSTER_STATE{ANGRY, ATTACK, DIE, DIE2, DOWN, JUMP, MISS, SMALL, TEARS, WAIT, WALK, SKILL};
	
	Bitmap iMonsterBuilding[] = new Bitmap[2];
	Bitmap iMonster2[][];
	Bitmap iMonster[][][];
	Bitmap iBoss[];
	
	Monster m_sMonster[];
	MonInfo m_sMonInfo[];
	int nStageSize[];
	int nBGIdx;
	
	
	/**
	 * The tens digit gives kind and the units digit gives idx. For 23, kind is 1 and idx is 2. For
	 * 37, kind is 2 and idx is 6+2=8. For 18, kind is 0 and idx is 0+11=11. If every slot is in
	 * use, nothing is spawned.
	 */
	public void SetMonster(int type) {
		int idx = 0, kind = 0;

		Random ran = new Random();

		for (idx = 0; idx < m_sMonster.length; idx++) {
			if (!m_sMonster[idx].exist) {
				m_sMonster[idx].exist = true;
				m_sMonster[idx].kind = (type / 10) - 1;
				if(((type % 10) <= 6))
					m_sMonster[idx].idx = (type % 10) - 1;
				else if((type % 10) == 7)
					m_sMonster[idx].idx = (type % 10) - 1 + m_sMonster[idx].kind;
				else
					m_sMonster[idx].idx = m_sMonster[idx].kind + 11;

				// Indices 0 to 4 read iMonster[kind][idx], so kind must be a valid first index
				// there. The reference width is a third of frame 9.
				if(0 <= m_sMonster[idx].idx && m_sMonster[idx].idx <= 4) {
					m_sMonster[idx].stdimg = 9;

					m_sMonster[idx].stdsize = iMonster[m_sMonster[idx].kind][m_sMonster[idx].idx][m_sMonster[idx].stdimg].getWidth() / 3;
				}
				else if(5 <= m_sMonster[idx].idx && m_sMonster[idx].idx <= 10) {
					m_sMonster[idx].stdimg = 3;

					// iMonster2 is indexed by idx-5, so indices 5 to 10 map to rows 0 to 5.
					// Indices 5 and 8 divide the frame width by 4 and the rest divide it by 3.
					if(m_sMonster[idx].idx == 5) {
						m_sMonster[idx].stdsize = iMonster2[m_sMonster[idx].idx - 5][m_sMonster[idx].stdimg].getWidth() / 4;
					}
					else if(m_sMonster[idx].idx == 8) {
						m_sMonster[idx].stdsize = iMonster2[m_sMonster[idx].idx - 5][m_sMonster[idx].stdimg].getWidth() / 4;
					}
					else
						m_sMonster[idx].stdsize = iMonster2[m_sMonster[idx].idx - 5][m_sMonster[idx].stdimg].getWidth() / 3;
				}
				else {
					// Every index above 10 takes a frame from the single iBoss array, chosen by
					// index alone, and divides its width by 4.
					if(m_sMonster[idx].idx == 13)
						m_sMonster[idx].stdimg = 6;
					else if(m_sMonster[idx].idx == 14)
						m_sMonster[idx].stdimg = 3;
					else
						m_sMonster[idx].stdimg = 4;

					m_sMonster[idx].stdsize = iBoss[m_sMonster[idx].stdimg].getWidth() / 4;
				}

				// Indices up to 4 are pulled left by a third of the building width and then
				// shifted by PtoD(60). All others start at the converted stage size.
				if (m_sMonster[idx].idx <= 4) {
					m_sMonster[idx].x = (int) (PtoD(nStageSize[nBGIdx])
							- iMonsterBuilding[0].getWidth() / 3) + (int) PtoD(60);
				} else
					m_sMonster[idx].x = (int) PtoD(nStageSize[nBGIdx]);
				// Indices 6 to 10 get a fixed per-type offset plus their frame height. Every other
				// index gets a base y with 0 to 19 of random jitter.
				if(5 < m_sMonster[idx].idx && m_sMonster[idx].idx < 11) {
					switch(m_sMonster[idx].idx) {
					case 6:
						m_sMonster[idx].y = (int) PtoD(103) + iMonster2[m_sMonster[idx].idx - 5][m_sMonster[idx].stdimg].getHeight();
						break;
					case 7:
						m_sMonster[idx].y = (int) PtoD(74)  + iMonster2[m_sMonster[idx].idx - 5][m_sMonster[idx].stdimg].getHeight();
						break;
					case 8:
						m_sMonster[idx].y = (int) PtoD(125) + iMonster2[m_sMonster[idx].idx - 5][m_sMonster[idx].stdimg].getHeight();
						break;
					case 9:
						m_sMonster[idx].y = (int) PtoD(50)  + iMonster2[m_sMonster[idx].idx - 5][m_sMonster[idx].stdimg].getHeight();
						break;
					case 10:
						m_sMonster[idx].y = (int) PtoD(5)   + iMonster2[m_sMonster[idx].idx - 5][m_sMonster[idx].stdimg].getHeight();
						break;
					};
				}
				else 
					m_sMonster[idx].y = (int)(PtoD(480) - PtoD(100) + ran.nextInt(20));
				m_sMonster[idx].ani = 0;
				m_sMonster[idx].state = MONSTER_STATE.WALK;
				m_sMonster[idx].maxhp = m_sMonInfo[m_sMonster[idx].idx].maxhp;
				// Only indices up to 5 get per-kind bonuses. Kind 0 and kind 3 add no HP.
				if (m_sMonster[idx].idx <= 5) {
					switch (m_sMonster[idx].kind) {
					case 1: m_sMonster[idx].maxhp += 10; break;
					case 2: m_sMonster[idx].maxhp += 100; break;
					case 4: m_sMonster[idx].maxhp += 30; break;
					}
				}
				// hp is copied after the bonus, so the monster starts at full health.
				m_sMonster[idx].hp = m_sMonster[idx].maxhp;
				m_sMonster[idx].dir = 0;
				m_sMonster[idx].atkfrm = m_sMonInfo[m_sMonster[idx].idx].atkfrm;
				m_sMonster[idx].atk = m_sMonInfo[m_sMonster[idx].idx].atk;
				m_sMonster[idx].spd = m_sMonInfo[m_sMonster[idx].idx].spd;
				if (m_sMonster[idx].idx <= 5) {
					switch (m_sMonster[idx].kind) {
					case 1:
						m_sMonster[idx].atk += 3;
						m_sMonster[idx].spd += 4;
						m_sMonster[idx].atkfrm -= 4;
						break;
					case 2:
						m_sMonster[idx].atk += 5;
						m_sMonster[idx].spd += 6;
						m_sMonster[idx].atkfrm += 10;
						break;
					case 3:
						m_sMonster[idx].atk += 10;
						m_sMonster[idx].spd += 4;
						break;
					case 4:
						m_sMonster[idx].atk += 15;
						m_sMonster[idx].spd += 5;
						break;
					}
				}

				// The local variable kind is reused here as a counter, and this clears five
				// damage-animation slots.
				for (kind = 0; kind < 5; kind++) {
					m_sMonster[idx].dmgani[kind] = -1;
				}

				// Slots are reused, so status counters left from a previous occupant must be
				// reset.
				m_sMonster[idx].skilldelay = 0;
				m_sMonster[idx].firecnt = 0;
				m_sMonster[idx].trapcnt = 0;
				m_sMonster[idx].spcnt = 0;
				m_sMonster[idx].icy = 0;
				m_sMonster[idx].light = 0;
				m_sMonster[idx].thunder = 0;
				m_sMonster[idx].slow = 0;
				
				if(m_sMonster[idx].idx == 6)
					PlaySound(11, false);
				else if(m_sMonster[idx].idx == 7)
					PlaySound(53, false);
				else if(m_sMonster[idx].idx == 8)
					PlaySound(49, false);
				else if(m_sMonster[idx].idx == 9 || m_sMonster[idx].idx == 10)
					PlaySound(13, false);

				SetDrawOrder();

				// The test build forces hp to 1 after all the setup above.
				if (MainActivity.TEST_VER) {
					m_sMonster[idx].hp = 1;
				}
				// The loop breaks here so that one call fills at most one slot.
				break;
			}
		}
	}

}
