/*
 * Shows one ListList entry received through the launching Intent under "LISTLIST": its system, its
 * material, and its total, realized and remaining quantities, each quantity with the entry's unit.
 * It also shows the realized share as a percentage label and a progress bar. The Kaydet button
 * hands the same object to UpdateListActivity and closes this screen. Tapping the system-info view
 * switches between two sort orders and reloads the list through DBHelper.getList2, with a
 * different toast for each direction.
 */
package com.mivora.gunlukrapor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class Dialog_Spec extends AppCompatActivity {

    int id;
    DBHelper dbHelper;
    TextView tvSistem_dialogSpec;
    TextView tvMalzeme_dialogSpec;
    TextView tvToplam_Metraj_dialogSpec;
    TextView tvBirimTmetraj_dialogSpec;
    TextView tvMetrajGerceklesen_dialogSpec;
    TextView tvedBirimGmetraj_dialogSpec;
    TextView tvMetrajKalan_dialogSpec;
    TextView tvBirimKmetraj_dialogSpec;

    TextView tvSistemInfo_dialogSpec;
    Button bt;
    Second second;
    /**
     * Holds the list from the latest sort toggle; it stays null until the system-info view is
     * tapped.
     */
    ArrayList<ListList> list;
    /**
     * Both fields are static, so the sort state is shared by every instance of this screen and
     * lasts across openings while the process lives. The next tap continues from where the last
     * screen left off.
     */
    static String sort = "Material DESC";
    static int sortFlag=0;

    ProgressBar pb,pb2;
    TextView tvProgress,tvYuzde;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog__spec);
        // The helper is created before the click listener is registered, because the listener's
        // getList2 calls depend on it.
        dbHelper = new DBHelper(this);tvSistem_dialogSpec=findViewById(R.id.edSistem_dialogSpec);
        tvMalzeme_dialogSpec=findViewById(R.id.edMalzeme_dialogSpec);tvToplam_Metraj_dialogSpec=findViewById(R.id.edToplam_Metraj_dialogSpec);
        tvBirimTmetraj_dialogSpec=findViewById(R.id.edBirimTmetraj_dialogSpec);tvMetrajGerceklesen_dialogSpec=findViewById(R.id.edMetrajGerceklesen_dialogSpec);
        tvedBirimGmetraj_dialogSpec=findViewById(R.id.edBirimGmetraj_dialogSpec);tvMetrajKalan_dialogSpec=findViewById(R.id.edMetrajKalan_dialogSpec);
        tvBirimKmetraj_dialogSpec = findViewById(R.id.edBirimKmetraj_dialogSpec);tvSistemInfo_dialogSpec=findViewById(R.id.edSistemInfo_dialogSpec);

        tvProgress=findViewById(R.id.textViewProgress);
        pb=(ProgressBar)findViewById(R.id.progressBar);
        tvYuzde=findViewById(R.id.textView8);



        Bundle extras = getIntent().getExtras();
        // Precondition: the caller must put a serializable ListList under "LISTLIST". With no
        // extras, extras is null and this line throws.
        final ListList listList = (ListList)extras.getSerializable("LISTLIST");
        id=listList.getId();
        tvSistem_dialogSpec.setText(listList.getSistem());
        tvMalzeme_dialogSpec.setText(listList.getMalzeme());
        tvToplam_Metraj_dialogSpec.setText(String.valueOf(listList.getToplamMetraj()));
        tvBirimTmetraj_dialogSpec.setText(listList.getBirim());
        tvMetrajGerceklesen_dialogSpec.setText(String.valueOf(listList.getGerceklesenToplamMetraj()));
        tvedBirimGmetraj_dialogSpec.setText(listList.getBirim());
        tvMetrajKalan_dialogSpec.setText(String.valueOf(listList.getKalanToplammetraj()));
        tvBirimKmetraj_dialogSpec.setText(listList.getBirim());


        // Percent done = realized / total × 100, e.g. 30 of 120 gives 25.0. A zero total gives 0.
        double gerceklesenYuzde=listList.getToplamMetraj()==0 ? 0 : listList.getGerceklesenToplamMetraj()*100.0F/listList.getToplamMetraj();

        // String.format uses the default locale, so the decimal separator can be a comma. The
        // percent sign goes in front, so 25.0 becomes "%25.0".
        String yuzde = "%" + String.format("%.1f", gerceklesenYuzde);

        tvYuzde.setText(yuzde);
        // The cast drops the fraction without rounding, so 37.9 sets the bar to 37.
        pb.setProgress((int) gerceklesenYuzde);

        bt=(Button)findViewById(R.id.btKaydet_dialogSpec);
        bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The same deserialized object is passed on under the same key. Calling finish()
                // afterwards keeps this screen off the back stack, so returning from the update
                // screen does not show stale values.
                Intent i = new Intent(Dialog_Spec.this, UpdateListActivity.class);
                i.putExtra("LISTLIST", listList);
                startActivity(i);
                finish();
            }
        });


        tvSistemInfo_dialogSpec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


               { if (sortFlag==0){
                    sort = "Material DESC";
                    list= dbHelper.getList2(sort);
                    sortFlag=1;
                    Toast.makeText(Dialog_Spec.this,getResources().getString(R.string.RnewestToOldestAscending), Toast.LENGTH_SHORT).show();


                } else {
                    sort = "Material ASC";
                    list= dbHelper.getList2(sort);
                    sortFlag=0;
                    Toast.makeText(Dialog_Spec.this,getResources().getString(R.string.RoldestToNewestDescending), Toast.LENGTH_SHORT).show();

                }


                FragmentManager fm = getSupportFragmentManager();
                Second f = (Second) fm.findFragmentByTag("2131362208");

                }

            }});



    }
}
