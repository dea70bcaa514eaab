/*
 * Draws each ListList row into the row layout given at construction, filling the text fields with
 * system, material, total quantity, unit, realized and remaining amounts and serial number. It
 * also shows a completion percentage, as text and as a progress bar value.
 */
package com.mivora.gunlukrapor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

public class SpecAdapter extends ArrayAdapter<ListList> {

    private static final String TAG = "SpecAdapter";
    private Context mContext;
    /**
     * Layout resource id inflated for every row in getView.
     */
    int mReasource;
    DBHelper dbHelper;

    public SpecAdapter(Context context, int resource, ArrayList<ListList> objects) {
        super(context, resource, objects);

        mContext = context;
        mReasource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The same item is fetched once for each field; all seven values come from one ListList.
        String sistem = getItem(position).getSistem();
        String material = getItem(position).getMalzeme();
        int metraj = getItem(position).getToplamMetraj();
        String birim = getItem(position).getBirim();
        int gerceklesen = getItem(position).getGerceklesenToplamMetraj();
        int kalan = getItem(position).getKalanToplammetraj();
        int seri_no = getItem(position).getSeriNo();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // A new view is inflated on every call and the recycled convertView passed in is
        // overwritten, so each row gets fresh child views.
        convertView = inflater.inflate(mReasource, parent, false);

        TextView tVsistem = (TextView) convertView.findViewById(R.id.textViewSistem);
        TextView tvMalzeme = (TextView) convertView.findViewById(R.id.textViewMaterial);
        TextView tvProgress = (TextView) convertView.findViewById(R.id.textViewProgress);
        TextView tvBirim = (TextView) convertView.findViewById(R.id.birim);
        TextView tvGerceklesen = (TextView) convertView.findViewById(R.id.gerceklesen);
        TextView tvKalan = (TextView) convertView.findViewById(R.id.textView5);
        TextView tvNo = (TextView) convertView.findViewById(R.id.textViewNo);
        ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
        TextView Yuzde = (TextView) convertView.findViewById(R.id.textView8);


        tVsistem.setText(sistem);
        tvMalzeme.setText(material);
        tvProgress.setText(String.valueOf(metraj));
        tvBirim.setText(birim);
        tvGerceklesen.setText(String.valueOf(gerceklesen));
        tvKalan.setText(String.valueOf(kalan));
        tvNo.setText(String.valueOf(seri_no));
        // Completion percentage, computed in floating point; 0 when the total is 0
        double pro = metraj == 0 ? 0 : gerceklesen * 100.0F / metraj;
        // With 30 realized out of 120 total, pro is 25.0 and the text reads %25.0; String.format
        // uses the default locale, so some locales show a comma as the decimal separator.
        Yuzde.setText("%" + String.format("%.1f",pro));
        // The cast drops the fraction, so 33.3 shows as 33; ProgressBar clamps values outside its
        // range, so a realized amount above the total fills the bar.
        progressBar.setProgress((int) pro);

        return convertView;

    }
}
