/*
 * Advances the enemy side of the battle by one tick. While the enemy castle still has energy, it
 * first spawns monsters: bosses at a set frame of the mission and regular monsters from a ten-slot
 * order queue. Each of the 100 monster slots then runs a per-state machine. WALK moves the monster
 * and looks for a target, WAIT holds position until the attack delay is ready, ATTACK fires
 * missiles or magic on fixed animation frames, SKILL runs boss abilities, and DIE plays a short
 * knock-back before the slot is freed. Targets come from the 100-slot character array, the single
 * hero (index 100 in target searches) and the player's castle line. MoveMonHitAni runs last so hit
 * flashes and damage numbers age once per tick.
 */
package com.quaveza.game.paperwargg;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Random;

/**
 * Holds the battle state as parallel fixed-size arrays: monsters, characters, spawn queue and
 * per-type tables. MoveMonster and MoveMonHitAni read and write these arrays directly and assume
 * the monster and character arrays have at least 100 slots.
 */
class GameView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Current world number. MoveMonster treats 1 to 10 and 12 and above differently when summoning
     * bosses, and a value of 11 summons no boss at all.
     */
    static int nWorldFocus;

    /**
     * MoveMonster spawns only while index 1 is above zero. When index 0 is at or below zero, WAIT
     * and WALK monsters stop looking for targets and keep walking.
     */
    int nCastleEnergy[];	    // 0:헤로도토스 진지 체력     1:상대방 진지 체력

    /**
     * Indexed two ways: by a monster's idx (atkfrm is the attack-delay cap) and by a spawn order's
     * ones digit minus one (makedelay is the spawn interval).
     */
    MonInfo m_sMonInfo[];
    /**
     * Fixed pool of 100 monster slots. A slot is live while exist is true, and it is cleared by
     * walking past x 0 or by finishing the DIE animation.
     */
    Monster m_sMonster[];

    /**
     * Ten spawn queue entries, with -1 marking an unused slot. The ones digit picks the stat row
     * and the tens digit shortens the spawn delay, and the whole value is passed to SetMonster.
     */
    int nMonOrder[];
    /**
     * Per-queue-slot frame counter. It grows by one each tick and returns to 0 whenever that slot
     * spawns.
     */
    int nMonMake[];
    /**
     * Number of attack animation frames for each monster idx. It ends the ATTACK state and also
     * divides sprite widths when launch points for idx 6 to 10 are computed.
     */
    int MonAtkFrm[];

    /**
     * Skill cooldown reloaded into a boss's skilldelay, indexed by idx minus 11, so it needs
     * entries for idx 11 through 15.
     */
    int nBossSkillDelay[];

    /**
     * Current mission within the world. Together with nCheckFrm reaching 600, it decides when a
     * boss is summoned.
     */
    int nNowMission;
    int nCheckFrm;
    /**
     * When this equals 2, walking monsters lose two points of speed.
     */
    int nBGIdx;
    /**
     * Mission count per world, read at nWorldFocus minus 1. A boss is summoned only on the last
     * mission, that is, count minus 1.
     */
    int nMissionCnt[];

    // 몬스터 그림
    Bitmap iMonster2[][];
    /**
     * Flying effect images, selected per kind through nPosEff. Their width and height shift the
     * launch point of idx 6 to 10 missiles.
     */
    Bitmap iEffFly[];

    /**
     * Only element 0 is read here. One third of its width, added to PtoD(242), forms the x line
     * that counts as reaching the player's castle.
     */
    Bitmap iPortal[] = new Bitmap[7];

    /**
     * 100 character slots searched for targets. The hero is checked separately and, once chosen,
     * is recorded as target index 100.
     */
    Char m_sChar[];
    /**
     * The single hero, who can be targeted and can receive the slow, sleep and icy effects set in
     * this file.
     */
    Hero m_sHero;

    // 몬스터 상태
    public enum MONSTER_STATE {
        /**
         * Only ATTACK, WAIT, WALK, SKILL and DIE have handlers in MoveMonster. A monster in any
         * other state only advances its ani counter and status timers.
         */
        ANGRY,
        ATTACK,
        DIE,
        DIE2,
        DOWN,
        JUMP,
        MISS,
        SMALL,
        TEARS,
        WAIT,
        WALK,
        SKILL
    }

    /**
     * Expected once per game tick, because every timer here counts frames: spawn delays, attack
     * delay, skill delay, animation frames and status effects all move by one per call.
     */
    public void MoveMonster() {
        int nCheck;
        // A fresh Random is made on each call. It is used only for the coin flip that picks slow
        // or sleep for idx 4 attacks.
        Random rand = new Random();

        int nBossKind;
        // Spawning, including bosses, stops once the enemy castle energy reaches zero. Monsters
        // already on the field keep moving below.
        if (nCastleEnergy[1] > 0) {
            if (nWorldFocus <= 10) {
                // Bosses in worlds 1 to 10 appear only on the last mission, and only on the call
                // where nCheckFrm is exactly 600, so one boss appears per mission run unless the
                // frame value repeats.
                if (nNowMission == nMissionCnt[nWorldFocus - 1] - 1 && nCheckFrm == 600) {
                    //보스 소환
                    nBossKind = (nWorldFocus - 1) / 2 + 1;
                    // Two worlds share a boss kind, and the ones digit alternates between 7 and 8.
                    // World 5 gives kind (4/2)+1 = 3 and order 37. World 6 gives kind (5/2)+1 = 3
                    // and order 38.
                    SetMonster(nBossKind * 10 + 7 + (nWorldFocus - 1) % 2);
                }
            }
            else if (nWorldFocus >= 12) {
                // From world 12 on, a boss appears at frame 600 of every mission, and the ones
                // digit is always 8. World 12 gives kind 1 and order 18, and world 14 gives kind 2
                // and order 28.
                if (nCheckFrm == 600) {
                    //보스 소환
                    nBossKind = (nWorldFocus - 12) / 2 + 1;
                    // Boss orders go through SetMonster directly and never enter the nMonOrder
                    // queue.
                    SetMonster(nBossKind * 10 + 8);
                }
            }

            //몬스터 만들기
            int nTempDelay;
            // Each queue slot keeps its own counter, so ten entries can spawn on independent
            // rhythms.
            for (int i = 0; i < 10; i++) {
                if (nMonOrder[i] != -1) {
                    nMonMake[i]++;
                    nTempDelay = 0;
                    // Ones digit minus 1 up to 5 selects a regular monster row. The tens digit
                    // minus 1 then shortens its delay: 0 or 1 leaves it unchanged, 2 subtracts 5,
                    // 3 subtracts 15 and 4 subtracts 20. Order 32 reads m_sMonInfo[1].makedelay
                    // and subtracts 5.
                    if (nMonOrder[i] % 10 - 1 <= 5) //보스 아닌 것들
                    {
                        nTempDelay = m_sMonInfo[nMonOrder[i] % 10 - 1].makedelay;
                        // Any tens value outside 2 to 4 falls through the switch and keeps the
                        // full makedelay.
                        switch (nMonOrder[i] / 10 - 1) {
                            case 0:
                            case 1:
                                break;
                            case 2:
                                nTempDelay -= 5;
                                break;
                            case 3:
                                nTempDelay -= 15;
                                break;
                            case 4:
                                nTempDelay -= 20;
                                break;
                        }
                    }
                    else if (nMonOrder[i] % 10 - 1 == 6)
                    {
                        // For ones digit 7, the row is 6 plus the tens digit minus 1. Order 17
                        // reads row 6 and order 27 reads row 7.
                        nTempDelay = m_sMonInfo[nMonOrder[i] % 10 - 1 + nMonOrder[i] / 10 - 1].makedelay;
                    }
                    // Because the comparison is greater-or-equal, a delay shortened to zero or
                    // below spawns on every tick.
                    if (nMonMake[i] >= nTempDelay) {
                        SetMonster(nMonOrder[i]);
                        nMonMake[i] = 0;
                    }
                }
            }
        }
        //몬스터 이동
        int nTempRange;
        int x, y;
        int nTempDegree, nTempPower, nTempWeight;
        int nTempDx, nTempDy;

        // Every one of the 100 slots is visited. Live monsters run the state machine, and the
        // status countdowns at the bottom run for every slot.
        for (int i = 0; i < 100; i++) {
            // A monster with icy or thunder above zero does nothing this tick. Its attack delay,
            // skill delay and animation are all frozen, and only its status timers below tick
            // down.
            if (m_sMonster[i].exist && m_sMonster[i].icy == 0 && m_sMonster[i].thunder == 0) {
                //light 효과 중이면 방향 반전
                if (m_sMonster[i].light > 0) {
                    // While light is active, the direction is flipped for this tick only and
                    // restored after the state switch. Movement therefore reverses, and the dir !=
                    // 0 checks in WAIT and WALK stop it from seeking targets.
                    if (m_sMonster[i].dir == 0)
                        m_sMonster[i].dir = 1;
                    else
                        m_sMonster[i].dir = 0;
                }

                //사거리 설정
                nTempRange = m_sMonster[i].stdsize;

                // Range for idx 1 is twice the GetDestX result for the same 35, -30, 3 values its
                // ATTACK frame passes to SetMissile, so the range follows the arc its shot takes.
                if (m_sMonster[i].idx == 1)
                {
                    x = m_sMonster[i].x;
                    y = m_sMonster[i].y;
                    nTempPower = 35;
                    nTempDegree = -30;
                    nTempWeight = 3;
                    int nLandx = GetDestX(x, y, nTempPower, nTempDegree, nTempWeight);
                    // Doubled before it is used as the width in CheckRect and CheckRectX.
                    nTempRange = nLandx * 2;
                } else if (m_sMonster[i].idx == 3)
                {
                    // idx 3 and idx 4 both extend their base stdsize by 600.
                    nTempRange += 600;
                } else if (m_sMonster[i].idx == 4)
                {
                    nTempRange += 600;
                } else if (m_sMonster[i].idx == 5)
                {
                    // idx 5 range uses the same launch point as its fallback missiles, with
                    // GetDestX values 30, -40 and 2, doubled and padded by one frame width of the
                    // image at [0][0].
                    x = iMonster2[0][0].getWidth() + GetDestX(m_sMonster[i].x - iMonster2[0][1].getWidth() / 10 - PtoD(49), m_sMonster[i].y + PtoD(4) - iMonster2[0][1].getHeight() - PtoD(9), 30, -40, 2) * 2;
                    nTempRange = x;
                } else if (m_sMonster[i].idx >= 6 && m_sMonster[i].idx <= 10) {
                    // Per-kind tables shared with the idx 6 to 10 ATTACK branch. nPosX holds x,y
                    // offset pairs at kind*2 and kind*2+1, so kind must be 0 to 4.
                    int nPosX[] = {-53, 106, -36, 150, -55, 92, -75, 203, -127, 193};
                    int nPosEff[] = {3, 6, 5, 1, 0};
                    int nPower[] = {30, 30, 15, 30, 15};
                    int nDegree[] = {30, 30, 30, 30, 30};
                    int nWeight[] = {8, 6, 6, 4, 4};
                    // Builds the same launch point the ATTACK branch gives SetMissile, then asks
                    // GetDestX for the landing distance with the kind's power, degree and weight.
                    x = iEffFly[nPosEff[m_sMonster[i].kind]].getWidth() / 2
                            + GetDestX(m_sMonster[i].x - iMonster2[m_sMonster[i].idx - 5][0].getWidth() / (MonAtkFrm[m_sMonster[i].idx] * 2) + PtoD(nPosX[m_sMonster[i].kind * 2]) + iEffFly[nPosEff[m_sMonster[i].kind]].getWidth() / 4,
                            m_sMonster[i].y + PtoD(4) - iMonster2[m_sMonster[i].idx - 5][0].getHeight() + PtoD(nPosX[m_sMonster[i].kind * 2 + 1]) + iEffFly[nPosEff[m_sMonster[i].kind]].getHeight(),
                            nPower[m_sMonster[i].kind], nDegree[m_sMonster[i].kind], nWeight[m_sMonster[i].kind]) * 2;
                    // Adds back the horizontal offset from the monster to the launch point, so the
                    // range is measured from the monster's own x. The whole sum is doubled like
                    // the other computed ranges.
                    x += (Math.abs(PtoD(nPosX[m_sMonster[i].kind * 2]))
                            - iEffFly[nPosEff[m_sMonster[i].kind]].getWidth() / 4 + iMonster2[m_sMonster[i].idx - 5][0].getWidth() / (MonAtkFrm[m_sMonster[i].idx] * 2)) * 2;
                    nTempRange = x;
                } else if (m_sMonster[i].idx == 14)
                {
                    // idx 14 and idx 15 extend stdsize by fixed amounts, 355 and 700.
                    nTempRange += 355;
                } else if (m_sMonster[i].idx == 15) {
                    nTempRange += 700;
                }

                //공격딜레이 처리
                if (m_sMonster[i].atkfrm < m_sMonInfo[m_sMonster[i].idx].atkfrm)
                    m_sMonster[i].atkfrm++;

                //스킬딜레이 처리
                if (m_sMonster[i].skilldelay > 0)
                    m_sMonster[i].skilldelay--;

                //이동과 공격
                m_sMonster[i].ani++;
                // ani has already been incremented, so the first tick after a state change sees
                // ani 1. Frame tests such as ani == 3 fire exactly once, on the third tick of the
                // state.
                switch (m_sMonster[i].state) {
                    case ATTACK:
                        // Missiles for each idx fire on one fixed frame of the attack. idx 4 casts
                        // magic instead of firing. nTempRange still holds the range computed
                        // above, because it is not overwritten until the end-of-attack step.
                        switch (m_sMonster[i].idx) {
                            case 1:
                                // Fires on the first attack tick. Its power 35, weight 3 and
                                // degree -30 match the values used for the idx 1 range.
                                if (m_sMonster[i].ani == 1)
                                    SetMissile(m_sMonster[i].kind * 10 + 1, m_sMonster[i].x - 15, m_sMonster[i].y, 35, 3, -30);
                                break;
                            case 3:
                                if (m_sMonster[i].ani == 3)
                                    SetMissile(m_sMonster[i].kind * 10 + 0, m_sMonster[i].x - 40, m_sMonster[i].y - 10, 15, 0, 0);
                                break;
                            case 4:
                                // On frame 4, idx 4 casts slow or sleep on a chosen target and on
                                // everyone standing just behind it.
                                if (m_sMonster[i].ani == 4) {
                                    //magickind 1이면 슬로우, 0이면 수면
                                    m_sMonster[i].magickind = 0;
                                    // Even odds: magickind stays 0 for sleep or becomes 1 for
                                    // slow.
                                    if (rand.nextInt(2) == 0) m_sMonster[i].magickind = 1;
                                    //우선순위 타깃 선정
                                    int n;
                                    int nTarget;
                                    nTarget = -1;
                                    // Only live characters in range and strictly left of the
                                    // monster qualify. Slow prefers the smallest x and sleep the
                                    // largest. With qualifying characters at x 100 and 200, slow
                                    // picks 100 and sleep picks 200.
                                    for (n = 0; n < 100; n++) {
                                        if (m_sChar[n].exist && m_sChar[n].hp > 0
                                                && CheckRect(
                                                m_sMonster[i].x, m_sMonster[i].y, nTempRange, 20,
                                                m_sChar[n].x, m_sChar[n].y, m_sChar[n].stdsize, 20)
                                                && m_sChar[n].x < m_sMonster[i].x) {

                                            // The first match seeds nTarget, so a single candidate
                                            // is always chosen whatever the preference.
                                            if (nTarget == -1)
                                                nTarget = n;
                                            else {
                                                if (m_sMonster[i].magickind == 1) //슬로우
                                                {
                                                    if (m_sChar[n].x < m_sChar[nTarget].x)
                                                        nTarget = n;
                                                } else //수면
                                                {
                                                    if (m_sChar[n].x > m_sChar[nTarget].x)
                                                        nTarget = n;
                                                }
                                            }
                                        }
                                    }
                                    // The hero competes with the best character under the same
                                    // rule and becomes index 100 when preferred.
                                    if (m_sHero.exist && m_sHero.hp > 0
                                            && CheckRect(
                                            m_sMonster[i].x, m_sMonster[i].y, nTempRange, 20,
                                            m_sHero.x, m_sHero.y, m_sHero.stdsize, 20)
                                            && m_sHero.x < m_sMonster[i].x) {

                                        if (nTarget == -1)
                                            nTarget = 100;
                                        else {
                                            if (m_sMonster[i].magickind == 1) //슬로우
                                            {
                                                if (m_sHero.x < m_sChar[nTarget].x)
                                                    nTarget = 100;
                                            } else //수면
                                            {
                                                if (m_sHero.x > m_sChar[nTarget].x)
                                                    nTarget = 100;
                                            }
                                        }
                                    }
                                    // When nothing qualifies, no effect is applied and no sound
                                    // plays, but the attack animation still runs to its end.
                                    if (nTarget != -1)
                                    {
                                        // Hero target: characters passing a 4-wide CheckRect test
                                        // around the hero and at or right of the hero's x get the
                                        // same effect, and then the hero does too. Slow lasts 60
                                        // frames and sleep 40.
                                        if (nTarget == 100) {
                                            for (n = 0; n < 100; n++) {
                                                if (m_sChar[n].exist && m_sChar[n].hp > 0
                                                        && CheckRect(
                                                        m_sHero.x, m_sHero.y, 4, 20,
                                                        m_sChar[n].x, m_sChar[n].y, 4, 20)
                                                        && m_sChar[n].x >= m_sHero.x) {
                                                    if (m_sMonster[i].magickind == 1) //슬로우
                                                        m_sChar[n].slow = 60;
                                                    else //수면
                                                        m_sChar[n].sleep = 40;
                                                }
                                            }
                                            if (m_sMonster[i].magickind == 1) //슬로우
                                                m_sHero.slow = 60;
                                            else //수면
                                                m_sHero.sleep = 40;
                                        } else {
                                            // Character target: the same spread around the chosen
                                            // character. The target itself passes the x >= test,
                                            // so it is included in the loop.
                                            for (n = 0; n < 100; n++) {
                                                if (m_sChar[n].exist && m_sChar[n].hp > 0
                                                        && CheckRect(
                                                        m_sChar[nTarget].x, m_sChar[nTarget].y, 4, 20,
                                                        m_sChar[n].x, m_sChar[n].y, 4, 20)
                                                        && m_sChar[n].x >= m_sChar[nTarget].x) {
                                                    if (m_sMonster[i].magickind == 1) //슬로우
                                                        m_sChar[n].slow = 60;
                                                    else //수면
                                                        m_sChar[n].sleep = 40;
                                                }
                                            }
                                        }
                                        // The sound picks its clip by magickind and plays only
                                        // when a target was found.
                                        if (m_sMonster[i].magickind == 1) //슬로우
                                            PlaySound(18, false);
                                        else //수면
                                            PlaySound(19, false);
                                    }
                                }
                                break;
                            case 5:
                                // On frame 5, idx 5 searches for a launch value whose landing spot
                                // brackets the leftmost target, then fires two missiles from two
                                // launch points.
                                if (m_sMonster[i].ani == 5) {
                                    //우선순위 타깃 선정
                                    int n;
                                    int nTarget;
                                    nTarget = -1;
                                    // Only the horizontal CheckRectX test is used, with no
                                    // left-of-monster condition, and the smallest x wins.
                                    for (n = 0; n < 100; n++) {
                                        if (m_sChar[n].exist && m_sChar[n].hp > 0
                                                && CheckRectX(
                                                m_sMonster[i].x, nTempRange,
                                                m_sChar[n].x, m_sChar[n].stdsize)) {

                                            if (nTarget == -1)
                                                nTarget = n;
                                            else {
                                                if (m_sChar[n].x < m_sChar[nTarget].x)
                                                    nTarget = n;
                                            }
                                        }
                                    }
                                    if (nTarget != -1) {
                                        //타깃에 닿는 힘을 구함
                                        int nDegree;
                                        // Weight 2 is used both for the search and for the
                                        // missiles fired, so the searched arc and the fired arc
                                        // share it.
                                        nTempDy = 2;
                                        int nTempLandx;
                                        int nTempLandx2;
                                        // The loop variable goes into the third GetDestX argument,
                                        // the slot that idx 1 fills with its power 35, and it is
                                        // tried from 0 to 29 with -50 in the fourth slot.
                                        for (nDegree = 0; nDegree < 30; nDegree++) {
                                            nTempLandx =
                                                    m_sMonster[i].x - iMonster2[0][1].getWidth() / 10 - PtoD(49) - iMonster2[0][0].getWidth() / 2
                                                            - GetDestX(m_sMonster[i].x - iMonster2[0][1].getWidth() / 10 - PtoD(49), m_sMonster[i].y + PtoD(4) - iMonster2[0][1].getHeight() - PtoD(9), nDegree, -50, nTempDy);
                                            nTempLandx2 =
                                                    m_sMonster[i].x - iMonster2[0][1].getWidth() / 10 - PtoD(49) - iMonster2[0][0].getWidth() / 2
                                                            - GetDestX(m_sMonster[i].x - iMonster2[0][1].getWidth() / 10 - PtoD(49), m_sMonster[i].y + PtoD(4) - iMonster2[0][1].getHeight() - PtoD(9), nDegree + 1, -50, nTempDy);
                                            // Landing x is the launch x minus half a frame width
                                            // minus GetDestX. A larger value reaches further left,
                                            // so the first value d whose landing range from d+1
                                            // down to d contains the target's x is fired. If no
                                            // value brackets the target, no missile is fired.
                                            if (nTempLandx2 <= m_sChar[nTarget].x && m_sChar[nTarget].x < nTempLandx) {
                                                SetMissile(
                                                        m_sMonster[i].kind * 10 + 2,
                                                        m_sMonster[i].x - iMonster2[0][1].getWidth() / 10 - PtoD(49),
                                                        m_sMonster[i].y + PtoD(4) - iMonster2[0][1].getHeight() - PtoD(9),
                                                        nDegree,
                                                        nTempDy,
                                                        -40);
                                                // The second missile starts one PtoD unit further
                                                // left and from a lower y offset (plus 7 instead of
                                                // minus 9) but uses the same arc values.
                                                SetMissile(
                                                        m_sMonster[i].kind * 10 + 2,
                                                        m_sMonster[i].x - iMonster2[0][1].getWidth() / 10 - PtoD(50),
                                                        m_sMonster[i].y + PtoD(4) - iMonster2[0][1].getHeight() + PtoD(7),
                                                        nDegree,
                                                        nTempDy,
                                                        -40);
                                                break;
                                            }
                                        }
                                    } else {
                                        // With no target in range, both missiles use the default
                                        // 30, 2, -40, the same values used in the idx 5 range
                                        // calculation.
                                        SetMissile(
                                                m_sMonster[i].kind * 10 + 2,
                                                m_sMonster[i].x - iMonster2[0][1].getWidth() / 10 - PtoD(49),
                                                m_sMonster[i].y + PtoD(4) - iMonster2[0][1].getHeight() - PtoD(9),
                                                30,
                                                2,
                                                -40);
                                        SetMissile(
                                                m_sMonster[i].kind * 10 + 2,
                                                m_sMonster[i].x - iMonster2[0][1].getWidth() / 10 - PtoD(50),
                                                m_sMonster[i].y + PtoD(4) - iMonster2[0][1].getHeight() + PtoD(7),
                                                30,
                                                2,
                                                -40);
                                    }
                                    PlaySound(39, false);
                                }
                                break;
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                                // Same tables as in the range calculation, so the missile starts
                                // from the point the range was measured from.
                                int nPosX[] = {-53, 106, -36, 150, -55, 92, -75, 203, -127, 193};
                                int nPosEff[] = {3, 6, 5, 1, 0};
                                int nPower[] = {30, 30, 15, 30, 15};
                                int nDegree[] = {30, 30, 30, 30, 30};
                                int nWeight[] = {8, 6, 6, 4, 4};
                                // Kinds 3 and 4 release on frame 3, and kinds 0 to 2 on frame 2.
                                int nIdx = ((m_sMonster[i].kind >= 3) ? 3 : 2);
                                if (m_sMonster[i].ani == nIdx) {
                                    // Missile type is kind plus 50. Arguments follow the order
                                    // power, weight, degree, whereas GetDestX takes power, degree,
                                    // weight.
                                    SetMissile(
                                            m_sMonster[i].kind + 50,
                                            m_sMonster[i].x - iMonster2[m_sMonster[i].idx - 5][0].getWidth() / (MonAtkFrm[m_sMonster[i].idx] * 2) + PtoD(nPosX[m_sMonster[i].kind * 2]) + iEffFly[nPosEff[m_sMonster[i].kind]].getWidth() / 4,
                                            m_sMonster[i].y + PtoD(4) - iMonster2[m_sMonster[i].idx - 5][0].getHeight() + PtoD(nPosX[m_sMonster[i].kind * 2 + 1]) + iEffFly[nPosEff[m_sMonster[i].kind]].getHeight(),
                                            nPower[m_sMonster[i].kind],
                                            nWeight[m_sMonster[i].kind],
                                            nDegree[m_sMonster[i].kind]);
                                    // idx 6 to 8 and idx 9 to 10 use different launch sounds.
                                    if (6 <= m_sMonster[i].idx && m_sMonster[i].idx <= 8)
                                        PlaySound(28, false);
                                    else
                                        PlaySound(27, false);
                                }
                                break;
                            // idx 14 releases type 70 on frame 6, and idx 15 releases type 80 on
                            // frame 3. Both use fixed offsets from the monster position.
                            case 14:
                                if (m_sMonster[i].ani == 6)
                                    SetMissile(70, m_sMonster[i].x - 100, m_sMonster[i].y + 30, 14, 0, 0);
                                break;
                            case 15:
                                if (m_sMonster[i].ani == 3)
                                    SetMissile(80, m_sMonster[i].x - 50, m_sMonster[i].y, 17, 0, 0);
                                break;
                        }
                        //공격모션 종료
                        nTempRange = MonAtkFrm[m_sMonster[i].idx];
                        // The attack lasts MonAtkFrm frames, plus 2 for idx 4 and 1 for idx 5. idx
                        // 13 adds magickind, so successive attacks last base, base+1, base+2 and
                        // then repeat.
                        if (m_sMonster[i].idx == 4)
                            nTempRange += 2;
                        else if (m_sMonster[i].idx == 5)
                            nTempRange += 1;
                        else if (m_sMonster[i].idx == 13) {
                            if (m_sMonster[i].magickind == 1) nTempRange += 1;
                            else if (m_sMonster[i].magickind == 2) nTempRange += 2;
                        }
                        // After the attack, the monster returns to WAIT. Its atkfrm was zeroed
                        // when the attack began, so it cannot attack again until atkfrm climbs
                        // back to the cap.
                        if (m_sMonster[i].ani >= nTempRange) {
                            m_sMonster[i].state = MONSTER_STATE.WAIT;
                            m_sMonster[i].ani = 0;

                            // idx 13 cycles magickind through 0, 1 and 2, one step per finished
                            // attack. This is what lengthens its next attack.
                            if (m_sMonster[i].idx == 13) {
                                m_sMonster[i].magickind++;
                                if (m_sMonster[i].magickind > 2)
                                    m_sMonster[i].magickind = 0;
                            }
                        }
                        break;
                    // WAIT stands still and only decides the next state: skill, attack, or WALK
                    // when nothing is in reach.
                    case WAIT: {
                        // Once the player's castle is down, or while the direction is flipped, the
                        // monster stops looking for targets and walks.
                        if (nCastleEnergy[0] <= 0 || m_sMonster[i].dir != 0)
                        {
                            m_sMonster[i].state = MONSTER_STATE.WALK;
                            m_sMonster[i].ani = 0;
                            break;
                        }

                        // Bosses (idx 11 and up) whose cooldown has expired check for a skill
                        // before the normal attack. A successful check leaves the WAIT case at
                        // once.
                        if (m_sMonster[i].idx >= 11) {
                            if (m_sMonster[i].skilldelay == 0) {
                                //스킬 돌입 체크
                                int nSkillRange[] = {300, 300, 150, 300, 100};
                                //스킬 사거리
                                int nTempRange2 = m_sMonster[i].stdsize;
                                // Skill range is stdsize plus 300, 300, 150, 300 or 100 for idx 11
                                // to 15. An idx 13 boss with stdsize 50 reaches 200.
                                nTempRange2 += nSkillRange[m_sMonster[i].idx - 11];
                                nCheck = 0;
                                // The scan stops at the first live character left of the boss
                                // inside the skill range. nCheck reaching 100 means no character
                                // qualified.
                                while (nCheck < 100) {
                                    if (m_sChar[nCheck].exist && m_sChar[nCheck].hp > 0
                                            && m_sMonster[i].x > m_sChar[nCheck].x
                                            && CheckRect(
                                            m_sMonster[i].x, m_sMonster[i].y, nTempRange2, 20,
                                            m_sChar[nCheck].x, m_sChar[nCheck].y, m_sChar[nCheck].stdsize, 20))
                                        break;
                                    nCheck++;
                                }
                                // Entering SKILL restarts the animation and reloads the cooldown
                                // from nBossSkillDelay.
                                if (nCheck != 100) {
                                    m_sMonster[i].state = MONSTER_STATE.SKILL;
                                    m_sMonster[i].ani = 0;
                                    m_sMonster[i].skilldelay = nBossSkillDelay[m_sMonster[i].idx - 11];
                                    break;//WAIT코드에서 나감!
                                } else if (nCheck == 100) {
                                    nCheck = 0;
                                    // The hero is tried only when no character qualified. Setting
                                    // nCheck to 100 reuses the variable as a found flag.
                                    if (m_sHero.exist && m_sHero.hp > 0
                                            && m_sMonster[i].x > m_sHero.x
                                            && CheckRect(m_sMonster[i].x, m_sMonster[i].y, nTempRange2, 20, m_sHero.x, m_sHero.y, m_sHero.stdsize, 20)) {
                                        nCheck = 100;
                                    }
                                    // With nobody in skill range, idx 12 and idx 15 still cast
                                    // when their left edge (x minus half the skill range) reaches
                                    // the castle line.
                                    if (nCheck == 100) {
                                        m_sMonster[i].state = MONSTER_STATE.SKILL;
                                        m_sMonster[i].ani = 0;
                                        m_sMonster[i].skilldelay = nBossSkillDelay[m_sMonster[i].idx - 11];
                                        break;//WAIT코드에서 나감!
                                    } else {
                                        //12, 15는 진지 앞에서도 스킬 사용
                                        if ((m_sMonster[i].idx == 12 || m_sMonster[i].idx == 15) && m_sMonster[i].x - nTempRange2 / 2 <= PtoD(242) + iPortal[0].getWidth() / 3) {
                                            m_sMonster[i].state = MONSTER_STATE.SKILL;
                                            m_sMonster[i].ani = 0;
                                            m_sMonster[i].skilldelay = nBossSkillDelay[m_sMonster[i].idx - 11];
                                            break;//WAIT코드에서 나감!
                                        }
                                    }
                                }
                            }
                        }

                        // Only live characters left of the monster count. idx 6 to 10 need just
                        // the horizontal CheckRectX test, while all other idx need the CheckRect
                        // test with height 20. Each half of the condition is made true for the
                        // types it does not apply to.
                        nCheck = 0;
                        while (nCheck < 100) {
                            if (m_sChar[nCheck].exist && m_sChar[nCheck].hp > 0
                                    && m_sMonster[i].x > m_sChar[nCheck].x
                                    && ((m_sMonster[i].idx > 5 && m_sMonster[i].idx < 11) ||
                                    CheckRect(m_sMonster[i].x, m_sMonster[i].y, nTempRange, 20, m_sChar[nCheck].x, m_sChar[nCheck].y, m_sChar[nCheck].stdsize, 20))
                                    && (!(6 <= m_sMonster[i].idx && m_sMonster[i].idx <= 10) ||
                                    CheckRectX(m_sMonster[i].x, nTempRange, m_sChar[nCheck].x, m_sChar[nCheck].stdsize)))
                                break;
                            nCheck++;
                        }
                        // A target in reach but an attack delay not yet at the cap keeps the
                        // monster in WAIT until a later tick.
                        if (nCheck != 100) {
                            if (m_sMonster[i].atkfrm >= m_sMonInfo[m_sMonster[i].idx].atkfrm) {
                                m_sMonster[i].state = MONSTER_STATE.ATTACK;
                                m_sMonster[i].ani = 0;
                                m_sMonster[i].atkfrm = 0;
                            }
                        } else if (nCheck == 100) {
                            nCheck = 0;
                            // The hero check splits by idx the same way: CheckRect for idx up to 5
                            // and 11 and up, CheckRectX for idx 6 to 10.
                            if (m_sHero.exist && m_sHero.hp > 0
                                    && m_sMonster[i].x > m_sHero.x
                                    && ((m_sMonster[i].idx <= 5 || m_sMonster[i].idx >= 11) && CheckRect(
                                    m_sMonster[i].x, m_sMonster[i].y, nTempRange, 20,
                                    m_sHero.x, m_sHero.y, m_sHero.stdsize, 20)
                                    || ((6 <= m_sMonster[i].idx && m_sMonster[i].idx <= 10) && CheckRectX(
                                    m_sMonster[i].x, nTempRange, m_sHero.x, m_sHero.stdsize))))
                                nCheck = 100;
                            if (nCheck == 100) //헤로도 공격
                            {
                                if (m_sMonster[i].atkfrm >= m_sMonInfo[m_sMonster[i].idx].atkfrm) {
                                    m_sMonster[i].state = MONSTER_STATE.ATTACK;
                                    m_sMonster[i].ani = 0;
                                    m_sMonster[i].atkfrm = 0;

                                    if (m_sMonster[i].idx == 4)
                                        PlaySound(14, false);
                                }
                            } else {
                                //헤로도토스 진지 공격
                                if (m_sMonster[i].idx != 4
                                        && m_sMonster[i].x - nTempRange / 2 <= PtoD(242) + iPortal[0].getWidth() / 3) //헤로도 진지
                                {
                                    // With no unit in reach, the castle is attacked once x minus
                                    // half the range is at or left of the castle line, and idx 4
                                    // never attacks it. Range 100 at x equal to the line plus 50
                                    // gives 50 less than the line, which qualifies.
                                    if (m_sMonster[i].atkfrm >= m_sMonInfo[m_sMonster[i].idx].atkfrm) {
                                        m_sMonster[i].state = MONSTER_STATE.ATTACK;
                                        m_sMonster[i].ani = 0;
                                        m_sMonster[i].atkfrm = 0;
                                    }
                                } else //헤로도 진지 앞까지 go
                                {
                                    // Nothing to attack, so walking resumes with the animation
                                    // restarted.
                                    m_sMonster[i].state = MONSTER_STATE.WALK;
                                    m_sMonster[i].ani = 0;
                                }
                            }
                        }
                    }
                    break;
                    // WALK moves first and then runs the same skill, unit and castle checks as
                    // WAIT. Because of this, a monster can stop and attack on the same tick it
                    // steps into range.
                    case WALK: {
                        nTempDx = m_sMonster[i].spd;

                        // Speed never drops below 1, so walking monsters always advance.
                        if (nBGIdx == 2) { //배경에 따라 속도 감소
                            nTempDx -= 2;
                            if (nTempDx < 1) nTempDx = 1;
                        }

                        // The floor is applied after each reduction. Speed 2 on background 2 with
                        // slow gives 2-2 = 0, raised to 1, then 1-1 = 0, raised to 1 again, so the
                        // monster still moves 1.
                        if (m_sMonster[i].slow > 0) //슬로우면 속도 감소
                        {
                            nTempDx--;
                            if (nTempDx < 1) nTempDx = 1;
                        }

                        // dir 0 walks toward smaller x, which is the player's side. Any other dir
                        // walks the other way.
                        if (m_sMonster[i].dir == 0)
                            m_sMonster[i].x -= nTempDx; //이동
                        else
                            m_sMonster[i].x += nTempDx;
                        // A monster past x 0 is removed, but the rest of this tick's handling
                        // still runs for it.
                        if (m_sMonster[i].x < 0)
                            m_sMonster[i].exist = false;

                        // Walking continues without any target search, as it does in WAIT.
                        if (nCastleEnergy[0] <= 0 || m_sMonster[i].dir != 0)
                        {
                            break;//WALK코드에서 나감!
                        }

                        // Same skill entry test as in WAIT. The cooldown is reloaded here as well,
                        // so a boss cannot recast until nBossSkillDelay frames have passed.
                        if (m_sMonster[i].idx >= 11) {
                            if (m_sMonster[i].skilldelay == 0) {
                                //스킬 돌입 체크
                                int nSkillRange[] = {300, 300, 150, 300, 100};
                                //스킬 사거리
                                int nTempRange2 = m_sMonster[i].stdsize;
                                nTempRange2 += nSkillRange[m_sMonster[i].idx - 11];
                                nCheck = 0;
                                while (nCheck < 100) {
                                    if (m_sChar[nCheck].exist && m_sChar[nCheck].hp > 0
                                            && m_sMonster[i].x > m_sChar[nCheck].x
                                            && CheckRect(
                                            m_sMonster[i].x, m_sMonster[i].y, nTempRange2, 20,
                                            m_sChar[nCheck].x, m_sChar[nCheck].y, m_sChar[nCheck].stdsize, 20))
                                        break;
                                    nCheck++;
                                }
                                if (nCheck != 100) {
                                    m_sMonster[i].state = MONSTER_STATE.SKILL;
                                    m_sMonster[i].skilldelay = nBossSkillDelay[m_sMonster[i].idx - 11];
                                    m_sMonster[i].ani = 0;
                                    break;//WALK코드에서 나감!
                                } else if (nCheck == 100) {
                                    nCheck = 0;
                                    if (m_sHero.exist && m_sHero.hp > 0
                                            && m_sMonster[i].x > m_sHero.x
                                            && CheckRect(m_sMonster[i].x, m_sMonster[i].y, nTempRange2, 20, m_sHero.x, m_sHero.y, m_sHero.stdsize, 20)) {
                                        nCheck = 100;
                                    }
                                    if (nCheck == 100) {
                                        m_sMonster[i].state = MONSTER_STATE.SKILL;
                                        m_sMonster[i].ani = 0;
                                        m_sMonster[i].skilldelay = nBossSkillDelay[m_sMonster[i].idx - 11];
                                        break;//WALK코드에서 나감!
                                    } else {
                                        //12, 15는 진지 앞에서도 스킬 사용
                                        if ((m_sMonster[i].idx == 12 || m_sMonster[i].idx == 15) && m_sMonster[i].x - nTempRange2 / 2 <= PtoD(242) + iPortal[0].getWidth() / 3) {
                                            m_sMonster[i].state = MONSTER_STATE.SKILL;
                                            m_sMonster[i].ani = 0;
                                            m_sMonster[i].skilldelay = nBossSkillDelay[m_sMonster[i].idx - 11];
                                            break;//WALK코드에서 나감!
                                        }
                                    }
                                }
                            }
                        }
                        // Same reach rule as WAIT. On a hit, the monster attacks if its delay is
                        // ready and otherwise drops to WAIT to wait for it.
                        nCheck = 0;
                        while (nCheck < 100) {
                            if (m_sChar[nCheck].exist && m_sChar[nCheck].hp > 0
                                    && m_sMonster[i].x > m_sChar[nCheck].x
                                    && ((m_sMonster[i].idx > 5 && m_sMonster[i].idx < 11) ||
                                    CheckRect(m_sMonster[i].x, m_sMonster[i].y, nTempRange, 20, m_sChar[nCheck].x, m_sChar[nCheck].y, m_sChar[nCheck].stdsize, 20))
                                    && (!(6 <= m_sMonster[i].idx && m_sMonster[i].idx <= 10) ||
                                    CheckRectX(m_sMonster[i].x, nTempRange, m_sChar[nCheck].x, m_sChar[nCheck].stdsize)))
                                break;
                            nCheck++;
                        }
                        // ani is reset for either outcome, so the new animation starts from frame
                        // 0.
                        if (nCheck != 100) {
                            if (m_sMonster[i].atkfrm >= m_sMonInfo[m_sMonster[i].idx].atkfrm) {
                                m_sMonster[i].state = MONSTER_STATE.ATTACK;
                                m_sMonster[i].atkfrm = 0;
                                if (m_sMonster[i].idx == 4)
                                    PlaySound(14, false);
                            } else
                                m_sMonster[i].state = MONSTER_STATE.WAIT;
                            m_sMonster[i].ani = 0;
                            break;
                        } else if (nCheck == 100) {
                            nCheck = 0;
                            if (m_sHero.exist && m_sHero.hp > 0
                                    && m_sMonster[i].x > m_sHero.x
                                    && ((m_sMonster[i].idx <= 5 || m_sMonster[i].idx >= 11) && CheckRect(
                                    m_sMonster[i].x, m_sMonster[i].y, nTempRange, 20,
                                    m_sHero.x, m_sHero.y, m_sHero.stdsize, 20)
                                    || ((6 <= m_sMonster[i].idx && m_sMonster[i].idx <= 10) && CheckRectX(
                                    m_sMonster[i].x, nTempRange, m_sHero.x, m_sHero.stdsize))))
                                nCheck = 100;
                            // The hero is considered only when no character is in reach. idx 4
                            // plays its cast sound when it starts the attack.
                            if (nCheck == 100) //헤로도 공격
                            {
                                if (m_sMonster[i].atkfrm >= m_sMonInfo[m_sMonster[i].idx].atkfrm) {
                                    m_sMonster[i].state = MONSTER_STATE.ATTACK;
                                    m_sMonster[i].atkfrm = 0;
                                    if (m_sMonster[i].idx == 4)
                                        PlaySound(14, false);
                                } else
                                    m_sMonster[i].state = MONSTER_STATE.WAIT;
                                m_sMonster[i].ani = 0;
                                break;
                            } else {
                                //헤로도 진지 공격
                                if (m_sMonster[i].idx != 4)
                                {
                                    // Castle line test as in WAIT. A monster short of the line
                                    // simply keeps walking next tick.
                                    if (m_sMonster[i].x - nTempRange / 2 <= PtoD(242) + iPortal[0].getWidth() / 3) //헤로도 진지
                                    {
                                        // The earlier break already guarantees castle energy is
                                        // above zero here, so this test always passes.
                                        if (nCastleEnergy[0] > 0) {
                                            if (m_sMonster[i].atkfrm >= m_sMonInfo[m_sMonster[i].idx].atkfrm) {
                                                m_sMonster[i].state = MONSTER_STATE.ATTACK;
                                                m_sMonster[i].atkfrm = 0;
                                            } else
                                                m_sMonster[i].state = MONSTER_STATE.WAIT;
                                            m_sMonster[i].ani = 0;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                    // Each boss applies its skill once, on a fixed frame, then returns to WAIT
                    // when the skill animation ends.
                    case SKILL: {
                        // idx 11 acts on frame 5 and idx 12 to 15 on frame 6.
                        if (m_sMonster[i].idx == 11 && m_sMonster[i].ani == 5
                                || m_sMonster[i].idx == 12 && m_sMonster[i].ani == 6
                                || m_sMonster[i].idx == 13 && m_sMonster[i].ani == 6
                                || m_sMonster[i].idx == 14 && m_sMonster[i].ani == 6
                                || m_sMonster[i].idx == 15 && m_sMonster[i].ani == 6) {
                            //스킬 사거리
                            int nSkillRange[] = {300, 300, 150, 300, 100};
                            // nTempRange is replaced by the skill range here. The attack range
                            // computed earlier is not used in SKILL.
                            nTempRange = m_sMonster[i].stdsize;
                            nTempRange += nSkillRange[m_sMonster[i].idx - 11];
                            //11, 14는 가장 왼쪽, 나머지는 가장 오른쪽 대상 우선
                            int n;
                            int nTarget;
                            nTarget = -1;
                            // idx 11 and 14 prefer the leftmost candidate, and the others the
                            // rightmost, among live characters in skill range and left of the
                            // boss.
                            for (n = 0; n < 100; n++) {
                                if (m_sChar[n].exist && m_sChar[n].hp > 0
                                        && CheckRect(
                                        m_sMonster[i].x, m_sMonster[i].y, nTempRange, 20,
                                        m_sChar[n].x, m_sChar[n].y, m_sChar[n].stdsize, 20)
                                        && m_sChar[n].x < m_sMonster[i].x) {
                                    if (nTarget == -1)
                                        nTarget = n;
                                    else if (m_sMonster[i].idx != 11 && m_sMonster[i].idx != 14) {
                                        if (m_sChar[n].x > m_sChar[nTarget].x)
                                            nTarget = n;
                                    } else {
                                        if (m_sChar[n].x < m_sChar[nTarget].x)
                                            nTarget = n;
                                    }
                                }
                            }
                            // The hero competes with the chosen character under the same
                            // preference and is recorded as 100 when preferred.
                            if (m_sHero.exist && m_sHero.hp > 0
                                    && CheckRect(
                                    m_sMonster[i].x, m_sMonster[i].y, nTempRange, 20,
                                    m_sHero.x, m_sHero.y, m_sHero.stdsize, 20)
                                    && m_sHero.x < m_sMonster[i].x) {

                                if (nTarget == -1)
                                    nTarget = 100;
                                else if (m_sMonster[i].idx != 11 && m_sMonster[i].idx != 14) {
                                    if (m_sHero.x > m_sChar[nTarget].x)
                                        nTarget = 100;
                                } else {
                                    if (m_sHero.x < m_sChar[nTarget].x)
                                        nTarget = 100;
                                }
                            }
                            //12, 15는 진지 앞이면 진지를 대상으로
                            if (nTarget != -1) {
                                // When some target exists and an idx 12 or 15 boss is at the
                                // castle line, the castle (200) replaces it. With no unit in
                                // range, nTarget stays -1 here and nothing is cast.
                                if ((m_sMonster[i].idx == 12 || m_sMonster[i].idx == 15) && m_sMonster[i].x - nTempRange / 2 <= PtoD(242) + iPortal[0].getWidth() / 3) {
                                    nTarget = 200;
                                }
                            }
                            if (nTarget != -1)
                            {
                                // Hero target: idx 11 slows for 60 frames and idx 13 freezes for
                                // 60 frames. idx 12, 14 and 15 drop missiles 60, 71 and 81 at the
                                // hero's position, 30 units lower.
                                if (nTarget == 100) {
                                    if (m_sMonster[i].idx == 11) {
                                        m_sHero.slow = 60;
                                    } else if (m_sMonster[i].idx == 12) {
                                        SetMissile(60, m_sHero.x, m_sHero.y + 30, 0, 0, 0);
                                    } else if (m_sMonster[i].idx == 13) {
                                        m_sHero.icy = 60;
                                    } else if (m_sMonster[i].idx == 14) {
                                        SetMissile(71, m_sHero.x, m_sHero.y + 30, 0, 0, 0);
                                    } else if (m_sMonster[i].idx == 15) {
                                        SetMissile(81, m_sHero.x, m_sHero.y + 30, 0, 0, 0);
                                    }

                                    //주위 캐릭터 처리
                                    if (m_sMonster[i].idx == 11 || m_sMonster[i].idx == 13) {
                                        // For idx 11 and 13, the effect also spreads to characters
                                        // passing a 4-wide CheckRect test around the hero and at
                                        // or right of the hero's x.
                                        for (n = 0; n < 100; n++) {
                                            if (m_sChar[n].exist && m_sChar[n].hp > 0
                                                    && CheckRect(
                                                    m_sHero.x, m_sHero.y, 4, 20,
                                                    m_sChar[n].x, m_sChar[n].y, 4, 20)
                                                    && m_sChar[n].x >= m_sHero.x) {
                                                if (m_sMonster[i].idx == 11)
                                                    m_sChar[n].slow = 60;
                                                else if (m_sMonster[i].idx == 13)
                                                    m_sChar[n].icy = 60;
                                            }
                                        }
                                    }
                                } else if (nTarget == 200) {
                                    // Only idx 12 fires at the castle point, at fixed height
                                    // PtoD(73).
                                    if (m_sMonster[i].idx == 12) {
                                        //헤로도 진지
                                        SetMissile(60, PtoD(242) + iPortal[0].getWidth() / 3, PtoD(73), 0, 0, 0);
                                    }
                                } else {
                                    if (m_sMonster[i].idx == 11 || m_sMonster[i].idx == 13) {
                                        //주위 캐릭터 처리
                                        int nSkillRange2 = 20;
                                        for (n = 0; n < 100; n++) {
                                            if (m_sChar[n].exist && m_sChar[n].hp > 0
                                                    && CheckRect(
                                                    m_sChar[nTarget].x, m_sChar[nTarget].y, nSkillRange2, nSkillRange2,
                                                    m_sChar[n].x, m_sChar[n].y, nSkillRange2, nSkillRange2)
                                                    && m_sChar[n].x >= m_sChar[nTarget].x) {
                                                if (m_sMonster[i].idx == 11)
                                                    m_sChar[n].slow = 60;
                                                else if (m_sMonster[i].idx == 13)
                                                    m_sChar[n].icy = 60;
                                            }
                                        }
                                        // The hero is also caught when inside that box and at or
                                        // right of the target.
                                        if (m_sHero.exist && m_sHero.hp > 0
                                                && CheckRect(
                                                m_sChar[nTarget].x, m_sChar[nTarget].y, nSkillRange2, nSkillRange2,
                                                m_sHero.x, m_sHero.y, nSkillRange2, nSkillRange2)
                                                && m_sHero.x >= m_sChar[nTarget].x) {
                                            if (m_sMonster[i].idx == 11)
                                                m_sHero.slow = 60;
                                            else if (m_sMonster[i].idx == 13)
                                                m_sHero.icy = 60;
                                        }
                                    } else {
                                        // idx 12, 14 and 15 drop a single missile on the target
                                        // character rather than affecting an area.
                                        if (m_sMonster[i].idx == 12) {
                                            SetMissile(60, m_sChar[nTarget].x, m_sChar[nTarget].y + 30, 0, 0, 0);
                                        } else if (m_sMonster[i].idx == 14) {
                                            SetMissile(71, m_sChar[nTarget].x, m_sChar[nTarget].y + 30, 0, 0, 0);
                                        } else if (m_sMonster[i].idx == 15) {
                                            SetMissile(81, m_sChar[nTarget].x, m_sChar[nTarget].y + 30, 0, 0, 0);
                                        }
                                    }
                                }
                            }
                        }
                        // The skill ends on the tick after ani passes the trigger frame. idx 11
                        // acts at ani 5 and returns to WAIT at ani 6, and the others act at 6 and
                        // return at 7.
                        int nSkillFrm[] = {5, 6, 6, 6, 6};
                        if (m_sMonster[i].ani > nSkillFrm[m_sMonster[i].idx - 11])
                        {
                            m_sMonster[i].state = MONSTER_STATE.WAIT;
                            m_sMonster[i].ani = 0;
                        }
                        if (m_sMonster[i].idx == 13 && m_sMonster[i].ani == 9)
                            PlayVib(300);
                        break;
                    }
                    // Dying monsters are pushed toward larger x, away from the direction dir 0
                    // walks, and then freed.
                    case DIE: {
                        // The push grows each frame: PtoD(10), then PtoD(20), then PtoD(30) on ani
                        // 1 to 3, for a total of PtoD(60).
                        if (1 <= m_sMonster[i].ani && m_sMonster[i].ani < 4) {
                            m_sMonster[i].x += PtoD(m_sMonster[i].ani * 10);
                        }

                        // The slot is freed at ani 6, and ani is zeroed so a reused slot starts
                        // clean.
                        if (m_sMonster[i].ani > 5) {
                            m_sMonster[i].exist = false;
                            m_sMonster[i].ani = 0;
                        }
                    }
                }
                //light 효과 중이면 방향 복구
                if (m_sMonster[i].light > 0) {
                    // Undoes the flip made before the switch, so the stored direction is unchanged
                    // by light. The check sees light before the countdown below lowers it.
                    if (m_sMonster[i].dir == 0)
                        m_sMonster[i].dir = 1;
                    else
                        m_sMonster[i].dir = 0;
                }
            }
            //상태이상 시간 감소
            if (m_sMonster[i].icy > 0)
                m_sMonster[i].icy--;
            // These countdowns sit outside the live and not-frozen test, so icy and thunder still
            // expire while they block movement. Every status drops by one per tick until it
            // reaches 0.
            if (m_sMonster[i].light > 0)
                m_sMonster[i].light--;
            if (m_sMonster[i].thunder > 0)
                m_sMonster[i].thunder--;
            if (m_sMonster[i].slow > 0)
                m_sMonster[i].slow--;
        }
        // Runs after all movement so that hit flashes and damage numbers age exactly once per
        // tick.
        MoveMonHitAni();
    }

    //=====================================================================//

    public void MoveMonHitAni() {

        // Ages the hit flash and damage-number timers for all 100 slots, whether or not the
        // monster is still alive.
        int nCnt, nCnt2;

        for (nCnt = 0; nCnt < 100; nCnt++) {
            // Slots with neither hit nor fire set are skipped, so hitani only counts while a flash
            // is showing.
            if (!m_sMonster[nCnt].hit && !m_sMonster[nCnt].fire)
                continue;
            // 무적잔상
            m_sMonster[nCnt].hitani++;
            // The flash lasts three ticks: hitani goes 1, 2, 3, and at 3 both flags clear and the
            // counter resets.
            if (m_sMonster[nCnt].hitani > 2) {
                m_sMonster[nCnt].hitani = 0;
                m_sMonster[nCnt].hit = false;
                m_sMonster[nCnt].fire = false;
            }
        }

        // Each monster keeps five damage-number slots, and -1 marks a slot as idle.
        for (nCnt = 0; nCnt < 100; nCnt++) {
            // 데미지 폰트 애니메이션
            for (nCnt2 = 0; nCnt2 < 5; nCnt2++) {
                if (m_sMonster[nCnt].dmgani[nCnt2] < 0)
                    continue;
                m_sMonster[nCnt].dmgani[nCnt2]++;
                // A slot started at 0 counts 1, 2, 3, 4, 5 and becomes idle on the fifth tick.
                if (m_sMonster[nCnt].dmgani[nCnt2] >= 5) {
                    m_sMonster[nCnt].dmgani[nCnt2] = -1;
                }
            }
        }
    }
}
