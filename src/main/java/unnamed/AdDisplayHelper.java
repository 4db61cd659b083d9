package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdDisplayHelper {
    /**
     * Setting this to true suppresses all three showAdKind entry points. It is checked once at the
     * start of each call. It is the flag the key-mapping screen sets while it learns a MIDI message.
     */
    public static final AtomicBoolean disabled = MidiLearnFlags.active;

    public static void showAdKindTwo(Context context, PlayMode uiState, int slotIndex, int position) {
        if (!disabled.get()) {
            showAdOfKind(context, uiState, 2, slotIndex, position);
        }
    }

    public static void showAdKindOne(Context context, PlayMode uiState, int slotIndex, int position) {
        if (!disabled.get()) {
            showAdOfKind(context, uiState, 1, slotIndex, position);
        }
    }

    public static void showAdKindThree(Context context, PlayMode uiState, int slotIndex, int position) {
        if (!disabled.get()) {
            showAdOfKind(context, uiState, 3, slotIndex, position);
        }
    }

    /**
     * AdsManager is initialized with the application context before storeProvider is read. When no
     * entry matches, nothing is rendered.
     */
    public static void showAdOfKind(Context context, PlayMode uiState, int eventKey, int slotIndex, int position) {
        Context appContext = context.getApplicationContext();
        AdsManager.initialize(appContext);
        MappingRepository cond = (MappingRepository) AdsManager.storeProvider.get();
        KeyMapping entity = cond.findConflict(eventKey, slotIndex, position, uiState);
        if (entity == null) return;
        KeyMapping saved = entity;
        Context appContext2 = context.getApplicationContext();
        saved.action.handler.perform(appContext2, saved);
    }
}
