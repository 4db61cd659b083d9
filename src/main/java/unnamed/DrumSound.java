/*
 * Declares shared Voice2 constants: three voices built with a null second argument, then kit
 * voices and further named groups, each made by Voice2.create from a number and a label.
 */
package unnamed;

/**
 * Abstract and holding only static fields, so it is read through its constants rather than
 * instantiated directly.
 */
public abstract class DrumSound {
    /**
     * These three pass null where the create calls below pass a number.
     */
    public static final Voice2 EMPHASISED = new Voice2("EMPHASISED", null);
    public static final Voice2 NORMAL = new Voice2("NORMAL", null);
    public static final Voice2 SUBDIVISION = new Voice2("SUBDIV", null);
    /**
     * The kit voices use fifteen distinct numbers from 36 to 56; the groups from DJABARA on reuse
     * them, so the number alone doesn't tell voices apart and only the label does.
     */
    public static final Voice2 BASS_DRUM = Voice2.create(36, "BD");
    public static final Voice2 SNARE = Voice2.create(38, "SD");
    public static final Voice2 LOW_TOM = Voice2.create(45, "LT");
    public static final Voice2 MID_TOM = Voice2.create(47, "MT");
    public static final Voice2 HIGH_TOM = Voice2.create(50, "HT");
    public static final Voice2 CLOSED_HI_HAT = Voice2.create(42, "CH");
    public static final Voice2 OPEN_HI_HAT = Voice2.create(46, "OH");
    public static final Voice2 FOOT_HI_HAT = Voice2.create(44, "FH");
    public static final Voice2 CRASH_CYMBAL = Voice2.create(49, "CY");
    public static final Voice2 RIM_SHOT = Voice2.create(37, "RS");
    public static final Voice2 CLAP = Voice2.create(39, "CP");
    public static final Voice2 COWBELL = Voice2.create(56, "CB");
    public static final Voice2 TAMBOURINE = Voice2.create(54, "TM");
    public static final Voice2 RIDE_CYMBAL = Voice2.create(51, "RC");
    public static final Voice2 BRUSH = Voice2.create(53, "BR");
    /**
     * DJABARA to DUNUNBA_CLOSED step down through the kit numbers from 56 to 36, skipping 44, so
     * DJABARA shares 56 with COWBELL and DUNUNBA_CLOSED shares 36 with BASS_DRUM.
     */
    public static final Voice2 DJABARA = Voice2.create(56, "DJABARA");
    public static final Voice2 DJEMBE_SLAP = Voice2.create(54, "DJEMBE_SLAP");
    public static final Voice2 DJEMBE_TONE = Voice2.create(53, "DJEMBE_TONE");
    public static final Voice2 DJEMBE_BASS = Voice2.create(51, "DJEMBE_BASS");
    public static final Voice2 DJEMBE_CLOSED = Voice2.create(50, "DJEMBE_CLOSED");
    public static final Voice2 KENKENI_BELL = Voice2.create(49, "KENKENI_BELL");
    public static final Voice2 KENKENI_OPEN = Voice2.create(47, "KENKENI_OPEN");
    public static final Voice2 KENKENI_CLOSED = Voice2.create(46, "KENKENI_CLOSED");
    public static final Voice2 SANGBAN_BELL = Voice2.create(45, "SANGBAN_BELL");
    public static final Voice2 SANGBAN_OPEN = Voice2.create(42, "SANGBAN_OPEN");
    public static final Voice2 SANGBAN_CLOSED = Voice2.create(39, "SANGBAN_CLOSED");
    public static final Voice2 DUNUNBA_BELL = Voice2.create(38, "DUNUNBA_BELL");
    public static final Voice2 DUNUNBA_OPEN = Voice2.create(37, "DUNUNBA_OPEN");
    public static final Voice2 DUNUNBA_CLOSED = Voice2.create(36, "DUNUNBA_CLOSED");
    /**
     * The bodhran voices reuse the top seven of those numbers, 56 down to 47, so BODHRAN_UP_HIGH,
     * DJABARA and COWBELL all carry 56.
     */
    public static final Voice2 BODHRAN_UP_HIGH = Voice2.create(56, "BODHRAN_UP_HIGH");
    public static final Voice2 BODHRAN_UP_LOW = Voice2.create(54, "BODHRAN_UP_LOW");
    public static final Voice2 BODHRAN_TIGHT = Voice2.create(53, "BODHRAN_TIGHT");
    public static final Voice2 BODHRAN_DOWN_HIGH = Voice2.create(51, "BODHRAN_DOWN_HIGH");
    public static final Voice2 BODHRAN_DOWN_MID = Voice2.create(50, "BODHRAN_DOWN_MID");
    public static final Voice2 BODHRAN_DOWN_LOW = Voice2.create(49, "BODHRAN_DOWN_LOW");
    public static final Voice2 BODHRAN_DOWN_OPEN = Voice2.create(47, "BODHRAN_DOWN_OPEN");

}
