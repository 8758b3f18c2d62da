/*
 * Cash shop tests: the shop popup is opened from the equipment screen, pack 1 is focused, and Buy
 * is tapped in three cases. These are no SIM or no finished init, a SIM with the activity's own
 * purchase that does not pay, and a stubbed purchase that reports back at once. The toast text and
 * nCash carry the outcome.
 */
package com.quaveza.game.paperwargg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.nio.file.Files;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The shop opens from the equipment screen's cash page; packs at (151|433, 121|236), Buy at (576,363). */
public class CashShopTest extends GameTestBase {
    private void openShop() {
        toEquipment();
        // (77,329) is tab 5 of EquipmentTest's layout, the cash page. (600,232) opens the shop,
        // and (500,170) focuses pack 1.
        tap(77, 329);
        tap(600, 232);
        assertTrue(game.bPopup);
        assertEquals(GameView.POPUP_STATE.CASH_SHOP, game.ePopState);
        tap(500, 170);
        assertEquals(1, game.nCashFocus);
    }

    private void chinaMobileSim() {
        // Granting both phone-state permissions and setting a subscriber ID makes the activity see
        // a SIM.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                "android.permission.READ_PRIVILEGED_PHONE_STATE");
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
                .setSubscriberId("460001234567890");
    }

    private void buy() {
        // The idle runs callbacks posted to the main looper before the toast is read.
        tap(620, 390);
        idle();
    }

    @Test
    public void unpaidOrderLeavesCashAloneAndTheShopCloses() {
        openShop();
        chinaMobileSim();
        int cash = game.nCash;
        buy();
        assertEquals("支付失败。", ShadowToast.getTextOfLatestToast());
        assertEquals(cash, game.nCash);
        tap(670, 65);
        assertFalse(game.bPopup);
    }

    @Test
    public void paidOrderRaisesAndSavesCash() throws Exception {
        openShop();
        chinaMobileSim();
        // This purchase calls onBillingFinish at once with 102 and an empty map. The test expects
        // pack 1 to add 70000 cash and to save it as the second comma-separated field of
        // swcash.txt.
        activity.purchase = new Purchase() {
            @Override
            public void order(Context context, String payCode, OnPurchaseListener listener) {
                listener.onBillingFinish(102, new HashMap());
            }
        };
        int cash = game.nCash;
        buy();
        assertEquals("支付成功。", ShadowToast.getTextOfLatestToast());
        assertEquals(cash + 70000, game.nCash);
        String saved = new String(Files.readAllBytes(activity.getFileStreamPath("swcash.txt").toPath()));
        assertEquals(String.valueOf(cash + 70000), saved.split(",")[1]);
    }

    @Test
    public void withoutASimOrBeforeInitOnlyAToastShows() throws Exception {
        openShop();
        buy();
        assertEquals("请将移动sim卡插入主卡槽。", ShadowToast.getTextOfLatestToast());

        // bMMInitSuccess is private, so it is set to -1 by reflection. The buy must then show the
        // initialising toast instead of the SIM one.
        java.lang.reflect.Field init = MainActivity.class.getDeclaredField("bMMInitSuccess");
        init.setAccessible(true);
        init.setInt(activity, -1);
        buy();
        assertEquals("初始化中，请稍候...", ShadowToast.getTextOfLatestToast());
    }
}
