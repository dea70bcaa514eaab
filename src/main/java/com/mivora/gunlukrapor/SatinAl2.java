/*
 * Runs a second purchase screen that offers monthly and three-month subscriptions. onCreate
 * creates the BillingProcessor and finds the views. Button listeners and the ownership check are
 * set up only in onBillingInitialized, once the processor reports it is ready. Each
 * has*Subscription helper reloads owned purchases from Google, puts the listing price on its
 * button and reports whether a transaction exists for its product id. If either subscription is
 * owned, both buttons are disabled. The purchase, error and restore callbacks do nothing here, so
 * no remaining days are written from this screen.
 */
package com.mivora.gunlukrapor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;

public class SatinAl2 extends AppCompatActivity implements BillingProcessor.IBillingHandler {


    BillingProcessor bp;
    TextView textView, textView2;

    Button purchaseBtn, purchaseBtn2, aylikBtn, ucAylikBtn, yillikBtn, altiAylikBtn, fullBtn, denemeSurum;

    String lic = "YOUR_PLAY_LICENSE_KEY";
    String priceMonthly = "k";
    IInAppBillingService billingService;
    private BillingClient mBillingClient;

    TransactionDetails subscriptionTransactionDetails = null;
    SkuDetails skuDetails;
    DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_satin_al2);

        // Google inapp service start

        bp = new BillingProcessor(this, lic, this);
        bp.initialize();

        textView = (TextView) findViewById(R.id.tv_purchaseStatus);
        textView2 = (TextView) findViewById(R.id.kalanGun);

        aylikBtn = (Button) findViewById(R.id.btAylik);
        ucAylikBtn = (Button) findViewById(R.id.bt3Aylik);

    }

    @Override
    public void onBillingInitialized() {

        /*
         * Called when BillingProcessor was initialized and it's ready to purchase
         */
        bp.getSubscriptionListingDetails(lic);

        aylikBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subscription flow starts only when isSubscriptionUpdateSupported is true;
                // otherwise the click only logs a debug line.
                if (bp.isSubscriptionUpdateSupported()) {
                    bp.subscribe(SatinAl2.this, "monthly");
                } else {
                    Log.d("subs", "onBillingInitialized: Subscription ubdate is not supported");
                }
            }
        });

        ucAylikBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bp.isSubscriptionUpdateSupported()) {
                    bp.subscribe(SatinAl2.this, "3monthly");
                } else {
                    Log.d("subs", "onBillingInitialized: Subscription ubdate is not supported");
                }
            }
        });


        // The non-short-circuit | runs both helpers, so both buttons get their price labels even
        // when the monthly check is already true.
        if (hasMonthlySubscription() | has3MonthlySubscription()) {
            ucAylikBtn.setEnabled(false);
            ucAylikBtn.setBackgroundResource(R.drawable.custom_button3);
            aylikBtn.setEnabled(false);
            aylikBtn.setBackgroundResource(R.drawable.custom_button3);
        }
    }

    private boolean has3MonthlySubscription(){
        // When the reload from Google returns false, no label is set and the method reports no
        // subscription.
        boolean isReady2 = bp.loadOwnedPurchasesFromGoogle();
        if(isReady2){
            SkuDetails skuDetails = bp.getSubscriptionListingDetails("3monthly");
            String price = skuDetails.priceText;
            String currency = skuDetails.currency;

            // The button text is the localized label, a space, then the store-formatted price
            // text.
            String text = getResources().getString(R.string.Ucaylik_kullanim) + " " + price;
            ucAylikBtn.setText(text);

            // Owning the subscription means a non-null transaction exists for the id; the monthly
            // helper below follows the same steps for "monthly" and aylikBtn.
            TransactionDetails transactionDetails = bp.getSubscriptionTransactionDetails("3monthly");

            if (transactionDetails == null){
                return false;
            }else{
                return true;
            }
        }

        return false;
    }

    private boolean hasMonthlySubscription(){
        boolean isReady2 = bp.loadOwnedPurchasesFromGoogle();
        if(isReady2){
            SkuDetails skuDetails = bp.getSubscriptionListingDetails("monthly");
            String price = skuDetails.priceText;
            String currency = skuDetails.currency;

            String text = getResources().getString(R.string.aylik_kullanim) + " " + price;
            aylikBtn.setText(text);

            TransactionDetails transactionDetails = bp.getSubscriptionTransactionDetails("monthly");

            if (transactionDetails == null){
                return false;
            }else{
                return true;
            }
        }

        return false;
    }


    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that belong to a billing flow are consumed by the processor; any other result
        // goes to the superclass.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The processor is released before super.onDestroy.
        if (bp != null)
            bp.release();
        super.onDestroy();
    }
}
