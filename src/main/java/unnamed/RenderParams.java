package unnamed;

import java.util.ArrayList;

/**
 * The player's render callbacks (PlaybackEventListener entries), handed to each engine it builds.
 * Callers lock on it while changing entries.
 */
public final class RenderParams {
    public final ArrayList entries = new ArrayList();
}
