/*
 * A dialog button handler whose action field picks the behaviour: 0 dismisses the dialog and opens
 * SyncActivity, and any other value only dismisses it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.melvario.metronome.sync.SyncActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final int action;
  public final androidx.fragment.app.DialogFragment dialog;

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    if (this.action != 0) {
      this.dialog.dismiss();
      return;
    }
    this.dialog.dismiss();
    // requireContext throws IllegalStateException if the fragment is no longer attached, so the
    // button must fire while the dialog is still showing.
    Intent intent = new Intent(this.dialog.requireContext(), SyncActivity.class);
    this.dialog.startActivity(intent);
  }

  public DialogClickListener(androidx.fragment.app.DialogFragment dialog, int i) {
    this.action = i;
    this.dialog = dialog;
  }
}
