/*
 * Immutable pair of a kind code and one marker byte, both set in the constructor.
 */
package unnamed;

/**
 * Stands in for a value that could not be made (kind says which), holding one marker byte.
 */
public class FallbackValue {
    public final int kind;
    public final byte marker;

    public FallbackValue(int kind, byte marker) {
        this.kind = kind;
        this.marker = marker;
    }
}
