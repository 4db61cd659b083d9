/*
 * Holds the MIDI mappings in a LinkedHashMap keyed by mode, type, channel and number. The map is
 * loaded once from a shared preference string in the constructor and written back only when save
 * is called. add and clearMode change memory only, so callers must call save to persist them. The
 * stored form is each mapping's encode() joined by ';'. Loading skips empty pieces, lines that
 * decode to null and mappings that are not MIDI.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The MIDI mappings in force, one per message (type, channel, number) and mode, stored in the
 * "key_mappings" preferences. Readers and writers take this object's monitor. One instance per
 * process (AdsManager.storeProvider).
 */
public final class MappingRepository {
    public static final String PREF_MIDI = "midi";

    public final Context context;
    // key(channel, type, number, mode) to KeyMapping, in the order they were added.
    public final LinkedHashMap midiMappings = new LinkedHashMap();

    public MappingRepository(Context context) {
        // The application context is kept, so the repository does not hold on to the caller's
        // screen.
        this.context = context.getApplicationContext();
        SharedPreferences prefs = this.context.getSharedPreferences(KeyMappingRegistry.PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString(PREF_MIDI, "");
        for (String line : stored.split(";")) {
            KeyMapping mapping = line.isEmpty() ? null : KeyMapping.decode(line);
            if (mapping != null && mapping.isMidi()) {
                // A later line with the same key replaces the earlier mapping but keeps the
                // earlier insertion position, as LinkedHashMap does.
                midiMappings.put(key(mapping.channel, mapping.type, mapping.number, mapping.mode), mapping);
            }
        }
    }

    public static String key(int channel, int type, int number, PlayMode mode) {
        // Example: mode NORMAL, type 2, channel 1, number 60 gives "NORMAL:2:1:60". Parameters
        // arrive as channel then type but are joined as type then channel.
        return mode.name() + ":" + type + ":" + channel + ":" + number;
    }

    /**
     * The mapping that already uses this message in this mode, or null.
     */
    public final synchronized KeyMapping findConflict(int type, int channel, int number, PlayMode mode) {
        return (KeyMapping) midiMappings.get(key(channel, type, number, mode));
    }

    public final synchronized void add(KeyMapping mapping) {
        // add silently replaces a mapping with the same message and mode, so callers that must
        // refuse duplicates check findConflict first.
        midiMappings.put(key(mapping.channel, mapping.type, mapping.number, mapping.mode), mapping);
    }

    /**
     * Removes every mapping of one mode.
     */
    public final synchronized void clearMode(PlayMode mode) {
        // Removing through the values iterator also removes the matching keys from the map.
        Iterator it = midiMappings.values().iterator();
        while (it.hasNext()) {
            if (((KeyMapping) it.next()).mode == mode) {
                it.remove();
            }
        }
    }

    public final synchronized List forMode(PlayMode mode) {
        // Returns a new list in insertion order, so callers can use it after the lock is released.
        ArrayList list = new ArrayList();
        for (Object value : midiMappings.values()) {
            if (((KeyMapping) value).mode == mode) {
                list.add(value);
            }
        }
        return list;
    }

    public final void save() {
        StringBuilder sb = new StringBuilder();
        // Only the encoding runs under the lock. The preference write happens after release, and
        // apply writes to disk asynchronously.
        synchronized (this) {
            for (Object value : midiMappings.values()) {
                if (sb.length() > 0) {
                    sb.append(';');
                }
                sb.append(((KeyMapping) value).encode());
            }
        }
        context.getSharedPreferences(KeyMappingRegistry.PREFS, Context.MODE_PRIVATE).edit().putString(PREF_MIDI, sb.toString()).apply();
    }
}
