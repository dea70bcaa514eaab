/*
 * Saves a non-empty text as a note through DBHelper.addNote when btKaydet is clicked, and opens
 * ListSystemActivity when btGoster is clicked.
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

public class AddNoteActivity extends AppCompatActivity {

    EditText ednote;
    Button btKaydet, btGoster;
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);
        ednote = (EditText)findViewById(R.id.edNote);
    }

    public void Notes(View view){

        switch (view.getId())
        {
            case R.id.btKaydet:

                String name = ednote.getText().toString();
                // Empty text stops here with the RsistemTanimlaIkaz error on the field, and
                // nothing is written.
                if(TextUtils.isEmpty(name))
                {
                    ednote.setError(getResources().getString(R.string.RsistemTanimlaIkaz));
                    return;
                }
                DBHelper dbHelper = new DBHelper(this);
                // Every note is built with the constant 1 as its second argument; addNote returns
                // -1 on failure, and any other value counts as saved.
                long id = dbHelper.addNote(new Notes(name,1));

                if(id != -1)
                    Toast.makeText(this, getResources().getString(R.string.Rkaydedildi), Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(this, getResources().getString(R.string.RhataOlustu), Toast.LENGTH_SHORT).show();
                break;
            case  R.id.btGoster:
                // Opens the same list screen that AddSystemActivity opens.
                Intent goster = new Intent(this,ListSystemActivity.class);
                startActivity(goster);
                break;
        }
    }
}
