/*
 * Checks SatinAl: its controls, the plans when no billing connection answers, the promo code, the
 * refresh, and how each bought plan lengthens the days stored through DBHelper. Purchases are fed
 * in by calling onProductPurchased with a made-up TransactionDetails.
 */
package com.mivora.gunlukrapor;

import static com.mivora.gunlukrapor.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * Today as a day number, computed the way MainActivity stores it, so stored dates can be set
     * relative to it.
     */
    private static final int TODAY = (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis());

    /** What the billing library reports for a bought plan; only a test reports one here. */
    private static TransactionDetails bought(String productId) {
        String json = "{\"orderId\":\"o-1\",\"productId\":\"" + productId + "\",\"purchaseTime\":1700000000000,"
                + "\"purchaseState\":0,\"purchaseToken\":\"t-1\"}";
        return new TransactionDetails(new PurchaseInfo(json, "signature"));
    }

    /** On the start test's screen, every plan and the promo code show; the pull on the days restarts the app. */
    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void plansAskTheUnpaidBillingLibraryAndPromoOpensTheRedeemPage() throws Exception {
        DBHelper db = new DBHelper(app());
        SatinAl buy = open(SatinAl.class);
        for (int id : new int[]{R.id.kalanGun, R.id.btAylik, R.id.bt3Aylik, R.id.bt6Aylik, R.id.btYillik,
                R.id.btKomple, R.id.promoCode, R.id.btPromoCode}) {
            // getGlobalVisibleRect returns true only for a view that is at least partly on the
            // screen.
            assertTrue(buy.getResources().getResourceEntryName(id), buy.findViewById(id).getGlobalVisibleRect(new Rect()));
        }
        for (int plan : new int[]{R.id.btAylik, R.id.bt3Aylik, R.id.bt6Aylik, R.id.btYillik, R.id.btKomple}) {
            tap(buy, plan);
        }
        // Nothing answers the plan taps, so no days are added; MainActivity never ran, so not even
        // the 30 trial days are stored.
        assertEquals(0, db.readFlag());

        type(buy, R.id.promoCode, "CODE42");
        tap(buy, R.id.btPromoCode);
        Intent redeem = shadowOf(buy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, redeem.getAction());
        assertEquals("https://play.google.com/redeem?code=CODE42", redeem.getDataString());

        // Pulling to refresh starts MainActivity again.
        swipe(buy.findViewById(R.id.swipe));
        assertEquals(MainActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void boughtPlansAddTheirDaysAndTheOverdueDays() {
        DBHelper db = new DBHelper(app());
        db.addFlag(30);
        // The trial began 40 days ago with 30 days granted, so it is 10 days overdue. Monthly
        // gives 30 + 10 + 31 = 71: the overdue days are added back so the new 31 count from today.
        db.addDate(new Date_for_InappPurchase(String.valueOf(TODAY - 40)));
        db.addDate(new Date_for_InappPurchase(String.valueOf(TODAY)));
        SatinAl buy = open(SatinAl.class);

        buy.onProductPurchased("monthly", bought("monthly"));
        assertEquals(30 + 10 + 31, db.readFlag());
        // Each later plan adds only its own days, since nothing is overdue any more.
        int[] days = {92, 182, 366, 36500};
        String[] plans = {"3monthly", "6monthly", "yearly", "full"};
        for (int i = 0; i < plans.length; i++) {
            int before = db.readFlag();
            buy.onProductPurchased(plans[i], bought(plans[i]));
            assertEquals(plans[i], before + days[i], db.readFlag());
        }

        assertFalse(open(MainActivity.class).isFinishing());
        // Worked example: the flag sums to 37211, and MainActivity subtracts the 40 days that the
        // stored dates span, leaving 37171.
        assertEquals(30 + 10 + 31 + 92 + 182 + 366 + 36500 - 40, MainActivity.expired);
    }
}
