/*
 * Edits one stored daily report: onCreate unpacks the ListDaily passed under the "LISTDAILY"
 * extra, fills the text fields and preselects the work-type, system and material spinners from its
 * values, and dailyguncelle writes the edited values back through DBHelper.updateDaily under the
 * same id. The system spinner drives the material spinner. Each system selection calls Malzeme,
 * which reloads that system's materials from the database. Each material selection calls birim,
 * which looks up the unit and fills the read-only unit field. The team, description, block and
 * floor fields get autocomplete suggestions from DBHelper.getAutoComplete, keyed by column name.
 */
package com.mivora.gunlukrapor;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class UpdateDailyReportActivity extends AppCompatActivity {

    DBHelper dbHelper;
    ArrayAdapter<String> yapilanisAdapter;
    ListView listView;
    EditText edMalzeme,edBirim,edAciklama,edEkip_ismi,edAdam_saat,edMetraj,edBlok,edKat;
    Spinner spinnerSystem,spinnerMalzeme,spinnerBirim,spinnerYapilanis;

    Calendar mCurrentDate;
    /**
     * id keeps the report's key from the incoming ListDaily so the update hits the same row; day,
     * month and year hold today's date, with month stored 1-based for display.
     */
    int id,day,month,year;
    TextView tv;
    EditText edDate;
    /**
     * sistemdegeri2 holds the system most recently chosen in the system spinner.
     */
    String cccc,sistemdegeri2;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_daily_report);

        dbHelper = new DBHelper(this);

        final String montaj= getResources().getString(R.string.Rmontaj);
        final String montajvebaglanti= getResources().getString(R.string.RmontajVeBaglanti);
        final String sadecebaglanti= getResources().getString(R.string.RsadeceBaglanti);
        final String demontaj= getResources().getString(R.string.Rdemontaj);
        final String demontajmontaj= getResources().getString(R.string.RdemontajMontaj);
        final String diger= getResources().getString(R.string.Rdiger);

        // The array order fixes the spinner positions, and the stored work type is later matched
        // against these localized labels by exact string equality.
        final String[] yapilanis = {montaj, montajvebaglanti, sadecebaglanti, demontaj, demontajmontaj,diger};

        // Each suggestion list is loaded once here, so values saved while this screen is open do
        // not appear until it is opened again.
        ArrayList<String> teamnames  = dbHelper.getAutoComplete("Team_Name");
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, teamnames);
        AutoCompleteTextView autocompleteText = (AutoCompleteTextView)findViewById(R.id.edEkip_ismi);
        autocompleteText.setAdapter(adapter);

        ArrayList<String> description  = dbHelper.getAutoComplete("Description");
        ArrayAdapter<String> adapter2 =
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, description);
        AutoCompleteTextView autocompleteText2 = (AutoCompleteTextView)findViewById(R.id.edAciklama);
        autocompleteText2.setAdapter(adapter2);

        ArrayList<String> block  = dbHelper.getAutoComplete("Block");
        ArrayAdapter<String> adapter3 =
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, block);
        AutoCompleteTextView autocompleteText3 = (AutoCompleteTextView)findViewById(R.id.edBlok);
        autocompleteText3.setAdapter(adapter3);

        ArrayList<String> floor   = dbHelper.getAutoComplete("Floor");
        ArrayAdapter<String> adapter4 =
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, floor);
        AutoCompleteTextView autocompleteText4 = (AutoCompleteTextView)findViewById(R.id.edKat);
        autocompleteText4.setAdapter(adapter4);

        // These lookups return the same views as the AutoCompleteTextView casts above, since an
        // AutoCompleteTextView is an EditText.
        edEkip_ismi=(EditText)findViewById(R.id.edEkip_ismi);
        edMalzeme=(EditText)findViewById(R.id.edMalzeme);
        edAdam_saat=(EditText)findViewById(R.id.edAdam_saat);
        edMetraj=(EditText)findViewById(R.id.edMetraj);
        edAciklama=(EditText)findViewById(R.id.edAciklama);
        edBlok=(EditText)findViewById(R.id.edBlok);
        edKat=(EditText)findViewById(R.id.edKat);

        Bundle bundle = getIntent().getExtras();
        // The caller must put a ListDaily under "LISTDAILY"; without the extras or that key,
        // onCreate fails before any field is filled.
        ListDaily listdaily = (ListDaily) bundle.getSerializable("LISTDAILY");

        id = listdaily.getId_Gunluk_Rapor();

        edEkip_ismi.setText(listdaily.getEkipIsmi());
        edAdam_saat.setText(String.valueOf(listdaily.getAdamSaat()));
        edMetraj.setText(String.valueOf(listdaily.getMetraj()));
        edAciklama.setText(listdaily.getAciklama());
        edBlok.setText(listdaily.getBlok());
        edKat.setText(listdaily.getKat());

        String yapilanisdegeri=listdaily.getYapilanIs();

        spinnerYapilanis = findViewById(R.id.spYapilan_is);
        ArrayAdapter<String> yapilanisAdapter = new ArrayAdapter<>(UpdateDailyReportActivity.this, android.R.layout.simple_list_item_1,yapilanis);
        spinnerYapilanis.setAdapter(yapilanisAdapter);

        // Linear scan for the stored work type: if several entries matched, the last wins, and if
        // none match, position 0 stays selected.
        int pos=0;
        for (int i = 0; i < spinnerYapilanis.getCount(); i++) {
            Object obj = spinnerYapilanis.getItemAtPosition(i);
            if(obj.equals(yapilanisdegeri)){
                pos=i;
            }}

            spinnerYapilanis.setSelection(pos);

            // tv and edDate are the same view; it first shows today's date as day/month/year, e.g.
            // day 5 with Calendar month 2 shows "5/3/" followed by the year.
            tv=findViewById(R.id.edDate);
            mCurrentDate=Calendar.getInstance();
            day=mCurrentDate.get(Calendar.DAY_OF_MONTH);
            month=mCurrentDate.get(Calendar.MONTH);
            year=mCurrentDate.get(Calendar.YEAR);
            month=month+1;
            tv.setText(day+"/"+month+"/"+year);
            // The picker always opens on today's date captured above, not on the date currently
            // shown in the field.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // month holds the 1-based display value; the picker expects 0-based
                    DatePickerDialog datePickerDialog=new DatePickerDialog(UpdateDailyReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            tv.setText(dayOfMonth+"/"+(month+1)+"/"+year);
                        }
                    },year,month-1,day);
                    datePickerDialog.show();
                }


            });

            edDate =(EditText)findViewById(R.id.edDate);

        // Overwrites today's date with the report's saved date, which stays unless the user picks
        // another.
        edDate.setText(listdaily.getTarih());

            final String sistemdegeri=listdaily.getSistem();
        ArrayList<String> systems2 = dbHelper.getSystems3();

        spinnerSystem =findViewById(R.id.spinnerSys);
        ArrayAdapter<String> systemAdapter = new ArrayAdapter<>(UpdateDailyReportActivity.this, android.R.layout.simple_list_item_1, systems2);
        spinnerSystem.setAdapter(systemAdapter);

        // Same matching rule as for the work type: last exact match wins, no match keeps position
        // 0.
        int system=0;
        for (int i = 0; i < spinnerSystem.getCount(); i++) {
            Object obj = spinnerSystem.getItemAtPosition(i);
            if(obj.equals(sistemdegeri)){
                system=i;
            }}
        spinnerSystem.setSelection(system);


        final String malzemedegeri=listdaily.getMalzeme();

                // Registered after the initial selection, so each later system choice rebuilds the
                // material list and tries to reselect the report's original material in it.
                spinnerSystem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        sistemdegeri2 = spinnerSystem.getSelectedItem().toString();
                        Malzeme(sistemdegeri2,malzemedegeri);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


        // Initial material list for the stored system; Malzeme replaces this adapter whenever the
        // system spinner reports a selection.
        ArrayList<String> malzemes = dbHelper.getMalzeme33(sistemdegeri);

        spinnerMalzeme = findViewById(R.id.spinnerMlz);
        final ArrayAdapter<String> materialAdapter = new ArrayAdapter<>(UpdateDailyReportActivity.this, android.R.layout.simple_list_item_1, malzemes);
        spinnerMalzeme.setAdapter(materialAdapter);


        // Each material choice refills the unit field, so the unit follows the selected material.
        spinnerMalzeme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int spos, long id) {

                String secilenMalzeme = spinnerMalzeme.getSelectedItem().toString();
                birim(secilenMalzeme);



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Empty man-hour or quantity fields are saved as 0. Non-numeric text, or a value beyond int
     * range, gets the field's error and nothing is saved.
     */
    public void dailyguncelle(View view) {
        // System, material and work type are read with getSelectedItem, so each spinner needs a
        // selected item for toString to work.
        String tarih=edDate.getText().toString();
        String sistem=spinnerSystem.getSelectedItem().toString();
        String malzeme=spinnerMalzeme.getSelectedItem().toString();
        String ekipismi=edEkip_ismi.getText().toString();
        Integer adamsaat1=0;
        String adamsaat=edAdam_saat.getText().toString();

        if(adamsaat!=null && !adamsaat.isEmpty()){
            try {
                adamsaat1 = Integer.parseInt(adamsaat);
            } catch (NumberFormatException e) {
                edAdam_saat.setError(getResources().getString(R.string.RadamSaatIkaz));
                return;
            }
        }

        Integer metraj1=0;
        String metraj = edMetraj.getText().toString();
        if(metraj!=null && !metraj.isEmpty()){
            try {
                metraj1 = Integer.parseInt(metraj);
            } catch (NumberFormatException e) {
                edMetraj.setError(getResources().getString(R.string.RmetrajIkaz));
                return;
            }
        }

        String yapilanis=spinnerYapilanis.getSelectedItem().toString();
        String birim=edBirim.getText().toString();
        String aciklama=edAciklama.getText().toString();
        String blok=edBlok.getText().toString();
        String kat=edKat.getText().toString();
        DBHelper dbHelper = new DBHelper(this);
        // The ListDaily carries the original id so updateDaily changes that row; only a positive
        // return counts as saved.
        long insert = dbHelper.updateDaily(new ListDaily(id,tarih,sistem,ekipismi,malzeme,yapilanis,adamsaat1,metraj1,birim,blok,kat,aciklama,2));
        if (insert > 0) {
            Toast.makeText(this, getResources().getString(R.string.Rkaydedildi), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.RhataOlustu), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Rebuilds the material spinner from getMalzeme33(sistem) and selects degerattigi by the same
     * rule as onCreate: the last exact match, or position 0 when the new system's list lacks it.
     */
    public void Malzeme(final String sistem,String degerattigi) {

        ArrayList<String> malzemes = dbHelper.getMalzeme33(sistem);
        spinnerMalzeme = findViewById(R.id.spinnerMlz);
        ArrayAdapter<String> materialAdapter = new ArrayAdapter<>(UpdateDailyReportActivity.this, android.R.layout.simple_list_item_1, malzemes);
        spinnerMalzeme.setAdapter(materialAdapter);

        int pos=0;
        for (int i = 0; i < spinnerMalzeme.getCount(); i++) {
            Object obj = spinnerMalzeme.getItemAtPosition(i);
            if(obj.equals(degerattigi)){
                pos=i;
            }}

        spinnerMalzeme.setSelection(pos);


    }

    /**
     * Fetches the unit for the material with getBirim3 and makes the field non-focusable, so the
     * unit changes only by choosing another material; dailyguncelle reads edBirim, so it relies on
     * this having run first.
     */
    public void birim(String malzeme) {

        edBirim=(EditText)findViewById(R.id.edBirim3);
        edBirim.setText(dbHelper.getBirim3(malzeme));
        edBirim.setFocusable(false);

    }

}
