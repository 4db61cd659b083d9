/*
 * Translates between drum tones and stored kit variants in both directions, and builds a four-beat
 * starting pattern whose variant comes from variantOf, so it always matches its tone. toneOf keys
 * on the variant constant itself, while variantOf keys on the tone's kit. As a result, any tone
 * whose kit is the djembe or bodhrán kit maps to that variant.
 */
package unnamed;

import java.util.List;

/**
 * The drum types (tones) a pattern can be played with, and how they map to the kit variant a
 * NoteGridModel stores: the djembe and bodhrán tones are the variants of those kits, the built-in
 * tone is the default drum kit, and an unknown tone is a variant this version does not know.
 */
public final class ToneRegistry {
    public static final ToneRegistry INSTANCE = new ToneRegistry();

    /**
     * Refers to the same list object as DrumKits.INSTANCE.all, read once when the singleton is
     * built.
     */
    public final List tones = DrumKits.INSTANCE.all;

    private ToneRegistry() {
    }

    public DrumType toneOf(VariantType variant) {
        if (variant == null || variant == VariantType.FALLBACK) {
            return DrumType.UNKNOWN;
        }
        if (variant == VariantType.DJEMBE) {
            return DrumType.DJEMBE;
        }
        if (variant == VariantType.BODHRAN) {
            return DrumType.BODHRAN;
        }
        // Any other non-null variant, DEFAULT included, counts as the built-in tone.
        return DrumType.BUILT_IN;
    }

    public VariantType variantOf(DrumType tone) {
        if (tone == null || tone == DrumType.UNKNOWN) {
            return VariantType.FALLBACK;
        }
        if (tone.kind == Kit.DJEMBE_KIT) {
            return VariantType.DJEMBE;
        }
        if (tone.kind == Kit.BODHRAN_KIT) {
            return VariantType.BODHRAN;
        }
        return VariantType.DEFAULT;
    }

    /**
     * A starting pattern for a tone: one bar of four beats, the kit's accent voice on the first
     * beat and its beat voice on the others.
     */
    public NoteGridModel patternFor(DrumType tone) {
        Kit kit = tone.kind;
        NoteGridModel pattern = new NoteGridModel(4, 1);
        pattern.rhythm = kit;
        pattern.variant = variantOf(tone);
        GridStore grid = GridStore.create(kit.instruments.size(), 4, 1);
        // tone must not be null. Example: with a five-instrument kit the grid has five rows; the
        // primary row gets beat 0 and the secondary row gets beats 1 to 3, so a kit whose two
        // indexes are equal fills one row on all four beats.
        grid.row(kit.primaryIndex)[grid.indexOf(0, 0)] = (byte) Mode.NORMAL.code;
        for (int beat = 1; beat < 4; beat++) {
            grid.row(kit.secondaryIndex)[grid.indexOf(beat, 0)] = (byte) Mode.NORMAL.code;
        }
        pattern.grid = grid;
        return pattern;
    }
}
