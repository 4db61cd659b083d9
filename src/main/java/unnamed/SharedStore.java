/*
 * A LiveData that starts a background load as soon as it is built. Its value stays null until
 * loadLibrary returns; postValue then delivers the list on the main thread.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * The built-in library's entries (RequestRecords read from the library asset by
 * LibraryDataSource.loadLibrary), loaded once on a background thread.
 */
public final class SharedStore extends MutableLiveData<List> {
    public SharedStore(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                postValue(LibraryDataSource.loadLibrary(context));
            }
        }, "library-load").start();
    }
}
