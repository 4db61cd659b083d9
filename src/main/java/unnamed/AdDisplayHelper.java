package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdDisplayHelper {
    /**
     * Setting this to true suppresses all three showAdKind entry points. It is checked once at the
     * start of each call.
     */
    public static final AtomicBoolean disabled = new AtomicBoolean(false);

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
        MidiKeyStore cond = (MidiKeyStore) AdsManager.storeProvider.get();
        MidiEntry entity = cond.lookup(eventKey, slotIndex, position, uiState);
        if (entity == null) return;
        RendererHolder saved = entity.holder;
        Context appContext2 = context.getApplicationContext();
        saved.renderer.render(appContext2, entity);
    }
}
