/*
 * A fragment that lists notes read through DBHelper, lets the user add notes, delete one with a
 * long press and a confirmation, re-sort by tapping the ID or Notes header, and share the Notes
 * table as an Excel file. Sort state lives in the static fields sort and sortFlag, so every load
 * uses the order chosen last. refresh() re-queries with that order and installs a new
 * NotesAdapter. exportDB2() writes MyNotes.xls under the app's files/Backup directory and, once
 * the export listener reports completion, offers the file to other apps through a FileProvider
 * content URI.
 */
package com.mivora.gunlukrapor;

import android.content.Context;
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
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Fourth extends Fragment {

    DBHelper dbHelper;
    ListView lvNote;
    ArrayList<Notes> list;
    ArrayAdapter<Notes> arrayAdapter;
    TextView tvNo, tvNotes;
    /**
     * ORDER BY text passed to getNotes1; it is static, so a re-created view of this fragment loads
     * in the same order.
     */
    static String sort = "ID_Notes ASC";
    /**
     * 0 means the next header tap sorts descending, 1 means ascending; both headers share it, so
     * after an ID tap sets 1 a Notes tap takes the ascending branch.
     */
    static int sortFlag = 0;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        final View view = inflater.inflate(R.layout.fragment_fourth, container, false);
        dbHelper = new DBHelper(getContext());

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        // A swipe reloads the list from the database; refresh() also stops the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        tvNo = view.findViewById(R.id.textViewNo);
        tvNotes = view.findViewById(R.id.textViewNotes);

        lvNote = view.findViewById(R.id.LvNote);
        dbHelper = new DBHelper(getActivity());
        // The first load uses the current static sort, so the list keeps the last chosen order
        // when the view is rebuilt.
        list = dbHelper.getNotes1(sort);

        final NotesAdapter adapter = new NotesAdapter(getActivity(), R.layout.activity_notes_adapter, list);
        lvNote.setAdapter(adapter);

        FloatingActionButton fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This fragment reloads its list only through refresh() or by rebuilding its view,
                // so a note added here appears after one of those.
                startActivity(new Intent(getActivity(),AddNoteActivity.class));

            }
        });

        FloatingActionButton fab2 = view.findViewById(R.id.yolla);
        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exportDB2();
            }
        });

        // position is final so the dialog callback can read it after the long press returns;
        // returning true consumes the gesture.
        lvNote.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View itemView, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(getResources().getString(R.string.Rsilme));
                builder.setPositiveButton(getResources().getString(R.string.Revet), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The list field is read when the user confirms, so it uses whatever list
                        // the last load stored.
                        Notes notes = list.get(position);
                        int id = notes.getId();
                        int result = dbHelper.deleteNotes(id);
                        // A result above zero is treated as a successful delete; anything else
                        // shows the error toast and leaves the list unchanged.
                        if (result > 0) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.Rsilindi), Toast.LENGTH_SHORT).show();
                            list.remove(notes);

                            // Re-reads the rows from the database and sets a fresh adapter, so the
                            // view matches the stored data.
                            refresh();
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.RhataOlustu), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.Rhayir), null);
                builder.show();
                return true;
            }
        });

        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggles the ID order: with sortFlag 0 the tap loads "ID_Notes DESC" and sets 1;
                // the next tap loads "ID_Notes ASC" and sets 0.
                if (sortFlag == 0) {

                    sort = "ID_Notes DESC";
                    list = dbHelper.getNotes1(sort);

                    sortFlag = 1;
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.RnewestToOldestAscending),
                            Toast.LENGTH_SHORT).show();
                } else {

                    sort = "ID_Notes ASC";
                    list = dbHelper.getNotes1(sort);

                    sortFlag = 0;
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.RoldestToNewestDescending),
                            Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                // Detaching and re-attaching rebuilds the view, so onCreateView runs again and
                // loads with the new sort.
                getFragmentManager().beginTransaction().detach(Fourth.this).attach(Fourth.this).commit();
            }
        });

        tvNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortFlag == 0) {
                    // COLLATE NOCASE makes SQLite ignore ASCII letter case, so "apple" sorts
                    // before "Banana" in ascending order.
                    sort = "Notes COLLATE NOCASE DESC";
                    list = dbHelper.getNotes1(sort);
                    sortFlag = 1;
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.RnotesDescending),
                            Toast.LENGTH_SHORT).show();
                }
                else {
                    sort = "Notes COLLATE NOCASE ASC";
                    list = dbHelper.getNotes1(sort);
                    sortFlag = 0;
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.RnotesAscending),
                            Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                // Installs a new adapter over the freshly sorted list and clears the refresh
                // spinner.
                refresh();
            }
        });
        return view;
    }


    /**
     * Needs onCreateView to have run first, since it uses lvNote and refreshLayout.
     */
    public void refresh() {
        list = dbHelper.getNotes1(sort);
        final NotesAdapter adapter = new NotesAdapter(getActivity(), R.layout.activity_notes_adapter, list);
        lvNote.setAdapter(adapter);
        refreshLayout.setRefreshing(false);
    }
    /**
     * Builds a fixed CSV: the header, then one "i,i*i" row for i from 0 to 4, so the rows are 0,0
     * 1,1 2,4 3,9 4,16. It writes data.csv to app-private storage and offers it through a share
     * chooser; any exception ends in the error toast.
     */
    public void export() {
        StringBuilder data = new StringBuilder();
        data.append("Time, Distance");
        for (int i = 0; i < 5; i++) {
            data.append("\n" + String.valueOf(i) + "," + String.valueOf(i * i));
        }

        try {
            // MODE_PRIVATE replaces any earlier data.csv rather than appending to it.
            FileOutputStream out = getActivity().openFileOutput("data.csv", Context.MODE_PRIVATE);
            out.write((data.toString().getBytes()));
            out.close();

            // Same path openFileOutput wrote to, because both resolve against getFilesDir().
            File file = new File(getContext().getFilesDir(), "data.csv");
            // FileProvider throws IllegalArgumentException if this authority or the files
            // directory is not configured for it. The catch below then shows the error toast.
            Uri filepath = FileProvider.getUriForFile(getContext(), "com.mivora.gunlukrapor.fileprovider", file);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("text/csv");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Data");
            // Lets the receiving app read the content URI without any storage permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM,filepath);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Toast.makeText(getActivity(),  getContext().getFilesDir().getAbsolutePath(), Toast.LENGTH_SHORT).show();

            getContext().startActivity(Intent.createChooser(intent, "Send mail"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), getResources().getString(R.string.RhataOlustu), Toast.LENGTH_SHORT).show();
        }
    }

    public void exportDB2() {
        // The path ends with a slash and sits inside internal app storage, the folder
        // SQLiteToExcel is given as its output folder.
        String directory_path = getContext().getFilesDir().getAbsolutePath()+"/Backup/";
        File file = new File(directory_path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The exporter opens the database file by the name DBHelper reports.
        SQLiteToExcel sqliteToExcel = new SQLiteToExcel(getContext(), dbHelper.getDatabaseName() ,directory_path);

        sqliteToExcel.exportSingleTable("Notes", "MyNotes.xls",
                new SQLiteToExcel.ExportListener() {
                    @Override
                    public void onStart() {

                    }

                    // The shared file is rebuilt from directory_path and "MyNotes.xls", so that
                    // name must match the one passed to exportSingleTable.
                    @Override
                    public void onCompleted(String filePath) {
                        Toast.makeText(getContext(), filePath, Toast.LENGTH_LONG).show();

                        final Context fileProviderContext = getContext();
                        File newFile = new File(directory_path, "MyNotes.xls");
                        fileProviderContext.getFileStreamPath("MyNotes.xls");
                        // Uses the same provider authority as export(); the Backup folder must be
                        // among the provider's configured paths for a URI to be issued.
                        Uri fileUri = FileProvider.getUriForFile(fileProviderContext, "com.mivora.gunlukrapor.fileprovider", newFile);
                        Toast.makeText(fileProviderContext, "aa", Toast.LENGTH_LONG).show();
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("application/excel");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "MyNotes");
                        // Grants the chosen app read access to the content URI.
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                        Fourth.this.startActivity(Intent.createChooser(sendIntent, "Send mail"));
                    }

                    @Override
                    public void onError(Exception e) {
                        // Any export failure shows only the generic error toast.
                        Toast.makeText(getContext(), getResources().getString(R.string.RhataOlustu), Toast.LENGTH_LONG).show();
                    }
                });

        // The storage state is checked but does not change how the file is shared
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
        }
    }
}
