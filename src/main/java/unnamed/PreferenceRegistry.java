/*
 * Keeps one change forwarder per named SharedPreferences file, creating and registering it the
 * first time that name is requested. It also holds a list of registry listeners. Both collections
 * are guarded by the instance lock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.internal.ads.zzcek;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;

public final class PreferenceRegistry {
    public final Context context;
    public final zzcek adsConfig;
    /**
     * Maps each registered name to its forwarder. Holding the forwarder here keeps it reachable,
     * since SharedPreferences does not keep a strong reference to its change listeners.
     */
    public final HashMap preferencesByName = new HashMap();
    public final ArrayList listeners = new ArrayList();

    public PreferenceRegistry(Context context, zzcek zzcek) {
        this.context = context;
        this.adsConfig = zzcek;
    }

    public final void registerPreferences(String preferencesName) {
        SharedPreferences sharedPreferences;
        synchronized (this) {
            if (!this.preferencesByName.containsKey(preferencesName)) {
                // The name "__default__" selects the app's default preferences rather than a file
                // with that literal name.
                if (Objects.equals(preferencesName, "__default__")) {
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
                } else {
                    sharedPreferences = this.context.getSharedPreferences(preferencesName, 0);
                }
                PreferenceChangeForwarder preferenceChangeForwarder = new PreferenceChangeForwarder(this, preferencesName);
                this.preferencesByName.put(preferencesName, preferenceChangeForwarder);
                sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceChangeForwarder);
            }
        }
    }

    public final synchronized void addListener(RegistryListener registryListener) {
        this.listeners.add(registryListener);
    }
}
