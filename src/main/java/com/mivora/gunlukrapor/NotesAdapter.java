/*
 * Fills a list view from an ArrayList of Notes. The constructor keeps the context and the row
 * layout id, and getView builds each row from that layout and the note at its position.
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

/**
 * Binds each note to a row showing its serial number and its text.
 */
public class NotesAdapter extends ArrayAdapter<Notes> {

    private Context mContext;
    int mReasource;
    public NotesAdapter(Context context, int resource, ArrayList<Notes> objects) {
        super (context, resource, objects);
        mContext = context;
        mReasource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated on every call, so a recycled view passed in is not reused;
        // attachToRoot false leaves adding the row to the ListView.
        convertView = LayoutInflater.from( mContext).inflate( mReasource,parent,false);

        TextView tvnotes = convertView.findViewById ( R.id.textViewNotes );
        TextView tvno = convertView.findViewById ( R.id.textViewNo );

        // The serial number is an int, so it goes through String.valueOf; an int passed straight
        // to setText would be read as a string resource id.
        tvno.setText ( String.valueOf ( getItem ( position ).getSeri_no () ) );
        tvnotes.setText ( getItem ( position ).getNotes () );

        return convertView;
    }
}
