/*
 * Handles a local header's extra fields, acting only on the extended timestamp field and ignoring
 * every other id. It reads the flags byte and checks that dataSize covers that byte plus four
 * bytes per set flag. It then stores each present time in its holder, in flag order.
 */
package unnamed;

/**
 * Extra fields of a local file header (okio's readLocalHeader): the extended timestamp field
 * (0x5455), a flags byte then a 4-byte seconds value for each flag set (1 modified, 2 accessed,
 * 4 created).
 */
public final class ZipLocalExtraHandler implements ExtraFieldCallback {
    public final ZipSource source;
    public final ObjectHolder modifiedAtSeconds;
    public final ObjectHolder accessedAtSeconds;
    public final ObjectHolder createdAtSeconds;

    public ZipLocalExtraHandler(ZipSource source, ObjectHolder modifiedAtSeconds, ObjectHolder accessedAtSeconds,
            ObjectHolder createdAtSeconds) {
        this.source = source;
        this.modifiedAtSeconds = modifiedAtSeconds;
        this.accessedAtSeconds = accessedAtSeconds;
        this.createdAtSeconds = createdAtSeconds;
    }

    @Override
    public void invoke(int headerId, long dataSize) {
        if (headerId != 0x5455) {
            return;
        }
        if (dataSize < 1L) {
            throw new IllegalStateException("bad zip: extended timestamp extra too short");
        }
        // Masked to 0 to 255 so a high bit cannot make flags negative.
        int flags = source.readByte() & 0xff;
        boolean hasModified = (flags & 0x1) != 0;
        boolean hasAccessed = (flags & 0x2) != 0;
        boolean hasCreated = (flags & 0x4) != 0;
        // Flags 0x05 mean modified and created, so 1 + 4 + 4 = 9 bytes are needed. Bits above 0x4
        // add nothing.
        long required = 1L + (hasModified ? 4L : 0L) + (hasAccessed ? 4L : 0L) + (hasCreated ? 4L : 0L);
        if (dataSize < required) {
            throw new IllegalStateException("bad zip: extended timestamp extra too short");
        }
        // Times are read in flag-bit order; with flags 0x05, the first int is modified and the
        // second is created.
        if (hasModified) {
            modifiedAtSeconds.value = source.readIntLe();
        }
        if (hasAccessed) {
            accessedAtSeconds.value = source.readIntLe();
        }
        if (hasCreated) {
            createdAtSeconds.value = source.readIntLe();
        }
    }
}
