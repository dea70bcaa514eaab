/*
 * Collects one daily report entry and saves it through DBHelper. onCreate fills the autocomplete
 * fields from stored entries, shows today's date and loads the system spinner. Choosing a system
 * at position 2 or later calls SpinnerMalzeme, which loads that system's materials; choosing a
 * material calls birim to fill the read-only edBirim field. process handles clicks from btKaydet
 * and btGoster: it checks the inputs in order, stops at the first bad one with a field error, and
 * writes a ListDaily row. Choosing position 1, or a system with no materials, closes this screen
 * and opens AddSystemActivity or AddListActivity instead.
 */
package com.mivora.gunlukrapor;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class AddDailyReport extends AppCompatActivity {

    Spinner spinnerSystem, spinnerMalzeme, spinnerYapilanis;
    EditText edDate, edSistem, edMalzeme, edEkip_ismi, edAdam_saat, edMetraj, edAciklama, edBlok, edKat, edBirim;
    Button btKaydet, btGoster;
    ArrayAdapter<String> yapilanisAdapter;
    TextView tv;
    LinearLayout lin;

    Calendar mCurrentDate;
    /**
     * Today's date, read once in onCreate. month holds the 1-based value after the +1 below, and
     * the date picker always reopens from these values, not from the last picked date.
     */
    int day, month, year;
    DBHelper dbHelper;
    /**
     * Set by the material spinner listener to the selected material's text; process uses its own
     * local of the same name instead.
     */
    String birim;

    protected void onCreate  (Bundle savedInstanceState)
    {
        dbHelper=new DBHelper(this);
        super.onCreate(savedInstanceState);
        // Six fixed work-type labels from string resources; the chosen label is saved as text
        // through getSelectedItem, not as an index.
        String yapilan_is[]= {getResources().getString(R.string.Rmontaj),getResources().getString(R.string.RmontajVeBaglanti),getResources().getString(R.string.RsadeceBaglanti), getResources().getString(R.string.Rdemontaj),getResources().getString(R.string.RdemontajMontaj),getResources().getString(R.string.Rdiger)};

        setContentView(R.layout.activity_add_daily_report);

        // Each AutoCompleteTextView suggests values stored under the given key. The lists are read
        // only here, so entries saved later on this screen are not offered until it is opened
        // again.
        ArrayList suggestions = dbHelper.getAutoComplete("Team_Name");
        AutoCompleteTextView textView = findViewById(R.id.edEkip_ismi);
        textView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, suggestions));

        ArrayList suggestions2 = dbHelper.getAutoComplete("Description");
        AutoCompleteTextView textView2 = findViewById(R.id.edAciklama);
        textView2.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, suggestions2));

        ArrayList suggestions3 = dbHelper.getAutoComplete("Block");
        AutoCompleteTextView textView3 = findViewById(R.id.edBlok);
        textView3.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, suggestions3));

        ArrayList suggestions4 = dbHelper.getAutoComplete("Floor");
        AutoCompleteTextView textView4 = findViewById(R.id.edKat);
        textView4.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, suggestions4));

        edBirim = (EditText) findViewById(R.id.edBirim1); //Seçilen malzemenin birim kısmı için
        // The unit is never typed; birim() fills it from the database when a material is chosen.
        edBirim.setFocusable(false);

        spinnerYapilanis = (Spinner) findViewById(R.id.spYapilan_is);
        yapilanisAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, yapilan_is);
        spinnerYapilanis.setAdapter(yapilanisAdapter);

        tv = (TextView)findViewById(R.id.edDate);
        mCurrentDate = Calendar.getInstance();
        day = mCurrentDate.get(Calendar.DAY_OF_MONTH);
        month = mCurrentDate.get(Calendar.MONTH);
        year = mCurrentDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so a MONTH value of 2 is shown as 3 in the day/month/year
        // text.
        month = month +1;
        tv.setText(day +"/"+ month +"/"+ year);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The onDateSet parameters shadow the year, month and day fields, so a picked date
                // changes only the text. month - 1 turns the stored value back into the zero-based
                // month the dialog expects.
                DatePickerDialog datepickerdialog = new DatePickerDialog(AddDailyReport.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        monthOfYear = monthOfYear+1;
                        tv.setText(dayOfMonth +"/"+monthOfYear+"/"+year);
                    }
                },year,month-1,day);
                datepickerdialog.show();

            }
        });


        // edDate and tv are the same view, so process reads the picked date text through edDate.
        edDate = (EditText)findViewById(R.id.edDate);

        // Position 0 is taken by process as no choice and position 1 opens AddSystemActivity, so
        // real systems start at position 2.
        ArrayList listSystem1 = dbHelper.getSystems2();
        spinnerSystem = (Spinner) findViewById(R.id.spinnerSys);
        ArrayAdapter<String> sistemAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listSystem1);
        spinnerSystem.setAdapter(sistemAdapter);

        spinnerSystem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                    // Only a real system reloads the material spinner; positions 0 and 1 never
                    // call SpinnerMalzeme.
                    if (spinnerSystem.getSelectedItemPosition() > 1) {

                        String system = spinnerSystem.getSelectedItem().toString();
                        int malzemeYok = SpinnerMalzeme(system);

                        if (malzemeYok == 1) {
                            // edSistem is assigned at the end of onCreate, so this relies on
                            // selection callbacks arriving after onCreate returns.
                            edSistem.setError(getResources().getString(R.string.RmalzemeGirinizIkaz));
                            Toast.makeText(AddDailyReport.this, getResources().getString(R.string.MalzemeListesi), Toast.LENGTH_LONG).show();
                            // A callback for position 0 matches neither branch, so this reset does
                            // not trigger another redirect.
                            spinnerSystem.setSelection(0);

                            // The selected system has no materials yet: go to the material list screen
                            Intent addlist = new Intent(AddDailyReport.this, AddListActivity.class);
                            addlist.putExtra("from","fromAddDaily");
                            // finish() closes this screen so it is not kept beneath the opened
                            // one; startActivity still launches from a finishing activity.
                            AddDailyReport.this.finish();
                            startActivity(addlist);
                        }
                    }else if (spinnerSystem.getSelectedItemPosition() == 1){

                        // Position 1 opens the screen for defining a new system
                        Intent addsys = new Intent(AddDailyReport.this, AddSystemActivity.class);
                        addsys.putExtra("from","fromAddDaily");
                        AddDailyReport.this.finish();
                        startActivity(addsys);

                    }

            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

                Toast.makeText(AddDailyReport.this, "Nothing selected", Toast.LENGTH_SHORT).show();
            }
        });


        edEkip_ismi = (EditText)findViewById(R.id.edEkip_ismi);
        edMalzeme = (EditText)findViewById(R.id.edMalzeme);
        edAdam_saat = (EditText)findViewById(R.id.edAdam_saat);
        edMetraj = (EditText)findViewById(R.id.edMetraj);
        edAciklama = (EditText)findViewById(R.id.edAciklama);
        edBlok = (EditText)findViewById(R.id.edBlok);
        edKat =(EditText)findViewById(R.id.edKat);
        edSistem = (EditText)findViewById(R.id.edSystemInfo);



    }


    public void process(View view)
    {
        switch (view.getId())
        {
            case R.id.btKaydet:

                // Checks run in order and each failure returns at once, so only the first bad
                // field is marked; an empty date hides any problem in adam_saat or metraj.
                String date = edDate.getText().toString();
                if(TextUtils.isEmpty(date))
                {
                    edDate.setError(getResources().getString(R.string.RtarihIkaz));
                    return;
                }
                String sistem = spinnerSystem.getSelectedItem().toString();
                // A Spinner has no setError, so the missing-system error is shown on edSistem.
                if (spinnerSystem.getSelectedItemPosition()==0) {
                    edSistem.setError(getResources().getString(R.string.RsistemSecinizIkaz));
                    return;
                }

                String malzeme = spinnerMalzeme.getSelectedItem().toString();

                String team_name = edEkip_ismi.getText().toString();

                String adam_saat = edAdam_saat.getText().toString();
                if(TextUtils.isEmpty(adam_saat))
                {
                    edAdam_saat.setError(getResources().getString(R.string.RadamSaatIkaz));
                    return;
                }
                // Must be a whole number within int range; anything else gets the field error.
                int adam_saat_sayi;
                try {
                    // "12" gives 12 and "-3" gives -3, while "12.5", " 12" or "3000000000" throw
                    // and set the error.
                    adam_saat_sayi = Integer.parseInt(adam_saat);
                } catch (NumberFormatException e) {
                    edAdam_saat.setError(getResources().getString(R.string.RadamSaatIkaz));
                    return;
                }

                String metraj = edMetraj.getText().toString();
                if(TextUtils.isEmpty(metraj))
                {
                    edMetraj.setError(getResources().getString(R.string.RmetrajIkaz));
                    return;
                }
                int metraj_sayi;
                try {
                    // Same rule as adam_saat: "40" is saved as 40, and "4.5" or empty text stops
                    // the save.
                    metraj_sayi = Integer.parseInt(metraj);
                } catch (NumberFormatException e) {
                    edMetraj.setError(getResources().getString(R.string.RmetrajIkaz));
                    return;
                }



                String yapilan_is = spinnerYapilanis.getSelectedItem().toString();

                String aciklama = edAciklama.getText().toString();
                String edblok = edBlok.getText().toString();
                String edkat = edKat.getText().toString();
                String birim = edBirim.getText().toString();

                DBHelper dbHelper = new DBHelper(this);
              // The trailing 1 is passed the same way for every entry; addDaily returns -1 on
              // failure.
              long addDaily = dbHelper.addDaily(new ListDaily(date, sistem, team_name, malzeme, yapilan_is, adam_saat_sayi, metraj_sayi, birim,edblok,edkat,aciklama ,1));

                if (addDaily != -1) {
                    // After a successful insert the running total for this sistem and malzeme is
                    // read back with 0 as the third argument; adding 0 leaves it unchanged, so 40
                    // is shown as 40.
                    int gerceklesenMetraj = dbHelper.gerceklesenMetraj(sistem, malzeme,0);

                    Toast.makeText(this, getResources().getString(R.string.gerceklesen_toplam_metraj_kayit) + String.valueOf( gerceklesenMetraj + 0), Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(this, getResources().getString(R.string.RhataOlustu), Toast.LENGTH_SHORT).show();
                }

                break;

            case  R.id.btGoster:
                // Opens the report list without closing this screen.
                Intent goster = new Intent(this,DailyReportGoster.class);
                startActivity(goster);
                break;
        }

    }


    /**
     * Loads the materials of the system named secmeli and returns 1 when it has none, 0 otherwise.
     * The adapter and listener are replaced on every call, so the list always matches the last
     * system chosen.
     */
    public int SpinnerMalzeme(String secmeli) {

        ArrayList spinnerArray3 = dbHelper.getMalzeme3(secmeli);

        int malzemeYok = 0;

        if(spinnerArray3.size() == 0){
            malzemeYok = 1;
        }

        // spinnerMalzeme is first assigned here, so it is null until a system at position 2 or
        // later has been chosen.
        spinnerMalzeme = (Spinner) findViewById(R.id.spinnerMlz);

        ArrayAdapter<String> malzemeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, spinnerArray3);
        malzemeAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spinnerMalzeme.setAdapter(malzemeAdapter);

        spinnerMalzeme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // getSelectedItemPosition returns AdapterView.INVALID_POSITION (-1) when nothing
                // is selected, so only a real selection looks up the unit.
                if (spinnerMalzeme.getSelectedItemPosition()>=0) {

                    birim = spinnerMalzeme.getSelectedItem().toString();
                    // The material's text, not its index, is the key birim() passes to getBirim3.
                    AddDailyReport.this.birim(birim);

                }
                return;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return malzemeYok;
    }

    /**
     * Shows the unit that getBirim3 returns for the given material and keeps the field
     * non-focusable, so it changes only when another material is chosen.
     */
    public void birim(String birim) {

      edBirim = (EditText) findViewById(R.id.edBirim1);
        edBirim.setText(dbHelper.getBirim3(birim));

        edBirim.setFocusable(false);

    }

}
