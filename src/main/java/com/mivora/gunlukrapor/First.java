/*
 * Shows the rows of a local daily-report table in a list, with options to open, delete and add
 * entries, sort by tapping a column header, and export the table to an .xls file for sharing. Rows
 * come from DBHelper.getList3 with the SQL ordering held in the static sort field, and refresh()
 * reloads them and binds a new adapter each time. Each header handler rewrites sort, flips the
 * shared sortFlag, then calls refresh(). When the view is created, Firebase Remote Config is also
 * fetched, and an update prompt appears when the remote version number is higher than the
 * installed one.
 */
package com.mivora.gunlukrapor;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ajts.androidmads.library.SQLiteToExcel;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Fragment whose list, sort state and database helper are all set up in onCreateView; refresh()
 * and exportDB2() depend on that having run first.
 */
public class First extends Fragment {

    /**
     * Created once per view in onCreateView and used by the loading, delete, sort and export
     * paths.
     */
    DBHelper dbHelper;
    ListView mListView;

    /**
     * Column header views; tapping one re-sorts the list by that column.
     */
    TextView tvNo, tvDate, tvEkip, tvKat, tvBlok, tvAciklama, tvMount, tvMaterial, tvMetraj, tvSys, tvBirim, tvAdamsaat;
    /**
     * ORDER BY clause passed to getList3; it starts as newest ID first, and because it is static
     * the chosen order stays in place when the fragment is created again in the same process.
     */
    static String sort = "ID_Daily_Report DESC";
    /**
     * Value 0 means the next header tap sorts descending and sets this to 1; value 1 sorts
     * ascending and resets it to 0. It is shared by every header, so tapping Material (descending,
     * flag becomes 1) and then Date gives Date ascending.
     */
    static int sortFlag = 0;

    EditText edTxt1;
    String str;
    ArrayAdapter<ListDaily> arrayAdapter;
    List<ListDaily> list2;

    /**
     * Pull-to-refresh container; refresh() turns off its spinner.
     */
    private SwipeRefreshLayout refreshLayout;

    /**
     * Rows backing the list view; click positions index into it, so it must be the same list the
     * current adapter shows.
     */
    ArrayList<ListDaily> list;

    DatabaseReference AdMobRef;

    ListView lvList;

    private AdView mAdView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        dbHelper = new DBHelper(getActivity());

        refreshLayout = view.findViewById(R.id.swipe);
        mListView = view.findViewById(R.id.listView);

        // The first load uses the current static sort, so the last chosen order is kept.
        list = dbHelper.getList3(sort);

