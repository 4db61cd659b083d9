/*
 * Immutable value holding three millisecond readings taken together, with equality, hashing and
 * text over all three fields.
 */
package unnamed;

public final class StartupTime
{
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTime(final long epochMillis, final long elapsedRealtime, final long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof StartupTime) {
            final StartupTime startupTime = (StartupTime)o;
            return this.epochMillis == startupTime.epochMillis && this.elapsedRealtime == startupTime.elapsedRealtime && this.uptimeMillis == startupTime.uptimeMillis;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final long epochMillis = this.epochMillis;
        final long elapsedRealtime = this.elapsedRealtime;
        final long uptimeMillis = this.uptimeMillis;
        // Each long is folded to an int by XOR of its halves, and the parts are combined in field
        // order (epochMillis, elapsedRealtime, uptimeMillis) with the multiplier 1000003. Objects
        // that are equal under equals therefore hash the same.
        return (int)(uptimeMillis >>> 32 ^ uptimeMillis) ^ (((int)(epochMillis ^ epochMillis >>> 32) ^ 1000003) * 1000003 ^ (int)(elapsedRealtime ^ elapsedRealtime >>> 32)) * 1000003;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("StartupTime{epochMillis=");
        sb.append(this.epochMillis);
        sb.append(", elapsedRealtime=");
        sb.append(this.elapsedRealtime);
        sb.append(", uptimeMillis=");
        // Geometry.appendValueAndSuffix gets the builder, uptimeMillis and the closing "}" and
        // supplies the final string.
        return Geometry.appendValueAndSuffix(sb, this.uptimeMillis, "}");
    }
}
