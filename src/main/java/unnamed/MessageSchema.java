/*
 * Declares a single method that takes a ProtoMessage and a writer object, and may throw
 * IOException.
 */
package unnamed;

import java.io.IOException;

/**
 * Writes a message's fields through a writer.
 */
public interface MessageSchema {
    void b(ProtoMessage message, Object writer) throws IOException;
}
