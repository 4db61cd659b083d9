/*
 * Dialog button listener that asks again for a runtime permission. Only kind 2 does anything: it
 * requests POST_NOTIFICATIONS with the stored request code, so other kinds leave the click without
 * effect. The answer comes back to the activity's onRequestPermissionsResult under requestCode.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * OK on a permission rationale dialog: asks again. Kind 2: the notification permission (API 33+),
 * with the caller's request code; retry is the caller's follow-up, kept with the request.
 */
public final class PermissionRetryListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final Object retry;
    public final int requestCode;
    public final int kind;

    public PermissionRetryListener(Activity activity, Object retry, int requestCode, int kind) {
        this.activity = activity;
        this.retry = retry;
        this.requestCode = requestCode;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 2) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, requestCode);
        }
    }
}
