/*
 * Shows the man-hour totals for one Sistem received under "SISTEM". It looks up seven sums from
 * DBHelper.AdamSaatler by the system's name and writes each into its own TextView. The Kaydet
 * button opens UpdateSystemActivity with the same Sistem and finishes this screen.
 */
package com.mivora.gunlukrapor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class Dialog_System extends AppCompatActivity {

    int id;
    DBHelper dbHelper;
    TextView tvSistem_dialogSistem,tvMontajAS, tvMontajveBaglantiAS,tvSadeceBaglantiAS,tvDemontajAS,tvDemontajMontajAS,tvDigerAS,tvToplamAS ;
    Button bt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog__system);
        dbHelper = new DBHelper(this);tvSistem_dialogSistem=findViewById(R.id.tvSistem_dialogSistem);
        tvMontajAS=findViewById(R.id.tvMontajAS); tvMontajveBaglantiAS=findViewById(R.id.tvMontajveBaglantiAS);
        tvDemontajAS=findViewById(R.id.tvDemontajAS); tvDemontajMontajAS=findViewById(R.id.tvDemontajMontajAS);
        tvDigerAS=findViewById(R.id.tvDigerAS); tvSadeceBaglantiAS = findViewById(R.id.tvSadeceBaglantiAS);
        tvToplamAS = findViewById(R.id.tvToplamAS);

        Bundle extras = getIntent().getExtras();

        // Precondition: the launching Intent must carry a serializable Sistem under "SISTEM", or
        // this line throws.
        final Sistem sistem = (Sistem)extras.getSerializable("SISTEM");
        id=sistem.getId();
        // The name, not the id, is the key passed to AdamSaatler.
        final String sistemName=sistem.getSistem();


        tvSistem_dialogSistem.setText(sistemName);

        List<Integer> sumStats = new ArrayList<Integer>();  // sumStats(Montaj, Montaj ve Baglanti, Sadece Baglanti, Demontaj, Demontaj Montaj, Diger, Toplam)
        // The list allocated above is replaced by the helper's result. That result needs at least
        // seven entries, or the get calls below throw IndexOutOfBoundsException.
        sumStats = dbHelper.AdamSaatler(sistemName);

            // Each index maps to one TextView in the order given by the sumStats comment, with
            // index 6 going to the total.
            tvMontajAS.setText(String.valueOf(sumStats.get(0)));
            tvMontajveBaglantiAS.setText(String.valueOf(sumStats.get(1)));
            tvSadeceBaglantiAS.setText(String.valueOf(sumStats.get(2)));
            tvDemontajAS.setText(String.valueOf(sumStats.get(3)));
            tvDemontajMontajAS.setText(String.valueOf(sumStats.get(4)));
            tvDigerAS.setText(String.valueOf(sumStats.get(5)));
            tvToplamAS.setText(String.valueOf(sumStats.get(6)));

        bt=(Button)findViewById(R.id.btKaydet_dialogSistem);
        bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Forwards the same Sistem under the same key. finish() removes this screen so
                // back navigation skips it.
                Intent i = new Intent(Dialog_System.this, UpdateSystemActivity.class);
                i.putExtra("SISTEM", sistem);
                startActivity(i);
                finish();
            }
        });

    }
}
