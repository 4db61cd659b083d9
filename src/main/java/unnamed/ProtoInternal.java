/*
 * Holds one shared UTF-8 Charset, looked up by name once when the class loads.
 */
package unnamed;

import java.nio.charset.Charset;

/**
 * The protobuf runtime's charset for string fields.
 */
public final class ProtoInternal {
    public static final Charset charset = Charset.forName("UTF-8");
}
