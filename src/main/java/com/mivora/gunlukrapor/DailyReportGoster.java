/*
 * Shows the daily report rows from DBHelper.getList3 in a ListView, ordered by the static sort
 * string. A column header tap goes to sort, which toggles the ordering and restarts the activity
 * so onStart reloads and rebinds the rows in the new order; the static sort and sortFlag carry the
 * choice across the restart. Tapping a row opens Dialog_daily with that row, a long press deletes
 * it after confirmation, and the floating button opens AddDailyReport. A banner ad is built from a
 * unit id read from the Firebase Realtime Database, and its listener is detached in onDestroy.
 */
package com.mivora.gunlukrapor;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class DailyReportGoster extends AppCompatActivity {

    private static final String TAG = "DailyReportGoster";

    ListView lvList;
    /**
     * An ordering string made of a column plus ASC or DESC, handed to getList3. It starts as
     * ID_Daily_Report DESC and, being static, survives the restarts that sort triggers.
     */
    static String sort = "ID_Daily_Report DESC";
    /**
     * One direction flag shared by every column: at 0 the next header tap sorts descending, at 1
     * ascending.
     */
    static int sortFlag;
    EditText edTxt1;
    TextView aa;
    String str;
    DBHelper dbHelper;
    /**
     * Backs the adapter made in onCreate and is also reassigned in sort.
     */
    ArrayList<ListDaily> list;
    List<ListDaily> list2;
    ArrayAdapter<ListDaily> arrayAdapter;
    private AdView mAdView;
    /**
     * Kept so onDestroy can detach the same listener from the same reference.
     */
    DatabaseReference AdMobRef;
    ValueEventListener adMobListener;


    /**
     * Header click handler. Each case picks the column by view id, flips between DESC and ASC
     * using sortFlag, toasts the new order, then finishes and restarts the activity. Because
     * sortFlag is shared, the direction follows the last tap on any header. For example, tapping
     * Date at flag 0 gives Date DESC and sets flag 1, and tapping Team next gives Team_Name ASC,
     * not DESC.
     */
    public void sort(View view) {

        switch (view.getId()) {
            case R.id.adsaDaily:

                if (sortFlag == 0) {

                    sort = "Man_Hour DESC";
                    // This query result is replaced once the restarted activity runs onCreate and
                    // onStart with the new static sort; the restart is what changes the visible
                    // order.
                    list = dbHelper.getList3(sort);

                    sortFlag = 1;
                    Toast.makeText(this, getResources().getString(R.string.RadsaDescending), Toast.LENGTH_SHORT).show();
                } else {
                    sort = "Man_Hour ASC";
                    list = dbHelper.getList3(sort);

                    sortFlag = 0;
                    Toast.makeText(this, getResources().getString(R.string.RadsaAscending), Toast.LENGTH_SHORT).show();
                }
                // finish followed by startActivity(getIntent()) recreates this screen with the
                // same intent. This reruns the full lifecycle, including the Firebase listener
                // setup in onCreate.
                finish();
                startActivity(getIntent());


                break;
            case R.id.textViewMetraj2:

                if (sortFlag == 0) {

                    sort = "Quantity DESC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 1;
                    Toast.makeText(this, getResources().getString(R.string.RmetrajDescending), Toast.LENGTH_SHORT).show();
                } else {
                    sort = "Quantity ASC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 0;
                    Toast.makeText(this, getResources().getString(R.string.RmetrajAscending), Toast.LENGTH_SHORT).show();
                }

                finish();
                startActivity(getIntent());

                break;
            case R.id.ekipDaily:

                if (sortFlag == 0) {
                    sort = "Team_Name DESC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 1;
                    Toast.makeText(this, getResources().getString(R.string.RekipDescending), Toast.LENGTH_SHORT).show();
                } else {
                    sort = "Team_Name ASC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 0;
                    Toast.makeText(this, getResources().getString(R.string.RekipAscending), Toast.LENGTH_SHORT).show();
                }

                finish();
                startActivity(getIntent());

                break;
            case R.id.textViewSys2:


                if (sortFlag == 0) {
                    sort = "System DESC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 1;
                    Toast.makeText(this, getResources().getString(R.string.RsystemDescending), Toast.LENGTH_SHORT).show();
                } else {

                    sort = "System ASC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 0;
                    Toast.makeText(this, getResources().getString(R.string.RsystemAscending), Toast.LENGTH_SHORT).show();
                }

                finish();
                startActivity(getIntent());

                break;
            // Same toggle on the ID column; at flag 0 it returns to the ordering the screen starts
            // with.
            case R.id.textViewNo:
                if (sortFlag == 0) {

                    sort = "ID_Daily_Report DESC";
                    list = dbHelper.getList3(sort);

                    sortFlag = 1;
                    Toast.makeText(this, getResources().getString(R.string.RnewestToOldestAscending), Toast.LENGTH_SHORT).show();
                } else {

                    sort = "ID_Daily_Report ASC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 0;
                    Toast.makeText(this, getResources().getString(R.string.RoldestToNewestDescending), Toast.LENGTH_SHORT).show();
                }

                finish();
                startActivity(getIntent());






                break;
            case R.id.textViewDate2:
                if (sortFlag == 0) {
                    sort = "Date DESC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 1;
                    Toast.makeText(this, getResources().getString(R.string.RdateDescending), Toast.LENGTH_SHORT).show();
                } else {
                    sort = "Date ASC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 0;
                    Toast.makeText(this, getResources().getString(R.string.RdateAscending), Toast.LENGTH_SHORT).show();
                }

                finish();
                startActivity(getIntent());

                break;
            case R.id.textViewMaterial:

                if (sortFlag == 0) {
                    sort = "Material DESC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 1;
                    Toast.makeText(this, getResources().getString(R.string.RmaterialDescending), Toast.LENGTH_SHORT).show();
                } else {
                    sort = "Material ASC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 0;
                    Toast.makeText(this, getResources().getString(R.string.RmaterialAscending), Toast.LENGTH_SHORT).show();
                }

                finish();
                startActivity(getIntent());

                break;

            case R.id.textViewMount2:

                if (sortFlag == 0) {
                    sort = "Type_of_Work DESC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 1;
                    Toast.makeText(this, getResources().getString(R.string.RmountageDescending), Toast.LENGTH_SHORT).show();
                } else {
                    sort = "Type_of_Work ASC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 0;
                    Toast.makeText(this, getResources().getString(R.string.RmountgeAscending), Toast.LENGTH_SHORT).show();
                }

                finish();
                startActivity(getIntent());

                break;
            case R.id.birimDaily:

                if (sortFlag == 0) {
                    sort = "Unit DESC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 1;
                    Toast.makeText(this, getResources().getString(R.string.RbirimDescending), Toast.LENGTH_SHORT).show();
                } else {
                    sort = "Unit ASC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 0;
                    Toast.makeText(this, getResources().getString(R.string.RbirimAscending), Toast.LENGTH_SHORT).show();
                }

                finish();
                startActivity(getIntent());

                break;
            case R.id.blokDaily:

                if (sortFlag == 0) {
                    sort = "Block DESC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 1;
                    Toast.makeText(this, getResources().getString(R.string.RblokDescending), Toast.LENGTH_SHORT).show();
                } else {
                    sort = "Block ASC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 0;
                    Toast.makeText(this, getResources().getString(R.string.RblokAscending), Toast.LENGTH_SHORT).show();
                }

                finish();
                startActivity(getIntent());

                break;
            case R.id.katDaily:

                if (sortFlag == 0) {
                    sort = "Floor DESC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 1;
                    Toast.makeText(this, getResources().getString(R.string.RkatDescending), Toast.LENGTH_SHORT).show();
                } else {
                    sort = "Floor ASC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 0;
                    Toast.makeText(this, getResources().getString(R.string.RkatAscending), Toast.LENGTH_SHORT).show();
                }

                finish();
                startActivity(getIntent());

                break;
            case R.id.aciklamaDaily:

                if (sortFlag == 0) {
                    sort = "Description DESC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 1;
                    Toast.makeText(this, getResources().getString(R.string.RaciklamaDescending), Toast.LENGTH_SHORT).show();
                } else {
                    sort = "Description ASC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 0;
                    Toast.makeText(this, getResources().getString(R.string.RaciklamaAscending), Toast.LENGTH_SHORT).show();
                }

                finish();
                startActivity(getIntent());

                break;


            // Any other view id only resets sort to ID_Daily_Report ASC, without restarting and
            // without touching sortFlag. The change therefore shows only at the next onStart.
            default:

                sort = "ID_Daily_Report ASC";

                break;
        }
    }

    /**
     * Loads the list with the current sort and wires the ad listener, the row tap and long-press
     * handlers, and the add button. onStart runs right after and replaces this adapter with one
     * over a fresh query.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_report_goster);

        dbHelper = new DBHelper(this);
        ListView listDaily = (ListView) findViewById(R.id.listView);
        // Tap and long-press positions index into list2, which onStart loads with the rows it
        // shows.
        list = dbHelper.getList3(sort);

        ArrayList<ListDaily> alDailyList = new ArrayList<>();

        // Declared final and local, shadowing the arrayAdapter field, so the long-press callback
        // can capture it.
        final DailyAdapter arrayAdapter = new DailyAdapter(this, R.layout.adapter_daily_view, list);
        listDaily.setAdapter(arrayAdapter);

        // Reads the banner ad unit id from AdmobAds/testbanner. The listener stays attached until
        // onDestroy, so every change to that node meanwhile adds another AdView to the frame.
        AdMobRef = FirebaseDatabase.getInstance().getReference().child("AdmobAds");

        adMobListener = AdMobRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snp) {

                // Runs on every data change of the AdmobAds node. The snapshot must contain a
                // testbanner child that holds the ad unit id.
                String AdMobID = snp.child("testbanner").getValue().toString();

                View mAdViewFrame = findViewById(R.id.bannerDailyGoster);
                // Each callback creates a new AdView with the SMART_BANNER size and the fetched
                // unit id.
                AdView adView = new AdView(DailyReportGoster.this);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(AdMobID);
                // bringToFront raises the banner frame above its siblings so the list doesn't
                // cover it. The frame must be a RelativeLayout for the cast below to succeed.
                mAdViewFrame.bringToFront();
                ((RelativeLayout) mAdViewFrame).addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }

            // A failed or denied read is ignored, which leaves the screen without a banner.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });



        listDaily.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The row object travels to Dialog_daily as the LISTDAILY extra. putExtra accepts
                // it only because ListDaily is Serializable or Parcelable.
                ListDaily listDaily = list2.get(i);

                Intent intent = new Intent(getApplicationContext(), Dialog_daily.class);
                intent.putExtra("LISTDAILY", listDaily);
                startActivity(intent);

            }
        });


        listDaily.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                AlertDialog.Builder AlertRevet = new AlertDialog.Builder(DailyReportGoster.this);
                AlertRevet.setMessage(getResources().getString(R.string.Rsilme));

                AlertRevet.setPositiveButton(getResources().getString(R.string.Revet), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row is looked up at confirm time, using the position captured at
                        // long-press time, and deleted by its getId_Gunluk_Rapor value. A result
                        // above 0 counts as success; anything else shows the error toast.
                        ListDaily ld = list2.get(position);
                        int id2 = ld.getId_Gunluk_Rapor();
                        int i = dbHelper.deleteDaily(id2);
                        if (i > 0) {
                            Toast.makeText(DailyReportGoster.this, getResources().getString(R.string.Rsilindi), Toast.LENGTH_SHORT).show();
                            // The removal and notify update the in-memory list only; the restart
                            // that follows reloads the rows from the database in onStart.
                            list2.remove(ld);
                            arrayAdapter.notifyDataSetChanged();
                            finish();
                            startActivity(getIntent());
                        } else {
                            Toast.makeText(DailyReportGoster.this, getResources().getString(R.string.RhataOlustu), Toast.LENGTH_SHORT).show();

                        }
                    }
                });
                AlertRevet.setNegativeButton(getResources().getString(R.string.Rhayir), null);
                AlertRevet.show();

                // True marks the long press as handled, so the tap listener doesn't also open
                // Dialog_daily.
                return true;
            }
        });

        FloatingActionButton buttonFabDaily = (FloatingActionButton) findViewById(R.id.fab);
        buttonFabDaily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent2 = new Intent(DailyReportGoster.this, AddDailyReport.class);
                startActivity(intent2);

            }

        });


    }

    /**
     * Runs on first start and each time the screen returns after being stopped, so the rows shown
     * come from a fresh getList3 query with the current sort. Two separate queries fill list2 and
     * the adapter's list; their positions line up as long as the table doesn't change between the
     * two calls.
     */
    @Override
    protected void onStart() {
        super.onStart();

        list2 = dbHelper.getList3(sort);
        ArrayList<ListDaily> alDailyList = dbHelper.getList3(sort);
        ListView listview_daily = (ListView) findViewById(R.id.listView);
        // Replacing the adapter rebinds the ListView to alDailyList, so the adapter built in
        // onCreate is no longer the one displayed.
        listview_daily.setAdapter(new DailyAdapter(this, R.layout.adapter_daily_view, alDailyList));


    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy stops later database changes from adding banners to a
        // destroyed activity. Every restart from sort or from a deletion passes through here too.
        AdMobRef.removeEventListener(adMobListener);
        super.onDestroy();
    }


}
