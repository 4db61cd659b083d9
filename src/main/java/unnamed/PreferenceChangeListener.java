/*
 * One shared-preferences listener class whose kind, set by the constructor, selects how it reacts.
 * Kinds 0 and 1 watch the same four beat and bar counter keys and notify the screen or the target
 * when one of them changes. Kind 3 copies a single hardware-controls key into MediaHelpers. Kind 2
 * fans every change out to each listener in a zzbz registry, together with its stored string.
 * watched holds a HashSet for kinds 0 and 1 and a String for kinds 2 and 3.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.android.gms.ads.internal.util.zzbx;
import com.google.android.gms.ads.internal.util.zzbz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int kind;
    public final Object target;
    public final Serializable watched;

    public PreferenceChangeListener(PreferenceTarget preferenceTarget) {
        this.kind = 1;
        this.target = preferenceTarget;
        this.watched = new HashSet(
            Arrays.asList(
                new String[]{
                    "prefShowBeatCounter",
                    "prefShowBarCounter",
                    "prefResetBarCounterBars",
                    "prefResetBarCounterAfterNBars"
                }
            )
        );
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // No case matches kind 2, so it goes to the default branch; a key outside the watched set
        // does nothing in kinds 0 and 1.
        switch (this.kind) {
            case 0:
                if (((HashSet) this.watched).contains(str)) {
                    ((MainTabbedScreen) this.target).applyBeatCounterPreferences();
                    return;
                }
                return;
            case 1:
                if (((HashSet) this.watched).contains(str)) {
                    ((PreferenceTarget) this.target).onPreferencesChanged();
                    return;
                }
                return;
            case 3:
                // MediaHelpers follows the hardware-controls choice; a removed key means undecided.
                if (this.watched.equals(str)) {
                    // If the key is set to true this stores TRUE, if set to false it stores FALSE,
                    // and if the key was removed it stores null.
                    MediaHelpers.useExtraHardwareMediaControls = sharedPreferences.contains(str)
                            ? Boolean.valueOf(sharedPreferences.getBoolean(str, false)) : null;
                }
                return;
            default:
                zzbz registry = (zzbz) this.target;
                String string = (String) this.watched;
                // The loop holds the registry's monitor while it reads registry.b; size is read
                // once, before the loop starts.
                synchronized (registry) {
                    ArrayList listeners = registry.b;
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        ((zzbx) listeners.get(i)).zza(sharedPreferences, string, str);
                    }
                }
                return;
        }
    }

    /**
     * Kind 3 has no target and reacts only to prefUseExtraHardwareMediaControls.
     */
    public PreferenceChangeListener() {
        this.kind = 3;
        this.target = null;
        this.watched = "prefUseExtraHardwareMediaControls";
    }

    /**
     * Kind 2 passes every changed key, together with str, to each listener in the registry.
     */
    public PreferenceChangeListener(zzbz zzbz, String str) {
        this.kind = 2;
        this.target = zzbz;
        this.watched = str;
    }

    /**
     * Kind 0 calls applyBeatCounterPreferences on the screen when any of the four counter keys
     * changes.
     */
    public PreferenceChangeListener(MainTabbedScreen mainTabbedScreen) {
        this.kind = 0;
        this.target = mainTabbedScreen;
        this.watched = new HashSet(
                Arrays.asList(
                        new String[]{
                                "prefShowBeatCounter",
                                "prefShowBarCounter",
                                "prefResetBarCounterBars",
                                "prefResetBarCounterAfterNBars"
                        }
                )
        );
    }
}
