/*
 * An activity that only shows the activity_help__daily layout.
 */
package com.mivora.gunlukrapor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Help_Daily extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help__daily);
    }
}
