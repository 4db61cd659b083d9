/*
 * Exposes files from the app's internal "exports" folder and from the beats directory as read-only
 * content URIs. writeExportFile creates files in the exports folder, where getExportFile can later
 * find them. Each provider call maps its URI to a File through getExportFile: uriMatcher picks the
 * folder from the path, and resolveChildFile keeps the last path segment inside that folder.
 * uriMatcher is only built in onCreate, so every lookup depends on onCreate having run first.
 * Insert, update and delete change nothing.
 */
package com.melvario.metronomepro;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import com.melvario.metronome.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppHelpers;
import unnamed.ExportWriter;

/**
 * provider for accessing exported files as uris.
 * serves files from an "exports" subdirectory on internal storage
 * and from the audio export directory.
 */
public class ExportFileProvider extends ContentProvider {
    public static final int marker = 0;
    public static final int defaultCode = 0;
    public UriMatcher uriMatcher;

    /**
     * Creates the exports folder if needed and streams the writer's output into the named file.
     * The results of mkdirs and createNewFile are not checked, so a failure shows up as an
     * IOException from the FileOutputStream constructor. An existing file of the same name is
     * truncated, and the stream is closed even when writeExport throws.
     */
    public static void writeExportFile(
            Context context,
            String filename,
            ExportWriter writer) throws IOException {
        File dir = new File(context.getFilesDir(), "exports");
        dir.mkdirs();

        File exportFile = new File(dir, filename);
        exportFile.createNewFile();


        try (FileOutputStream os = new FileOutputStream(exportFile)) {
            writer.writeExport(os);
        }
    }

    /**
     * Returns the child only when its canonical path lies strictly inside the parent's canonical
     * path, otherwise null. The trailing separator stops a sibling such as "exports2" from passing
     * the prefix test, and it makes the parent itself fail. Example: parent /x/exports with child
     * "../a.txt" canonicalizes to /x/a.txt, which does not start with "/x/exports/", so the result
     * is null. An IOException while canonicalizing also gives null.
     */
    public static File resolveChildFile(File parent, String child) {
        File result = new File(parent, child);

        try {
            String absPath = result.getCanonicalPath();
            String rootPath = parent.getCanonicalPath() + File.separator;
            if (absPath.startsWith(rootPath)) {
                return result;
            }
        }
        catch (IOException e) {
            // ignore & fall through
        }


        return null;
    }

    private static final int EXPORT_AUDIO_URI_CODE = 2;
    private static final int EXPORT_INTERNAL_URI_CODE = 1;

    public final File getExportFile(Uri uri) {
        int match = uriMatcher.match(uri);
        if (match == EXPORT_INTERNAL_URI_CODE) {
            Context context = getContext();
            File dir = new File(context.getFilesDir(), "exports");
            return resolveChildFile(dir, uri.getLastPathSegment());
        }
        else if (match == EXPORT_AUDIO_URI_CODE) {
            return resolveChildFile(
                    AppHelpers.getBeatsDirectory(),
                    uri.getLastPathSegment());
        }
        return null;
    }

    @Override
    public final String getType(Uri uri) {
        File f = getExportFile(uri);
        if (f != null) {
            // A "bluetooth=true" query parameter forces text/plain whatever the extension.
            // Otherwise ".mid" files are reported as MIDI and every other file as the app's own
            // type.
            if (uri.getBooleanQueryParameter("bluetooth", false)) {
                return "text/plain";
            }
            else {
                if (f.getName().endsWith(".mid")) {
                    return "audio/midi";
                }
                return "application/vnd.mbeats";
            }
        }

        return null;
    }

    @Override
    public final boolean onCreate() {
        // -1 is UriMatcher.NO_MATCH, so an unmatched URI gets neither code. "*" matches exactly
        // one segment, so "audio_export/name" (two segments) maps to the audio code and a bare
        // "name" maps to the internal code.
        uriMatcher = new UriMatcher(-1);
        uriMatcher.addURI(
                getContext().getString(R.string.exportProviderAuthority),
                "audio_export/*",
                EXPORT_AUDIO_URI_CODE);
        uriMatcher.addURI(
                getContext().getString(R.string.exportProviderAuthority),
                "*",
                EXPORT_INTERNAL_URI_CODE);
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File f = getExportFile(uri);

        // An unmatched, out-of-folder or missing file gives null rather than an empty cursor. The
        // display name reported is the URI's last segment, not the resolved file's name.
        if (f == null || !f.exists()) {
            return null;
        }

        MatrixCursor cursor = new MatrixCursor(
                new String[]{
                        OpenableColumns.DISPLAY_NAME,
                        OpenableColumns.SIZE
                });
        cursor.addRow(new Object[]{uri.getLastPathSegment(), f.length()});

        return cursor;
    }

    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File f = getExportFile(uri);

        if (f == null) {
            throw new FileNotFoundException("Unsupported uri: " + uri.toString());
        }

        // The requested mode is ignored, so files are always opened read-only. If a URI matches
        // but its file does not exist, ParcelFileDescriptor.open throws FileNotFoundException.
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
