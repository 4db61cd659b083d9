/*
 * Clears one bit in a ReportConfigBuilder's defaultFlags whenever an observed property changes,
 * with kind, fixed at construction, choosing the bit. The old and new values are ignored, since
 * only the fact of a change matters. Bits other than the chosen one keep their values.
 */
package unnamed;

public final class ConfigFlagResetter extends ObservableValueProperty {
    public final int kind;
    public final ReportConfigBuilder owner;

    public ConfigFlagResetter(ReportConfigBuilder owner, int kind) {
        // No initial value is handed to the base property.
        super(null);
        this.kind = kind;
        this.owner = owner;
    }

    // Each kind clears its own bit in the owner's flag mask.
    @Override
    public final void afterChange(PropertyRef property, Object oldValue, Object newValue) {
        // Each constant is the complement of one power of two, so the AND keeps every other bit.
        // Kind 0 uses -513, which is ~512, so it clears bit 9 and a mask of 0x300 becomes 0x100.
        // Kinds 1 to 9 clear bits 10 to 18, kind 10 clears bit 0, kinds 11 to 19 clear bits 19 to
        // 27, and kinds 20 to 26 clear bits 1 to 7. Any other kind, including negative ones,
        // clears bit 8.
        switch (this.kind) {
            case 0:
                this.owner.defaultFlags &= -513;
                return;
            case 1:
                this.owner.defaultFlags &= -1025;
                return;
            case 2:
                this.owner.defaultFlags &= -2049;
                return;
            case 3:
                this.owner.defaultFlags &= -4097;
                return;
            case 4:
                this.owner.defaultFlags &= -8193;
                return;
            case 5:
                this.owner.defaultFlags &= -16385;
                return;
            case 6:
                this.owner.defaultFlags &= -32769;
                return;
            case 7:
                this.owner.defaultFlags &= -65537;
                return;
            case 8:
                this.owner.defaultFlags &= -131073;
                return;
            case 9:
                this.owner.defaultFlags &= -262145;
                return;
            case 10:
                this.owner.defaultFlags &= -2;
                return;
            case 11:
                this.owner.defaultFlags &= -524289;
                return;
            case 12:
                this.owner.defaultFlags &= -1048577;
                return;
            case 13:
                this.owner.defaultFlags &= -2097153;
                return;
            case 14:
                this.owner.defaultFlags &= -4194305;
                return;
            case 15:
                this.owner.defaultFlags &= -8388609;
                return;
            case 16:
                this.owner.defaultFlags &= -16777217;
                return;
            case 17:
                this.owner.defaultFlags &= -33554433;
                return;
            case 18:
                this.owner.defaultFlags &= -67108865;
                return;
            case 19:
                this.owner.defaultFlags &= -134217729;
                return;
            case 20:
                this.owner.defaultFlags &= -3;
                return;
            case 21:
                this.owner.defaultFlags &= -5;
                return;
            case 22:
                this.owner.defaultFlags &= -9;
                return;
            case 23:
                this.owner.defaultFlags &= -17;
                return;
            case 24:
                this.owner.defaultFlags &= -33;
                return;
            case 25:
                this.owner.defaultFlags &= -65;
                return;
            case 26:
                this.owner.defaultFlags &= -129;
                return;
            default:
                this.owner.defaultFlags &= -257;
                return;
        }
    }
}
