/*
 * Shows one daily report entry (ListDaily) received under "LISTDAILY" in a read-only view. Each
 * field is copied into its own TextView, with the numeric man-hour and quantity values converted
 * through String.valueOf. All eleven views are then made unfocusable. The button forwards the same
 * ListDaily to UpdateDailyReportActivity under the same key and finishes, so editing happens on
 * that screen.
 */
package com.mivora.gunlukrapor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Dialog_daily extends AppCompatActivity {

    int id;
    DBHelper dbHelper;
    TextView edDate,edSistem,edMalzeme,edAdam_saat,edMetraj,edBirim,edYapilanis,edEkip_ismi,edBlok,edKat,edAciklama;Button bt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_daily);
        dbHelper = new DBHelper(this);
        edDate=findViewById(R.id.edDate2);edSistem=findViewById(R.id.edSistem2);edMalzeme=findViewById(R.id.edMalzeme2);edAdam_saat=findViewById(R.id.edAdsa2);
        edMetraj=findViewById(R.id.edMetraj2);edBirim=findViewById(R.id.edBirim2);edYapilanis=findViewById(R.id.edYapilanis2);edEkip_ismi=findViewById(R.id.edEkip_ismi2);edBlok=findViewById(R.id.edCalisilanBlok2);edKat=findViewById(R.id.edCalisilanKa2);edAciklama=findViewById(R.id.edAciklama2);

        Bundle extras = getIntent().getExtras();
        // Precondition: the Intent must carry a serializable ListDaily under "LISTDAILY". Missing
        // extras make this line throw.
        final ListDaily listList = (ListDaily)extras.getSerializable("LISTDAILY");
        id=listList.getId_Gunluk_Rapor();

        edDate.setText(listList.getTarih());
        edSistem.setText(listList.getSistem());
        edMalzeme.setText(listList.getMalzeme());
        // Man-hours and quantity are non-string values, so they go through String.valueOf. The
        // other fields are set as the getters return them.
        edAdam_saat.setText(String.valueOf(listList.getAdamSaat()));
        edMetraj.setText(String.valueOf(listList.getMetraj()));
        edBirim.setText(listList.getBirim());
        edYapilanis.setText(listList.getYapilanIs());
        edEkip_ismi.setText(listList.getEkipIsmi());
        edBlok.setText(listList.getBlok());
        edKat.setText(listList.getKat());
        edAciklama.setText(listList.getAciklama());



         // With focus disabled, the fields cannot take input here, so the screen only displays the
         // entry.
         edDate.setFocusable(false);
        edSistem.setFocusable(false);
        edMalzeme.setFocusable(false);
        edAdam_saat.setFocusable(false);
        edMetraj.setFocusable(false);
        edBirim.setFocusable(false);
        edYapilanis.setFocusable(false);
        edEkip_ismi.setFocusable(false);
        edBlok.setFocusable(false);
        edKat.setFocusable(false);
        edAciklama.setFocusable(false);


        bt=(Button)findViewById(R.id.btKaydet2);
        bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passes the whole ListDaily rather than only its id. finish() keeps this
                // read-only screen off the back stack.
                Intent i = new Intent(Dialog_daily.this, UpdateDailyReportActivity.class);
                i.putExtra("LISTDAILY", listList);
                startActivity(i);
                finish();
            }
        });





    }
}
