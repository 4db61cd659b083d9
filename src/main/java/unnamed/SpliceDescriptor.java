/*
 * Holds only a mutable MIME type string, null until set.
 */
package unnamed;

/**
 * The format of a media sample stream, as far as decoders are chosen by it: its MIME type.
 */
public class SpliceDescriptor {
    public String mimeType;
}
