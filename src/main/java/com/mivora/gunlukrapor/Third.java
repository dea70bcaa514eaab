/*
 * A fragment that lists the rows from getSystems1 in the order held in the static sort string and
 * lets the user re-sort, refresh, add, delete and export them. Header taps flip the shared
 * sortFlag, store a new order and call refresh, which reloads list and sets a new SystemAdapter.
 * Swipe-to-refresh and deletion go through the same refresh. Item taps open Dialog_System and the
 * fab opens AddSystemActivity. The yolla button runs exportDB2, which writes the Systems table to
 * an .xls file and offers it through a share chooser.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ajts.androidmads.library.SQLiteToExcel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;

public class Third extends Fragment {
    TextView tvNo, tvSistem;
    private SwipeRefreshLayout refreshLayout;
    DBHelper dbHelper;
    ArrayList<Sistem> list;
    ListView lvsistem;
    /**
     * Static, so the order stays across new instances of the fragment in the same process. The
     * strings are SQLite ordering clauses such as "ID_Systems ASC".
     */
    static String sort="ID_Systems ASC";
    /**
     * Shared by both headers: 0 means the next tap sorts descending, 1 ascending.
     */
    static int sortFlag;

    ArrayAdapter<Sistem> arrayAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v =inflater.inflate ( R.layout.fragment_third,container,false );




        tvNo = v.findViewById ( R.id.textViewNo );
        tvSistem = v.findViewById ( R.id.textViewSistem );


        lvsistem = v.findViewById ( R.id.LvSistem );

        dbHelper = new DBHelper ( getActivity () );
        list = dbHelper.getSystems1 (sort);
        final SystemAdapter adapter = new SystemAdapter ( getActivity (), R.layout.activity_system_adapter,list );
        lvsistem.setAdapter ( adapter );

        // The inflated root, captured as final so the anonymous listeners below can pass it to
        // refresh.
        final View final_v = v;
        refreshLayout = v.findViewById(R.id.swipe);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(final_v);
            }
        });


        lvsistem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // refresh replaces list and the adapter together, so the position matches the rows
                // shown. Sistem must be Serializable or Parcelable for putExtra to accept it.
                Sistem sistem = list.get ( position );
                Intent intent = new Intent (getActivity () , Dialog_System.class);

                intent.putExtra ( "SISTEM",sistem );
                startActivity ( intent );
            }
        } );

        FloatingActionButton fab = v.findViewById(R.id.fab);
        fab.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent ( getActivity(), AddSystemActivity.class );
                startActivity ( intent );


            }
        } );

        FloatingActionButton yolla = v.findViewById(R.id.yolla);
        yolla.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                         exportDB2();

            }
        } );



        lvsistem.setOnItemLongClickListener ( new AdapterView.OnItemLongClickListener () {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                AlertDialog.Builder builder = new AlertDialog.Builder ( getActivity () );
                builder.setMessage ( getResources ().getString ( R.string.Rsilme ) );

                builder.setPositiveButton ( getResources ().getString ( R.string.Revet), new DialogInterface.OnClickListener () {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Sistem sistem = list.get ( position );
                        int id = sistem.getId ();
                        // A positive return counts as success. Otherwise the error toast shows and
                        // the list is left untouched.
                        if (dbHelper.deleteSistem ( id ) > 0) {
                            Toast.makeText ( getActivity (), getResources ().getString ( R.string.Rsilindi), Toast.LENGTH_SHORT ).show ();
                            list.remove ( sistem );
                            // Reloads from the database, so the list follows the table rather than
                            // only the local removal.
                            refresh(final_v);
                        } else {
                            Toast.makeText ( getActivity (), getResources ().getString ( R.string.RhataOlustu), Toast.LENGTH_SHORT ).show ();
                        }

                    }
                } );

                builder.setNegativeButton ( getResources ().getString ( R.string.Rhayir), null );
                builder.show ();

                return true;
            }
        } );

        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the other header was tapped last, sortFlag carries over: a Sistem tap (0 →
                // descending, now 1) followed by a No tap gives ID_Systems ASC.
                if (sortFlag==0){

                    sort="ID_Systems DESC";
                    list = dbHelper.getSystems1 ( sort );
                    sortFlag=1;
                    Toast.makeText ( getActivity (), getResources ().getString ( R.string.RnewestToOldestAscending), Toast.LENGTH_SHORT ).show ();


                }else{
                    sort="ID_Systems ASC";
                    list = dbHelper.getSystems1 ( sort );

                    sortFlag=0;
                    Toast.makeText ( getActivity (), getResources ().getString ( R.string.RoldestToNewestDescending), Toast.LENGTH_SHORT ).show ();

                }


                // The notify goes to the first adapter. refresh then sets a new adapter over the
                // reloaded list, and that adapter is what the screen shows.
                adapter.notifyDataSetChanged();
                refresh(final_v);

            }
        });

        tvSistem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortFlag==0){
                    // COLLATE NOCASE makes SQLite compare names without regard to ASCII case, so
                    // "abc" and "ABC" sort together.
                    sort="System COLLATE NOCASE DESC";
                    list=dbHelper.getSystems1(sort);
                    sortFlag=1;
                    Toast.makeText ( getActivity (), getResources ().getString ( R.string.RsystemDescending), Toast.LENGTH_SHORT ).show ();

                }else{
                    sort = "System COLLATE NOCASE ASC";
                    list = dbHelper.getSystems1 ( sort );
                    sortFlag=0;
                    Toast.makeText ( getActivity (), getResources ().getString ( R.string.RsystemAscending), Toast.LENGTH_SHORT ).show ();
                }

                adapter.notifyDataSetChanged();
                refresh(final_v);

            }
        });

        return v;
    }

    /**
     * Rebuilds list and the adapter from the stored sort and then turns off the swipe spinner, so
     * one method serves both the swipe and the other handlers.
     */
    public void refresh(View view){

        list = dbHelper.getSystems1 ( sort );
        final SystemAdapter adapter = new SystemAdapter ( getActivity (), R.layout.activity_system_adapter,list );
        lvsistem.setAdapter ( adapter );
        refreshLayout.setRefreshing(false);
    }

    public void exportDB2(){
        // The folder lives under the app's private files directory, and mkdirs creates Backup and
        // any missing parents.
        final String directory_path = getContext().getFilesDir().getAbsolutePath()+"/"+"Backup/";
        File file = new File(directory_path);
        if (!file.exists()) {
            file.mkdirs();
        }

        // Reads the database that DBHelper names through getDatabaseName and writes its output
        // into directory_path.
        SQLiteToExcel sqliteToExcel = new SQLiteToExcel(getContext(),dbHelper.getDatabaseName(),directory_path);

        // The Systems table is written as Systems.xls. The share below expects the same file name
        // and folder.
        String tableName="Systems";
        sqliteToExcel.exportSingleTable(tableName, "Systems" + ".xls", new SQLiteToExcel.ExportListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String filePath) {
                // Shows the path the library reports for the written file.
                Toast.makeText(getContext(), filePath, Toast.LENGTH_LONG).show();

                File filelocation = new File(directory_path, "Systems" + ".xls");
                // The authority must match a FileProvider declared in the app manifest, and the
                // file must sit in a folder that provider exposes, or getUriForFile throws
                // IllegalArgumentException.
                Uri path = FileProvider.getUriForFile(getContext(), "com.mivora.gunlukrapor.fileprovider", filelocation);
                Intent fileIntent = new Intent(Intent.ACTION_SEND);
                fileIntent.setType("application/vnd.ms-excel");
                fileIntent.putExtra(Intent.EXTRA_SUBJECT, "Systems");
                // Lets whichever app is picked read the content URI without any access to the
                // app's own files.
                fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                fileIntent.putExtra(Intent.EXTRA_STREAM, path);
                startActivity(Intent.createChooser(fileIntent, "Send"));
            }

            @Override
            public void onError(Exception e) {
                // Any export failure only shows the generic error toast, and nothing is shared.
                Toast.makeText(getContext(), getResources().getString(R.string.RhataOlustu), Toast.LENGTH_LONG).show();;
            }
        });

        String state = Environment.getExternalStorageState();
        if(Environment.MEDIA_MOUNTED.equals(state)){
            // We can read and write the media

        }else if(Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)){
            // We can only read the media

        }else{
            // Something else is wrong. It may be one of many other states, but
            // all we need to know is we can neither read nor write

        }
    }
}
