/*
 * Handles the OK button of the export screen's storage permission prompts, either asking for the
 * permission again or sending the user to the app's settings.
 */
package unnamed;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * OK on the storage permission dialogs of the export screen: kind 1 asks for the permission again,
 * kind 0 (permanently refused) opens the app's system settings.
 */
public final class StorageRationaleListener implements DialogInterface.OnClickListener {
    public final ExportOptionsFragment fragment;
    public final int kind;

    public StorageRationaleListener(ExportOptionsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            // The result comes back to the fragment's onRequestPermissionsResult under this same
            // request code.
            fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 543);
        } else {
            // Every kind other than 1 takes this path; the package: URI makes Settings open this
            // app's details page.
            String packageName = fragment.requireContext().getPackageName();
            fragment.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", packageName, null)));
        }
    }
}
