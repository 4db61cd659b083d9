package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.melvario.metronome.sync.SyncActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final int action;
  public final Camera2TakePictureApi31Impl2 dialog;

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    // Any nonzero action only dismisses; action 0 also opens SyncActivity.
    if (this.action != 0) {
      this.dialog.dismissDialog();
      return;
    }
    // Dismisses first, then launches with the host context.
    this.dialog.dismissDialog();
    Intent intent = new Intent(this.dialog.requireHostContext(), SyncActivity.class);
    this.dialog.launchActivity(intent);
  }

  public DialogClickListener(Camera2TakePictureApi31Impl2 dialog, int i) {
    this.action = i;
    this.dialog = dialog;
  }
}
