/*
 * Pairs each kit variant's stored id with the Kit it uses.
 */
package unnamed;

/**
 * Kit variant of a drum pattern, stored by id in encoded patterns ("4<id>;body"). DEFAULT is the
 * drum kit and is written without an id; FALLBACK stands in for ids this version does not know.
 */
public final class VariantType {
    /**
     * Ids 1 to 3 are the stored ids of the three known variants.
     */
    public static final VariantType DEFAULT = new VariantType(1, Kit.DRUMKIT);
    public static final VariantType DJEMBE = new VariantType(2, Kit.DJEMBE_KIT);
    public static final VariantType BODHRAN = new VariantType(3, Kit.BODHRAN_KIT);
    /**
     * Id -1 is never stored; it uses the drum kit, like DEFAULT.
     */
    public static final VariantType FALLBACK = new VariantType(-1, Kit.DRUMKIT);

    public final int id;
    public final Kit sequence;

    public VariantType(int id, Kit sequence) {
        this.id = id;
        this.sequence = sequence;
    }
}
