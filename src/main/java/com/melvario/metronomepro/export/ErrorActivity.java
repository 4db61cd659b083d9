/*
 * Shows a screen explaining why an export failed, built from an intent that createErrorIntent
 * fills in. The error enum travels as its ordinal under the enum's class name, and the causing
 * exception travels as a serializable extra. showError reads the ordinal back, maps it to a
 * message string, and shows the exception text below it. onCreate must bind the views before
 * showError runs, since showError writes to them. onNewIntent feeds a later error into the same
 * screen, and an intent naming no known error makes onCreate close the activity.
 */
package com.melvario.metronomepro.export;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melvario.metronome.AcraApplication;
import com.melvario.metronome.R;

import unnamed.ActivityContext;
import unnamed.CompatUtils;
import unnamed.ErrorType;
import unnamed.ExportError;
import unnamed.Failures;
import unnamed.FileAccessError;
import unnamed.ClickHandler3;
import androidx.appcompat.app.ActionBar;

/**
 * Error report activity for errors when attempting to export recordings.
 * <p/>
 * The ordinal of an {@link ExportError} or {@link OutputFileError} is passed
 * in as an int extra, keyed
 * with the classname of the respective error type.
 * </p>
 */
public class ErrorActivity extends ActivityContext {

    public static final int UNKNOWN_CODE = 0;

    public TextView messageView;
    public TextView detailView;
    public View moreInfoView;

    /**
     * Enum errors are keyed by their runtime class name so showError can tell the two families
     * apart. Any other ErrorType is sent as ExportError.EXPORT_UNKNOWN, which showError turns into
     * the generic export message.
     */
    public static Intent createErrorIntent(Context context, ErrorType error, Exception detail) {
        Intent intent = new Intent(context, ErrorActivity.class);
        // NEW_TASK lets the intent start this activity from a non-activity context, such as the
        // export service's notification.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("error");

        if (error instanceof Enum) {
            Enum e = (Enum) error;
            String name = e.getClass().getName();
            intent.putExtra(name, e.ordinal());
        } else {
            String name = ExportError.class.getName();
            intent.putExtra(name, ExportError.EXPORT_UNKNOWN.ordinal());
        }

        intent.putExtra("ERROR_DETAIL_MESSAGE", detail);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CompatUtils.setTransparentSystemBars(getWindow());
        setContentView(R.layout.activity_export_error);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        messageView = findViewById(R.id.text1);
        detailView = findViewById(R.id.text2);

        ViewGroup vg = findViewById(R.id.root_container);
        moreInfoView = findViewById(R.id.more_info);
        moreInfoView.setOnClickListener(new ClickHandler3(6, this, vg));

        // With no recognizable error in the launch intent there is nothing to show, so the
        // activity finishes; the toolbar setup below still runs.
        if (!showError(getIntent())) {
            finish();
        }

        ActionBar helpers = getSupportActionBar();
        if (helpers != null) {
            helpers.setHomeButtonEnabled(true);
            helpers.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The return value is ignored here, so an intent without a known error leaves the previous
        // message on screen.
        showError(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up in the toolbar closes this screen.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true only when a message was shown. It returns false for a null intent, an intent
     * with neither error extra, or a FileAccessError ordinal the switch does not handle.
     */
    public final boolean showError(Intent intent) {
        if (intent == null) {
            return false;
        }

        // the error is stored as an ordinal keyed by the class name of its enum
        String exportErrorName = ExportError.class.getName();
        // ExportError is checked first, so an intent carrying both keys shows the export error.
        // The ordinal indexes the enum's constants directly: ordinal 2 yields the third constant.
        ErrorType result = !intent.hasExtra(exportErrorName) ? null :
                (ErrorType) ExportError.class.getEnumConstants()[intent.getIntExtra(exportErrorName, -1)];
        if (result == null) {
            String fileErrorName = FileAccessError.class.getName();
            result = !intent.hasExtra(fileErrorName) ? null :
                    (ErrorType) FileAccessError.class.getEnumConstants()[intent.getIntExtra(fileErrorName, -1)];
        }

        if (result == null) {
            return false;
        }

        // Reads back the exception that createErrorIntent stored under the same key; null when
        // none was sent.
        Exception detail = (Exception) intent.getSerializableExtra("ERROR_DETAIL_MESSAGE");

        // This message stays for FileAccessError ordinal 6 and ExportError ordinal 9, whose cases
        // set nothing else.
        int stringRes = R.string.error_invalid_filename_characters;
        if (result instanceof FileAccessError) {
            FileAccessError ee = (FileAccessError) result;
            switch (ee.ordinal()) {
                case 0:
                    stringRes = R.string.error_out_of_space;
                    break;
                case 1:
                    stringRes = R.string.error_closing_m4a;
                    break;
                case 2:
                    stringRes = R.string.error_cannot_open_m4a;
                    break;
                case 3:
                // Ordinals 3 and 4 share one message.
                case 4:
                    stringRes = R.string.error_cannot_open_output_file_29;
                    break;
                case 5:
                    stringRes = R.string.error_cannot_create_output_folder;
                    break;
                case 6:
                    break;
                case 7:
                    stringRes = R.string.error_filename_too_long;
                    break;
                default:
                    // An ordinal above 7 is reported as unexpected and nothing is shown.
                    Failures.unexpected(ee, "Unknown error: ");
                    return false;
            }
        } else if (result instanceof ExportError) {
            ExportError ed = (ExportError) result;
            switch (ed.ordinal()) {
                case 1:
                    stringRes = R.string.error_export_cannot_read_aac;
                    break;
                case 2:
                    stringRes = R.string.error_export_cannot_write_m4a;
                    break;
                case 3:
                    stringRes = R.string.error_export_cannot_create_aac_temp;
                    break;
                case 4:
                    stringRes = R.string.error_export_cannot_create_aac_encoder;
                    break;
                case 5:
                    stringRes = R.string.error_export_releasing_codec;
                    break;
                case 6:
                    stringRes = R.string.error_nothing_to_export;
                    break;
                case 7:
                    stringRes = R.string.error_export_cannot_initialise;
                    break;
                case 9:
                    break;
                // ExportError ordinals 0 and 8, and any other unlisted ordinal, fall here and show
                // the generic export message.
                default:
                    stringRes = R.string.error_export_unknown;
                    break;
            }
        } else {
            Failures.unexpected(result, "unknown error: ");
            return false;
        }

        messageView.setText(stringRes);

        if (detail != null) {
            // An IOException with message "x" shows as "java.io.IOException: x"; the exception is
            // also passed to the crash reporter.
            detailView.setText(detail.getClass().getCanonicalName() + ": " + detail.getMessage());
            AcraApplication.reportException(detail);
        } else {
            // Without an exception the more-info control has nothing to reveal, so it is hidden
            // along with the detail text.
            detailView.setVisibility(View.GONE);
            moreInfoView.setVisibility(View.GONE);
        }

        return true;
    }
}
