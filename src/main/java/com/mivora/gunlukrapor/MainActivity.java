package com.mivora.gunlukrapor;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The start: checks the trial and the bought days, then shows the daily reports, the
 * specification, the systems, the notes and the help, switched by the bottom tabs.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Days of use left, computed at every start. SatinAl reads it to show the remaining days.
     */
    static int expired;
    static int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language picked in Ayarlar applies to this screen and to the fragments it shows.
        if (Ayarlar.lang != null) {
            Configuration config = getResources().getConfiguration();
            config.setLocale(new Locale(Ayarlar.lang));
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            setTitle(R.string.GunlukRapor);
        }

        // The first start grants 30 days. Every start stores today as a day number, so readDate
        // gives the days used and readFlag the days granted or bought.
        DBHelper dbHelper = new DBHelper(this);
        if (dbHelper.readIdDate() == 0) {
            dbHelper.addFlag(30);
        }
        dbHelper.addDate(new Date_for_InappPurchase(String.valueOf(TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()))));
        expired = dbHelper.readFlag() - dbHelper.readDate();
        if (expired <= 0) {
            startActivity(new Intent(this, SatinAl.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_main);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navFirst:
                        goster(new First());
                        return true;
                    case R.id.navSecond:
                        goster(new Second());
                        return true;
                    case R.id.navThird:
                        goster(new Third());
                        return true;
                    case R.id.navFourth:
                        goster(new Fourth());
                        return true;
                    case R.id.navHelp:
                        goster(new HelpFragment());
                        return true;
                }
                return false;
            }
        });

        if (savedInstanceState == null) {
            goster(new First());
        }
    }

    void goster(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuAyarlar:
                startActivity(new Intent(this, Ayarlar.class));
                return true;
            case R.id.menuSatinAl:
                startActivity(new Intent(this, SatinAl.class));
                return true;
            case R.id.menuYardim:
                startActivity(new Intent(this, Help_Daily.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
