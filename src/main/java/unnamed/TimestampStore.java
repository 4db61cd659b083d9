/*
 * Reads a timestamp back as a long and writes it as a String.
 */
package unnamed;

public interface TimestampStore {
   long read();

   void write(String value);
}
