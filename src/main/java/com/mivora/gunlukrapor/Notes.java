package com.mivora.gunlukrapor;

import java.io.Serializable;

/**
 * One row of the Notes table. As with Sistem, a field that a constructor does not set stays 0.
 */
public class Notes implements Serializable {
    String notes;
    int id,seri_no;

    public Notes(String notes, int seri_no) {
        this.notes = notes;
        this.seri_no = seri_no;
    }

    public Notes(int id, String notes, int seri_no) {
        this.id = id;
        this.notes = notes;
        this.seri_no = seri_no;
    }

    public int getId() {
        return id;
    }

    public String getNotes() {
        return notes;
    }

    public int getSeri_no() {
        return seri_no;
    }

    @Override
    public String toString() {
        return notes ;
    }
}
