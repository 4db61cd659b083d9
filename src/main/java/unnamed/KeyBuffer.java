/*
 * Ten-limb field element whose first constructor shares the given array and whose second
 * constructor copies it.
 */
package unnamed;

/**
 * A field element of the curve arithmetic (ten limbs); the copy constructor makes an independent
 * copy.
 */
public class KeyBuffer {
    public final long[] limbs;

    public KeyBuffer(long[] limbs) {
        // Keeps the given array itself, so later writes to that array show up here.
        this.limbs = limbs;
    }

    public KeyBuffer(KeyBuffer other) {
        this.limbs = other.limbs.clone();
    }
}
