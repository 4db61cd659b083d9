/*
 * Stores a TaskCompletionSource in a public final field and passes a fixed interface descriptor
 * string to its superclass constructor. Nothing here completes the source.
 */
package unnamed;

import com.google.android.gms.internal.auth_api.zbr;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SaveAccountLinkingTokenCallback extends zbr {
   public final TaskCompletionSource completionSource;

   public SaveAccountLinkingTokenCallback(final TaskCompletionSource completionSource) {
      super("com.google.android.gms.auth.api.identity.internal.ISaveAccountLinkingTokenCallback");
      this.completionSource = completionSource;
   }
}
