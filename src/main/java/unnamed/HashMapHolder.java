/*
 * Holds one HashMap, created the same way for every argument value.
 */
package unnamed;

import java.util.HashMap;

public final class HashMapHolder {
  public final HashMap map;

  public HashMapHolder(int i) {
    if (i == 1) {
      this.map = new HashMap();
      new HashMap();
    } else {
      this.map = new HashMap();
    }
  }

}
