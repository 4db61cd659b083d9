/*
 * Wraps an IBinder and a string, passing both unchanged to BinderBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends BinderBase implements BinderInterface {
  public BinderProxy(IBinder binder, String str) {
    super(binder, str);
  }
}
