/*
 * Contract pairing a byte-array decode operation with a matching encode operation.
 */
package unnamed;

public interface ByteTransform {
    byte[] decodeBytes(byte[] b);

    byte[] encodeBytes(byte[] b);
}
