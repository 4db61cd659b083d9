/*
 * Receives status results from the sign-in service and routes them by callbackType. Type 0 hands
 * r1 results to SignOutCallbacks, type 1 hands b1 results to RevokeCallbacks, and every other
 * pairing falls back to the base class.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.internal.zba;
import com.google.android.gms.common.api.Status;

public final class SignInCallbacksStub extends zba {
  /**
   * Must match the kind of the callbacks object, which is cast according to this value.
   */
  public final int callbackType;
  public final SignInCallbacks callbacks;

  public SignInCallbacksStub(SignInCallbacks callbacks, int callbackType) {
    super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
    this.callbackType = callbackType;
    this.callbacks = callbacks;
  }

  @Override
  public void r1(Status status) {
    switch (this.callbackType) {
      case 0:
        ((SignOutCallbacks) this.callbacks).onStatus(status);
        return;
      default:
        super.r1(status);
        return;
    }
  }

  @Override
  public void b1(Status status) {
    switch (this.callbackType) {
      case 1:
        ((RevokeCallbacks) this.callbacks).onStatus(status);
        return;
      default:
        super.b1(status);
        return;
    }
  }
}
