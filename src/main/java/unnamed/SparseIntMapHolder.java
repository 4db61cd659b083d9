/*
 * The constructor creates a SparseIntArray and a HashMap; the class has no fields.
 */
package unnamed;

import android.util.SparseIntArray;

import java.util.HashMap;

public final class SparseIntMapHolder {
   public SparseIntMapHolder() {
      new SparseIntArray();
      new HashMap<>();
   }
}
