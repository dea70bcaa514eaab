/*
 * An activity that lists the systems returned by DBHelper.getSystems() in a plain ArrayAdapter, so
 * each row shows its item's toString(). A tap sends the chosen Sistem to Dialog_System as the
 * "SISTEM" extra. A long press asks for confirmation, deletes that row by id in the database and,
 * on success, removes the item from the shared list and notifies the adapter. The adapter was
 * built on that same list object, so removing an item and calling notifyDataSetChanged is enough
 * to update the rows. Data loads only in onCreate.
 */
package com.mivora.gunlukrapor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

public class ListSystemActivity extends Activity {
    ListView lvsistem;
    List<Sistem> list;
    DBHelper dbHelper;
    ArrayAdapter<Sistem> arrayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_system);

        lvsistem=findViewById(R.id.LvSistem);
        dbHelper = new DBHelper(this);
        list = dbHelper.getSystems();
        // This ArrayAdapter constructor keeps the given list, so changes made through the list
        // field show once the adapter is notified.
        arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list);
        lvsistem.setAdapter(arrayAdapter);
        lvsistem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Sistem sistem = list.get(position);
                Intent intent = new Intent(ListSystemActivity.this, Dialog_System.class);
                // This putExtra overload needs Sistem to be Serializable or Parcelable; the
                // receiver reads it back under the same "SISTEM" key.
                intent.putExtra("SISTEM", sistem);
                startActivity(intent);
            }
        });
        // Returning true consumes the long press, so no tap event follows it.
        lvsistem.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                AlertDialog.Builder builder=new AlertDialog.Builder(ListSystemActivity.this);
                builder.setMessage(getResources().getString(R.string.Rsilme));
                builder.setPositiveButton(getResources().getString(R.string.Revet), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Sistem sistem = list.get(position);
                        int id = sistem.getId();
                        int result=dbHelper.deleteSistem(id);
                        // A result above zero counts as deleted; the list loses the item only in
                        // that case, so the rows keep matching the database.
                        if (result>0){
                            Toast.makeText(ListSystemActivity.this,getResources().getString(R.string.Rsilindi),Toast.LENGTH_SHORT).show();
                            list.remove(sistem);
                            // Removing the item shifts later positions down by one, and the
                            // adapter redraws from the shortened list.
                            arrayAdapter.notifyDataSetChanged();
                        }else {
                            Toast.makeText(ListSystemActivity.this,getResources().getString(R.string.RhataOlustu),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.Rhayir), null);
                builder.show();
                return true;
            }

        });
    }
}