        final DailyAdapter adapter = new DailyAdapter(getActivity(), R.layout.adapter_daily_view, list);
        mListView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {refresh();
            }
        });

        mListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is valid for list because refresh() always binds an adapter over
                // the list it just assigned.
                ListDaily listDaily = list.get(position);
                Intent intent = new Intent(getActivity(), Dialog_daily.class);
                // Passing ListDaily as an extra requires it to be Serializable or Parcelable.
                intent.putExtra("LISTDAILY", listDaily);
                startActivity(intent);
            }
        });

        mListView.setOnItemLongClickListener(new ListView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                // A confirmation dialog comes first, so a long press never deletes a row without
                // the user agreeing.
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

                alert.setMessage(getResources().getString(R.string.Rsilme));
                alert.setPositiveButton(getResources().getString(R.string.Revet), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // position is captured as final when the long press happens and is read
                        // only after the user confirms.
                        ListDaily listDaily = list.get(position);
                        int id_daily = listDaily.getId_Gunluk_Rapor();
                        // deleteDaily returns the number of removed rows, and a value above zero
                        // is treated as success.
                        int i = dbHelper.deleteDaily(id_daily);

                        // This runs before the result check, so it runs even when no row was
                        // deleted.
                        dbHelper.gerceklesenMetraj(listDaily.getSistem(), listDaily.getMalzeme(), 0);

                        if(i > 0)
                        {
                            Toast.makeText(getActivity(), getResources().getString(R.string.Rsilindi), Toast.LENGTH_SHORT).show();
                            // The local removal is followed by refresh(), which reloads the list
                            // from the database anyway.
                            list.remove(listDaily);
                            refresh();
                        }else{
                            Toast.makeText(getActivity(), getResources().getString(R.string.RhataOlustu), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // A null listener makes the negative button only close the dialog.
                alert.setNegativeButton(getResources().getString(R.string.Rhayir), null);
                alert.show();
                // Returning true consumes the long press, so the short-click handler does not also
                // open the detail screen.
                return true;
            }
        });



        FloatingActionButton fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                Intent i = new Intent(getActivity(), AddDailyReport.class);
                startActivity(i);
            }
        });


        FloatingActionButton fab2 = view.findViewById(R.id.yolla);
        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exports the table and opens a share chooser once the file has been written.
                exportDB2();
            }
        });


        tvMaterial = view.findViewById(R.id.textViewMaterial);

        tvMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // COLLATE NOCASE makes SQLite compare text ignoring ASCII letter case, so "abc"
                // and "ABC" sort together.
                if (sortFlag == 0){
                    sort="Material COLLATE NOCASE DESC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 1;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RmaterialDescending), Toast.LENGTH_SHORT).show();
                }else{
                    sort="Material COLLATE NOCASE ASC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 0;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RmaterialAscending), Toast.LENGTH_SHORT).show();
                }
                // This adapter is the one built in onCreateView over the old list; refresh() then
                // replaces it with an adapter over the newly loaded list.
                adapter.notifyDataSetChanged();
                refresh();
            }
        });

        tvSys = view.findViewById(R.id.textViewSys2);

        tvSys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as the Material header, applied to the System column.
                if (sortFlag == 0){
                    sort="System COLLATE NOCASE DESC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 1;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RsystemDescending), Toast.LENGTH_SHORT).show();
                }else{
                    sort="System COLLATE NOCASE ASC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 0;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RsystemAscending), Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                refresh();
            }
        });


        tvNo = view.findViewById(R.id.textViewNo);

        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortFlag == 0){
                    // SQLite uses a collation only for text comparisons, so NOCASE has no effect
                    // when ID values are stored as integers.
                    sort="ID_Daily_Report COLLATE NOCASE DESC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 1;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RnewestToOldestAscending), Toast.LENGTH_SHORT).show();
                }else{
                    sort="ID_Daily_Report COLLATE NOCASE ASC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 0;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RoldestToNewestDescending), Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                refresh();
            }
        });


        tvDate = view.findViewById(R.id.textViewDate2);

        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortFlag == 0){
                    // There is no collation here, so the order follows the stored Date values as
                    // SQLite compares them.
                    sort="Date DESC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 1;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RdateDescending), Toast.LENGTH_SHORT).show();
                }else{
                    sort="Date ASC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 0;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RdateAscending), Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                refresh();
            }
        });

        tvMount = view.findViewById(R.id.textViewMount2);

        tvMount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortFlag == 0){
                    // Same descending/ascending toggle, on Type_of_Work, without a
                    // case-insensitive collation.
                    sort="Type_of_Work DESC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 1;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RmountageDescending), Toast.LENGTH_SHORT).show();
                }else{
                    sort="Type_of_Work ASC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 0;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RmountgeAscending), Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                refresh();
            }
        });

        tvMetraj = view.findViewById(R.id.textViewMetraj2);

        tvMetraj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortFlag == 0){
                    // Quantity sorts by the stored values; numeric values compare as numbers in
                    // SQLite.
                    sort="Quantity DESC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 1;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RmetrajDescending), Toast.LENGTH_SHORT).show();
                }else{
                    sort="Quantity ASC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 0;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RmetrajAscending), Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                refresh();
            }
        });

        tvBirim = view.findViewById(R.id.birimDaily);

        tvBirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortFlag == 0){
                    sort="Unit DESC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 1;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RbirimDescending), Toast.LENGTH_SHORT).show();
                }else{
                    sort="Unit ASC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 0;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RbirimAscending), Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                refresh();
            }
        });

        tvAdamsaat = view.findViewById(R.id.adsaDaily);

        tvAdamsaat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortFlag == 0){
                    // Man_Hour uses the same shared-flag toggle as the other headers.
                    sort="Man_Hour DESC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 1;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RadsaDescending), Toast.LENGTH_SHORT).show();
                }else{
                    sort="Man_Hour ASC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 0;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RadsaAscending), Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                refresh();
            }
        });

        tvEkip = view.findViewById(R.id.ekipDaily);

        tvEkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortFlag == 0){
                    // The text columns Team_Name, Block, Floor and Description below all use
                    // NOCASE, like Material and System.
                    sort="Team_Name COLLATE NOCASE DESC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 1;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RekipDescending), Toast.LENGTH_SHORT).show();
                }else{
                    sort="Team_Name COLLATE NOCASE ASC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 0;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RekipAscending), Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                refresh();
            }
        });

        tvBlok = view.findViewById(R.id.blokDaily);

        tvBlok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortFlag == 0){
                    sort="Block COLLATE NOCASE DESC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 1;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RblokDescending), Toast.LENGTH_SHORT).show();
                }else{
                    sort="Block COLLATE NOCASE ASC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 0;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RblokAscending), Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                refresh();
            }
        });

        tvKat = view.findViewById(R.id.katDaily);

        tvKat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortFlag == 0){
                    sort="Floor COLLATE NOCASE DESC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 1;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RkatDescending), Toast.LENGTH_SHORT).show();
                }else{
                    sort="Floor COLLATE NOCASE ASC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 0;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RkatAscending), Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                refresh();
            }
        });

        tvAciklama = view.findViewById(R.id.aciklamaDaily);

        tvAciklama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortFlag == 0){
                    sort="Description COLLATE NOCASE DESC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 1;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RaciklamaDescending), Toast.LENGTH_SHORT).show();
                }else{
                    sort="Description COLLATE NOCASE ASC";
                    list = dbHelper.getList3(sort);
                    sortFlag = 0;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RaciklamaAscending), Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                refresh();
            }
        });


        // Name of the Remote Config parameter that holds the latest version number.
        final String KEY = "newVersionCode";

        HashMap<String, Object> firebaseDefaultMap = new HashMap<>();

        // The default is the installed version name, so when nothing is fetched the two values are
        // equal and no dialog appears.
        firebaseDefaultMap.put(KEY, getVersionName());

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // TimeUnit.HOURS.toSeconds(3600) gives 3600 × 3600 = 12,960,000 seconds as the fetch
        // timeout.
        FirebaseRemoteConfigSettings configSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setFetchTimeoutInSeconds(TimeUnit.HOURS.toSeconds(3600))
                        .build();

        // The settings and defaults calls are asynchronous, and fetchAndActivate is started right
        // after them without waiting for either to finish.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);

        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(getActivity(), new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            // This is compared as an integer against the installed versionName.
                            // Both must be plain integer strings such as "12"; otherwise no dialog.
                            String newVersionCode = mFirebaseRemoteConfig.getString(KEY);
                            try {
                                if (Integer.parseInt(newVersionCode) > Integer.parseInt(getVersionName()))
                                {
                                    // The package name is written out here instead of being read
                                    // from the context.
                                    showTheDialog("com.mivora.gunlukrapor", newVersionCode);
                                }
                            } catch (NumberFormatException e) {
                            }
                        }
                    }
                });

        return view;
    }

    /**
     * Assigned in onCreateView before the fetch starts, so it is already set when the completion
     * listener reads it.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    private void showTheDialog(String appPackageName, String newVersionCode) {

        // show() returns the dialog, and its buttons exist only after it is shown, which is why
        // getButton is called afterwards.
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(getContext())
                .setTitle(getResources().getString(R.string.update))
                .setMessage(getResources().getString(R.string.yourVersion) + getVersionName() + "." + getResources().getString(R.string.pleaseUpdate) + newVersionCode)
                .setPositiveButton(getResources().getString(R.string.update), null).show();

        // Back presses and taps outside the dialog do not dismiss it.
        alertDialog.setCancelable(false);

        // Replacing the positive button's click listener bypasses AlertDialog's automatic dismiss,
        // so the prompt stays open after the store is launched.
        final Button btnPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

        btnPositive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    // The market: scheme opens the Play Store app, and ActivityNotFoundException
                    // falls back to the web page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));

                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
    }

    /**
     * Returns the installed versionName, or "Unknown" only if the package lookup fails.
     */
    public String getVersionName() {

        // This value stays if the lookup throws; a successful lookup replaces it with the manifest
        // versionName.
        String versionName = "Unknown";

        try {
            // Flag 0 asks for no extra package details, because only versionName is needed.
            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);

            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {}
        return versionName;
    }


    /**
     * Reloads with the current sort and binds a fresh adapter, because getList3 returns a new list
     * object rather than changing the old one.
     */
    public void refresh() {
        list = dbHelper.getList3(sort);
        DailyAdapter adapter = new DailyAdapter(getActivity(), R.layout.adapter_daily_view, list);
        mListView.setAdapter(adapter);
        // Stops the pull-to-refresh spinner; this has no visible effect when called from the sort
        // or delete paths.
        refreshLayout.setRefreshing(false);

    }


    public void exportDB2() {
        // A Backup folder under app-private internal storage, so no storage permission is needed.
        String directory_path = getContext().getFilesDir().getAbsolutePath() + "/Backup/";
        File file = new File(directory_path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The library opens the database by the helper's file name and writes its output into
        // directory_path.
        SQLiteToExcel sqliteToExcel = new SQLiteToExcel(getContext(), dbHelper.getDatabaseName(), directory_path);
        // Writes only the Daily_Report table; the callbacks below fire when the export finishes or
        // fails.
        sqliteToExcel.exportSingleTable("Daily_Report", "DailyReport.xls", new SQLiteToExcel.ExportListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(String filePath) {
                // Shows the full path of the written file.
                Toast.makeText(getContext(), filePath, Toast.LENGTH_LONG).show();

                // This name and directory must match the export call above. The file is shared
                // only once the export has written it.
                File xlsFile = new File (directory_path,"DailyReport.xls");
                // FileProvider throws IllegalArgumentException unless this authority and directory
                // match a provider configured for the app.
                Uri uri = FileProvider.getUriForFile(getContext(),"com.mivora.gunlukrapor.fileprovider", xlsFile);

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // The MIME type of a legacy Excel workbook, which lets the chooser list apps able
                // to accept it.
                emailIntent.setType("application/vnd.ms-excel");
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "DailyReport");
                // Without this grant, the receiving app cannot read the content URI.
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                emailIntent.putExtra(Intent.EXTRA_STREAM, uri);

                // The chooser lets the user pick any app that handles ACTION_SEND, not only email.
                startActivity(Intent.createChooser(emailIntent, "Send"));
            }

            @Override
            public void onError(Exception e) {
                // Only a generic error toast is shown, and the exception itself is not reported.
                Toast.makeText(getContext(), getResources().getString(R.string.RhataOlustu), Toast.LENGTH_LONG).show();
            }
        });

        String        state = Environment.getExternalStorageState();
        if(Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {}
    }
}
