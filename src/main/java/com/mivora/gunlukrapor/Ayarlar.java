/*
 * Settings screen with two spinners and two button handlers. One handler clears a chosen table in
 * the local database after a confirmation dialog; the other stores a chosen language code and
 * reopens MainActivity. Both spinners use this activity as their selection listener, whose
 * callbacks do nothing, so each handler reads its spinner's current position only when its button
 * is pressed. changeLang is a separate static helper that applies a locale, schedules MainActivity
 * to open and then ends the process.
 */
package com.mivora.gunlukrapor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class Ayarlar extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * spinnerTablo lists table labels with a prompt at index 0, and spinnerLanguage lists language
     * codes.
     */
    Spinner spinnerTablo,spinnerLanguage ;
    DBHelper dbHelper;
    MainActivity mainActivity ;

    /**
     * Static, so the last code picked in Dil_degistir outlives this activity instance; it stays
     * null until the language button is pressed.
     */
    static String lang ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayarlar);

       dbHelper = new DBHelper(this);
       mainActivity = new MainActivity();


        //Tablo

        String [] items = {getResources().getString(R.string.tablo_sec),getResources().getString(R.string.GunlukRapor),getResources().getString(R.string.Spesifikasyon),
                getResources().getString(R.string.Sistemler),getResources().getString(R.string.Notlarim)};

        // The table spinner is bound to the view with id spinnerLang. Index 0 holds the tablo_sec
        // prompt, so indexes 1 to 4 line up with the tables Tablo_Sil clears: Daily_Report, Spec,
        // Systems and Notes.
        spinnerTablo = (Spinner) findViewById(R.id.spinnerLang);

        ArrayAdapter<String> myAdapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,
                items);
        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTablo.setAdapter(myAdapter);
        spinnerTablo.setOnItemSelectedListener(this);


        //Dil

        String [] langitems = {"en","tr","ru"};

        // The order en, tr, ru must match the position checks 0, 1 and 2 in Dil_degistir.
        spinnerLanguage = (Spinner) findViewById(R.id.spinnerLanguage);

        ArrayAdapter<String> myAdapter2 = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,langitems);
          myAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
          spinnerLanguage.setAdapter(myAdapter2);
          spinnerLanguage.setOnItemSelectedListener(this);

    }

  /**
   * Click handler for button6. It does nothing while the prompt at position 0 is selected. On
   * confirmation it clears one table chosen by position (for example, position 3 clears Systems)
   * and then toasts the selected label.
   */
  public void Tablo_Sil(View view){

      final int id = view.getId();

      if(id == R.id.button6){
          int position = spinnerTablo.getSelectedItemPosition();
          if(position!=0) {
              AlertDialog.Builder AlertRevet = new AlertDialog.Builder(this);
              AlertRevet.setMessage(getResources().getString(R.string.tablo_silme));

              AlertRevet.setPositiveButton(getResources().getString(R.string.Revet), new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                      // Read again at confirm time, so the table cleared is the one selected when
                      // the user taps the positive button.
                      int position = spinnerTablo.getSelectedItemPosition();

                      if (position == 1) {
                          dbHelper.clearDatabase("Daily_Report");

                      }
                      if (position == 2) {
                          dbHelper.clearDatabase("Spec");

                      }
                      if (position == 3) {
                          dbHelper.clearDatabase("Systems");

                      }
                      if (position == 4) {
                          dbHelper.clearDatabase("Notes");

                      }

                      // The label comes from the localized items array, so the toast reads in the
                      // current language.
                      String Tablo_item = spinnerTablo.getSelectedItem().toString();

                      Toast.makeText(Ayarlar.this, Tablo_item + " " + getResources().getString(R.string.Rsilindi), Toast.LENGTH_SHORT).show();
                  }
              });
              // A null listener only dismisses the dialog and leaves the table untouched.
              AlertRevet.setNegativeButton(getResources().getString(R.string.Rhayir), null);
              AlertRevet.show();

          }
      }
  }

  /**
   * Click handler for button7. It maps position 0, 1 or 2 to en, tr or ru in the static lang, then
   * closes this screen and opens MainActivity; it does not call changeLang itself.
   */
  public void Dil_degistir(View view){

      int id = view.getId();

      if(id==R.id.button7){

          int position = spinnerLanguage.getSelectedItemPosition();

          if(position==0){

              lang = "en";

          }
          if(position==1){

              lang = "tr";
          }
          if(position==2){
              lang = "ru";
          }

          Intent intent = new Intent(this, MainActivity.class);
          finish();
          startActivity(intent);
      }
    }

    /**
     * Left empty because both spinners route here, and their selections are read only when a
     * button is pressed.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Sets the default locale and the resources configuration of context to lang. It then
     * schedules MainActivity through AlarmManager and calls System.exit(0), so MainActivity is
     * relaunched after this process ends.
     */
    public static void changeLang(Context context, String lang)
    {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        int SPLASH_DISPLAY_LENGTH = 100;
        Intent i = new Intent(context, MainActivity.class);


        // Creating pending intent
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, 123456, i, PendingIntent.FLAG_CANCEL_CURRENT);

        // Creating alarm manager
        AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // RTC is wall-clock time, so the trigger is now plus SPLASH_DISPLAY_LENGTH, 100 ms.
        // Request code 123456 with FLAG_CANCEL_CURRENT replaces any earlier pending restart made
        // the same way.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + SPLASH_DISPLAY_LENGTH, mPendingIntent);

        // Closing existing app
        System.exit(0);
    }
}
