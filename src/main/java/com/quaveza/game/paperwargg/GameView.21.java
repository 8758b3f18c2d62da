/*
 * Loads and releases the bitmaps for a mission's monsters, flying monsters and bosses, and steps a
 * simple ballistic arc to find where a throw lands and how high it rises. SetMonOrder writes the
 * two-digit monster codes for the current world and mission into nMonOrder. LoadMonster calls it
 * first, then turns each code into a slot of iMonster or iMonster2 and a resource name. LoadBoss
 * depends only on nWorldFocus: it fills either a flying-monster row of iMonster2 or the iBoss and
 * iEffBoss arrays. The loaders assign slots without releasing what they held, so images are
 * released only through DestroyMonster and DestroyBoss, which walk those arrays in full.
 */
package com.quaveza.game.paperwargg;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

// Trajectory calculation, loading and releasing monster and boss images,
// and building the monster order for each mission.
class GameView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * World selector shared by all instances. Worlds 1 to 10 pick a row of the mission table, and
     * their parity decides boss or flying set. Worlds 11 and up use nMonOrderList2 and the later
     * boss formula.
     */
    static int nWorldFocus;
    /**
     * Zero-based mission within the current world. SetMonOrder adds it to the mission counts of
     * earlier worlds, and ignores it for worlds above 10.
     */
    int nNowMission;
    /**
     * Ground monster frames, indexed [tens digit - 1][units digit - 1][frame 0 to 10]. LoadMonster
     * fills only frames 1 to 3, 9 and 10.
     */
    Bitmap[][][] iMonster;
    /**
     * Four-image sets per row. Row 0 comes from codes ending in 6. Rows 1 to 5 come from codes
     * ending in 7, or from LoadBoss in odd worlds up to 9.
     */
    Bitmap[][] iMonster2;
    /**
     * LoadBoss writes up to eight entries from index 0 (world 6 loads eight), so this array needs
     * at least eight slots.
     */
    Bitmap[] iBoss;
    Bitmap[] iEffFly;
    /**
     * LoadBoss writes slots 0 to 3, so this array needs at least four entries.
     */
    Bitmap[] iEffBoss;
    /**
     * Mission counts per world. SetMonOrder sums them to find where a world's missions start in
     * nMonOrderList.
     */
    int[] nMissionCnt;
    /**
     * Monster codes for the current mission, padded with -1. It must hold at least seven entries,
     * the length of the longest list.
     */
    int[] nMonOrder;
    /**
     * Per-code counters, cleared whenever SetMonOrder rebuilds the monster order.
     */
    int[] nMonMake;

    /**
     * Steps the arc one tick at a time and returns the horizontal distance travelled from the
     * start, not an absolute x. Degrees are converted to radians, and each velocity part is
     * truncated to int before PtoD. For example, power 10 at 45 degrees gives 7.07, truncated to
     * 7, for both parts. If sy is already past PtoD(400), the loop never runs and 0 is returned.
     */
    int GetDestX(int sx, int sy, int power, int degree, final int weight) {
        int dx = 0;
        int dy = sy;
        int vx = PtoD((int) (power * Math.cos(degree * Math.PI / (double) 180.0f)));
        int vy = PtoD((int) (power * Math.sin(degree * Math.PI / (double) 180.0f)));

        // The loop ends only once dy passes PtoD(400). If vy starts at zero or below, PtoD(weight)
        // must be positive so that dy keeps growing.
        while (dy <= PtoD(400)) {
            dx = dx + vx;
            dy = dy + vy;
            // Gravity is added after the move, so the first step uses the launch velocity
            // unchanged.
            vy = vy + PtoD(weight);

            // The break repeats the loop test. The step that crosses the line is still counted in
            // dx.
            if (dy > PtoD(400))
                break;
        }
        return dx;
    }

    /**
     * Returns the extreme dy of the same arc by stepping only while vy is negative. With vy -5 and
     * PtoD(weight) 2, dy goes to sy-5, sy-8 and then sy-9, and sy-9 is returned once vy reaches 1.
     * A launch whose vy is already zero or positive returns sy. PtoD(weight) must be positive for
     * the loop to end.
     */
    int GetMaxY(int sy, int power, int degree, final int weight) {
        int dy = sy;
        int vy = PtoD((int) (power * Math.sin(degree * Math.PI / (double) 180.0f)));

        while (vy < 0) {
            dy = dy + vy;
            vy = vy + PtoD(weight);

            if (vy >= 0)
                break;
        }
        return dy;
    }

    public void LoadMonster() {
        // Rebuilds nMonOrder first so the codes match the current world and mission. The -1
        // entries are padding and are skipped.
        SetMonOrder();

        for (int i = 0; i < nMonOrder.length; i++) {
            if (nMonOrder[i] == -1)
                continue;

            // Monster code: tens digit selects the world set, units digit the monster type
            int nTempIdx, nTempIdx2 = 0;

            // For units digits 1 to 6, the tens digit gives the world index. A units digit of 6
            // gives nTempIdx 5, which falls into the four-image branch, and there nTempIdx2 is not
            // used.
            if (nMonOrder[i] % 10 <= 6) {
                nTempIdx = nMonOrder[i] % 10 - 1;
                nTempIdx2 = nMonOrder[i] / 10 - 1;
            } else {
                // Codes ending in 7 fold the tens digit into the index: 17 gives 6, 27 gives 7,
                // and so on up to 57 giving 10. These become iMonster2 rows 1 to 5.
                nTempIdx = nMonOrder[i] % 10 - 1 + nMonOrder[i] / 10 - 1;
            }

            // An index below 5 means a ground monster in iMonster. An index of 5 or more means an
            // iMonster2 row.
            if (nTempIdx < 5) {
                final String[] tempStr = {
                        "mon_na1_angry",
                        "mon_na1_attack",
                        "mon_na1_die1",
                        "mon_na1_die2",
                        "mon_na1_down",
                        "mon_na1_jump",
                        "mon_na1_miss",
                        "mon_na1_smile",
                        "mon_na1_tears",
                        "mon_na1_wait",
                        "mon_na1_walk",
                        "mon_na2_angry",
                        "mon_na2_attack",
                        "mon_na2_die1",
                        "mon_na2_die2",
                        "mon_na2_down",
                        "mon_na2_jump",
                        "mon_na2_miss",
                        "mon_na2_smile",
                        "mon_na2_tears",
                        "mon_na2_wait",
                        "mon_na2_walk",
                        "mon_na3_angry",
                        "mon_na3_attack",
                        "mon_na3_die1",
                        "mon_na3_die2",
                        "mon_na3_down",
                        "mon_na3_jump",
                        "mon_na3_miss",
                        "mon_na3_smile",
                        "mon_na3_tears",
                        "mon_na3_wait",
                        "mon_na3_walk",
                        "mon_na4_angry",
                        "mon_na4_attack",
                        "mon_na4_die1",
                        "mon_na4_die2",
                        "mon_na4_down",
                        "mon_na4_jump",
                        "mon_na4_miss",
                        "mon_na4_smile",
                        "mon_na4_tears",
                        "mon_na4_wait",
                        "mon_na4_walk",
                        "mon_na5_angry",
                        "mon_na5_attack",
                        "mon_na5_die1",
                        "mon_na5_die2",
                        "mon_na5_down",
                        "mon_na5_jump",
                        "mon_na5_miss",
                        "mon_na5_smile",
                        "mon_na5_tears",
                        "mon_na5_wait",
                        "mon_na5_walk",
                        "mon_go1_angry",
                        "mon_go1_attack",
                        "mon_go1_die1",
                        "mon_go1_die2",
                        "mon_go1_down",
                        "mon_go1_jump",
                        "mon_go1_miss",
                        "mon_go1_small",
                        "mon_go1_tears",
                        "mon_go1_wait",
                        "mon_go1_walk",
                        "mon_go2_angry",
                        "mon_go2_attack",
                        "mon_go2_die1",
                        "mon_go2_die2",
                        "mon_go2_down",
                        "mon_go2_jump",
                        "mon_go2_miss",
                        "mon_go2_smaill",
                        "mon_go2_tears",
                        "mon_go2_wait",
                        "mon_go2_walk",
                        "mon_go3_angry",
                        "mon_go3_attack",
                        "mon_go3_die1",
                        "mon_go3_die2",
                        "mon_go3_down",
                        "mon_go3_jump",
                        "mon_go3_miss",
                        "mon_go3_smaill",
                        "mon_go3_tears",
                        "mon_go3_wait",
                        "mon_go3_walk",
                        "mon_go4_angry",
                        "mon_go4_attack",
                        "mon_go4_die1",
                        "mon_go4_die2",
                        "mon_go4_down",
                        "mon_go4_jump",
                        "mon_go4_miss",
                        "mon_go4_smaill",
                        "mon_go4_tears",
                        "mon_go4_wait",
                        "mon_go4_walk",
                        "mon_go5_angry",
                        "mon_go5_attack",
                        "mon_go5_die1",
                        "mon_go5_die2",
                        "mon_go5_down",
                        "mon_go5_jump",
                        "mon_go5_miss",
                        "mon_go5_smaill",
                        "mon_go5_tears",
                        "mon_go5_wait",
                        "mon_go5_walk",
                        "mon_sn1_angry",
                        "mon_sn1_attack",
                        "mon_sn1_die1",
                        "mon_sn1_die2",
                        "mon_sn1_down",
                        "mon_sn1_jump",
                        "mon_sn1_miss",
                        "mon_sn1_smile",
                        "mon_sn1_tears",
                        "mon_sn1_wait",
                        "mon_sn1_walk",
                        "mon_sn2_angry",
                        "mon_sn2_attack",
                        "mon_sn2_die1",
                        "mon_sn2_die2",
                        "mon_sn2_down",
                        "mon_sn2_jump",
                        "mon_sn2_miss",
                        "mon_sn2_smile",
                        "mon_sn2_tears",
                        "mon_sn2_wait",
                        "mon_sn2_walk",
                        "mon_sn3_angry",
                        "mon_sn3_attack",
                        "mon_sn3_die1",
                        "mon_sn3_die2",
                        "mon_sn3_down",
                        "mon_sn3_jump",
                        "mon_sn3_miss",
                        "mon_sn3_smile",
                        "mon_sn3_tears",
                        "mon_sn3_wait",
                        "mon_sn3_walk",
                        "mon_sn4_angry",
                        "mon_sn4_attack",
                        "mon_sn4_die1",
                        "mon_sn4_die2",
                        "mon_sn4_down",
                        "mon_sn4_jump",
                        "mon_sn4_miss",
                        "mon_sn4_smile",
                        "mon_sn4_tears",
                        "mon_sn4_wait",
                        "mon_sn4_walk",
                        "mon_sn5_angry",
                        "mon_sn5_attack",
                        "mon_sn5_die1",
                        "mon_sn5_die2",
                        "mon_sn5_down",
                        "mon_sn5_jump",
                        "mon_sn5_miss",
                        "mon_sn5_smile",
                        "mon_sn5_tears",
                        "mon_sn5_wait",
                        "mon_sn5_walk",
                        "mon_mu1_angry",
                        "mon_mu1_attack",
                        "mon_mu1_die1",
                        "mon_mu1_die2",
                        "mon_mu1_down",
                        "mon_mu1_jump",
                        "mon_mu1_miss",
                        "mon_mu1_smile",
                        "mon_mu1_tears",
                        "mon_mu1_wait",
                        "mon_mu1_walk",
                        "mon_mu2_angry",
                        "mon_mu2_attack",
                        "mon_mu2_die1",
                        "mon_mu2_die2",
                        "mon_mu2_down",
                        "mon_mu2_jump",
                        "mon_mu2_miss",
                        "mon_mu2_smile",
                        "mon_mu2_tears",
                        "mon_mu2_wait",
                        "mon_mu2_walk",
                        "mon_mu3_angry",
                        "mon_mu3_attack",
                        "mon_mu3_die1",
                        "mon_mu3_die2",
                        "mon_mu3_down",
                        "mon_mu3_jump",
                        "mon_mu3_miss",
                        "mon_mu3_smile",
                        "mon_mu3_tears",
                        "mon_mu3_wait",
                        "mon_mu3_walk",
                        "mon_mu4_angry",
                        "mon_mu4_attack",
                        "mon_mu4_die1",
                        "mon_mu4_die2",
                        "mon_mu4_down",
                        "mon_mu4_jump",
                        "mon_mu4_miss",
                        "mon_mu4_smile",
                        "mon_mu4_tears",
                        "mon_mu4_wait",
                        "mon_mu4_walk",
                        "mon_mu5_angry",
                        "mon_mu5_attack",
                        "mon_mu5_die1",
                        "mon_mu5_die2",
                        "mon_mu5_down",
                        "mon_mu5_jump",
                        "mon_mu5_miss",
                        "mon_mu5_smile",
                        "mon_mu5_tears",
                        "mon_mu5_wait",
                        "mon_mu5_walk",
                        "mon_el1_angry",
                        "mon_el1_attack",
                        "mon_el1_die1",
                        "mon_el1_die2",
                        "mon_el1_down",
                        "mon_el1_jump",
                        "mon_el1_miss",
                        "mon_el1_smile",
                        "mon_el1_tears",
                        "mon_el1_wait",
                        "mon_el1_walk",
                        "mon_el2_angry",
                        "mon_el2_attack",
                        "mon_el2_die1",
                        "mon_el2_die2",
                        "mon_el2_down",
                        "mon_el2_jump",
                        "mon_el2_miss",
                        "mon_el2_smile",
                        "mon_el2_tears",
                        "mon_el2_wait",
                        "mon_el2_walk",
                        "mon_el3_angry",
                        "mon_el3_attack",
                        "mon_el3_die1",
                        "mon_el3_die2",
                        "mon_el3_down",
                        "mon_el3_jump",
                        "mon_el3_miss",
                        "mon_el3_smile",
                        "mon_el3_tears",
                        "mon_el3_wait",
                        "mon_el3_walk",
                        "mon_el4_angry",
                        "mon_el4_attack",
                        "mon_el4_die1",
                        "mon_el4_die2",
                        "mon_el4_down",
                        "mon_el4_jump",
                        "mon_el4_miss",
                        "mon_el4_smile",
                        "mon_el4_tears",
                        "mon_el4_wait",
                        "mon_el4_walk",
                        "mon_el5_angry",
                        "mon_el5_attack",
                        "mon_el5_die1",
                        "mon_el5_die2",
                        "mon_el5_down",
                        "mon_el5_jump",
                        "mon_el5_miss",
                        "mon_el5_smile",
                        "mon_el5_tears",
                        "mon_el5_wait",
                        "mon_el5_walk"
                };

                // The name table holds 5 worlds × 5 monsters × 11 images, which gives the strides
                // 55 and 11. Only frames 1 to 3, 9 and 10 are loaded, so the other frame slots
                // keep what they held. Code 23 gives a base of 55 + 22 = 77 and loads names 78 to
                // 80, 86 and 87.
                for (int j = 0; j < 11; j++)
                    if ((j >= 1 && j <= 3) || j >= 9)
                        iMonster[nTempIdx2][nTempIdx][j] = getImage(tempStr[nTempIdx2 * 55 + nTempIdx * 11 + j]);

            } else {
                final String[] tempStr = {
                        "mon_ballista_arrow",
                        "mon_ballista_attack",
                        "mon_ballista_die",
                        "mon_ballista_walk",
                        "mon_fly_chicken_attack",
                        "mon_fly_chicken_die1",
                        "mon_fly_chicken_die2",
                        "mon_fly_chicken_wing",
                        "mon_fly_wyvern_attack",
                        "mon_fly_wyvern_die1",
                        "mon_fly_wyvern_die2",
                        "mon_fly_wyvern_wing",
                        "mon_fly_penguin_attack",
                        "mon_fly_penguin_die1",
                        "mon_fly_penguin_die2",
                        "mon_fly_penguin_wing",
                        "mon_fly_bons_attack",
                        "mon_fly_bons_die1",
                        "mon_fly_bons_die2",
                        "mon_fly_bons_wing",
                        "mon_fly_black_attack",
                        "mon_fly_black_die1",
                        "mon_fly_black_die2",
                        "mon_fly_black_wing"
                };

                // Each row reads four consecutive names: code 16 gives row 0 from entries 0 to 3,
                // and code 57 gives row 5 from entries 20 to 23. Every code ending in 6 lands in
                // row 0, whatever its tens digit.
                for (int j = 0; j < 4; j++)
                    iMonster2[nTempIdx - 5][j] = getImage(tempStr[(nTempIdx - 5) * 4 + j]);
            }
        }

        final String[] tempStr = {
                "eff_mon_fly_black_effect",
                "eff_mon_fly_bons_effect_1",
                "eff_mon_fly_bons_effect_2",
                "eff_mon_fly_chicken_effect",
                "eff_mon_fly_effect",
                "eff_mon_fly_penguin_effect",
                "eff_mon_fly_wyvern_effect"
        };

        // Effects are matched to names by position, so iEffFly must not be longer than the seven
        // names.
        for (int i = 0; i < iEffFly.length; i++)
            iEffFly[i] = getImage(tempStr[i]);
    }

    /**
     * Releases every slot of the three arrays, not only those LoadMonster filled. This also covers
     * the iMonster2 rows that LoadBoss fills for odd worlds, since DestroyBoss leaves iMonster2
     * alone.
     */
    public void DestroyMonster() {
        for (int i = 0; i < iMonster.length; i++)
            for (int j = 0; j < iMonster[i].length; j++)
                for (int k = 0; k < iMonster[i][j].length; k++)
                    DestroyImage(iMonster[i][j][k]);

        for (int i = 0; i < iMonster2.length; i++)
            for (int j = 0; j < iMonster2[i].length; j++)
                DestroyImage(iMonster2[i][j]);

        for (int i = 0; i < iEffFly.length; i++)
            DestroyImage(iEffFly[i]);
    }

    public void LoadBoss() {
        // Odd worlds up to 9 get a flying set instead of a boss. Even worlds up to 10 and worlds
        // 12 and up get boss frames and effects. World 11 takes the boss branch but matches
        // neither index formula, so only iEffBoss slots 0 and 1 are loaded for it.
        if (nWorldFocus <= 10 && nWorldFocus % 2 == 1) {
            String[] tempStr = {
                    "mon_fly_chicken_attack",
                    "mon_fly_chicken_die1",
                    "mon_fly_chicken_die2",
                    "mon_fly_chicken_wing",
                    "mon_fly_wyvern_attack",
                    "mon_fly_wyvern_die1",
                    "mon_fly_wyvern_die2",
                    "mon_fly_wyvern_wing",
                    "mon_fly_penguin_attack",
                    "mon_fly_penguin_die1",
                    "mon_fly_penguin_die2",
                    "mon_fly_penguin_wing",
                    "mon_fly_bons_attack",
                    "mon_fly_bons_die1",
                    "mon_fly_bons_die2",
                    "mon_fly_bons_wing",
                    "mon_fly_black_attack",
                    "mon_fly_black_die1",
                    "mon_fly_black_die2",
                    "mon_fly_black_wing"
            };

            // This name list is LoadMonster's four-image table minus its first four entries. So
            // world 1 fills row 1 from entries 0 to 3, and world 9 fills row 5 from entries 16 to
            // 19: the same rows that codes 17 and 57 use.
            for (int i = 0; i < 4; i++)
                iMonster2[nWorldFocus / 2 + 1][i] = getImage(tempStr[nWorldFocus / 2 * 4 + i]);
        } else {
            String[] tempStr = {
                    "boss1_attack",
                    "boss1_attack_magic",
                    "boss1_die1",
                    "boss1_die2",
                    "boss1_wait",
                    "boss1_walk",
                    "boss2_attack",
                    "boss2_attack_magic",
                    "boss2_die1",
                    "boss2_die2",
                    "boss2_wait",
                    "boss2_walk",
                    "boss3_attack1",
                    "boss3_attack2",
                    "boss3_attack3",
                    "boss3_attack_magic",
                    "boss3_die1",
                    "boss3_die2",
                    "boss3_wait",
                    "boss3_walk",
                    "boss4_attack_magic",
                    "boss4_die1",
                    "boss4_die2",
                    "boss4_wait",
                    "boss4_walk",
                    "boss5_attack",
                    "boss5_attack_magic",
                    "boss5_die1",
                    "boss5_die2",
                    "boss5_wait",
                    "boss5_walk",
            };

            // Number of images per boss in tempStr
            int[] bossImgCnt = {6, 6, 8, 5, 6};
            // Becomes the position of the chosen boss's first name: the sum of the image counts of
            // the bosses before it.
            int nTempIdx = 0;

            if (nWorldFocus <= 10) {
                // Even worlds 2 to 10 map to bosses 0 to 4 through (nWorldFocus - 1) / 2. World 6
                // skips 6 + 6 names and loads names 12 to 19 into iBoss 0 to 7.
                for (int i = 0; i < (nWorldFocus - 1) / 2; i++)
                    nTempIdx += bossImgCnt[i];

                for (int i = 0; i < bossImgCnt[(nWorldFocus - 1) / 2]; i++)
                    iBoss[i] = getImage(tempStr[nTempIdx + i]);
            } else if (nWorldFocus >= 12) {
                // Worlds 12 and up pair off onto the same bosses: 12 and 13 give boss 0, 14 and 15
                // give boss 1, and so on up to 20 giving boss 4.
                for (int i = 0; i < (nWorldFocus - 12) / 2; i++)
                    nTempIdx += bossImgCnt[i];

                // iBoss slots beyond the chosen boss's count are not written here.
                for (int i = 0; i < bossImgCnt[(nWorldFocus - 12) / 2]; i++)
                    iBoss[i] = getImage(tempStr[nTempIdx + i]);
            }

            iEffBoss[0] = getImage("eff_boss_magic1");
            iEffBoss[1] = getImage("eff_boss_magic2");

            // Worlds 2, 12 and 13 load slots 2 and 3. Worlds 8, 18, 19, 10 and 20 load slot 2
            // only. Every other world leaves slots 2 and 3 untouched.
            if (nWorldFocus == 2 || nWorldFocus == 12 || nWorldFocus == 13) {
                iEffBoss[2] = getImage("eff_boss1_attack1");
                iEffBoss[3] = getImage("eff_boss1_attack2");
            } else if (nWorldFocus == 8 || nWorldFocus == 18 || nWorldFocus == 19) {
                iEffBoss[2] = getImage("eff_hero_wave2");
            } else if (nWorldFocus == 10 || nWorldFocus == 20) {
                iEffBoss[2] = getImage("eff_boss5_attack");
            }
        }
    }

    /**
     * Releases every iBoss and iEffBoss slot, however many the last LoadBoss filled. Flying sets
     * that LoadBoss put into iMonster2 are released by DestroyMonster instead.
     */
    public void DestroyBoss() {
        for (int i = 0; i < iBoss.length; i++)
            DestroyImage(iBoss[i]);

        for (int i = 0; i < iEffBoss.length; i++)
            DestroyImage(iEffBoss[i]);
    }

    /**
     * Resets nMonOrder to -1, copies the chosen code list to its front, and clears nMonMake.
     */
    public void SetMonOrder() {
        // Monster codes per mission, indexed by the mission number counted over all worlds
        final int[][] nMonOrderList = {
                {11},
                {11, 12},
                {11, 13},
                {11, 12, 15},
                {11, 12, 15},
                {11, 12, 13, 15},
                {11, 12, 13, 14},
                {11, 12, 14, 15},
                {11, 13, 14, 16},
                {11, 12, 14, 15},
                {12, 13, 14, 15},
                {11, 12, 13, 14, 15},
                {11, 13, 14, 15, 17},
                {11, 12, 13, 14, 21, 23},
                {11, 12, 13, 17, 21, 23},
                {12, 13, 15, 17, 23, 22},
                {13, 14, 17, 22, 23, 25},
                {22, 23, 24, 25, 27},
                {21, 23, 25, 26},
                {21, 23, 24, 25, 26},
                {21, 22, 23, 24, 25},
                {21, 22, 23, 24, 26, 27},
                {21, 22, 23, 24, 25, 26},
                {21, 22, 23, 24, 25, 26},
                {21, 22, 23, 24, 32},
                {21, 22, 23, 31, 33},
                {21, 22, 26, 31, 33},
                {31, 32, 33, 34, 35},
                {32, 33, 34, 35, 36},
                {31, 32, 34, 35, 36},
                {31, 32, 33, 35, 36},
                {31, 32, 33, 34, 35},
                {31, 32, 33, 34, 35},
                {31, 33, 34, 35, 36},
                {31, 32, 33, 34, 36},
                {31, 32, 33, 34, 35, 36},
                {31, 32, 33, 34, 35, 36},
                {31, 32, 33, 34, 35, 36},
                {31, 32, 33, 34, 35, 36},
                {11, 17, 22, 33, 44},
                {11, 22, 27, 33, 45},
                {11, 22, 36, 44},
                {33, 34, 41, 42, 45},
                {41, 42, 43, 44, 45, 46},
                {41, 42, 43, 44, 45, 46},
                {41, 42, 43, 44, 45},
                {41, 42, 43, 44, 45},
                {41, 42, 43, 44, 45},
                {41, 42, 43, 44, 45, 47},
                {41, 42, 43, 44, 45, 46, 47},
                {41, 42, 43, 44, 45},
                {41, 42, 43, 44, 45, 46},
                {41, 42, 43, 44, 45, 46},
                {41, 42, 43, 44, 45, 46, 47},
                {41, 42, 43, 44, 45, 46},
                {14, 21, 32, 43, 47, 55},
                {21, 32, 43, 47, 54, 55, 56},
                {33, 35, 42, 44, 46, 47, 51},
                {47, 51, 52, 53, 54, 55, 56},
                {47, 51, 52, 53, 54, 55, 56},
                {47, 51, 52, 53, 54, 55, 56},
                {47, 51, 52, 53, 54, 55, 56},
                {47, 51, 52, 53, 54, 55, 56},
                {47, 51, 52, 53, 54, 55, 56},
                {51, 52, 53, 54, 55, 56},
                {51, 52, 53, 54, 55, 56, 57},
                {51, 52, 53, 54, 55, 56, 57},
                {51, 52, 53, 54, 55, 56, 57},
                {51, 52, 53, 54, 55, 56, 57},
                {51, 52, 53, 54, 55, 56, 57},
                {51, 52, 53, 54, 55, 56, 57},
                {51, 52, 53, 54, 55, 56, 57},
                {51, 52, 53, 54, 55, 56, 57},
                {51, 52, 53, 54, 55, 56, 57},
                {51, 52, 53, 54, 55, 56, 57}
        };

        // Monster codes for worlds above 10, indexed by nWorldFocus - 11
        final int[][] nMonOrderList2 = {
                {11, 12, 13, 17},
                {11, 12, 13, 14, 17},
                {21, 22, 23, 24, 25, 27},
                {21, 22, 23, 24, 25, 26, 27},
                {31, 32, 33, 34, 35, 36, 37},
                {31, 32, 33, 34, 35, 36, 37},
                {41, 42, 43, 44, 45, 46, 47},
                {41, 42, 43, 44, 45, 46, 47},
                {51, 52, 53, 54, 55, 56, 57},
                {51, 52, 53, 54, 55, 56, 57}
        };

        // The -1 fill lets shorter lists leave trailing entries, which LoadMonster then skips.
        for (int i = 0; i < nMonOrder.length; i++)
            nMonOrder[i] = -1;

        if (nWorldFocus <= 10) {
            int nTempCnt = 0;

            // Worlds count from 1, so world w starts at the sum of nMissionCnt[0] to
            // nMissionCnt[w-2]. For example, world 3 with counts 12 and 13 before it and
            // nNowMission 2 reads row 27. That sum plus nNowMission must stay within the table's
            // 75 rows.
            for (int i = 0; i < nWorldFocus - 1; i++)
                nTempCnt += nMissionCnt[i];

            for (int i = 0; i < nMonOrderList[nNowMission + nTempCnt].length; i++)
                nMonOrder[i] = nMonOrderList[nNowMission + nTempCnt][i];
        } else {
            // Worlds above 10 take one list per world, whatever nNowMission is. The rows cover
            // worlds 11 to 20.
            for (int i = 0; i < nMonOrderList2[nWorldFocus - 11].length; i++)
                nMonOrder[i] = nMonOrderList2[nWorldFocus - 11][i];
        }

        // Only the first ten counters are cleared, so nMonMake needs at least ten entries.
        for (int i = 0; i < 10; i++)
            nMonMake[i] = 0;
    }
}
