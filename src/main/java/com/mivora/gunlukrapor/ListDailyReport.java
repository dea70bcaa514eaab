/*
 * An activity that only shows the activity_list_daily_report layout.
 */
package com.mivora.gunlukrapor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ListDailyReport extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_daily_report);
    }
}
