/*
 * Equipment screen tests: soldiers are unlocked, levelled and removed from battle slots. The hero
 * is picked, levelled with cash and revived with gold. The cannon is upgraded, an item is bought,
 * and cash goods are traded for gold. Start's refusals are checked too. Money and cash are set
 * just before each action so that each price can be checked exactly.
 */
package com.quaveza.game.paperwargg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Equipment screen: tabs at x 27..127 from y 43 (52 apart), the action button at (580,290),
 * grid cells from (139,79) 80 by 90 apart, battle slots from (98,398) 75 apart, Back and Start
 * in the bottom corners.
 */
public class EquipmentTest extends GameTestBase {
    private void tab(int page) {
        // Each tab's top y plus 26 taps the middle of that tab.
        tap(77, new int[] {43, 96, 148, 199, 251, 303}[page] + 26);
        assertEquals(page, game.nSetMenu);
    }

    private void action() {
        tap(620, 305);
    }

    private void closePopup() {
        tap(400, 240);
        assertFalse(game.bPopup);
    }

    @Test
    public void soldiersAreUnlockedLevelledEquippedAndUnequipped() {
        toEquipment();
        assertEquals(GameView.GAME_STATE.SET, game.eGameState);
        game.nMoney = 1000;
        tap(255, 120);
        assertEquals(1, game.nSetFocus);
        // Unlocking soldier 1 must set nOpenSoldier[1] to 2 and cost 100.
        action();
        assertEquals(2, game.nOpenSoldier[1]);
        assertEquals(900, game.nMoney);
        int level = game.nSoldierLv[1];
        // The level-up price is upprice × 2^(level+1) × 0.2, truncated. For example, upprice 50 at
        // level 1 gives 50 × 4 × 0.2 = 40.
        int price = (int) (game.m_sCharInfo[1].upprice * Math.pow(2, level + 1) * 0.2f);
        action();
        assertEquals(level + 1, game.nSoldierLv[1]);
        assertEquals(900 - price, game.nMoney);
        game.nMoney = 0;
        action();
        assertEquals(GameView.POPUP_STATE.NOT_ENOUGHT_MONEY, game.ePopState);
        closePopup();

        // Soldier 1 is expected in a battle slot. Tapping that slot at x 135 + 75 × slot must
        // empty it.
        tap(255, 120);
        int slot = java.util.Arrays.asList(toBoxed(game.nSlotIdx)).indexOf(1);
        assertTrue(slot >= 0);
        tap(135 + 75 * slot, 430);
        assertEquals(-1, game.nSlotIdx[slot]);

        tap(750, 450);
        assertEquals(GameView.POPUP_STATE.NO_HERO, game.ePopState);
        closePopup();
        tap(40, 450);
        assertEquals(GameView.GAME_STATE.MISSION, game.eGameState);
    }

    private static Integer[] toBoxed(int[] values) {
        Integer[] boxed = new Integer[values.length];
        for (int i = 0; i < values.length; i++)
            boxed[i] = values[i];
        return boxed;
    }

    @Test
    public void heroIsPickedLevelledWithCashAndRevived() {
        toEquipment();
        tab(2);
        // The first action picks hero 0. The next levels it up for 1500 of the 2000 cash.
        action();
        assertEquals(0, game.m_sHero.idx);
        game.nCash = 2000;
        int level = game.m_sHero.lv;
        action();
        assertEquals(500, game.nCash);
        assertEquals(level + 1, game.m_sHero.lv);

        game.m_sHero.hp = 0;
        // Revival costs the hero's level × 500 gold, leaving 0.
        game.nMoney = game.m_sHero.lv * 500;
        action();
        assertEquals(0, game.nMoney);
        assertTrue(game.m_sHero.hp > 0);

        // With all 8 slots emptied, Start must refuse with NO_EQUIP.
        for (int i = 0; i < 8; i++)
            game.nSlotIdx[i] = -1;
        tap(750, 450);
        assertEquals(GameView.POPUP_STATE.NO_EQUIP, game.ePopState);
    }

    @Test
    public void cannonUpgradedItemBoughtAndCashGoodsBought() {
        toEquipment();
        tab(3);
        game.nMoney = 1000;
        int cannon = game.nCannonLv[0];
        // With 1000 gold, the cannon upgrade must use it all. Cash goods 0 must turn their cash
        // price into 25000 gold.
        action();
        assertEquals(cannon + 1, game.nCannonLv[0]);
        assertEquals(0, game.nMoney);

        tab(4);
        game.nMoney = game.nItemPrice[0];
        action();
        assertTrue(game.bItemBuy[0]);
        assertEquals(0, game.nMoney);

        tab(5);
        game.nCash = game.nCashPrice[0];
        action();
        assertEquals(0, game.nCash);
        assertEquals(25000, game.nMoney);
    }
}
