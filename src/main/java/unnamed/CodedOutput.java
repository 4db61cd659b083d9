/*
 * Encodes a protocol-buffer field tag as a varint and writes it straight to the wrapped stream.
 * The tag is the field number shifted left three bits, OR'd with the wire type.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes protocol-buffer wire data: tags (field number and wire type) as varints. a is the writer
 * adapter that message schemas write fields through.
 */
public class CodedOutput {
    public final OutputStream out;
    public Object a;

    public CodedOutput(OutputStream out) {
        this.out = out;
    }

    public void B(int fieldNumber, int wireType) throws IOException {
        int value = (fieldNumber << 3) | wireType;
        // Emits seven bits at a time, low group first, setting 0x80 on every byte but the last.
        // Example: field 16, wire type 2 gives 130, written as 0x82 then 0x01.
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            // The unsigned shift brings a negative tag to zero, so the loop always ends.
            value >>>= 7;
        }
        out.write(value);
    }
}
