/*
 * Edits the planned total quantity of one material-list entry, passed as a ListList under the
 * "LISTLIST" extra. onCreate fills the fields and makes every field except the total
 * non-focusable. listg5uncelle recomputes the remaining amount from the new total and the realized
 * total, shows it, and saves the entry under the same id through DBHelper.updateList.
 */
package com.mivora.gunlukrapor;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class UpdateListActivity extends AppCompatActivity {

    DBHelper dbHelper;
    ArrayAdapter<String> sistemlerAdapder;
    ArrayAdapter<String> birimlerAdapder;
    ListView listView;
    Spinner spinnerSystem,spinnerBirim,spinnerDeneme;
    EditText edKalan_Toplam_Metraj,edMalzeme,edBirim,edGerceklesen_Toplam_Metraj,edToplam_Metraj,edSistem,spinnneralazim;
    Button btKaydet;
    /**
     * Key of the edited entry, taken from the incoming ListList and reused when saving.
     */
    int id;


    String[] sistemler = {"sistem1", "sistem2", "sistem3",},birimler={"birim1", "birim2", "birim3"};




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_list);

        dbHelper = new DBHelper(this);

        edMalzeme=(EditText)findViewById(R.id.edMalzeme);
        edMalzeme.setFocusable(false);
        edToplam_Metraj=(EditText)findViewById(R.id.edToplam_Metraj);

        edGerceklesen_Toplam_Metraj =(EditText)findViewById(R.id.edGerceklesen_Toplam_Metraj);
        edGerceklesen_Toplam_Metraj.setFocusable(false);
        edKalan_Toplam_Metraj =(EditText)findViewById(R.id.edKalan_Toplam_Metraj);
        edKalan_Toplam_Metraj.setFocusable(false);

        edSistem =(EditText)findViewById(R.id.editText3);
        edSistem.setFocusable(false);

        edBirim =(EditText)findViewById(R.id.edBirim);
        edBirim.setFocusable(false);




        Bundle bundle = getIntent().getExtras();
        // The caller must supply a ListList under "LISTLIST"; without it onCreate fails before
        // filling any field.
        ListList listlist = (ListList) bundle.getSerializable("LISTLIST");

        id = listlist.getId();

        edMalzeme.setText(listlist.getMalzeme());
        edSistem.setText(listlist.getSistem());
        edBirim.setText(listlist.getBirim());
        edToplam_Metraj.setText(String.valueOf(listlist.getToplamMetraj()));
        edGerceklesen_Toplam_Metraj.setText(String.valueOf(listlist.getGerceklesenToplamMetraj()));
        edKalan_Toplam_Metraj.setText(String.valueOf(listlist.getKalanToplammetraj()));


    }

    /**
     * Only the total has a parse fallback: empty text becomes 0, and non-numeric text sets the
     * field's error and returns before anything is saved.
     */
    public void listg5uncelle(View view) {
        String malzeme=edMalzeme.getText().toString();
        String sistem=edSistem.getText().toString();
        Integer toplammetraj = 0;
        String toplammetraj2=edToplam_Metraj.getText().toString();
        String birim=edBirim.getText().toString();

        String gerceklesentoplammetraj=edGerceklesen_Toplam_Metraj.getText().toString();

        // The realized total is parsed without a guard; its text comes from the read-only field
        // filled in onCreate.
        Integer gerceklesentoplammetraj2 = Integer.parseInt(gerceklesentoplammetraj);

        String kalantoplammetraj3=edKalan_Toplam_Metraj.getText().toString();


        if(toplammetraj2 == null || toplammetraj2.isEmpty()){
            toplammetraj = 0;
        }
        else{
            try {
                toplammetraj = Integer.parseInt(toplammetraj2);
            } catch (NumberFormatException e) {
                edToplam_Metraj.setError(getResources().getString(R.string.RtoplamMetrajiGirinizIkaz));
                return;
            }
        }


        // Remaining equals total minus realized, e.g. a total of 120 with 45 realized gives 75; a
        // total below the realized amount gives a negative remainder, which is saved as is.
        Integer kalantoplammetraj =  toplammetraj-gerceklesentoplammetraj2;

        edKalan_Toplam_Metraj.setText(String.valueOf(kalantoplammetraj));


        ListList listList = new ListList(id,sistem,malzeme,toplammetraj,birim,gerceklesentoplammetraj2,kalantoplammetraj,1);
        int updated = dbHelper.updateList(listList);
        // 5 is tested before the positive check because it is also positive; it shows the
        // RmalzemeTekrarIkaz message, while other positive counts report success and zero or less
        // an error.
        if (updated == 5) {
            Toast.makeText(this, getResources().getString(R.string.RmalzemeTekrarIkaz), Toast.LENGTH_SHORT).show();
        } else if (updated > 0) {
            Toast.makeText(this, getResources().getString(R.string.Rguncellendi), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.RhataOlustu), Toast.LENGTH_SHORT).show();
        }



    }


}
