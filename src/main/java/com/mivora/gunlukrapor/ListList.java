/*
 * A serializable holder for one material total: the system, the material, its planned, completed
 * and remaining quantities, and a unit. The first constructor leaves id and seriNo at 0. toString
 * returns only malzeme, so an ArrayAdapter or spinner bound to these objects shows the material
 * text.
 */
package com.mivora.gunlukrapor;

import java.io.Serializable;

public class ListList implements Serializable {

    int id;
    String sistem;
    String malzeme;
    int toplamMetraj;
    String birim;
    int gerceklesenToplamMetraj;
    /**
     * Stored exactly as passed in; nothing here derives it from toplamMetraj minus
     * gerceklesenToplamMetraj, so callers must keep the three in step.
     */
    int kalanToplammetraj;
    int seriNo;

    /**
     * Takes no id or seriNo, so both stay 0 until their setters are called.
     */
    public ListList(String sistem, String malzeme, int toplamMetraj, String birim, int gerceklesenToplamMetraj, int kalanToplammetraj) {
        this.sistem = sistem;
        this.malzeme = malzeme;
        this.toplamMetraj = toplamMetraj;
        this.birim = birim;
        this.gerceklesenToplamMetraj = gerceklesenToplamMetraj;
        this.kalanToplammetraj = kalanToplammetraj;
    }

    public ListList(int id, String sistem, String malzeme, int toplamMetraj, String birim, int gerceklesenToplamMetraj, int kalanToplammetraj, int seriNo) {
        this.id = id;
        this.sistem = sistem;
        this.malzeme = malzeme;
        this.toplamMetraj = toplamMetraj;
        this.birim = birim;
        this.gerceklesenToplamMetraj = gerceklesenToplamMetraj;
        this.kalanToplammetraj = kalanToplammetraj;
        this.seriNo = seriNo;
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

    public String getMalzeme() {
        return malzeme;
    }

    public void setMalzeme(String malzeme) {
        this.malzeme = malzeme;
    }

    public int getToplamMetraj() {
        return toplamMetraj;
    }

    public void setToplamMetraj(int toplamMetraj) {
        this.toplamMetraj = toplamMetraj;
    }

    public String getBirim() {
        return birim;
    }

    public void setBirim(String birim) {
        this.birim = birim;
    }

    public int getGerceklesenToplamMetraj() {
        return gerceklesenToplamMetraj;
    }

    public void setGerceklesenToplamMetraj(int gerceklesenToplamMetraj) {
        this.gerceklesenToplamMetraj = gerceklesenToplamMetraj;
    }

    public int getKalanToplammetraj() {
        return kalanToplammetraj;
    }

    public void setKalanToplammetraj(int kalanToplammetraj) {
        this.kalanToplammetraj = kalanToplammetraj;
    }

    public int getSeriNo() {
        return seriNo;
    }

    public void setSeriNo(int seriNo) {
        this.seriNo = seriNo;
    }

    /**
     * ArrayAdapter's default item view calls toString, so this decides the label shown for each
     * entry.
     */
    @Override
    public String toString() {
        return malzeme;
    }

}
