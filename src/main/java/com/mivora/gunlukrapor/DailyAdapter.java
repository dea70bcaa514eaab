/*
 * Builds one list row per ListDaily record. getView looks up the item at the requested position,
 * inflates the layout resource given to the constructor and copies twelve fields into the row's
 * TextViews. The adapter holds the caller's list through ArrayAdapter, so each row shows that
 * list's contents at the moment getView runs.
 */
package com.mivora.gunlukrapor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class DailyAdapter extends ArrayAdapter<ListDaily> {

    private static final String TAG = "DailyAdapter";

    /**
     * The context used for inflating and the layout id used for every row, both fixed at
     * construction.
     */
    private Context mContext ;
    int mReasource ;


    public DailyAdapter(@NonNull Context context, int resource, @NonNull ArrayList<ListDaily> objects) {
        super(context, resource, objects);
        mContext = context;
        mReasource = resource;
    }

    /**
     * Inflates a new row on every call and never reuses convertView, which is why the ViewHolder
     * lint warning is suppressed. Each row that scrolls into view therefore costs one inflation.
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

//get Info

        String Tarih = getItem(position).getTarih();
        String Sistem = getItem(position).getSistem();
        String Ekip = getItem(position).getEkipIsmi();
        String Malzeme = getItem(position).getMalzeme();
        String Yapilan = getItem(position).getYapilanIs();
        long Adsa = getItem(position).getAdamSaat();
        int Metraj =getItem(position).getMetraj();
        String Birim = getItem(position).getBirim();
        String Blok = getItem(position).getBlok();
        String Kat  = getItem(position).getKat();
        String Aciklama  = getItem(position).getAciklama();
        int seri  = getItem(position).getSeriNo();



//inflater

        LayoutInflater  inflater = LayoutInflater.from(mContext);
         // parent is passed with attachToRoot false, so the layout params from the row XML apply
         // while the ListView itself attaches the row.
         convertView = inflater.inflate(mReasource,parent,false);

        TextView tvTarih = (TextView)convertView.findViewById(R.id.textViewDate);
        TextView tvSistem = (TextView)convertView.findViewById(R.id.textViewSystem);
        TextView tvMalzeme = (TextView)convertView.findViewById(R.id.textViewMalzeme);
        TextView tvYapilan = (TextView)convertView.findViewById(R.id.textViewMountage);
        TextView tvMetraj = (TextView)convertView.findViewById(R.id.textViewMetraj);
        TextView tvBirim= (TextView)convertView.findViewById(R.id.birimDaily);
        TextView tvAdsa = (TextView)convertView.findViewById(R.id.adsaDaily);
        TextView tvEkip = (TextView)convertView.findViewById(R.id.ekipDaily);
        TextView tvBlok = (TextView)convertView.findViewById(R.id.blokDaily);
        TextView tvKat = (TextView)convertView.findViewById(R.id.katDaily);
        TextView tvAciklama = (TextView)convertView.findViewById(R.id.aciklamaDaily);
        TextView tvNo = (TextView)convertView.findViewById(R.id.textViewNo);


        // Numbers go through String.valueOf because setText(int) would treat an int as a string
        // resource id. For example, a Metraj of 12 would look up resource 12 instead of showing
        // 12.
        tvNo.setText(String.valueOf(seri));
        tvTarih.setText(String.valueOf(Tarih));
        tvSistem.setText(Sistem);
        tvMalzeme.setText(Malzeme);
        tvYapilan.setText(Yapilan);
        tvMetraj.setText(String.valueOf(Metraj));
        tvBirim.setText(Birim);
        tvAdsa.setText(String.valueOf(Adsa));
        tvEkip.setText(Ekip);
        tvBlok.setText(Blok);
        tvKat.setText(Kat);
        tvAciklama.setText(Aciklama);




        return convertView;
    }
}
