/*
 * Stand-in for Firebase Remote Config. No Firebase server is reached here: a fetch reads the
 * properties file named by the system property firebase.remoteconfig, and with none it fails as
 * a fetch does offline. Fetched values, once activated, win over the defaults.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        String source = System.getProperty("firebase.remoteconfig");
        if (source == null) {
            return Tasks.forException(new IOException("No Remote Config source is set"));
        }
        Properties fetched = new Properties();
        try (Reader in = new FileReader(source)) {
            fetched.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        activated.clear();
        for (String key : fetched.stringPropertyNames()) {
            activated.put(key, fetched.getProperty(key));
        }
        return Tasks.forResult(true);
    }

    public String getString(String key) {
        if (activated.containsKey(key)) {
            return activated.get(key);
        }
        return defaults.containsKey(key) ? defaults.get(key) : "";
    }
}
