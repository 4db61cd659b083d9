/*
 * Callback that receives the loaded entries as a raw ArrayList, one entry per key.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Receives the library entries, one per key, once they are loaded.
 */
public interface LibraryResultCallback {
    void onResult(ArrayList entries);
}
