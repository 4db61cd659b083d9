/*
 * Turns one raw instrument record into an Instrument by reading the name from the start of the
 * record and a 16-bit zone index at byte 20.
 */
package unnamed;

/**
 * Record parser of a sound bank's instrument list (inst, 22 bytes: name and first zone index).
 * size is the record size.
 */
public final class InstrumentRecordParser implements ChunkParser {
    public final int size;

    public InstrumentRecordParser(int size) {
        this.size = size;
    }

    @Override
    public final Object parse(byte[] record) {
        Instrument instrument = new Instrument();
        instrument.name = com.gartetec.soundfont.SoundFontLoader.readFixedString(record);
        // Offset 20 comes right after the 20-byte name in a 22-byte record.
        instrument.zoneStart = AppConfig.readU16(20, record);
        return instrument;
    }
}
