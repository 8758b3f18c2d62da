/*
 * Battle tests take mission 1 from the equipment screen into play and check the cannon, the battle
 * slots, items, the hero skill, the special attack, the minimap, the pause menu, and the win and
 * loss results. toBattle builds the loadout through taps and then waits out the intro. Each test
 * then writes GameView fields directly to reach its case and asserts on the fields the game
 * changes.
 */
package com.quaveza.game.paperwargg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Battle: slots along the bottom (75 wide from x 0), hero skills from x 683, the cannon grip at
 * (195,270), the special attack at (190,368), the minimap from (300,7), the menu at (725,69).
 */
public class BattleTest extends GameTestBase {
    /** Soldier 0 in slot 0, item 0 in slot 1, the AP potion in slot 2, hero 0, into battle. */
    private void toBattle() {
        toEquipment();
        // Slots 1 and 2 are opened, and the money is exactly item 0's price, so buying it leaves
        // nothing over.
        game.bSlotOpen[1] = game.bSlotOpen[2] = true;
        game.nMoney = game.nItemPrice[0];
        // The action button equips the focused soldier. Per EquipmentTest.tab, (77,277) is the
        // item tab and (77,174) the hero tab, and (175,120) is the first grid cell.
        tap(620, 305);
        tap(175, 120);
        tap(77, 277);
        tap(620, 305);
        tap(175, 120);
        tap(77, 174);
        tap(620, 305);
        // Index 200 in slot 2 goes with nCashItem[1]: tapping slot 2 later must use up that one
        // cash item.
        game.nSlotIdx[2] = 200;
        game.nCashItem[1] = 1;
        // Start, in the bottom right corner, must switch the game to PLAY.
        tap(750, 450);
        assertEquals(GameView.GAME_STATE.PLAY, game.eGameState);
        // This waits up to 60 frames for nCountAni to reach 18 with no popup open, closing any
        // popup with a centre tap. Until then, battle taps are not relied on.
        for (int i = 0; i < 60 && (game.nCountAni < 18 || game.bPopup); i++) {
            if (game.bPopup)
                tap(400, 240);
            frames(1);
        }
        assertFalse(game.bPopup);
    }

    private boolean anySoldier() {
        for (GameView.Char c : game.m_sChar)
            if (c.exist)
                return true;
        return false;
    }

    @Test
    public void aimedCannonFiresASlotSoldierAndItemsSkillsAndSpecialWork() {
        toBattle();
        int degrees = game.nCannonDegrees;
        // The grip is dragged from (195,270) down and left to (120,330) across frames, so the aim
        // angle must change.
        touch(android.view.MotionEvent.ACTION_DOWN, 195, 270);
        frames(1);
        touch(android.view.MotionEvent.ACTION_MOVE, 120, 330);
        frames(2);
        touch(android.view.MotionEvent.ACTION_UP, 120, 330);
        frames(1);
        assertNotEquals(degrees, game.nCannonDegrees);

        game.nAp = 60;
        // Slot 0 (x 37) costs soldier 0's needgage plus level 0's needgage. Eight frames later, a
        // soldier must exist.
        tap(37, 440);
        assertEquals(60 - game.m_sCharInfo[0].needgage - game.m_sLvup[0].needgage, game.nAp);
        frames(8);
        assertTrue(anySoldier());

        // With AP at 0 and the cooldown cleared, the tap can only fail on AP, so the
        // NOT_ENOUGHT_AP popup must show.
        game.nAp = 0;
        game.nSlotTime[0] = 0;
        tap(37, 440);
        assertEquals(GameView.POPUP_STATE.NOT_ENOUGHT_AP, game.ePopState);
        tap(400, 240);

        game.nAp = 60;
        // Slot 1's item costs nItemAP[0]. Slot 2's potion must use up cash item 1 and push
        // nApCharge past 100.
        tap(112, 440);
        assertEquals(60 - game.nItemAP[0], game.nAp);
        tap(187, 440);
        assertEquals(0, game.nCashItem[1]);
        assertTrue(game.nApCharge > 100);

        // The hero skill button is at (700,450). skillfrm[0] within 5 of skilldelay[0] shows the
        // skill has just started.
        tap(700, 450);
        assertEquals(GameView.CHAR_STATE.SKILL, game.m_sHero.state);
        assertTrue(game.m_sHero.skillfrm[0] > game.m_sHeroInfo[0].skilldelay[0] - 5);

        // The special attack costs 70 here: 80 minus 70 leaves the asserted 10.
        game.nMapX = 0;
        game.nAp = 80;
        tap(190, 368);
        assertTrue(game.bCannonSpecial);
        assertEquals(10, game.nAp);

        // After 70 frames, a tap on the minimap's right part at (480,20) must scroll the map,
        // leaving nMapX below 0.
        frames(70);
        tap(480, 20);
        assertTrue(game.nMapX < 0);
    }

    @Test
    public void specialAttackWaitsUntilABombingRunHasRestoredTheAim() {
        // Slot 3 gets index 202 with no cooldown and one cash item; tapping it sets nBombing to
        // 10. While it runs, the special attack must be refused, with AP left at 80. Up to 200
        // frames let the run end, and 15 more must bring the aim back to where it was.
        toBattle();
        int degrees = game.nCannonDegrees;
        game.nSlotIdx[3] = 202;
        game.nSlotTime[3] = 0;
        game.nCashItem[3] = 1;
        tap(262, 440);
        assertEquals(10, game.nBombing);
        game.nMapX = 0;
        game.nAp = 80;
        tap(190, 368);
        assertFalse(game.bCannonSpecial);
        assertEquals(80, game.nAp);
        for (int i = 0; i < 200 && game.nBombing > 0; i++)
            frames(1);
        assertEquals(0, game.nBombing);
        frames(15);
        assertEquals(degrees, game.nCannonDegrees);
    }

