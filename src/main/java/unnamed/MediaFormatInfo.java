/*
 * Carries only a track's sample MIME type, which is null until something sets it.
 */
package unnamed;

/**
 * The format of a media track, as far as choosing a codec mode needs it.
 */
public class MediaFormatInfo {
    public String sampleMimeType;
}
