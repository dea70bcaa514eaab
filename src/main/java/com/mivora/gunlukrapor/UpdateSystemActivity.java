/*
 * Renames one stored system: onCreate reads the Sistem passed under the "SISTEM" extra and shows
 * its name, and guncelle saves the edited name under the same id through DBHelper.updateSistem,
 * reporting success only for a positive count.
 */
package com.mivora.gunlukrapor;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class UpdateSystemActivity extends AppCompatActivity {

    EditText edSistem;
    DBHelper dbHelper;
    /**
     * seri_no is never read from the incoming Sistem, so each save passes 0.
     */
    int id,seri_no=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_system);

        dbHelper = new DBHelper(this);
        edSistem=findViewById(R.id.edSystem);

        Bundle bundle = getIntent().getExtras();
        Sistem sistem = (Sistem) bundle.getSerializable("SISTEM");

        id = sistem.getId();

        edSistem.setText(sistem.getSistem());

    }

    public void guncelle(View view) {

        String sistem= edSistem.getText().toString();

        Sistem system = new Sistem(id,sistem,seri_no);
        int updated = dbHelper.updateSistem(system);
        if (updated > 0) {
            Toast.makeText(this, "Sistem Updated", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
        }


    }

}
