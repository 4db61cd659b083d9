/*
 * One cancel listener serves several dialog owners, and kind decides how target is cast and what
 * is called. Kind 0 forwards to a fragment, 2 and 3 cancel a pending JavaScript dialog result, and
 * 1 and every other value call into target. If kind and target don't match, the cast throws
 * ClassCastException when the dialog is cancelled.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.util.zzat;

public final class CancelDispatcher implements DialogInterface.OnCancelListener {
   public final int kind;
   public final Object target;

   public CancelDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public final void onCancel(DialogInterface dialog) {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
         case 0:
            BaseDialogFragment fragment = (BaseDialogFragment)target;
            Dialog dialog2 = fragment.dialog;
            // The fragment's own dialog field is passed, not the DialogInterface received, and
            // nothing happens once that field is null.
            if (dialog2 != null) {
               fragment.onCancel(dialog2);
            }
            break;
         case 1:
            ((zzat)target).zzb();
            break;
         case 2:
            ((JsResult)target).cancel();
            break;
         case 3:
            ((JsPromptResult)target).cancel();
            break;
         // This branch handles every kind outside 0–3, and it is the only one that tolerates a
         // null target.
         default:
            zzm zzm = (zzm)target;
            if (zzm != null) {
               zzm.zza();
            }
      }

   }
}
