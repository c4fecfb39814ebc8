// Stand-in for Firebase Remote Config: there is no server here, so a fetch finds nothing new and
// every value is the default the app set (or the type's zero value when it set none).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, Object> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return new Task<>(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
        return new Task<>(null);
    }

    /** Answers false: no fetched values were activated. */
    public Task<Boolean> fetchAndActivate() {
        return new Task<>(false);
    }

    public synchronized double getDouble(String key) {
        Object value = defaults.get(key);
        return value == null ? 0.0 : Double.parseDouble(value.toString());
    }
}
