/*
 * write reads the whole file and finds moov when it is the last top-level box. It writes the bytes
 * before moov, a new moov size, the old moov body and a new udta box, so the tags become moov's
 * last child. tags returns null when neither title nor artist is set, and the file is then copied
 * unchanged.
 */
package unnamed;

import android.support.v4.media.MediaMetadataCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Writes the MPEG-4 file the export's encoder made (MediaMuxer) into the export's stream, with
 * the title and artist as iTunes tags (moov/udta/meta/ilst). The tags go into a moov box that ends
 * the file, as the muxer writes it, so no sample offset moves; any other file is copied as it is.
 */
public final class M4aWriter {
    private M4aWriter() {
    }

    public static void write(MediaMetadataCompat metadata, File file, FileOutputStream out) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        int moov = lastBoxAt(bytes, "moov");
        byte[] tags = metadata == null ? null : tags(metadata);
        if (moov < 0 || tags == null) {
            out.write(bytes);
            out.flush();
            return;
        }
        out.write(bytes, 0, moov);
        // The new moov size is the old size plus the tag bytes. Example: moov at 1000 in a
        // 1500-byte file with 60 tag bytes gives 500 + 60 = 560.
        out.write(ByteBuffer.allocate(4).putInt(bytes.length - moov + tags.length).array());
        // Skips the old 4-byte size field and copies the rest of moov, which runs to the end of
        // the file.
        out.write(bytes, moov + 4, bytes.length - moov - 4);
        out.write(tags);
        out.flush();
    }

    /** Where the top-level box of that type starts when it is the last one of an ftyp file, else -1. */
    static int lastBoxAt(byte[] bytes, String type) {
        int at = 0;
        int last = -1;
        while (at + 8 <= bytes.length) {
            long size = ByteBuffer.wrap(bytes, at, 4).getInt() & 0xffffffffL;
            String name = new String(bytes, at + 4, 4, StandardCharsets.ISO_8859_1);
            // The first box must be ftyp. A size below 8, which covers the 64-bit marker 1 and the
            // to-end marker 0, or a box running past the file, stops the walk with -1.
            if (at == 0 && !name.equals("ftyp") || size < 8 || at + size > bytes.length) {
                return -1;
            }
            // Reset to -1 on any other box, so a moov that some other box follows is not returned.
            last = name.equals(type) ? at : -1;
            at += (int) size;
        }
        // The boxes must fill the file exactly; leftover bytes too few for a header give -1.
        return at == bytes.length ? last : -1;
    }

    static byte[] tags(MediaMetadataCompat metadata) throws IOException {
        ByteArrayOutputStream ilst = new ByteArrayOutputStream();
        item(ilst, "\u00a9nam", metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        item(ilst, "\u00a9ART", metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
        if (ilst.size() == 0) {
            return null;
        }
        byte[] hdlr = box("hdlr", concat(new byte[8], "mdirappl".getBytes(StandardCharsets.ISO_8859_1), new byte[9]));
        byte[] meta = box("meta", concat(new byte[4], hdlr, box("ilst", ilst.toByteArray())));
        return box("udta", meta);
    }

    static void item(ByteArrayOutputStream ilst, String name, String value) throws IOException {
        if (value == null || value.isEmpty()) {
            return;
        }
        // data: type 1 (UTF-8), locale 0, then the text.
        byte[] data = box("data", concat(new byte[]{0, 0, 0, 1, 0, 0, 0, 0}, value.getBytes(StandardCharsets.UTF_8)));
        ilst.write(box(name, data));
    }

    /**
     * A big-endian 32-bit size counting the 8-byte header, then the type bytes. ISO-8859-1 turns
     * the © sign into one byte, so the type stays four bytes long.
     */
    static byte[] box(String type, byte[] content) {
        return ByteBuffer.allocate(8 + content.length).putInt(8 + content.length)
                .put(type.getBytes(StandardCharsets.ISO_8859_1)).put(content).array();
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            all.write(part, 0, part.length);
        }
        return all.toByteArray();
    }
}
