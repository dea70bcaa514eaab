/*
 * Runs a purchase screen that sells subscriptions and a one-time full version through the anjlab
 * BillingProcessor, and opens Play promo-code redemption. onCreate creates the processor, then
 * wires each plan button to start a purchase for its product id. Each button is disabled and
 * restyled once MainActivity.expired reaches that plan's day count. When the processor reports a
 * purchase in onProductPurchased, the remaining days from DBHelper plus the plan's days are stored
 * with addFlag. The processor needs activity results forwarded in onActivityResult and is released
 * in onDestroy.
 */
package com.mivora.gunlukrapor;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeResponseListener;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;

public class SatinAl extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    Button aylikBtn, ucAylikBtn, yillikBtn, altiAylikBtn, fullBtn, btPromo, purchaseBtn, purchaseBtn2, denemeSurum;
    BillingProcessor bp;
    TextView textView, textView2;
    String priceMonthly = "k", promCode;
    boolean sonuc = false;
    SkuDetails skuDetails;
    EditText edtext;
    DBHelper dbHelper;
    private BillingClient mBillingClient;
    private ConsumeResponseListener listener;
    private SwipeRefreshLayout refreshLayout;
    String lic = "YOUR_PLAY_LICENSE_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_satin_al);

        dbHelper = new DBHelper(this);

        // Google inapp service start

        bp = new BillingProcessor(this,lic,this);
        // Binding to the billing service starts here; onBillingInitialized is empty, so the
        // buttons below are wired without any readiness callback.
        bp.initialize();

        textView2 = (TextView) findViewById(R.id.kalanGun);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
        // Pulling down calls refresh(), which starts MainActivity.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // expired is set to 0 just before it is read, so the label below shows 0 and every
        // threshold check that follows is false, leaving all plan buttons enabled.
        MainActivity.expired = 0;
        // 36500 days is the threshold used for the full version: at or above it the label shows
        // the full-version string instead of a day count.
        if(MainActivity.expired >= 36500){
            textView2.setText(R.string.fullversiyon);
        } else {
            textView2.setText(String.valueOf(MainActivity.expired));
        }


        aylikBtn = (Button) findViewById(R.id.btAylik);
        // Each plan repeats this pattern with its own threshold: 30, 90, 180, 365 and 36500 days.
        if(MainActivity.expired >= 30){
            aylikBtn.setEnabled(false);
            aylikBtn.setBackgroundResource(R.drawable.custom_button3);
        }
        aylikBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // subscribe launches the Play subscription flow; consumePurchase runs right after
                // it returns, before the purchase result arrives in onActivityResult.
                bp.subscribe(SatinAl.this, "monthly");
                bp.consumePurchase("monthly");
            }
        });

        ucAylikBtn = (Button) findViewById(R.id.bt3Aylik);
        if(MainActivity.expired >= 90){
            ucAylikBtn.setEnabled(false);
            ucAylikBtn.setBackgroundResource(R.drawable.custom_button3);
        }
        ucAylikBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.subscribe(SatinAl.this, "3monthly");
                bp.consumePurchase("3monthly");
            }
        });

        altiAylikBtn = (Button) findViewById(R.id.bt6Aylik);
        if(MainActivity.expired >= 180){
            altiAylikBtn.setEnabled(false);
            altiAylikBtn.setBackgroundResource(R.drawable.custom_button3);
        }
        altiAylikBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.subscribe(SatinAl.this, "6monthly");
                bp.consumePurchase("6monthly");
            }
        });

        yillikBtn = (Button) findViewById(R.id.btYillik);
        if(MainActivity.expired >= 365){
            yillikBtn.setEnabled(false);
            yillikBtn.setBackgroundResource(R.drawable.custom_button3);
        }
        yillikBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.subscribe(SatinAl.this,"yearly");
                bp.consumePurchase("yearly");
            }
        });

        fullBtn = (Button) findViewById(R.id.btKomple);
        if(MainActivity.expired >= 36500){
            fullBtn.setEnabled(false);
            fullBtn.setBackgroundResource(R.drawable.custom_button3);
        }
        fullBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full version is bought with purchase, a one-time product, rather than
                // subscribe.
                bp.purchase(SatinAl.this,"full");
                bp.consumePurchase("full");
            }
        });

        edtext = (EditText) findViewById(R.id.promoCode);
        btPromo = (Button) findViewById(R.id.btPromoCode);
        btPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promCode = edtext.getText().toString();
                promoCode(promCode);
            }
        });

    }

    public void promoCode(String uri){
        // The entered text is appended to the query without encoding.
        String url = "https://play.google.com/redeem?code=" + uri;
        try {
            // If no app can open the view intent, the exception is caught and the user sees
            // nothing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException anfe) {
        }
    }


    public void refresh(){
        // A new MainActivity is started on top, and this activity is not finished.
        startActivity(new Intent(this,MainActivity.class));
    }

    @Override
    public void onBillingInitialized() {
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {

        // purchaseTime is the raw numeric timestamp from the purchase data, shown as is in a
        // toast.
        String date = String.valueOf(details.purchaseInfo.purchaseData.purchaseTime);
        Toast.makeText(this, date, Toast.LENGTH_LONG).show();

        dbHelper = new DBHelper(this);
        // Worked example: readDate 40 and readFlag 10 give 30 remaining days, and a monthly
        // purchase then stores 61; readDate 5 and readFlag 10 give -5, which is clamped to 0, so
        // the same purchase stores 31.
        int restDays = dbHelper.readDate() - dbHelper.readFlag();
        if(restDays < 0) restDays = 0;

        // Days added per product: 31, 92, 182, 366 or 36500; only the first three show the date
        // toast a second time. An unknown id writes nothing and sets MainActivity.flag to 0.
        switch (productId){
            case "monthly":
                dbHelper.addFlag(restDays +31);
                Toast.makeText(this, date, Toast.LENGTH_LONG).show();
                break;
            case "3monthly":
                dbHelper.addFlag(restDays +92);
                Toast.makeText(this, date, Toast.LENGTH_LONG).show();
                break;
            case "6monthly":
                dbHelper.addFlag(restDays +182);
                Toast.makeText(this, date, Toast.LENGTH_LONG).show();
                break;
            case "yearly":
                dbHelper.addFlag(restDays +366);
                break;
            case "full":
                dbHelper.addFlag(restDays +36500);
                break;
            default:
                MainActivity.flag = 0;
                break;
        }
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // The message is the localized error prefix followed by the numeric code.
        Toast.makeText(this, getResources().getString(R.string.hataKodu) + String.valueOf(errorCode), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult returns true when the result belongs to a billing flow; any other
        // result goes to the superclass.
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

    /**
     * show() does not block, so the return value is whatever sonuc held at call time; pressing Yes
     * sets sonuc to true, which only later calls return.
     */
    public boolean alertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getResources().getString(R.string.satinAlim));

        builder.setPositiveButton(getResources().getString(R.string.Revet), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                sonuc = true;

            }

        });

        builder.setNegativeButton(getResources().getString(R.string.Rhayir), null);

        builder.show();
        return sonuc;
    }
}
