/*
 * Stand-in for Firebase Remote Config's settings. The fetch timeout is accepted and not needed:
 * the FirebaseRemoteConfig stand-in fetches from a local file.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    public static class Builder {
        public Builder setFetchTimeoutInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