    @Test
    public void itemShotLeavesItsPathAndGroundedShellsBurnOut() {
        toBattle();
        game.nAp = 60;
        tap(112, 440);
        frames(8);
        // An item shot must record its path, so the first cannon history entry is no longer -1.
        assertTrue(game.nCannonHistory[0] != -1);

        // The first free missile becomes shell idx 53 at x 300, game.PtoD(80) above fHeight, with
        // speed, weight and ani at 0. Eight MoveMissile calls must remove it.
        GameView.Missile shell = null;
        for (GameView.Missile m : game.m_sMissile)
            if (!m.exist && shell == null)
                shell = m;
        shell.exist = true;
        shell.idx = 53;
        shell.x = 300;
        shell.y = game.fHeight - game.PtoD(80);
        shell.vx = shell.vy = shell.weight = shell.ani = 0;
        for (int i = 0; i < 8; i++)
            game.MoveMissile();
        assertFalse(shell.exist);
    }

    @Test
    public void bossAtTheCastleLineCastsOnTheCastleWithNobodyInRange() {
        toBattle();
        // The hero and every soldier are cleared so nothing is in range. Monster 99 is made a boss
        // (idx 12, kind 1) in SKILL at ani 5. A single MoveMonster must create an idx 60 missile,
        // which the test takes as the castle hit.
        game.m_sHero.exist = false;
        for (GameView.Char c : game.m_sChar)
            c.exist = false;
        GameView.Monster boss = game.m_sMonster[99];
        boss.exist = true;
        boss.idx = 12;
        boss.kind = 1;
        boss.hp = boss.maxhp = 1000;
        boss.x = 300;
        boss.y = 380;
        boss.stdsize = 50;
        boss.dir = 0;
        boss.state = GameView.MONSTER_STATE.SKILL;
        boss.ani = 5;
        game.MoveMonster();
        boolean castleHit = false;
        for (GameView.Missile m : game.m_sMissile)
            castleHit |= m.exist && m.idx == 60;
        assertTrue(castleHit);
    }

    @Test
    public void frozenHeroShowsTheIceOverlay() {
        toBattle();
        // Ground effects are drawn onto a black bmpBg once with icy 0 and once with icy 55, and
        // the two frames must differ.
        game.m_sHero.icy = 0;
        GameView.canvasBg.drawColor(android.graphics.Color.BLACK);
        game.DrawGroundEff();
        android.graphics.Bitmap plain = GameView.bmpBg.copy(GameView.bmpBg.getConfig(), false);
        game.m_sHero.icy = 55;
        GameView.canvasBg.drawColor(android.graphics.Color.BLACK);
        game.DrawGroundEff();
        assertFalse(plain.sameAs(GameView.bmpBg));
    }

    @Test
    public void pauseMenuResumesOpensSettingsAndQuitsToTheTitle() {
        toBattle();
        // Menu taps: (750,90) opens MENU, (300,180) resumes, (450,180) opens CONFIG, (380,265)
        // returns to MENU, (370,260) opens MENU2, and (370,180) leads to the title.
        tap(750, 90);
        assertEquals(GameView.POPUP_STATE.MENU, game.ePopState);
        tap(300, 180);
        assertFalse(game.bPopup);

        tap(750, 90);
        tap(450, 180);
        assertEquals(GameView.POPUP_STATE.CONFIG, game.ePopState);
        tap(380, 265);
        assertEquals(GameView.POPUP_STATE.MENU, game.ePopState);
        tap(370, 260);
        assertEquals(GameView.POPUP_STATE.MENU2, game.ePopState);
        tap(370, 180);
        assertEquals(GameView.GAME_STATE.TITLE, game.eGameState);
    }

    /**
     * This waits up to 100 frames for a popup, checks its state, lets 20 frames pass, then closes
     * it with a centre tap.
     */
    private void result(GameView.POPUP_STATE expected) {
        for (int i = 0; i < 100 && !game.bPopup; i++)
            frames(1);
        assertEquals(expected, game.ePopState);
        frames(20);
        tap(400, 240);
    }

    @Test
    public void winGoesThroughTheExperiencePopupToASavedGame() {
        toBattle();
        // Castle 1's energy at 0 wins and castle 0's loses. A win passes through the experience
        // popup, clears at least one star and writes swgame.txt.
        game.nCastleEnergy[1] = 0;
        result(GameView.POPUP_STATE.RESULT_WIN);
        assertEquals(GameView.POPUP_STATE.RESULT_EXP, game.ePopState);
        frames(20);
        tap(400, 240);
        assertEquals(GameView.GAME_STATE.MISSION, game.eGameState);
        assertTrue(game.nMissionClear[0][0] >= 1);
        assertTrue(activity.getFileStreamPath("swgame.txt").exists());
    }

    @Test
    public void lossGoesToASavedGame() {
        toBattle();
        // A loss adds no stars but still writes swgame.txt.
        game.nCastleEnergy[0] = 0;
        result(GameView.POPUP_STATE.RESULT_LOSE);
        assertEquals(GameView.GAME_STATE.MISSION, game.eGameState);
        assertEquals(0, game.nMissionClear[0][0]);
        assertTrue(activity.getFileStreamPath("swgame.txt").exists());
    }
}
