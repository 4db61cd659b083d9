/*
 * One-method callback that receives the loaded library entries as a raw List.
 */
package unnamed;

import java.util.List;

/**
 * Receives the library entries once LibraryDataSource has loaded them.
 */
public interface LibraryConsumer {
    void onLibraryLoaded(List entries);
}
