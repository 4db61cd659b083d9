package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdDisplayHelper {
    /**
     * Setting this to true suppresses all three entry points. It is checked once at the
     * start of each call. It is the flag the key-mapping screen sets while it learns a MIDI message.
     */
    public static final AtomicBoolean disabled = MidiLearnFlags.active;

    public static void onControlChange(Context context, PlayMode playMode, int channel, int number) {
        if (!disabled.get()) {
            runMappedAction(context, playMode, 2, channel, number);
        }
    }

    public static void onNoteOn(Context context, PlayMode playMode, int channel, int number) {
        if (!disabled.get()) {
            runMappedAction(context, playMode, 1, channel, number);
        }
    }

    public static void onProgramChange(Context context, PlayMode playMode, int channel, int number) {
        if (!disabled.get()) {
            runMappedAction(context, playMode, 3, channel, number);
        }
    }

    /**
     * AdsManager is initialized with the application context before storeProvider is read. When no
     * entry matches, nothing runs.
     */
    public static void runMappedAction(Context context, PlayMode playMode, int type, int channel, int number) {
        Context appContext = context.getApplicationContext();
        AdsManager.initialize(appContext);
        MappingRepository cond = (MappingRepository) AdsManager.storeProvider.get();
        KeyMapping entity = cond.findConflict(type, channel, number, playMode);
        if (entity == null) return;
        KeyMapping saved = entity;
        Context appContext2 = context.getApplicationContext();
        saved.action.handler.perform(appContext2, saved);
    }
}
