/*
 * Mutable holder shared between ExportPlayer and its sink; encoder stays null when the encoder
 * could not be created.
 */
package unnamed;

/**
 * What ExportSink writes with: the player it reports progress through, the mono scratch buffer of
 * the downmix and the encoder of the intermediate file.
 */
public final class ExportState {
    public ExportPlayer exporter;
    public float[] monoSamples;
    public PcmEncoder encoder;
}
