/*
 * Immutable drum descriptors, each pairing a display label, an integer code and a Kit. UNKNOWN
 * (code -2) and BUILT_IN (code -1) use Kit.DRUMKIT, while DJEMBE (80) and BODHRAN (81) get their
 * own kits in the static block.
 */
package unnamed;

public final class DrumType {
    public static final DrumType BODHRAN;
    public static final DrumType DJEMBE;
    private static final int UNKNOWN_CODE = -2;
    public static final DrumType UNKNOWN = new DrumType("Unknown", UNKNOWN_CODE, Kit.DRUMKIT);
    private static final int BUILT_IN_CODE = -1;
    public static final DrumType BUILT_IN = new DrumType("Built in", BUILT_IN_CODE, Kit.DRUMKIT);

    static {
        DJEMBE = new DrumType("Djembe", 80, Kit.DJEMBE_KIT);
        BODHRAN = new DrumType("Bodhr\u00e1n", 81, Kit.BODHRAN_KIT);
    }

    public final String label;
    public final int code;
    public final Kit kind;

    public DrumType(String label, int code, Kit kind) {
        this.label = label;
        this.code = code;
        this.kind = kind;
    }
}
