/*
 * Passes its four constructor arguments to BaseDataSource and also keeps a process-wide preset
 * library read from the library.bin asset. loadLibrary builds that list once under double-checked
 * locking and returns the same unmodifiable list afterwards.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.melvario.metronome.AcraApplication;

import java.util.Collections;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class LibraryDataSource extends BaseDataSource {
    public static volatile RoomDatabase sharedInstance;
    public static volatile List libraryEntries;

    public LibraryDataSource(LifecycleOwner config, LiveData presenter, EntitySource libraryDatabase, FilterCriteria resources) {
        super(config, presenter, libraryDatabase, resources);
    }


    public static List loadLibrary(Context context) {
        List result = libraryEntries;

        // The volatile read lets later calls skip the lock; the second read under the lock stops
        // two first callers from both parsing the asset.
        if (result == null) {
            synchronized (LibraryDataSource.class) {
                result = libraryEntries;
                if (result == null) {
                    Context appContext = context.getApplicationContext();
                    ArrayList temp;

                    try (InputStream inputStream = appContext.getAssets().open("library.bin")) {
                        temp = MiscUtils.readPresetList(inputStream);
                    } catch (IOException e) {
                        AcraApplication.reportException(e);
                        temp = new ArrayList<>();
                    }

                    // Wrapping stops callers from changing the shared list.
                    libraryEntries = result = Collections.unmodifiableList(temp);
                }
            }
        }

        return result;
    }
}
