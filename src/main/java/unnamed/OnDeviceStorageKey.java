/*
 * Value key that pairs a 64-bit storage id with an int event type, read back through the zzebp
 * accessors a() and b(). Equality accepts any zzebp whose accessors return the same two values.
 * hashCode mixes both values, so equal keys hash alike.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzebp;

public final class OnDeviceStorageKey extends zzebp {
    public final long storageId;

    public final int eventType;

    public OnDeviceStorageKey(long id, int eventType) {
        this.storageId = id;
        this.eventType = eventType;
    }

    @Override
    public final long a() {
        return this.storageId;
    }

    @Override
    public final int b() {
        return this.eventType;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once; any other object must be a zzebp with both
        // values equal.
        if (other != this) {
            if (other instanceof zzebp) {
                zzebp key = (zzebp) other;
                if (this.storageId == key.a() && this.eventType == key.b()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long id = this.storageId;
        // Folds the id to 32 bits by XORing its high and low halves, XORs with 1000003, multiplies
        // by 1000003 with int wraparound, then XORs the event type; id 0 gives 1000003*1000003
        // wrapped to -721379959 before the XOR.
        return this.eventType ^ ((int) (id ^ id >>> 32) ^ 1000003) * 1000003;
    }

    @Override
    public final String toString() {
        long id = this.storageId;
        int length = String.valueOf(id).length();
        int type = this.eventType;
        // 34 is the length of the two fixed labels (22 + 12) and the extra 1 is the closing brace;
        // id 42 and type 7 give 38, the exact length of the result.
        int capacity = length + 34 + String.valueOf(type).length();
        StringBuilder builder = new StringBuilder(capacity + 1);
        TextBuilders.appendField(builder, "OnDeviceStorageKey{id=", id, ", eventType=");
        return TextBuilders.appendAndFinish(type, "}", builder);
    }
}
