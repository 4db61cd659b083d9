/*
 * Builds a capitalised display name from a sound's constant-style name, optionally cut to the
 * first word.
 */
package unnamed;

import java.util.Locale;

/**
 * Display names of kit sounds, made from the sound's name: "HIGH_TOM" becomes "High tom"; the
 * short form keeps the first word only ("High").
 */
public final class InstrumentNames {
    private InstrumentNames() {
    }

    public static String getName(Voice2 voice, boolean shortForm) {
        String name = voice.name.replace('_', ' ').toLowerCase(Locale.US);
        // The check indexOf > 0 skips the cut when the name starts with a space, since cutting
        // there would leave an empty name.
        if (shortForm && name.indexOf(' ') > 0) {
            name = name.substring(0, name.indexOf(' '));
        }
        // The empty check keeps charAt(0) from throwing on an empty name.
        return name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
