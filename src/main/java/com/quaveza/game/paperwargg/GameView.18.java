/*
 * Spawns one character into the first free slot of a fixed 100-entry pool, which it shares with
 * the rest of the game. The character is placed at the cannon muzzle and its stats are the
 * per-type base values from m_sCharInfo plus the bonuses from m_sLvup. Its velocity and impact
 * damage come from the cannon's angle, pull distance and power. The method then records the slot
 * in nCannonHistoryIdx and re-sorts drawing.
 */
package com.quaveza.game.paperwargg;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Random;

class GameView extends SurfaceView implements SurfaceHolder.Callback {
    public enum GAME_STATE {
        START,		//게임 시작
        LOGO,		//업사 로고 (스킵가능)
        OPENING,	//오프닝 (스킵가능)
        TITLE,		//타이틀 (전운주의등)
        MAINMENU,	//메인 메뉴 (설정 및 메뉴 선택)
        WORLDMAP,	//맵 선택
        MISSION,	//미션 설정
        SET,        //병사배치,셋팅
        PLAY,		//게임
        BONUS		//보너스 스테이지
    }
    public enum CHAR_STATE{
        ATTACK,
        DIE,
        DIE2,
        SHOOT,
        WAIT,
        WALK,
        SKILL,
    }
    GAME_STATE eGameState;
    int nBonusGameIdx;
    int nCannonDegrees;
    int nCannonHistoryIdx;
    int nCannonPullDis;
    int nCannonRealPower;
    Bitmap [][] iChar;						//플레이캐릭터 그림
    int[] nCannonLv;
    CharInfo[] m_sCharInfo;
    Char[] m_sChar;
    Levelup[] m_sLvup;

    // Launches a new character from the cannon using its current angle and power.
	public void SetChar(int idx){
        Random rand = new Random();

        // Only the first 100 slots are scanned. A slot counts as free only when both exist and
        // magic are false. If no slot is free, nothing spawns and nCannonHistoryIdx keeps its old
        // value.
        for(int i=0;i<100;i++) {
            if (m_sChar[i].exist == false && m_sChar[i].magic == false) {
                m_sChar[i].exist = true;
                m_sChar[i].idx = idx;
                // Types with idx % 9 == 5 are placed using image 2 and the others using image 3;
                // for example, idx 14 gives 14 % 9 = 5. The angle offset uses integer division: 45
                // degrees gives 45*120/90 = 60 before PtoD.
                if (m_sChar[i].idx % 9 == 5) {
                    m_sChar[i].x = PtoD(280) - nCannonPullDis + iChar[m_sChar[i].idx][2].getWidth() / 2 + PtoD(nCannonDegrees * 120 / 90);
                    m_sChar[i].y = PtoD(243 - 32) + iChar[m_sChar[i].idx][2].getHeight() + PtoD(nCannonDegrees * 120 / 90);
                } else {
                    m_sChar[i].x = PtoD(280) - nCannonPullDis + iChar[m_sChar[i].idx][3].getWidth() / 2 + PtoD(nCannonDegrees * 120 / 90);
                    m_sChar[i].y = PtoD(243 - 32) + iChar[m_sChar[i].idx][3].getHeight() + PtoD(nCannonDegrees * 120 / 90);
                }
                m_sChar[i].ani = 0;
                m_sChar[i].state = CHAR_STATE.SHOOT;
                m_sChar[i].maxhp = m_sCharInfo[m_sChar[i].idx].maxhp + m_sLvup[m_sChar[i].idx].maxhp;
                m_sChar[i].hp = m_sChar[i].maxhp;
                m_sChar[i].degree = 0;
                // Velocity is split from power and angle. At power 100 and 60 degrees, cos gives
                // 50 for vx. The int cast truncates before PtoD scales the value.
                m_sChar[i].vx = PtoD((int) (nCannonRealPower * Math.cos(nCannonDegrees * Math.PI / 180)));
                m_sChar[i].vy = PtoD((int) (nCannonRealPower * Math.sin(nCannonDegrees * Math.PI / 180)));
                m_sChar[i].hit = false;
                m_sChar[i].hitani = 0;
                m_sChar[i].target = -1;
                m_sChar[i].atkfrm = m_sCharInfo[m_sChar[i].idx].atkfrm;
                if (m_sChar[i].idx % 9 == 5) {
                    m_sChar[i].stdimg = 2;
                    m_sChar[i].stdsize = iChar[m_sChar[i].idx][m_sChar[i].stdimg].getWidth();
                } else {
                    m_sChar[i].stdimg = 4;
                    // Here stdsize is image 4's width divided by 4, while type-5 characters use
                    // the full width of image 2.
                    m_sChar[i].stdsize = iChar[m_sChar[i].idx][m_sChar[i].stdimg].getWidth() / 4;
                }
                m_sChar[i].dir = 0;
                m_sChar[i].randY = rand.nextInt(20);
                m_sChar[i].atk = m_sCharInfo[m_sChar[i].idx].atk + m_sLvup[m_sChar[i].idx].atk;
                m_sChar[i].spd = m_sCharInfo[m_sChar[i].idx].spd + m_sLvup[m_sChar[i].idx].spd;
                for (int j = 0; j < 5; j++)
                    m_sChar[i].dmgani[j] = -1;
                m_sChar[i].fast = 0;
                m_sChar[i].slow = 0;
                m_sChar[i].sleep = 0;
                m_sChar[i].poison = 0;
                m_sChar[i].icy = 0;
                m_sChar[i].light = 0;
                m_sChar[i].firecnt = 0;
                m_sChar[i].trapcnt = 0;
                m_sChar[i].powerup = 0;
                m_sChar[i].flyatk = false;
                m_sChar[i].special = 0;
                int nTempIdx = 3;
                if (m_sChar[i].idx % 9 == 5)
                    nTempIdx = 2;
                // Damage is (nCannonLv[1]/5+1) * (480 - GetMaxY(...)) * 0.01. With level 7 and a
                // GetMaxY of 280, that is 2 * 200 * 0.01 = 4, truncated to int.
                m_sChar[i].hitdmg = (int) ((nCannonLv[1] / 5 + 1) * (480 - GetMaxY(m_sChar[i].y - iChar[m_sChar[i].idx][nTempIdx].getHeight(), nCannonRealPower, nCannonDegrees, m_sCharInfo[m_sChar[i].idx].weight)) * 0.01f);
                nCannonHistoryIdx = i;

                // In bonus game 2 the launch position is replaced: the character starts at x 0 and
                // a y jittered by randY, in WALK state. The velocity computed above is still
                // stored.
                if (eGameState == GAME_STATE.BONUS && nBonusGameIdx == 2) {
                    m_sChar[i].x = 0;    //랜덤 위치에서 등장
                    m_sChar[i].y = PtoD(480) - PtoD(100) + m_sChar[i].randY;
                    m_sChar[i].state = CHAR_STATE.WALK;
                }

                // The draw order is refreshed for the new character, and the break limits each
                // call to one spawn.
                SetDrawOrder();
                break;
            }
        }
	}
}
