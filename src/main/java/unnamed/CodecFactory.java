/*
 * Builds the adapter for one configuration; failures surface as IOException.
 */
package unnamed;

import java.io.IOException;

/**
 * Creates a codec adapter for a codec configuration.
 */
public interface CodecFactory {
    CodecAdapter createAdapter(CodecConfig configuration) throws IOException;
}
