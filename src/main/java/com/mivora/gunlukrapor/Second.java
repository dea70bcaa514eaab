/*
 * Shows the rows returned by DBHelper.getList2 in a list inside a swipe-to-refresh layout, and
 * lets the user open, delete, add, sort and export them. The field list holds the rows on screen,
 * and the static sort holds the ORDER BY text used for every query. Swiping, a confirmed deletion
 * and every header tap each reload list through refresh, which also installs a new SpecAdapter
 * over it. Tapping a row hands it to Dialog_Spec under the extra key LISTLIST. The export button
 * writes the Spec table to an .xls file and offers it through a share chooser.
 */
package com.mivora.gunlukrapor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ajts.androidmads.library.SQLiteToExcel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DatabaseReference;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Second extends Fragment {

    DBHelper dbHelper;
    EditText edTxt1;
    /**
     * Rows currently displayed; the click and long-click handlers index into it by list position,
     * so it must be the same list object the current adapter was built over.
     */
    ArrayList<ListList> list;
    List<ListList> list2;
    ListView lvList;
    ArrayAdapter<ListList> arrayAdapter;
    ArrayList<ListList> list22;
    /**
     * Looked up once in onCreateView and used by refresh to stop the spinner, so refresh must not
     * run before onCreateView has set it.
     */
    private SwipeRefreshLayout refreshLayout;
    DatabaseReference AdMobRef;


    /**
     * Column headers in the fragment layout; each one also acts as a sort button that toggles the
     * order of its column.
     */
    TextView tvMalzeme, tvSistem, tvBirim, tvNo, tvProgress, tvGerceklesen, tvKalan, tvToplam_Metraj;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_second, container, false);

        refreshLayout = rootView.findViewById(R.id.swipe);

        tvNo = rootView.findViewById(R.id.textViewNo);
        tvMalzeme = rootView.findViewById(R.id.textViewMaterial);
        tvSistem = rootView.findViewById(R.id.textViewSistem);
        tvProgress = rootView.findViewById(R.id.textViewProgress);
        tvGerceklesen = rootView.findViewById(R.id.gerceklesen);
        tvKalan = rootView.findViewById(R.id.textView5);
        tvBirim = rootView.findViewById(R.id.birim);
        tvToplam_Metraj = rootView.findViewById(R.id.edToplam_Metraj);


        // The helper is built from the hosting activity, so this needs the fragment to be attached
        // when the view is created.
        dbHelper = new DBHelper(Second.this.getActivity());

        ListView listView = (ListView) rootView.findViewById(R.id.listView);

        // The first load uses the static sort, so an order chosen earlier is kept when the
        // fragment is created again within the same process; before any header tap it is Material
        // DESC.
        list = dbHelper.getList2(sort);
        ArrayList arrayList = new ArrayList<>();


        // Each row is drawn by SpecAdapter with the adapter_view layout over the same list object
        // held in the field.
        SpecAdapter adapter = new SpecAdapter(Second.this.getActivity(), R.layout.adapter_view, list);
        listView.setAdapter(adapter);


        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from the database with the current sort; refresh also
                // hides the spinner.
                refresh(rootView);
            }
        });


        //ListView item click listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The list position maps directly into the field list, which is qualified with
            // Second.this because the local variable below shadows it.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //getting the selected item
                ListList list = Second.this.list.get(position);

                //launching the spec dialog activity
                Intent intent = new Intent(Second.this.getActivity(), Dialog_Spec.class);

                //putting the selected item into extra
                intent.putExtra("LISTLIST", list);
                startActivity(intent);
            }
        });

        //ListView long click listener
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                // Deletion is asked for in a confirmation dialog; nothing is removed unless the
                // positive button is pressed.
                AlertDialog.Builder builder = new AlertDialog.Builder(Second.this.getActivity());
                builder.setMessage(getResources().getString(R.string.Rsilme));
                builder.setPositiveButton(getResources().getString(R.string.Revet), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        //getting the item from array list
                        ListList list = Second.this.list.get(position);

                        //getting the id from item
                        int id = list.getId();

                        //calling delete method with the selected value
                        int count = dbHelper.deleteList(id);
                        if (count > 0) {
                            Toast.makeText(Second.this.getActivity(), getResources().getString(R.string.Rsilindi), Toast.LENGTH_SHORT).show();
                            // The item is dropped from the in-memory list at once, and refresh
                            // then reloads the whole list from the database anyway.
                            Second.this.list.remove(list);
                            refresh(rootView);
                        } else {
                            Toast.makeText(Second.this.getActivity(), getResources().getString(R.string.RhataOlustu), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // A null listener for the negative button just closes the dialog.
                builder.setNegativeButton(getResources().getString(R.string.Rhayir), null);

                builder.show();
                // Returning true consumes the long press, so the ordinary item click does not also
                // open the detail screen.
                return true;
            }
        });
        //---------------------------------------------FAB---------------------------------------------------------

        FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the screen for adding a new row.
                startActivity(new Intent(getActivity(), AddListActivity.class));
            }
        });

        //---------------------------------------EXPORT--------------------------------------------------------

        FloatingActionButton export = (FloatingActionButton) rootView.findViewById(R.id.yolla);
        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exports the Spec table and shares the resulting file.
                exportDB2();
            }
        });
        //--------------------------------------------SORTING-------------------------------------------------------------

        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // sortFlag is one toggle shared by every header: at 0 the tapped column sorts DESC
                // and the flag becomes 1, at 1 it sorts ASC and goes back to 0. For example,
                // tapping No gives ID_Spec DESC and sets 1, and tapping Material next gives
                // Material ASC, not DESC.
                if (sortFlag == 0) {
                    // Sorting by the ID_Spec key orders rows by insertion id.
                    sort = "ID_Spec DESC";

                    list = dbHelper.getList2(sort);
                    sortFlag = 1;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RnewestToOldestAscending), Toast.LENGTH_SHORT).show();
                } else {
                    sort = "ID_Spec ASC";

                    list = dbHelper.getList2(sort);
                    sortFlag = 0;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RoldestToNewestDescending), Toast.LENGTH_SHORT).show();
                }

                // This notifies the adapter made at creation time; refresh, called next, replaces
                // it with a new adapter over the freshly fetched list, and that is what shows the
                // new order.
                adapter.notifyDataSetChanged();
                refresh(rootView);

            }
        });

        tvMalzeme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sortFlag == 0) {
                    // COLLATE NOCASE makes SQLite compare the text case-insensitively, though it
                    // folds only ASCII letters, so letters outside ASCII still sort by case.
                    sort = "Material COLLATE NOCASE DESC";

                    list = dbHelper.getList2(sort);
                    sortFlag = 1;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RmaterialDescending), Toast.LENGTH_SHORT).show();
                } else {
                    sort = "Material COLLATE NOCASE ASC";
                    list = dbHelper.getList2(sort);
                    sortFlag = 0;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RmaterialAscending), Toast.LENGTH_SHORT).show();
                }

                adapter.notifyDataSetChanged();
                refresh(rootView);
            }
        });

        tvSistem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sortFlag == 0) {
                    // System text is sorted with the same case-insensitive collation as Material.
                    sort = "System COLLATE NOCASE DESC";

                    list = dbHelper.getList2(sort);
                    sortFlag = 1;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RsystemDescending), Toast.LENGTH_SHORT).show();
                } else {
                    sort = "System COLLATE NOCASE ASC";

                    list = dbHelper.getList2(sort);
                    sortFlag = 0;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RsystemAscending), Toast.LENGTH_SHORT).show();
                }

                adapter.notifyDataSetChanged();
                refresh(rootView);
            }
        });

        tvProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sortFlag == 0) {
                    // This header orders rows by the Serial_No column.
                    sort = "Serial_No DESC";

                    list = dbHelper.getList2(sort);
                    sortFlag = 1;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RprogressDescending), Toast.LENGTH_SHORT).show();

                } else {
                    sort = "Serial_No ASC";

                    list = dbHelper.getList2(sort);
                    sortFlag = 0;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RprogressAscending), Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                refresh(rootView);
            }
        });
        tvGerceklesen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sortFlag == 0) {
                    // Numeric sort on the realized total column.
                    sort = "Total_Quantity_Realized DESC";
                    list = dbHelper.getList2(sort);
                    sortFlag = 1;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RgerceklesenDescending), Toast.LENGTH_SHORT).show();
                } else {
                    sort = "Total_Quantity_Realized ASC";
                    list = dbHelper.getList2(sort);
                    sortFlag = 0;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RgerceklesenAscending), Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                refresh(rootView);
            }
        });
        tvKalan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sortFlag == 0) {
                    // Numeric sort on the remaining quantity column.
                    sort = "Total_Quantity_Left DESC";

                    list = dbHelper.getList2(sort);
                    sortFlag = 1;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RleftDescending), Toast.LENGTH_SHORT).show();
                } else {
                    sort = "Total_Quantity_Left ASC";
                    list = dbHelper.getList2(sort);
                    sortFlag = 0;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RlefteAscending), Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                refresh(rootView);
            }
        });
        tvBirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sortFlag == 0) {
                    // Unit is sorted without NOCASE, so SQLite compares it case-sensitively here.
                    sort = "Unit DESC";

                    list = dbHelper.getList2(sort);
                    sortFlag = 1;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RbirimDescending), Toast.LENGTH_SHORT).show();

                } else {
                    sort = "Unit ASC";
                    list = dbHelper.getList2(sort);
                    sortFlag = 0;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RbirimAscending), Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                refresh(rootView);
            }
        });
        tvToplam_Metraj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sortFlag == 0) {
                    // Sort on the overall total quantity column.
                    sort = "Total_Quantity DESC";

                    list = dbHelper.getList2(sort);
                    sortFlag = 1;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RtoplamDescending), Toast.LENGTH_SHORT).show();
                } else {
                    sort = "Total_Quantity ASC";
                    list = dbHelper.getList2(sort);
                    sortFlag = 0;
                    Toast.makeText(getActivity(), getResources().getString(R.string.RtoplamAscending), Toast.LENGTH_SHORT).show();
                }

                adapter.notifyDataSetChanged();
                refresh(rootView);
            }
        });


        return rootView;
    }

    /**
     * Re-queries with the current sort, installs a new adapter over the result and stops the swipe
     * spinner; calling setRefreshing(false) when no swipe is running has no effect.
     */
    public void refresh(View v) {
        ListView listView = (ListView) v.findViewById(R.id.listView);
        // Reassigning the field keeps the click handlers and the new adapter working on the same
        // list object.
        list = dbHelper.getList2(sort);

        SpecAdapter adapter = new SpecAdapter(Second.this.getActivity(), R.layout.adapter_view, list);
        listView.setAdapter(adapter);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Static, so the toggle and the order are shared by all instances of this fragment and last as
     * long as the class stays loaded.
     */
    static int sortFlag = 0;
    /**
     * Used directly as the ORDER BY text passed to getList2.
     */
    static String sort = "Material DESC";

    /**
     * Creates the Backup folder in app storage, has SQLiteToExcel write the Spec table to
     * Specification.xls there, and shares the file once the export reports that it is done.
     */
    public void exportDB2() {
        String path = "";
        // getFilesDir is internal app storage, so writing here needs no storage permission; the
        // trailing slash matters because SQLiteToExcel is given this folder as a directory path.
        path = Second.this.getContext().getFilesDir().getAbsolutePath() + "/Backup/";

        File file = new File(path);
        // mkdirs also creates any missing parent folders.
        if (!file.exists())
            file.mkdirs();


        // The library opens the app's database by name and writes its output into path.
        SQLiteToExcel sqLiteToExcel = new SQLiteToExcel(Second.this.getContext(), dbHelper.getDatabaseName(), path);
        // The shared URI below is built from the path of the file that this export writes.
        sqLiteToExcel.exportSingleTable("Spec", "Specification.xls", new SQLiteToExcel.ExportListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String filePath) {

                // Shows the full path of the written file.
                Toast.makeText(Second.this.getContext(), filePath, Toast.LENGTH_LONG).show();

                // FileProvider turns the file path into a content URI under this authority;
                // getUriForFile throws IllegalArgumentException if the file lies outside the paths
                // configured for that provider.
                Uri scanFile = FileProvider.getUriForFile(Second.this.getContext(), "com.mivora.gunlukrapor.fileprovider", new File(filePath));


                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                // This MIME type matches the .xls file written above, so the chooser can offer
                // apps that accept spreadsheets.
                sharingIntent.setType("application/vnd.ms-excel");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Specification");

// Add the URI to the Intent.
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // EXTRA_STREAM carries the content URI; the read-grant flag above lets the
                // receiving app open it without needing access to app storage.
                sharingIntent.putExtra(Intent.EXTRA_STREAM, scanFile);
// Start the chooser for sharing
                startActivity(Intent.createChooser(sharingIntent, "Send"));
            }

            @Override
            public void onError(Exception e) {
                // Any export failure is shown only as the generic error message.
                Toast.makeText(Second.this.getContext(), getResources().getString(R.string.RhataOlustu), Toast.LENGTH_LONG).show();
            }
        });


        String state;

        state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media

        } else {
            // Something else is wrong. It may be one of many other states, but all we need
            //  to know is we can neither read nor write
        }
    }

}
