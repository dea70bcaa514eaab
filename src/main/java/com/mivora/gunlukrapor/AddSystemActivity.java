/*
 * Adds a named system through DBHelper.addSystem when btKaydet is clicked, and opens
 * ListSystemActivity when btGoster is clicked. The name must be non-empty, and the id returned by
 * addSystem chooses one of three messages.
 */
package com.mivora.gunlukrapor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class AddSystemActivity extends AppCompatActivity {

    EditText edSistem;
    Button btKaydet, btGoster;
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_system);

        edSistem =(EditText)findViewById(R.id.edSystem);

    }

    public void process_system(View view){
        switch (view.getId())
        {
            case R.id.btKaydet:

                String name = edSistem.getText().toString();
                // TextUtils.isEmpty rejects only zero-length text, so a name made only of spaces
                // passes and is saved as typed.
                if(TextUtils.isEmpty(name))
                {
                    edSistem.setError(getResources().getString(R.string.RsistemTanimlaIkaz));
                    return;
                }

                DBHelper dbHelper = new DBHelper(this);

                    // Every new Sistem gets the constant 1 as its second argument, and the name is
                    // used as typed, with no trimming.
                    long id = dbHelper.addSystem(new Sistem(name,1));

                    // An id of -5 shows the RtanimZatenVar message with the entered name. It is
                    // checked before -1, so that value never counts as saved.
                    if(id == -5)
                        Toast.makeText(this, getResources().getString(R.string.RhataOlustu) + " " + name + " " + getResources().getString(R.string.RtanimZatenVar),Toast.LENGTH_SHORT).show();
                    else if(id != -1) {
                        // The field keeps its text after a save, so pressing the button again
                        // submits the same name.
                        Toast.makeText(this, getResources().getString(R.string.Rkaydedildi), Toast.LENGTH_SHORT).show();

                    } else
                        Toast.makeText(this, getResources().getString(R.string.RhataOlustu), Toast.LENGTH_SHORT).show();
                    break;


            case  R.id.btGoster:
                // Opens the system list without closing this screen.
                Intent goster = new Intent(this,ListSystemActivity.class);
                startActivity(goster);
                break;
        }


    }
}
