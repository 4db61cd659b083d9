/*
 * Applies a pre-bound pair of indices when a dialog button is clicked: mode 0 moves an entry from
 * firstArg to secondArg through the song editor, and any other mode selects each index in one of
 * two controllers. Missing listener or controllers make the click a no-op.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
   public final int firstArg;
   public final int magic;
   public final PresetEditFragment owner;
   public final int secondArg;

   public DialogClickHandler(PresetEditFragment owner, int firstArg, int secondArg, int magic) {
      this.owner = owner;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.magic = magic;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The which argument is ignored; only the mode fixed at construction decides the branch.
      switch(this.magic) {
      case 0:
         EditListener listener = this.owner.listener;
         if (listener != null) {
            ((SongModeHolder)listener).editor.move(this.firstArg, this.secondArg);
         }
         return;
      default:
         SelectionControllers controllers = this.owner.controllers;
         if (controllers != null) {
            AdNagInfo first = (AdNagInfo)controllers.first;
            // Both controllers must exist; otherwise neither is selected.
            if (first != null && controllers.second != null) {
               first.select(this.firstArg);
               ((AdNagInfo)controllers.second).select(this.secondArg);
            }
         }
         return;
      }
   }
}
