/*
 * A serializable holder for one daily report row, with one field per column and plain getters and
 * setters. The first constructor omits id_Gunluk_Rapor and the second sets it. In both, seriNo is
 * the last parameter, after aciklama, while in the field list it follows metraj. Because the class
 * implements Serializable, an instance can travel in an Intent extra or a Bundle. No
 * serialVersionUID is declared, so Java derives one from the class shape, and adding or removing a
 * field changes it.
 */
package com.mivora.gunlukrapor;

import java.io.Serializable;

public class ListDaily implements Serializable {
    /**
     * Stays 0 when the constructor without an id is used, until setId_Gunluk_Rapor is called.
     */
    int id_Gunluk_Rapor;
    String tarih;
    String sistem;
    String ekipIsmi;
    String malzeme;
    String yapilanIs;
    /**
     * Held as a long while metraj and seriNo are ints; callers that convert between them must
     * watch the narrower range.
     */
    long adamSaat;
    int metraj;
    int seriNo;
    String birim;
    String blok;
    String kat;
    String aciklama;

    /**
     * Callers must pass arguments in this order, where birim, blok, kat and aciklama come before
     * seriNo, unlike the field order.
     */
    public ListDaily(String tarih, String sistem, String ekipIsmi, String malzeme, String yapilanIs, long adamSaat, int metraj, String birim, String blok, String kat, String aciklama, int seriNo) {
        this.tarih = tarih;
        this.sistem = sistem;
        this.ekipIsmi = ekipIsmi;
        this.malzeme = malzeme;
        this.yapilanIs = yapilanIs;
        this.adamSaat = adamSaat;
        this.metraj = metraj;
        this.birim = birim;
        this.blok = blok;
        this.kat = kat;
        this.aciklama = aciklama;
        this.seriNo = seriNo;
    }

    /**
     * Same as the constructor above, with the row id as an extra first argument.
     */
    public ListDaily(int id_Gunluk_Rapor, String tarih, String sistem, String ekipIsmi, String malzeme, String yapilanIs, long adamSaat, int metraj, String birim, String blok, String kat, String aciklama, int seriNo) {
        this.id_Gunluk_Rapor = id_Gunluk_Rapor;
        this.tarih = tarih;
        this.sistem = sistem;
        this.ekipIsmi = ekipIsmi;
        this.malzeme = malzeme;
        this.yapilanIs = yapilanIs;
        this.adamSaat = adamSaat;
        this.metraj = metraj;
        this.birim = birim;
        this.blok = blok;
        this.kat = kat;
        this.aciklama = aciklama;
        this.seriNo = seriNo;
    }

    public int getId_Gunluk_Rapor() {
        return id_Gunluk_Rapor;
    }

    public void setId_Gunluk_Rapor(int id_Gunluk_Rapor) {
        this.id_Gunluk_Rapor = id_Gunluk_Rapor;
    }

    public String getTarih() {
        return tarih;
    }

    public void setTarih(String tarih) {
        this.tarih = tarih;
    }

    public String getSistem() {
        return sistem;
    }

    public void setSistem(String sistem) {
        this.sistem = sistem;
    }

    public String getEkipIsmi() {
        return ekipIsmi;
    }

    public void setEkipIsmi(String ekipIsmi) {
        this.ekipIsmi = ekipIsmi;
    }

    public String getMalzeme() {
        return malzeme;
    }

    public void setMalzeme(String malzeme) {
        this.malzeme = malzeme;
    }

    public String getYapilanIs() {
        return yapilanIs;
    }

    public void setYapilanIs(String yapilanIs) {
        this.yapilanIs = yapilanIs;
    }

    public long getAdamSaat() {
        return adamSaat;
    }

    public void setAdamSaat(long adamSaat) {
        this.adamSaat = adamSaat;
    }

    public int getMetraj() {
        return metraj;
    }

    public void setMetraj(int metraj) {
        this.metraj = metraj;
    }

    public String getBirim() {
        return birim;
    }

    public void setBirim(String birim) {
        this.birim = birim;
    }

    public String getBlok() {
        return blok;
    }

    public void setBlok(String blok) {
        this.blok = blok;
    }

    public String getKat() {
        return kat;
    }

    public void setKat(String kat) {
        this.kat = kat;
    }

    public String getAciklama() {
        return aciklama;
    }

    public void setAciklama(String aciklama) {
        this.aciklama = aciklama;
    }

    public int getSeriNo() {
        return seriNo;
    }

    public void setSeriNo(int seriNo) {
        this.seriNo = seriNo;
    }
}
