/*
 * Defines a material for a system, with its total quantity and unit, and saves it through
 * DBHelper.addList. onCreate loads the fixed unit choices, the system spinner from getSystems4 and
 * material-name suggestions from getMalzeme2. processList handles clicks from btKaydet and
 * btGoster. On save it checks the material, system, total, unit and number format in that order,
 * stops at the first failure, stores the row with a realized total of 0, reports the result code,
 * then reloads the name suggestions.
 */
package com.mivora.gunlukrapor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class AddListActivity extends AppCompatActivity {

    Spinner spinnerSystem,spinnerBirim,spinnerDeneme;
    EditText edMalzeme, edBirim, edToplam_Metraj,edGerceklesen_Toplam_Metraj,edKalan_Toplam_Metraj;
    Button btKaydet, btGoster;
    ArrayAdapter<String> birimAdapter, sistemAdapter ;
    DBHelper dbHelper;

    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_list);

        dbHelper = new DBHelper(this);
        // Position 0 holds the Rbirim label, which processList rejects as no unit chosen; for any
        // other choice the label text itself is saved.
        String all_item[]= {getResources().getString(R.string.Rbirim),getResources().getString(R.string.Radet), getResources().getString(R.string.Rmetre),getResources().getString(R.string.RmetreKare),getResources().getString(R.string.RmetreKup)};

        ArrayList suggestions = dbHelper.getMalzeme2();
        AutoCompleteTextView actvSuggestions = findViewById(R.id.actv);
        actvSuggestions.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, suggestions));


        spinnerBirim = (Spinner) findViewById(R.id.spinnerBirim);
        birimAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, all_item);
        spinnerBirim.setAdapter(birimAdapter);

        edMalzeme = (EditText) findViewById(R.id.actv);
        edToplam_Metraj = (EditText) findViewById(R.id.edToplam_Metraj);
        edGerceklesen_Toplam_Metraj = (EditText) findViewById(R.id.edGerceklesen_Toplam_Metraj);
        edKalan_Toplam_Metraj = (EditText) findViewById(R.id.edKalan_Toplam_Metraj);

        // processList treats position 0 of this list as no system selected.
        ArrayList listSystem = dbHelper.getSystems4();
        spinnerSystem = (Spinner) findViewById(R.id.edSistem);
        ArrayAdapter<String> sistemAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listSystem);
        spinnerSystem.setAdapter(sistemAdapter);



    }
    public void processList (View view){

        switch (view.getId())
        {
            case R.id.btKaydet:

                String malzeme = edMalzeme.getText().toString();
                    if(TextUtils.isEmpty(malzeme))
                    {
                        edMalzeme.setError(getResources().getString(R.string.RmalzemeGirinizIkaz));
                        return ;
                    }

                String sistem = spinnerSystem.getSelectedItem().toString();
                    if(spinnerSystem.getSelectedItemPosition()==0){
                        // The missing-system error appears on edMalzeme, because the spinner
                        // itself cannot show one.
                        edMalzeme.setError(getResources().getString(R.string.RsistemSecinizIkaz));
                        return;
                    }

                String toplam_metraj1 = edToplam_Metraj.getText().toString();
                if(TextUtils.isEmpty(toplam_metraj1))
                {
                    edToplam_Metraj.setError(getResources().getString(R.string.RtoplamMetrajiGirinizIkaz));
                    return;
                }

                String birim = spinnerBirim.getSelectedItem().toString();
                // The unit is checked before the total is parsed, so "12.5" with no unit chosen
                // reports the unit error first; both errors appear on edToplam_Metraj.
                if(spinnerBirim.getSelectedItemPosition()==0){
                    edToplam_Metraj.setError(getResources().getString(R.string.RbirimSecinizIkaz));
                    return;
                }

                int toplam_metraj;
                try {
                    // "250" gives 250; decimals such as "2.5", text, or values outside int range
                    // set the total error instead.
                    toplam_metraj = Integer.parseInt(toplam_metraj1);
                } catch (NumberFormatException e) {
                    edToplam_Metraj.setError(getResources().getString(R.string.RtoplamMetrajiGirinizIkaz));
                    return;
                }
                // The realized total always starts at 0, and toplam_metraj is passed again as the
                // last ListList argument.
                int gerceklesen_toplam_metraj = Integer.parseInt("0");

                // A second DBHelper for this save; the dbHelper field from onCreate is not used
                // here.
                DBHelper dbHelper = new DBHelper(this);

                long id = dbHelper.addList(new ListList(sistem,malzeme,toplam_metraj,birim,gerceklesen_toplam_metraj,toplam_metraj));

                // An id of -5 takes the RmalzemeTekrarIkaz path. It is checked before -1, so it
                // never shows the saved message.
                if(id == -5)
                {
                    edMalzeme.setError(getResources().getString(R.string.RmalzemeTekrarIkaz));
                }
                else if(id != -1)
                    Toast.makeText(this, getResources().getString(R.string.Rkaydedildi),Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(this, getResources().getString(R.string.RhataOlustu),Toast.LENGTH_SHORT).show();

                // Runs after every save attempt, including -5 and -1, so the suggestions always
                // match what getMalzeme2 returns now.
                ArrayList malzeme3 = dbHelper.getMalzeme2();
                AutoCompleteTextView actvMalzeme = findViewById(R.id.actv);
                actvMalzeme.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, malzeme3));

                break;

            case  R.id.btGoster:
                // Opens the SpecGoster screen and leaves this one open beneath it.
                Intent goster = new Intent(this,SpecGoster.class);
                startActivity(goster);
                break;
        }

    }

}
