package com.quaveza.game.paperwargg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BillingTest extends GameTestBase {
    private void chinaMobileSim() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                "android.permission.READ_PRIVILEGED_PHONE_STATE");
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
                .setSubscriberId("460001234567890");
    }

    @Test
    public void unpaidOrderLeavesCashAlone() {
        chinaMobileSim();
        int cash = game.nCash;
        activity.BuyItem(0);
        idle();
        assertEquals(cash, game.nCash);
        assertEquals("支付失败。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidOrderAddsCash() {
        chinaMobileSim();
        activity.purchase = new Purchase() {
            @Override
            public void order(Context context, String payCode, OnPurchaseListener listener) {
                listener.onBillingFinish(102, new HashMap());
            }
        };
        int cash = game.nCash;
        activity.BuyItem(1);
        idle();
        assertEquals(cash + 70000, game.nCash);
        assertEquals("支付成功。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAChinaMobileSimNoOrderIsMade() {
        activity.BuyItem(2);
        idle();
        assertEquals("请将移动sim卡插入主卡槽。", ShadowToast.getTextOfLatestToast());
    }
}
