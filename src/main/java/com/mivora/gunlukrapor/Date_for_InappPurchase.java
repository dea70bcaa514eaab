/*
 * Plain holder for a date string with an optional row id and serial number; constructors that omit
 * id or seri_no leave them at 0. toString returns only the date, so an ArrayAdapter over these
 * objects shows each one as its date.
 */
package com.mivora.gunlukrapor;

public class Date_for_InappPurchase {

    String date ;
    int id ;
    int seri_no ;

    public Date_for_InappPurchase (String date){

        this.date = date ;
    }

    public  Date_for_InappPurchase (String date , int seri_no){

        this.date = date ;
        this.seri_no = seri_no ;
    }

    public Date_for_InappPurchase(int id , String date , int seri_no) {
        this.id = id;
        this.date = date;
        this.seri_no = seri_no;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSeri_no() {
        return seri_no;
    }

    public void setSeri_no(int seri_no) {
        this.seri_no = seri_no;
    }

    @Override
    public String toString() {

        return date;
    }
}
