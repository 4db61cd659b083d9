/*
 * Implementations get one record per call and return its decoded object.
 */
package unnamed;

/**
 * Turns one fixed-size record of a sound bank's chunk (SoundFontLoader.readChunkList) into its
 * object.
 */
public interface ChunkParser {
    Object parse(byte[] record);
}
