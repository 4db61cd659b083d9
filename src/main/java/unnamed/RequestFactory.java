/*
 * Single-method factory that turns a zzcbv request into a ResultFuture.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcbv;

public interface RequestFactory {
   ResultFuture create(zzcbv request);
}
