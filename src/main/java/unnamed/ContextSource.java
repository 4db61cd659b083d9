/*
 * parse picks the record layout by kind: 21 builds a preset header and every other kind builds a
 * sample header. Both layouts read the name from the start of the record and their numeric fields
 * from fixed byte offsets beginning at 20, using the AppConfig readers.
 */
package unnamed;

/**
 * Merged provider class; kind selects the role. Kind 3 is the trail analytics configuration token
 * handed to SessionRecorder and IngestUploader, which keep no state from it. Kinds 21 and 22 parse
 * a sound bank's preset headers (phdr, 38 bytes) and sample headers (shdr, 46 bytes).
 */
public final class ContextSource implements ChunkParser {
    public final int kind;

    public ContextSource(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object parse(byte[] record) {
        if (kind == 21) {
            BankPreset preset = new BankPreset();
            preset.name = com.gartetec.soundfont.SoundFontLoader.readFixedString(record);
            preset.number = AppConfig.readU16(20, record);
            // Offsets 20, 22 and 24 hold three 16-bit fields; the preset parse reads nothing after
            // byte 25.
            preset.bank = AppConfig.readU16(22, record);
            preset.bagStart = AppConfig.readU16(24, record);
            return preset;
        }
        SampleHeader header = new SampleHeader();
        header.name = com.gartetec.soundfont.SoundFontLoader.readFixedString(record);
        header.start = AppConfig.readU32(20, record);
        header.end = AppConfig.readU32(24, record);
        header.loopStart = AppConfig.readU32(28, record);
        header.loopEnd = AppConfig.readU32(32, record);
        header.sampleRate = AppConfig.readU32(36, record);
        // Pitch is masked to read unsigned (0..255) while the correction byte stays signed, so the
        // byte 0xFF reads as 255 here and as -1 on the next line.
        header.originalPitch = record[40] & 0xFF;
        header.pitchCorrection = record[41];
        header.sampleLink = AppConfig.readU16(42, record);
        header.sampleType = AppConfig.readU16(44, record);
        return header;
    }
}
