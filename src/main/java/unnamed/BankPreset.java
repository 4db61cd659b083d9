/*
 * Mutable fields. zones and voices start as empty raw lists, globalZone starts as null, and the
 * bag range is stored as two ints.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A preset of a loaded sound bank (phdr record): its number in its bank, its zones from bagStart
 * up to bagEnd, and the voices SoundFontLoader builds from them.
 */
public final class BankPreset {
    public String name;
    public int number;
    public int bank;
    public int bagStart;
    public int bagEnd;
    public Zone globalZone;
    public final ArrayList zones = new ArrayList();
    public final ArrayList voices = new ArrayList();
}
