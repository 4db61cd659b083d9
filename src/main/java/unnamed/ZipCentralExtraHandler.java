/*
 * Called once per extra field of a central directory record. It reads the field's bytes from
 * source and stores the results in holders that the caller reads afterwards. The zip64 field
 * replaces only those 32-bit values that hold the 0xffffffff marker, reading them in size,
 * compressed size, offset order. The NTFS field walks nested attributes and reads three 8-byte
 * times from attribute 0x0001. A repeated field, or one shorter than the data it must hold, raises
 * IllegalStateException.
 */
package unnamed;

/**
 * Extra fields of a central directory entry (okio's readEntry): the zip64 field (0x0001) gives
 * the 8-byte size, compressed size and offset where the 4-byte ones are 0xffffffff; the NTFS field
 * (0x000a) gives the three file times of its attribute 0x0001.
 */
public final class ZipCentralExtraHandler implements ExtraFieldCallback {
    /**
     * Shared with the caller, so a second zip64 field in the same record is detected.
     */
    public final BooleanHolder hasZip64Extra;
    /**
     * Minimum data size the zip64 field must have, checked before any value is read.
     */
    public final long requiredZip64ExtraSize;
    public final LongHolder size;
    public final ZipSource source;
    public final LongHolder compressedSize;
    public final LongHolder offset;
    public final ObjectHolder modifiedAt;
    public final ObjectHolder accessedAt;
    public final ObjectHolder createdAt;

    public ZipCentralExtraHandler(BooleanHolder hasZip64Extra, long requiredZip64ExtraSize, LongHolder size,
            ZipSource source, LongHolder compressedSize, LongHolder offset, ObjectHolder modifiedAt,
            ObjectHolder accessedAt, ObjectHolder createdAt) {
        this.hasZip64Extra = hasZip64Extra;
        this.requiredZip64ExtraSize = requiredZip64ExtraSize;
        this.size = size;
        this.source = source;
        this.compressedSize = compressedSize;
        this.offset = offset;
        this.modifiedAt = modifiedAt;
        this.accessedAt = accessedAt;
        this.createdAt = createdAt;
    }

    @Override
    public void invoke(int headerId, long dataSize) {
        if (headerId == 0x0001) {
            if (hasZip64Extra.value) {
                throw new IllegalStateException("bad zip: zip64 extra repeated");
            }
            hasZip64Extra.value = true;
            // Checked before any read, so a short field fails instead of reading into the bytes
            // that follow it.
            if (dataSize < requiredZip64ExtraSize) {
                throw new IllegalStateException("bad zip: zip64 extra too short");
            }
            // Only marked values have an 8-byte replacement, and they come in this order. If only
            // compressed size is marked, the first long read is the compressed size.
            if (size.value == 0xffffffffL) {
                size.value = source.readLongLe();
            }
            compressedSize.value = compressedSize.value == 0xffffffffL ? source.readLongLe() : compressedSize.value;
            offset.value = offset.value == 0xffffffffL ? source.readLongLe() : offset.value;
        } else if (headerId == 0x000a) {
            if (dataSize < 4L) {
                throw new IllegalStateException("bad zip: NTFS extra too short");
            }
            // Skips a 4-byte block ahead of the attributes; a 36-byte field leaves 32 bytes for
            // the attribute walk.
            source.skip(4L);
            CommonUtils.readExtraFields(source, (int) (dataSize - 4L), (attributeId, attributeSize) -> {
                if (attributeId == 0x0001) {
                    // modifiedAt acts as the seen flag, since all three times are set together.
                    if (modifiedAt.value != null) {
                        throw new IllegalStateException("bad zip: NTFS extra attribute tag 0x0001 repeated");
                    }
                    // Exactly 24 bytes: three 8-byte times, in the order modified, accessed,
                    // created.
                    if (attributeSize != 24L) {
                        throw new IllegalStateException("bad zip: NTFS extra attribute tag 0x0001 size != 24");
                    }
                    modifiedAt.value = source.readLongLe();
                    accessedAt.value = source.readLongLe();
                    createdAt.value = source.readLongLe();
                }
            });
        }
    }
}
