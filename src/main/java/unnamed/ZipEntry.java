/*
 * Describes one zip entry with final fields, plus a mutable children list that a directory fills.
 * The first constructor takes every value as given. The second takes a bit mask, puts placeholders
 * in the masked arguments, and delegates to the first. Sizes and offset appear twice: as plain
 * long values and as optional zip64 Long values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import okio.Path;

/**
 * One entry of a zip's central directory (okio's ZipEntry): where its data starts, its sizes and
 * times, and for a directory the paths of its children.
 */
public final class ZipEntry {
    public final Path path;
    public final boolean isDirectory;
    public final String comment;
    /**
     * When built through the mask constructor, crc, sizes, method, offset and the DOS date and
     * time are -1 if their bit is set.
     */
    public final long crc;
    public final long compressedSize;
    public final long uncompressedSize;
    public final int compressionMethod;
    public final long localHeaderOffset;
    public final int dosDate;
    public final int dosTime;
    // NTFS file times (100 ns units since 1601): last modified, last accessed, created.
    public final Long zip64Uncompressed;
    public final Long zip64Compressed;
    public final Long zip64Offset;
    // Extended timestamps (seconds since 1970): last modified, last accessed, created.
    public final Integer modifiedAtSeconds;
    public final Integer accessedAtSeconds;
    public final Integer createdAtSeconds;
    /**
     * Starts empty for every entry. Only the list's contents can change; the reference is final.
     */
    public final List<Path> children = new ArrayList<>();

    /**
     * Stores every argument unchanged, without any check.
     */
    public ZipEntry(Path path, boolean isDirectory, String comment, long crc, long compressedSize,
            long uncompressedSize, int compressionMethod, long localHeaderOffset, int dosDate, int dosTime,
            Long zip64Uncompressed, Long zip64Compressed, Long zip64Offset, Integer modifiedAtSeconds,
            Integer accessedAtSeconds, Integer createdAtSeconds) {
        this.path = path;
        this.isDirectory = isDirectory;
        this.comment = comment;
        this.crc = crc;
        this.compressedSize = compressedSize;
        this.uncompressedSize = uncompressedSize;
        this.compressionMethod = compressionMethod;
        this.localHeaderOffset = localHeaderOffset;
        this.dosDate = dosDate;
        this.dosTime = dosTime;
        this.zip64Uncompressed = zip64Uncompressed;
        this.zip64Compressed = zip64Compressed;
        this.zip64Offset = zip64Offset;
        this.modifiedAtSeconds = modifiedAtSeconds;
        this.accessedAtSeconds = accessedAtSeconds;
        this.createdAtSeconds = createdAtSeconds;
    }

    /**
     * Bit n of defaults set means argument n takes its default ("" comment, -1 for numbers, null
     * times); the three extended timestamps are always left unset.
     */
    public ZipEntry(Path path, boolean isDirectory, String comment, long crc, long compressedSize,
            long uncompressedSize, int compressionMethod, long localHeaderOffset, int dosDate, int dosTime,
            Long zip64Uncompressed, Long zip64Compressed, Long zip64Offset, int defaults) {
        // Bit 0x1 (path) is never tested, so path is always used as given, and bit 0x2 gives
        // isDirectory false. For example, 0x408 sets crc to -1 and zip64Uncompressed to null and
        // keeps the rest.
        this(path,
                (defaults & 0x2) == 0 && isDirectory,
                (defaults & 0x4) != 0 ? "" : comment,
                (defaults & 0x8) != 0 ? -1L : crc,
                (defaults & 0x10) != 0 ? -1L : compressedSize,
                (defaults & 0x20) != 0 ? -1L : uncompressedSize,
                (defaults & 0x40) != 0 ? -1 : compressionMethod,
                (defaults & 0x80) != 0 ? -1L : localHeaderOffset,
                (defaults & 0x100) != 0 ? -1 : dosDate,
                (defaults & 0x200) != 0 ? -1 : dosTime,
                (defaults & 0x400) != 0 ? null : zip64Uncompressed,
                (defaults & 0x800) != 0 ? null : zip64Compressed,
                (defaults & 0x1000) != 0 ? null : zip64Offset,
                null, null, null);
    }
}
