/*
 * Immutable holder pairing a string key with a Preset and a boolean flag, all set once.
 */
package unnamed;

public final class RequestRecord {
   public final String key;
   public final Preset payload;
   public final boolean replaceExisting;

   public RequestRecord(String key, Preset payload, boolean replaceExisting) {
      this.key = key;
      this.payload = payload;
      this.replaceExisting = replaceExisting;
   }
}
