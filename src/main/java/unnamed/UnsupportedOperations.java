/*
 * Both methods always end by throwing a NullPointerException, because throwing null does that.
 */
package unnamed;

public abstract class UnsupportedOperations {
   public static void throwNotImplemented(){
      throw null;
   }

   public static void throwNotSupported() {
      throw null;
   }
}
