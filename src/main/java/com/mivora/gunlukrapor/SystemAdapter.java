/*
 * Turns each Sistem into a row showing its serial number and system name, inflating the layout
 * passed to the constructor.
 */
package com.mivora.gunlukrapor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class SystemAdapter extends ArrayAdapter<Sistem> {

    private static final String TAG = "SystemAdapter";

    private Context mContext;
    int mReasource;
    public SystemAdapter(Context context, int resource, ArrayList<Sistem> objects) {
        super (context, resource, objects);
        mContext = context;
        mReasource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        int id = getItem ( position ).getId ();
        String sistem = getItem ( position ).getSistem ();
        int no = getItem ( position ).getSeri_no ();

        LayoutInflater inflater = LayoutInflater.from( mContext);
        // A new row is inflated on every call instead of reusing convertView, so the layout must
        // contain textViewSystem and textViewNo.
        convertView = inflater.inflate( mReasource,parent,false);

        TextView tvsistem = (TextView) convertView.findViewById ( R.id.textViewSystem );
        TextView tvno = convertView . findViewById ( R.id.textViewNo );

        // The serial number is an int, so it is turned into text first, because setText with a
        // plain int is read as a string resource id.
        tvno.setText ( String.valueOf ( no ) );
        tvsistem.setText ( sistem );



        return convertView;
    }
}
