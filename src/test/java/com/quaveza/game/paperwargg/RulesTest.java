/*
 * Checks the rules beneath the screens directly through GameView. Save, cash and config files are
 * written and reread, including truncated or empty files. A frame is drawn cut from a two-frame
 * strip and scaled, and pixels are sampled. Soldier level-up numbers and hero experience
 * carry-over are computed, cannon upgrade prices and caps and one-time items are bought, and the
 * yes/no revival and cash-shop popups are stepped through.
 */
package com.quaveza.game.paperwargg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/** The rules under the jobs: save files, level-up and price formulas, popup choices. */
public class RulesTest extends GameTestBase {
    @Test
    public void saveFilesReadBackWhatWasWritten() throws Exception {
        game.nCannonLv[0] = 12;
        game.m_sHero.idx = 2;
        game.m_sHero.lv = 7;
        game.m_sHero.exp = 55;
        game.nOpenSoldier[4] = 2;
        game.nSoldierLv[4] = 3;
        game.nMoney = 98765;
        game.nWorldClear[1] = 2;
        game.nMissionClear[3][4] = 2;
        game.bBonusMissionOpen[3][4] = true;
        game.bItemBuy[5] = true;
        game.nTutoState[6] = -1;
        game.nBonusMissionClear[2][1] = 4;
        // This is a snapshot, so NewGame resetting the array in place cannot make the later
        // comparison pass by itself.
        int[] cannon = game.nCannonLv.clone();
        game.SaveGameData();
        // Cash values go to a separate file through SaveCashData, so they are set and saved on
        // their own.
        game.nCash = 3456;
        game.nCashItem[3] = 2;
        game.SaveCashData();

        // Everything is reset in memory, so each value asserted next must come back from the
        // files.
        game.NewGame();
        game.nCash = 0;
        game.nCashItem[3] = 0;
        game.LoadGameData();
        game.LoadCashData();
        assertArrayEquals(cannon, game.nCannonLv);
        assertEquals(2, game.m_sHero.idx);
        assertEquals(7, game.m_sHero.lv);
        assertEquals(55, game.m_sHero.exp);
        assertEquals(2, game.nOpenSoldier[4]);
        assertEquals(3, game.nSoldierLv[4]);
        assertEquals(98765, game.nMoney);
        assertEquals(2, game.nWorldClear[1]);
        assertEquals(2, game.nMissionClear[3][4]);
        assertTrue(game.bBonusMissionOpen[3][4]);
        assertTrue(game.bItemBuy[5]);
        assertEquals(-1, game.nTutoState[6]);
        assertEquals(4, game.nBonusMissionClear[2][1]);
        assertEquals(3456, game.nCash);
        assertEquals(2, game.nCashItem[3]);

        // A config holding only volume and vibration is written, and a language already set to 3
        // survives the load unchanged.
        try (FileOutputStream out = activity.openFileOutput("swconfig.txt", 0)) {
            out.write("2,false,".getBytes());
        }
        GameView.nLanguage = 3;
        game.LoadConfigData();
        assertEquals(2, GameView.nVolume);
        assertFalse(GameView.bVib);
        assertEquals(3, GameView.nLanguage);
    }

    @Test
    public void olderAndEmptySaveFilesStillLoad() throws Exception {
        game.nMoney = 4321;
        game.SaveGameData();
        String save = new String(Files.readAllBytes(activity.getFileStreamPath("swgame.txt").toPath()));
        String[] tokens = save.split(",");
        try (FileOutputStream out = activity.openFileOutput("swgame.txt", 0)) {
            // Dropping the last 101 tokens imitates an older, shorter save; the earlier fields,
            // money among them, must still load.
            out.write((String.join(",", Arrays.copyOf(tokens, tokens.length - 101)) + ",").getBytes());
        }
        game.nMoney = 0;
        game.LoadGameData();
        assertEquals(4321, game.nMoney);

        // An empty config is loaded on a daemon thread and joined for up to 10 s, so a hang fails
        // the test instead of blocking it. The volume stays at 2.
        activity.openFileOutput("swconfig.txt", 0).close();
        GameView.nVolume = 2;
        Thread load = new Thread(game::LoadConfigData);
        load.setDaemon(true);
        load.start();
        load.join(10000);
        assertFalse(load.isAlive());
        assertEquals(2, GameView.nVolume);
    }

    @Test
    public void flippedAndScaledFramesShowTheChosenFrame() {
        // The strip is two 10x10 frames, red on the left and blue on the right.
        Bitmap strip = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        strip.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(strip).drawRect(10, 0, 20, 10, blue);
        GameView.canvasBg.drawColor(Color.BLACK);
        // The second frame is chosen, so the pixel at (5,5) must be blue, not red.
        game.DrawCutImage(0, 0, 2, strip, 1, 100, 2, 0);
        assertEquals(Color.BLUE, GameView.bmpBg.getPixel(5, 5));
        // Blue at x 115 and at y 15, both past the 10-pixel source size, shows the chosen frame
        // stretched in both directions.
        game.DrawResizeImage(100, 0, 2, strip, 1, 200, 100, 1, 0);
        assertEquals(Color.BLUE, GameView.bmpBg.getPixel(105, 15));
        assertEquals(Color.BLUE, GameView.bmpBg.getPixel(115, 5));
    }

