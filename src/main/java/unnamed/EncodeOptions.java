package unnamed;

/**
 * Options of an encoder.
 */
public class EncodeOptions {
}
