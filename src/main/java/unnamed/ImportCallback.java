/*
 * Routes the results of the import screen's activity launches into ImportFragment and supplies the
 * stream its parse reads. A picked file's uri is stored on the fragment before startImport runs. A
 * granted permission starts a parse thread whose opener is a kind 2 ImportCallback, so both paths
 * end up reading fragment.uri.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Callbacks of the import screen. Kind 0: result of the file picker (the chosen file is read, a
 * cancelled pick closes the screen). Kind 1: answer to the storage permission request. Kinds 2
 * and 3 open the chosen file for the parse thread: 2 as a plain file path, 3 through the content
 * resolver.
 */
public final class ImportCallback implements ActivityResultCallback, StreamOpener {
    public final ImportFragment fragment;
    public final ContentResolver resolver;
    public final int kind;

    public ImportCallback(ImportFragment fragment, int kind) {
        this(fragment, null, kind);
    }

    /**
     * Only kind 3 reads resolver, so it needs a non-null one; the two-argument constructor leaves
     * it null.
     */
    public ImportCallback(ImportFragment fragment, ContentResolver resolver, int kind) {
        this.fragment = fragment;
        this.resolver = resolver;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 0: {
                ActivityResult activityResult = (ActivityResult) result;
                Intent data = activityResult.getData();
                // The import goes ahead only for RESULT_OK with an intent that carries a uri. A
                // cancel or an empty result finishes the host activity, and this is skipped when
                // the fragment is no longer attached.
                if (activityResult.getResultCode() == Activity.RESULT_OK && data != null && data.getData() != null) {
                    fragment.uri = data.getData();
                    fragment.startImport();
                } else if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
                return;
            }
            default: {
                // Without the permission the file cannot be read, and the screen says so.
                if (Boolean.TRUE.equals(result)) {
                    new Thread(new DeferredActionRunnable(8, fragment, new ImportCallback(fragment, 2))).start();
                } else {
                    // Runs on the calling thread with code 1, which hides the parse spinner and
                    // shows the empty text.
                    new ImportResultTask(fragment, 1).run();
                }
                return;
            }
        }
    }

    @Override
    public InputStream openInputStream2() throws IOException {
        if (kind == 3) {
            InputStream in = resolver.openInputStream(fragment.uri);
            if (in == null) {
                throw new IOException("No stream for " + fragment.uri);
            }
            return in;
        }
        // Every kind except 3 treats the uri's path as a local file.
        return new FileInputStream(new File(fragment.uri.getPath()));
    }
}
