/*
 * Shows the rows from DBHelper.getList2 in a list, ordered by the static sort string. Tapping a
 * column header goes through sort, which flips the direction, stores the new order and restarts
 * the activity, so onCreate and onStart reload the rows in that order. Tapping a row opens
 * Dialog_Spec with that row. A long press asks for confirmation and deletes the row through
 * deleteList, and the button opens AddListActivity. onStart rebuilds the adapter each time the
 * screen becomes visible, so changes made in those other screens show on return.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class SpecGoster extends AppCompatActivity {

    private static final String TAG = "SpecGoster";
    EditText edTxt1;
    TextView tvNo, tvMalzeme, tvSistem, tvProgress, tvGerceklesen, tvKalan,tvBirim;

    ListView lvList;
    DBHelper dbHelper;
    ArrayList<ListList> list;
    /**
     * Filled by getList in onStart. The long-press delete looks up the pressed position in this
     * list, not in list.
     */
    List<ListList> list2;
    /**
     * Static, so the chosen order outlives the finish and restart done after each header tap and
     * is shared by every instance in the process. The value is a column name and a direction, as
     * in "Material DESC".
     */
    static String sort="Material DESC";
    /**
     * One toggle for all headers: 0 means the next tap sorts descending, 1 ascending. Because it
     * is shared, tapping No (0 → ID_Spec DESC, now 1) and then Material gives Material ASC, not
     * DESC.
     */
    static int sortFlag;
    ArrayAdapter<ListList> arrayAdapter;
    /**
     * Chooses the column from the clicked view's id, so a header view only has an effect if it has
     * one of the ids below. Each branch also reloads list, but the restart that follows builds a
     * new instance, which reads the rows again with the stored sort.
     */
    public void sort(View view){

        switch (view.getId()) {
            case R.id.textViewNo:
                if (sortFlag==0){
                    sort="ID_Spec DESC";
                    list =dbHelper.getList2(sort);
                    sortFlag=1;
                    Toast.makeText(this, getResources().getString(R.string.RnewestToOldestAscending),Toast.LENGTH_LONG).show();
                }else{
                    sort="ID_Spec ASC";
                    list =dbHelper.getList2(sort);
                    sortFlag=0;
                    Toast.makeText(this, getResources().getString(R.string.RoldestToNewestDescending),Toast.LENGTH_LONG).show();
                }

                // The restart with the same intent is how the new order reaches the screen.
                // Calling finish first keeps the old copy off the back stack.
                finish();
                startActivity(getIntent());

                break;
            case R.id.textViewMaterial:


                if (sortFlag==0){
                    sort="Material DESC";
                    list =dbHelper.getList2(sort);
                    sortFlag=1;
                    Toast.makeText(this, getResources().getString(R.string.RmaterialDescending),Toast.LENGTH_SHORT).show();
                }else{
                    sort="Material ASC";
                    list =dbHelper.getList2(sort);
                    sortFlag=0;
                    Toast.makeText(this, getResources().getString(R.string.RmaterialAscending),Toast.LENGTH_SHORT).show();
                }

                finish();
                startActivity(getIntent());

                break;
            case R.id.textViewSistem:

                if (sortFlag==0){
                    sort="System DESC";
                    list =dbHelper.getList2(sort);
                    sortFlag=1;
                    Toast.makeText(this, getResources().getString(R.string.RsystemDescending),Toast.LENGTH_SHORT).show();
                }else{
                    sort="System ASC";
                    list =dbHelper.getList2(sort);
                    sortFlag=0;
                    Toast.makeText(this, getResources().getString(R.string.RsystemAscending),Toast.LENGTH_SHORT).show();
                }

                finish();
                startActivity(getIntent());

                break;
            case R.id.textViewProgress:

                if (sortFlag==0){
                    sort="Serial_No DESC";
                    list =dbHelper.getList2(sort);
                    sortFlag=1;
                    Toast.makeText(this, getResources().getString(R.string.RprogressDescending),Toast.LENGTH_SHORT).show();
                }else{
                    sort="Serial_No ASC";
                    list =dbHelper.getList2(sort);
                    sortFlag=0;
                    Toast.makeText(this, getResources().getString(R.string.RprogressAscending),Toast.LENGTH_SHORT).show();
                }

                finish();
                startActivity(getIntent());

                break;
            case R.id.gerceklesen:


                if (sortFlag==0){
                    sort="Total_Quantity_Realized DESC";
                    list =dbHelper.getList2(sort);
                    sortFlag=1;
                    Toast.makeText(this, getResources().getString(R.string.RgerceklesenDescending),Toast.LENGTH_SHORT).show();
                }else{
                    sort="Total_Quantity_Realized ASC";
                    list =dbHelper.getList2(sort);
                    sortFlag=0;
                    Toast.makeText(this, getResources().getString(R.string.RgerceklesenAscending),Toast.LENGTH_SHORT).show();
                }

                finish();
                startActivity(getIntent());

                break;

            case R.id.textView5:


                if (sortFlag==0){
                    sort="Total_Quantity_Left DESC";
                    list =dbHelper.getList2(sort);
                    sortFlag=1;
                    Toast.makeText(this, getResources().getString(R.string.RleftDescending), Toast.LENGTH_SHORT).show();
                }else{
                    sort="Total_Quantity_Left ASC";
                    list =dbHelper.getList2(sort);
                    sortFlag=0;
                    Toast.makeText(this, getResources().getString(R.string.RlefteAscending), Toast.LENGTH_SHORT).show();
                }

                finish();
                startActivity(getIntent());

                break;
            case R.id.birim:


                if (sortFlag==0){
                    sort="Unit DESC";
                    list =dbHelper.getList2(sort);
                    sortFlag=1;
                    Toast.makeText(this, getResources().getString(R.string.RbirimDescending), Toast.LENGTH_SHORT).show();
                }else{
                    sort="Unit ASC";
                    list =dbHelper.getList2(sort);
                    sortFlag=0;
                    Toast.makeText(this, getResources().getString(R.string.RbirimAscending), Toast.LENGTH_SHORT).show();
                }

                finish();
                startActivity(getIntent());

                break;

            case R.id.edToplam_Metraj:


                if (sortFlag==0){
                    sort="Total_Quantity DESC";
                    list =dbHelper.getList2(sort);
                    sortFlag=1;
                    Toast.makeText(this, getResources().getString(R.string.RtoplamDescending), Toast.LENGTH_LONG).show();
                }else{
                    sort="Total_Quantity ASC";
                    list =dbHelper.getList2(sort);
                    sortFlag=0;
                    Toast.makeText(this, getResources().getString(R.string.RtoplamAscending), Toast.LENGTH_LONG).show();
                }

                finish();
                startActivity(getIntent());

                break;

            // Any other id only resets the stored order to Serial_No ASC, with no reload or
            // restart, so it applies the next time the rows are loaded.
            default:


                sort="Serial_No ASC";



        }


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spec_goster);
        tvNo = findViewById(R.id.textViewNo);
        tvMalzeme = findViewById(R.id.textViewMaterial);
        tvSistem = findViewById(R.id.textViewSistem);
        tvProgress = findViewById(R.id.textViewProgress);
        tvGerceklesen = findViewById(R.id.gerceklesen);
        tvKalan = findViewById(R.id.textView5);
        tvBirim = findViewById(R.id.birim);

        // The helper must exist before onStart, which reuses it for both reloads.
        dbHelper = new DBHelper(this);
        // This local ListView is the one given the adapter here; onStart looks the view up again
        // itself.
        ListView lvList = findViewById ( R.id.listView);
        list=dbHelper.getList2(sort);
        ArrayList<ListList> listDatas = new ArrayList<>();
        // onStart always follows onCreate, so this adapter is replaced there by a new one over a
        // fresh list. This instance is still the one the long-press delete notifies.
        final SpecAdapter adapter = new SpecAdapter(SpecGoster.this,R.layout.adapter_view,list);

        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // ListList must be Serializable or Parcelable for putExtra
                                        // to accept it.
                                        ListList listList = list.get(position);
                        Intent intent = new Intent(SpecGoster.this, Dialog_Spec.class);
                        intent.putExtra("LISTLIST", listList);
                        startActivity(intent);
            }
        });

        lvList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SpecGoster.this);
                builder.setMessage(getResources().getString(R.string.Rsilme));
                builder.setPositiveButton(getResources().getString(R.string.Revet), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Looked up in list2, which onStart loaded with getList using the same
                        // sort.
                        ListList listList = list2.get(position);
                        int id1 = listList.getId();
                        // A positive return counts as a deleted row. Zero or less shows the error
                        // toast and leaves the list as it is.
                        if (dbHelper.deleteList(id1) > 0) {
                                        Toast.makeText(SpecGoster.this, getResources().getString(R.string.Rsilindi), Toast.LENGTH_SHORT).show();
                                        list2.remove(listList);
                                        adapter.notifyDataSetChanged();

                                        // The restart reloads every row from the database, so the
                                        // screen matches the table after the removal.
                                        finish();
                                        startActivity(getIntent());
                                    } else {
                                        Toast.makeText(SpecGoster.this, getResources().getString(R.string.RhataOlustu), Toast.LENGTH_SHORT).show();
                                    }


                    }
                });


                // A null listener just closes the dialog and leaves the row in place.
                builder.setNegativeButton(getResources().getString(R.string.Rhayir),null);
                builder.show();
                // Returning true consumes the long press, so no ordinary item click fires for the
                // same touch.
                return true;
            }
        });


        // Rows added in AddListActivity appear through onStart when this screen comes back.
        FloatingActionButton fab = findViewById ( R.id.ekle );
        fab.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent ( SpecGoster.this, AddListActivity.class );
                startActivity ( intent );
            }
        } );

    }
    @Override
    protected void onStart() {

        super.onStart();
        // Runs on every return to the screen, including after the restart in sort, so both lists
        // follow the current static order.
        list2 =dbHelper.getList(sort);
        // keep the list used by item clicks in step with the shown one
        list=dbHelper.getList2(sort);
        ListView lvList=findViewById(R.id.listView);
        final SpecAdapter adapter = new SpecAdapter(SpecGoster.this,R.layout.adapter_view,list);
        lvList.setAdapter(adapter);


    }
}
