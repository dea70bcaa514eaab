/*
 * Serializable holder for a system name, a serial number and a database id, so it can be stored in
 * an Intent extra or a Bundle; toString returns only the name, which is the text an ArrayAdapter
 * shows for each item.
 */
package com.mivora.gunlukrapor;

import java.io.Serializable;

public class Sistem implements Serializable {
    String sistem;
    int id,seri_no;


    /**
     * With this constructor id and seri_no keep their default value of 0.
     */
    public Sistem(String sistem) {
        this.sistem = sistem;

    }
    public Sistem(String sistem, int seri_no) {
        this.sistem = sistem;
        this.seri_no = seri_no;

    }

    /**
     * Only this constructor sets the id, for use when the row already exists.
     */
    public Sistem(int id, String sistem, int seri_no) {
        this.id = id;
        this.sistem = sistem;
        this.seri_no = seri_no;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSistem() {
        return sistem;
    }

    public void setSistem(String sistem) {
        this.sistem = sistem;
    }

    public int getSeri_no() {
        return seri_no;
    }

    public void setSeri_no(int seri_no) {
        this.seri_no = seri_no;
    }

    @Override
    public String toString() {
        // Returns null when the name was never set.
        return sistem ;
    }
}
