/*
 * Starts the stored intent for a result with request code 2 from a host whose type hostKind
 * selects: 0 means GoogleApiActivity, and any other value means LifecycleFragment.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.internal.zaj;

public final class StartActivityForResultTask extends zaj {
   public final int hostKind;
   public final Intent intent;
   public final Object host;

   public StartActivityForResultTask(Intent intent, Object host, int hostKind) {
      super();
      this.hostKind = hostKind;
      this.intent = intent;
      this.host = host;
   }

   @Override
   public final void a() {
      int hostKind = this.hostKind;
      Object host = this.host;
      Intent intent = this.intent;
      switch(hostKind) {
      case 0:
         // A null intent starts nothing in either branch, and a hostKind that does not fit the
         // host fails with ClassCastException.
         if (intent != null) {
            ((GoogleApiActivity)host).startActivityForResult(intent, 2);
         }
         break;
      default:
         if (intent != null) {
            ((LifecycleFragment)host).startActivityForResult(intent, 2);
         }
      }

   }
}