    @Test
    public void levelsRaiseStatsAndHeroExperienceCarriesOver() {
        game.nSoldierLv[2] = 4;
        game.nSoldierLv[11] = 4;
        // At level 4, soldier 2 gains attack equal to its base and 20% of its base HP. Soldier 11
        // gains 4 × 0.07 of its base HP. Soldier 2's needgage is 2 and its delay 20.
        game.CheckLvup();
        assertEquals(game.m_sCharInfo[2].atk, game.m_sLvup[2].atk);
        assertEquals((int) (game.m_sCharInfo[2].maxhp * 0.2), game.m_sLvup[2].maxhp);
        assertEquals((int) (game.m_sCharInfo[11].maxhp * 4 * 0.07), game.m_sLvup[11].maxhp);
        assertEquals(2, game.m_sLvup[2].needgage);
        assertEquals(20, game.m_sLvup[2].delay);

        game.m_sHero.idx = 0;
        game.m_sHero.lv = 3;
        game.m_sHero.exp = 90;
        // A level takes 100 exp here and the rest carries over: 90 + 30 = 120 gives level 4 with
        // 20 exp.
        game.SetHeroExp(30);
        assertEquals(4, game.m_sHero.lv);
        assertEquals(20, game.m_sHero.exp);
        // Level 50 is the cap. Reaching it leaves 0 exp, and further exp does not raise the level.
        game.m_sHero.lv = 49;
        game.SetHeroExp(100);
        assertEquals(50, game.m_sHero.lv);
        assertEquals(0, game.m_sHero.exp);
        game.SetHeroExp(100);
        assertEquals(50, game.m_sHero.lv);
    }

    @Test
    public void cannonPricesCapsAndItemsBoughtOnce() {
        toEquipment();
        tap(77, 225);
        tap(500, 254);
        assertEquals(2, game.nSetFocus);
        // Raising cannon 2 from level 1 to 2 costs all 400 money and opens slot 1.
        game.nCannonLv[2] = 1;
        game.nMoney = 400;
        tap(620, 305);
        assertEquals(2, game.nCannonLv[2]);
        assertTrue(game.bSlotOpen[1]);
        assertEquals(0, game.nMoney);

        tap(500, 104);
        // At level 50 the upgrade is refused outright: no money is spent and no popup is shown.
        game.nCannonLv[0] = 50;
        game.nMoney = 2000000;
        tap(620, 305);
        assertEquals(50, game.nCannonLv[0]);
        assertEquals(2000000, game.nMoney);
        assertFalse(game.bPopup);

        // An item can be bought only once; the second purchase leaves the money unchanged.
        tap(77, 277);
        tap(620, 305);
        assertTrue(game.bItemBuy[0]);
        int money = game.nMoney;
        tap(620, 305);
        assertEquals(money, game.nMoney);
    }

    @Test
    public void yesNoPopupsActOnTheSecondTapAndRevivalFallsBackToTheShop() {
        toEquipment();
        tap(77, 174);
        tap(620, 305);
        // A dead hero with no money offers revival paid in cash.
        game.m_sHero.hp = 0;
        game.nMoney = 0;
        game.nCash = 500;
        tap(620, 305);
        assertEquals(GameView.POPUP_STATE.REBIRTH_NOMONEY, game.ePopState);
        // With focus on No, the first tap only moves the focus to Yes. The second tap spends all
        // 500 cash and revives the hero.
        game.nPopupFocus = 1;
        tap(350, 300);
        assertEquals(0, game.nPopupFocus);
        assertEquals(0, game.m_sHero.hp);
        tap(350, 300);
        assertFalse(game.bPopup);
        assertEquals(0, game.nCash);
        assertTrue(game.m_sHero.hp > 0);

        // With the cash now gone, the second tap gives the not-enough-cash popup, and choosing its
        // option 0 opens the cash shop.
        game.m_sHero.hp = 0;
        tap(620, 305);
        tap(350, 300);
        assertEquals(GameView.POPUP_STATE.NOT_ENOUGHT_CASH, game.ePopState);
        game.nPopupFocus = 0;
        tap(350, 300);
        assertEquals(GameView.POPUP_STATE.CASH_SHOP, game.ePopState);
        tap(670, 65);
        assertFalse(game.bPopup);

        // This row opens the NO_HIDDEN popup, which closes on a tap.
        tap(77, 122);
        assertEquals(GameView.POPUP_STATE.NO_HIDDEN, game.ePopState);
        tap(450, 300);
        assertFalse(game.bPopup);
    }
}
