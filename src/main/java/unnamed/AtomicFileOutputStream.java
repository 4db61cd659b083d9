package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An {@link OutputStream} that syncs the file descriptor to disk before closing the file.
 */
public final class AtomicFileOutputStream extends OutputStream {
    /**
     * Writes go straight to this stream; this class adds no buffering of its own.
     */
    public final FileOutputStream fileStream;
    public boolean closed = false;

    public AtomicFileOutputStream(File file) throws FileNotFoundException
    {
        fileStream = new FileOutputStream(file);
    }

    @Override
    public final void close() throws IOException {
        final FileOutputStream fileStream = this.fileStream;
        // Repeated close calls return early, so sync and close run only once.
        if (closed) {
            return;
        }
        closed = true;
        // Sync so that the written data reaches the disk before the stream is closed.
        flush();
        try {
            // Asks the OS to write the file's data to storage before the descriptor is closed.
            fileStream.getFD().sync();
        } catch (IOException e) {
            // A failed sync is only logged, so the stream below is still closed.
            LogUtil.log("AtomicFile", "Failed to sync file descriptor:", e);
        }
        fileStream.close();
    }

    @Override
    public final void flush() throws IOException {
        fileStream.flush();
    }

    @Override
    public final void write(int b) throws IOException {
        fileStream.write(b);
    }

    @Override
    public final void write(byte[] b) throws IOException {
        fileStream.write(b);
    }

    @Override
    public final void write(byte[] buffer, int offset, int count) throws IOException {
        fileStream.write(buffer, offset, count);
    }
}
