/*
 * Loads, sets up and advances the player hero of a side-scrolling lane battle. LoadHero fills the
 * shared image slots for one of three hero kinds, InitHero then reads those images and the
 * per-kind HeroInfo table to reset position, timers and stats, and SetHeroStatus adds level
 * bonuses. MoveHero is the per-tick step: it runs a state machine over CHAR_STATE that walks the
 * hero along the lane, chooses monster, castle or ally targets, fires missiles, traps and skills,
 * and counts down status timers. All of it shares the m_sHero record and the m_sChar and
 * m_sMonster pools of 100 entries each.
 */
package com.quaveza.game.paperwargg;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class GameView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Stage index into nStageSize; stage 2 also slows walking in MoveHero.
     */
    int nBGIdx;
    /**
     * Hero kind used for stats when m_sHero.idx is -1.
     */
    int nSetPage;

    /**
     * Sprite sheets for the loaded hero kind. Slot meaning differs per kind, so read it through
     * m_sHero.stdimg rather than fixed indices.
     */
    Bitmap[] iHero = new Bitmap[6];
    Bitmap[][] iChar;
    Bitmap[] iEffHeroSkill;
    Bitmap[] iEffHeroHeal;
    Bitmap iEffHeroArrow;

    int[] nStageSize;
    int[] nCastleEnergy;
    Char[] m_sChar;
    HeroInfo[] m_sHeroInfo;
    Hero m_sHero;
    Monster[] m_sMonster;
    /**
     * Attack animation length per hero kind; the ATTACK state ends once ani reaches this count.
     */
    int[] HeroAtkFrm;

    public enum CHAR_STATE{
        ATTACK, DIE, DIE2, SHOOT, WAIT, WALK, SKILL
    };

    Bitmap[] iMonsterBuilding = new Bitmap[2];

    /**
     * Slot layouts differ by kind: kinds 0 and 1 fill all six iHero slots with the wait image at
     * 4, while kind 2 fills only slots 0 to 2 with its walk image at 2. That matches the stdimg
     * values InitHero picks, so LoadHero must run with the same idx before InitHero reads
     * iHero[stdimg]. Any idx other than 0, 1 or 2 loads nothing.
     */
    public void LoadHero(int idx) {
        int i;
        String[] tempStr;

        switch (idx) {
            case 0:
                tempStr = new String[] { "hero1_attack", "hero1_attack_skill", "hero1_die1", "hero1_die2", "hero1_wait", "hero1_walk", };
                for (i = 0; i < 6; i++)
                    iHero[i] = getImage(tempStr[i]);


                tempStr = new String[] { "eff_hero_wave1", "eff_hero_wave2", "eff_hero_berserk1", "eff_hero_berserk2", "eff_hero_berserk3" };
                for (i = 0; i < 5; i++)
                    iEffHeroSkill[i] = getImage(tempStr[i]);
                break;
            case 1:
                tempStr = new String[] { "hero2_attack", "hero2_attack_trap", "hero2_die1", "hero2_die2", "hero2_wait", "hero2_walk", };
                for (i = 0; i < 6; i++)
                    iHero[i] = getImage(tempStr[i]);

                iEffHeroArrow = getImage("eff_hero_attack_arrow");

                // Kind 1 keeps its arrow in skill slot 0 and its three trap images in slots 1 to
                // 3, which is why the loop below writes at i + 1.
                iEffHeroSkill[0] = getImage("eff_hero_arrow");
                tempStr = new String[] { "eff_hero_trap0", "eff_hero_trap1", "eff_hero_2" };
                for (i = 0; i < 3; i++)
                    iEffHeroSkill[i + 1] = getImage(tempStr[i]);
                break;
            case 2:
                tempStr = new String[] { "hero3_die1", "hero3_die2", "hero3_walk_wait_heal" };
                for (i = 0; i < 3; i++)
                    iHero[i] = getImage(tempStr[i]);

                tempStr = new String[] { "eff_hero_heal1", "eff_hero_heal2", "eff_hero_heal3", "eff_hero_heal4" };
                for (i = 0; i < 4; i++)
                    iEffHeroHeal[i] = getImage(tempStr[i]);
                tempStr = new String[] { "eff_hero_haste1", "eff_hero_haste2", "eff_hero_haste3" };
                for (i = 0; i < 3; i++)
                    iEffHeroSkill[i] = getImage(tempStr[i]);
                break;
        }
    }

    /**
     * Frees every slot of the hero, heal and skill arrays regardless of which hero kind filled
     * them.
     */
    public void DestroyHero() {
        int i;
        for (i = 0; i < iHero.length; i++)
            DestroyImage(iHero[i]);
        for (i = 0; i < iEffHeroHeal.length; i++)
            DestroyImage(iEffHeroHeal[i]);
        for (i = 0; i < iEffHeroSkill.length; i++)
            DestroyImage(iEffHeroSkill[i]);
    }

    public void SetHero(int idx) {
        m_sHero.idx = idx;
    }

    /**
     * Must follow SetHero and LoadHero, because the standing width comes from the loaded image.
     * atkspd is seeded from the HeroInfo table before SetHeroStatus because that method only
     * subtracts the level bonus from the current value.
     */
    public void InitHero() {
        int i;

        m_sHero.x = 0;
        // Ground line of the lane; the WALK state snaps y back to this same value.
        m_sHero.y = PtoD(480) - PtoD(90);
        m_sHero.ani = 0;
        m_sHero.state = CHAR_STATE.WALK;
        m_sHero.dir = 0;
        m_sHero.hit = false;
        m_sHero.magic = false;
        m_sHero.atkspd = m_sHeroInfo[m_sHero.idx].atkfrm;
        switch (m_sHero.idx) {
            case 0:
                m_sHero.stdimg = 4;
                break;
            case 1:
                m_sHero.stdimg = 4;
                break;
            case 2:
                m_sHero.stdimg = 2;
                break;
        }
        // Range and hit width are one quarter of the standing image's width.
        m_sHero.stdsize = iHero[m_sHero.stdimg].getWidth() / 4;
        m_sHero.skill = 0;
        m_sHero.skillfrm[0] = 0;
        m_sHero.skillfrm[1] = 0;
        for (i = 0; i < 11; i++)
            m_sHero.target[i] = -1;
        SetHeroStatus();

        // Health is refilled and the hero revived only while hp is still positive, so a hero whose
        // hp is zero or below stays as it was.
        if (m_sHero.hp > 0) {
            m_sHero.hp = m_sHero.maxhp;
            m_sHero.exist = true;
        }
        // Starting the cooldown counter full lets the first attack happen on the first tick a
        // target is in range.
        m_sHero.atkfrm = m_sHero.atkspd;

        for (i = 0; i < 5; i++)
            m_sHero.dmgani[i] = -1;
        m_sHero.slow = 0;
        m_sHero.sleep = 0;
        m_sHero.poison = 0;
        m_sHero.icy = 0;
        m_sHero.light = 0;
        m_sHero.firecnt = 0;
        m_sHero.trapcnt = 0;

    }

    /**
     * Bonuses use integer division, so they grow in steps of the hero's level. For example, kind 0
     * at lv 20 gains 10 atk, 600 maxhp, 2 spd and 2 fewer attack frames. Kind 1 at lv 19 gains
     * 19/10*5 = 5 atk and loses 4 attack frames; at lv 20 it gains 10 atk and loses 8.
     */
    public void SetHeroStatus() {
        int nTempIdx;
        if (m_sHero.idx == -1)
            nTempIdx = nSetPage;
        else
            nTempIdx = m_sHero.idx;
        m_sHero.maxhp = m_sHeroInfo[nTempIdx].maxhp;
        m_sHero.atk = m_sHeroInfo[nTempIdx].atk;
        m_sHero.spd = m_sHeroInfo[nTempIdx].spd;

        switch (nTempIdx) {
            case 0:
                m_sHero.atk += m_sHero.lv / 2;
                m_sHero.maxhp += m_sHero.lv * 30;
                m_sHero.spd += m_sHero.lv / 10;
                m_sHero.atkspd -= m_sHero.lv / 10;
                break;
            case 1:
                m_sHero.atk += m_sHero.lv / 10 * 5;
                m_sHero.maxhp += m_sHero.lv * 2;
                m_sHero.spd += m_sHero.lv / 10;
                m_sHero.atkspd -= m_sHero.lv / 10 * 4;
                break;
            case 2:
                m_sHero.atk += m_sHero.lv / 2;
                m_sHero.maxhp += m_sHero.lv * 20;
                m_sHero.spd += m_sHero.lv / 15;
                m_sHero.atkspd -= m_sHero.lv / 10;
                break;
        }
    }

    /**
     * Once per game tick. The order is: healer glow, a direction flip for light, the state machine
     * (skipped while asleep or icy), then hit and damage animations, cooldowns and status timers.
     * Because timers drop only after the state machine, a sleep of n keeps the hero idle for n
     * ticks.
     */
    public void MoveHero() {
        int i, j;
        int nearest;
        int nTempRange, nTempRange2;
        int nTempSpd, nTempAtkFrm;
        nTempRange2 = 0;

        // The healer's casting glow lasts 16 ticks after a cast sets magicani to 0.
        if (m_sHero.idx == 2 && m_sHero.magic == true)
        {
            m_sHero.magicani++;
            if (m_sHero.magicani > 15) {
                m_sHero.magic = false;
            }
        }

        // While light is active, the direction is flipped here and flipped back at the end of the
        // tick. Targeting and walking during the tick therefore use the reversed direction, while
        // other code sees the normal one between ticks.
        if (m_sHero.light > 0)
        {
            if (m_sHero.dir == 0)
                m_sHero.dir = 1;
            else
                m_sHero.dir = 0;
        }

        if (m_sHero.exist == true && m_sHero.sleep == 0 && m_sHero.icy == 0) {
            // For kind 1, nTempRange is the ground-shot reach and nTempRange2 is the separate
            // reach used for the skyatk shot, both built from the arrow width plus GetDestX of the
            // same launch values that SetMissile receives below. The healer looks 300 beyond its
            // width for allies.
            nTempRange = m_sHero.stdsize;
            if (m_sHero.idx == 1) {
                nTempRange = iEffHeroArrow.getWidth() / 2;
                nTempRange += (GetDestX(m_sHero.x, m_sHero.y, 45, -30, 5) * 2);
                nTempRange2 = iEffHeroArrow.getWidth() / 2;
                nTempRange2 += GetDestX(m_sHero.x, m_sHero.y, 51, -70, 10);
            } else if (m_sHero.idx == 2)
                nTempRange += 300;

            nTempAtkFrm = m_sHero.atkspd;
            // For kind 0, attack frames are halved while skillfrm[0] stays above skilldelay[0] -
            // 100. For example, atkspd 20 becomes 10.
            if (m_sHero.idx == 0 && m_sHero.skillfrm[0] > m_sHeroInfo[0].skilldelay[0] - 100)
            {
                nTempAtkFrm /= 2;
            }

            // atkfrm climbs to the current threshold and waits there; reaching it is what allows
            // the next attack.
            if (m_sHero.atkfrm < nTempAtkFrm)
                m_sHero.atkfrm++;

            m_sHero.ani++;
            switch (m_sHero.state) {
                case ATTACK:
                    // The archer releases its three arrows on animation frame 2, choosing the
                    // volley set by whichever target check last set skyatk.
                    if (m_sHero.idx == 1 && m_sHero.ani == 2) {
                        if (m_sHero.skyatk==false) {
                            SetMissile(102, m_sHero.x, m_sHero.y, 45, 5, -30);
                            SetMissile(102, m_sHero.x, m_sHero.y, 47, 5, -30);
                            SetMissile(102, m_sHero.x, m_sHero.y, 49, 5, -30);
                        } else {
                            SetMissile(102, m_sHero.x, m_sHero.y, 51, 10, -70);
                            SetMissile(102, m_sHero.x, m_sHero.y, 53, 10, -70);
                            SetMissile(102, m_sHero.x, m_sHero.y, 65, 10, -70);
                        }
                    }
                    // The attack lasts HeroAtkFrm[idx] ticks. With a value of 4, ani runs 1, 2, 3,
                    // 4 and returns to WAIT on the fourth tick.
                    if (m_sHero.ani > HeroAtkFrm[m_sHero.idx] - 1) {
                        m_sHero.ani = 0;
                        m_sHero.state = CHAR_STATE.WAIT;
                    }
                    break;
                case DIE:
                    // Knockback on death: x drops by PtoD of 5, 10, 15 and 20 on frames 1 to 4,
                    // then PtoD(90) on frame 5. The hero is removed when ani passes 7.
                    if (1 <= m_sHero.ani && m_sHero.ani <= 4) {
                        m_sHero.x -= PtoD(m_sHero.ani * 5);
                    } else if (m_sHero.ani == 5) {
                        m_sHero.x -= PtoD(90);
                    }
                    if (m_sHero.ani > 7) {
                        m_sHero.ani = 0;
                        m_sHero.exist = false;
                    }
                    break;
                case WAIT:
                    if (m_sHero.idx == 2) {
                        // the healer picks the nearest wounded ally in range ahead of it
                        nearest = -1;
                        for (j = 0; j < 100; j++) {
                            // Allies whose idx % 9 is 7 are never healing targets.
                            if (m_sChar[j].exist == true && !(m_sChar[j].idx % 9 == 7)) {

                                if (CheckRect(m_sHero.x, m_sHero.y, nTempRange, 20, m_sChar[j].x, m_sChar[j].y, iChar[m_sChar[j].idx][m_sChar[j].stdimg].getWidth() / 4, 20)) {
                                    if ((m_sHero.dir == 0 && m_sChar[j].x > m_sHero.x) || (m_sHero.dir == 1 && m_sChar[j].x < m_sHero.x)) {
                                        if (m_sChar[j].hp < m_sChar[j].maxhp) {

                                            // Among wounded allies in range and on the facing
                                            // side, the one with the smallest x wins, whichever
                                            // way the hero faces.
                                            if (nearest == -1)
                                                nearest = j;
                                            else if (m_sChar[j].x < m_sChar[nearest].x)
                                                nearest = j;
                                        }
                                    }
                                }


                            }

                        }

                        // With no one to heal the healer resumes walking. With a target but the
                        // cooldown not yet full, it stays in WAIT and rescans next tick.
                        if (nearest == -1) {
                            m_sHero.ani = 0;
                            m_sHero.state = CHAR_STATE.WALK;
                        }
                        else {

                                if (m_sHero.atkfrm >= nTempAtkFrm) {
                                    m_sHero.target[0] = nearest;
                                    m_sHero.atkfrm = 0;
                                    m_sHero.ani = 0;
                                    m_sHero.magic = true;
                                    m_sHero.magicani = 0;
                                    m_sHero.state = CHAR_STATE.ATTACK;
                                    PlaySound(14, false);
                                }
                        }
                    }
                    else if (m_sHero.dir == 0) {
                        // Only a hero facing right scans monsters. The first live monster ahead
                        // that overlaps the ground range wins; for the archer, a monster within
                        // the sky reach also counts and sets skyatk.
                        for (j = 0; j < 100; j++) {
                            if (m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
                                if (m_sHero.x < m_sMonster[j].x && CheckRect(m_sHero.x, m_sHero.y, nTempRange, 20, m_sMonster[j].x, m_sMonster[j].y, m_sMonster[j].stdsize, 20)) {
                                    m_sHero.skyatk=false;
                                    break;
                                }
                                else if (m_sHero.idx == 1 && m_sHero.x < m_sMonster[j].x && CheckRectX(m_sHero.x, nTempRange2, m_sMonster[j].x, m_sMonster[j].stdsize)) {
                                    m_sHero.skyatk=true;
                                    break;
                                }
                            }
                        }

                        // j below 100 means the loop broke on a target.
                        if (j != 100) {
                            if (m_sHero.atkfrm >= nTempAtkFrm) {
                                m_sHero.atkfrm = 0;
                                m_sHero.state = CHAR_STATE.ATTACK;
                                m_sHero.ani = 0;
                            }
                        }
                        else if (m_sHero.x + nTempRange / 2 >= PtoD(nStageSize[nBGIdx]) - iMonsterBuilding[0].getWidth() / 3 + PtoD(60)
                                && (m_sHero.x + nTempRange / 2 < PtoD(nStageSize[nBGIdx]) - iMonsterBuilding[0].getWidth() / 3 + PtoD(60) || nCastleEnergy[1] > 0)) {
                            if (m_sHero.atkfrm >= nTempAtkFrm) {
                                m_sHero.atkfrm = 0;
                                m_sHero.state = CHAR_STATE.ATTACK;
                                m_sHero.ani = 0;
                            }
                        }
                        else {
                            m_sHero.state = CHAR_STATE.WALK;
                            m_sHero.ani = 0;
                        }
                    }
                    else {
                        m_sHero.state = CHAR_STATE.WALK;
                        m_sHero.ani = 0;
                    }
                    break;
                case WALK:
                    if (m_sHero.y != PtoD(480) - PtoD(90)) {
                        m_sHero.y = PtoD(480) - PtoD(90);
                    }

                    // Speed example: spd 4 on stage 2 gives 2. slow forces 1, and on stage 2 that
                    // drops to -1 before being clamped back to 1.
                    nTempSpd = m_sHero.spd;
                    if (m_sHero.slow > 0)
                        nTempSpd = 1;
                    if (nBGIdx == 2) {
                        nTempSpd -= 2;
                        if (nTempSpd < 1)
                            nTempSpd = 1;
                    }
                    if (m_sHero.dir == 0)
                        m_sHero.x += PtoD(nTempSpd);
                    else
                        m_sHero.x -= PtoD(nTempSpd);
                    // x is clamped to the range 0 to the stage length in device units.
                    if (m_sHero.x > PtoD(nStageSize[nBGIdx]))
                        m_sHero.x = PtoD(nStageSize[nBGIdx]);
                    if (m_sHero.x < 0)
                        m_sHero.x = 0;

                    // Walking cycles animation frames 0 to 3.
                    if (m_sHero.ani > 3)
                        m_sHero.ani = 0;

                    if (m_sHero.idx == 2) {
                        nearest = -1;
                        for (j = 0; j < 100; j++) {
                            if (m_sChar[j].exist == true && !(m_sChar[j].idx % 9 == 7)) {
                                if (CheckRect(m_sHero.x, m_sHero.y, nTempRange, 20, m_sChar[j].x, m_sChar[j].y, iChar[m_sChar[j].idx][m_sChar[j].stdimg].getWidth() / 4, 20)) {
                                    if ((m_sHero.dir == 0 && m_sChar[j].x > m_sHero.x) || (m_sHero.dir == 1 && m_sChar[j].x < m_sHero.x)) {
                                        if (m_sChar[j].hp < m_sChar[j].maxhp) {
                                            if (nearest == -1)
                                                nearest = j;
                                            else if (m_sChar[j].x < m_sChar[nearest].x)
                                                nearest = j;
                                        }
                                    }
                                }
                            }
                        }
                        // A wounded ally in range stops the healer: it casts if the cooldown is
                        // full and otherwise waits. With no target it keeps walking.
                        if (nearest != -1) {
                            if (m_sHero.atkfrm >= nTempAtkFrm) {
                                m_sHero.target[0] = nearest;
                                m_sHero.atkfrm = 0;
                                m_sHero.ani = 0;
                                m_sHero.magic = true;
                                m_sHero.magicani = 0;
                                m_sHero.state = CHAR_STATE.ATTACK;
                                PlaySound(14, false);
                            } else {
                                m_sHero.ani = 0;
                                m_sHero.state = CHAR_STATE.WAIT;
                            }
                        }
                    } else {

                        if (m_sHero.dir == 0) {
                            for (j = 0; j < 100; j++) {
                                if (m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
                                    if (m_sHero.x < m_sMonster[j].x && CheckRect(m_sHero.x, m_sHero.y, nTempRange, 20, m_sMonster[j].x, m_sMonster[j].y, m_sMonster[j].stdsize, 20)) {
                                        // A monster in range always stops the walk. The hero
                                        // attacks if the cooldown is full and otherwise enters
                                        // WAIT to let atkfrm catch up.
                                        if (m_sHero.atkfrm >= nTempAtkFrm) {
                                            m_sHero.atkfrm = 0;
                                            m_sHero.state = CHAR_STATE.ATTACK;
                                        } else
                                            m_sHero.state = CHAR_STATE.WAIT;
                                        m_sHero.ani = 0;
                                        m_sHero.skyatk=false;
                                        break;
                                    }
                                    else if (m_sHero.idx == 1 && m_sHero.x < m_sMonster[j].x && CheckRectX(m_sHero.x, nTempRange2, m_sMonster[j].x, m_sMonster[j].stdsize)) {
                                        if (m_sHero.atkfrm >= nTempAtkFrm) {
                                            m_sHero.atkfrm = 0;
                                            m_sHero.state = CHAR_STATE.ATTACK;
                                        } else
                                            m_sHero.state = CHAR_STATE.WAIT;
                                        m_sHero.ani = 0;
                                        m_sHero.skyatk=true;
                                        break;
                                    }
                                }
                            }

                            // Checking state != ATTACK lets a hero already set to WAIT by a
                            // monster still be moved to ATTACK if the castle is in reach. It also
                            // sends the hero into a castle attack when no monster is near.
                            if (m_sHero.state != CHAR_STATE.ATTACK && nCastleEnergy[1] > 0 && m_sHero.dir == 0 && m_sHero.x + nTempRange / 2 >= PtoD(nStageSize[nBGIdx]) - iMonsterBuilding[0].getWidth() / 3 + PtoD(60)
                                    )
                            {
                                if (m_sHero.atkfrm >= nTempAtkFrm) {
                                    m_sHero.atkfrm = 0;
                                    m_sHero.state = CHAR_STATE.ATTACK;
                                } else
                                    m_sHero.state = CHAR_STATE.WAIT;
                                m_sHero.ani = 0;
                                m_sHero.skyatk=false;
                            }
                        }
                    }

                    break;
                case SKILL:
                    // Each branch ends the skill by returning to WAIT after a fixed number of
                    // frames. Some branches spawn their effect on the same tick the skill ends,
                    // because the effect check comes first.
                    switch (m_sHero.idx) {
                        case 0:
                            if (m_sHero.ani == 2)
                                PlayVib(300);

                            if (m_sHero.skill == 1) {
                                if (m_sHero.ani > 6) {
                                    m_sHero.ani = 0;
                                    m_sHero.state = CHAR_STATE.WAIT;
                                }
                            } else if (m_sHero.skill == 2) {
                                // The burst missile is placed 150 ahead and 30 below in raw units.
                                // It fires on ani 4, the same tick the ani > 3 check below ends
                                // the skill.
                                if (m_sHero.ani == 4) {
                                    int nTempX, nTempY;
                                    nTempX = m_sHero.x + 150;
                                    nTempY = m_sHero.y + 30;
                                    SetMissile(120, nTempX, nTempY, 40, 0, 0);
                                }
                                if (m_sHero.ani > 3) {
                                    m_sHero.ani = 0;
                                    m_sHero.state = CHAR_STATE.WAIT;
                                }
                            }
                            break;
                        case 1:
                            if (m_sHero.skill == 1) {

                                if (m_sHero.ani == 2) {
                                    // The trap is laid PtoD(120) ahead on frame 2, and the skill
                                    // ends on the next tick.
                                    SetTrap(0, m_sHero.x + PtoD(120), m_sHero.y + PtoD(20));
                                    PlayVib(100);
                                }
                                if (m_sHero.ani > 2) {
                                    m_sHero.ani = 0;
                                    m_sHero.state = CHAR_STATE.WAIT;
                                }
                            } else if (m_sHero.skill == 2) {
                                if (m_sHero.ani == 1)
                                    PlayVib(500);
                                // On ani 6 the missile spawns just before the ani > 5 check ends
                                // the skill.
                                if (m_sHero.ani == 6) {
                                    int nTempX, nTempY;
                                    nTempX = m_sHero.x + PtoD(120);
                                    nTempY = m_sHero.y - PtoD(50);
                                    SetMissile(130, nTempX, nTempY, 0, 0, 0);
                                }
                                if (m_sHero.ani > 5) {
                                    m_sHero.ani = 0;
                                    m_sHero.state = CHAR_STATE.WAIT;
                                }
                            }
                            break;
                        case 2:
                            if (m_sHero.skill == 1) {
                                if (m_sHero.ani == 1)
                                    PlayVib(500);
                                if (m_sHero.ani == 5) {
                                    // The haste skill sets fast to 65 on every existing ally at
                                    // frame 5.
                                    for (i = 0; i < 100; i++)
                                        if (m_sChar[i].exist == true) {
                                            m_sChar[i].fast = 65;
                                        }
                                    PlaySound(15, false);
                                }

                                if (m_sHero.ani > 6) {
                                    m_sHero.ani = 0;
                                    m_sHero.state = CHAR_STATE.WAIT;
                                }
                            } else if (m_sHero.skill == 2) {
                                if (m_sHero.ani == 5)
                                    PlayVib(500);
                                if (m_sHero.ani > 7) {
                                    m_sHero.ani = 0;
                                    m_sHero.state = CHAR_STATE.WAIT;
                                }
                            }
                            break;
                    }


                    break;
            }
        }

        // The hit flash lasts three ticks: hitani 1 and 2 keep it on, and 3 clears it.
        if (m_sHero.hit == true) {
            m_sHero.hitani++;
            if (m_sHero.hitani > 2) {
                m_sHero.hitani = 0;
                m_sHero.hit = false;
            }
        }

        // Up to five damage popups run at once. -1 marks a free slot, and an active one counts
        // from 0 and is freed when it reaches 5.
        for (i = 0; i < 5; i++)
            if (m_sHero.dmgani[i] >= 0) {
                m_sHero.dmgani[i]++;
                if (m_sHero.dmgani[i] >= 5)
                    m_sHero.dmgani[i] = -1;
            }

        // Both skill cooldowns tick down to 0 whether or not the hero is able to act.
        for (i = 0; i < 2; i++)
            if (m_sHero.skillfrm[i] > 0)
                m_sHero.skillfrm[i]--;

        // Restores the direction flipped at the top of the tick while light is still positive,
        // before light is decremented below.
        if (m_sHero.light > 0)
        {
            if (m_sHero.dir == 0)
                m_sHero.dir = 1;
            else
                m_sHero.dir = 0;
        }

        if (m_sHero.poison > 0)
            m_sHero.poison--;
        if (m_sHero.slow > 0)
            m_sHero.slow--;
        if (m_sHero.sleep > 0)
            m_sHero.sleep--;
        if (m_sHero.icy > 0)
            m_sHero.icy--;
        if (m_sHero.light > 0)
            m_sHero.light--;
    }
}
