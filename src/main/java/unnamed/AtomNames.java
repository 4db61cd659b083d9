/*
 * Turns a 32-bit MP4 atom type into its four-character name, most significant byte first.
 */
package unnamed;

/**
 * MP4 atom type names for log messages (Media3's Atom.getAtomTypeString is package-private).
 */
public final class AtomNames {

    // The four bytes of the type as characters, e.g. 0x64617461 gives "data".
    public static String getAtomTypeString(int type) {
        // Masking each shifted value with 0xFF keeps the sign bit of a negative type out, so every
        // character is in the range 0 to 255 and the result always has four characters.
        return "" + (char) ((type >> 24) & 0xFF) + (char) ((type >> 16) & 0xFF)
                + (char) ((type >> 8) & 0xFF) + (char) (type & 0xFF);
    }
}
