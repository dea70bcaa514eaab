/*
 * Stand-in for an AdMob ad request; the AdView stand-in loads nothing with it.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
