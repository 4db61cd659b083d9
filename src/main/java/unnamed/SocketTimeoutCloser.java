package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Closes a socket when this pooled object is released, and builds the exception reported for a
 * timeout. A failed close is logged at WARNING level and does not propagate.
 */
public final class SocketTimeoutCloser extends PooledObject {

    public final Socket socket;

    @Override
    public final void onReleased() {
        Socket socket2 = SocketTimeoutCloser.this.socket;
        try {
            socket2.close();
        } catch (Exception e) {
            Logger logger = OkioUtils.getLogger();
            Level level = Level.WARNING;
            logger.log(level, "Failed to close timed out socket " + socket2, e);
        } catch (AssertionError e2) {
            // An AssertionError is swallowed only when OkioUtils recognizes it as a getsockname
            // failure. Any other AssertionError is rethrown.
            if (OkioUtils.isGetsocknameFailure(e2)) {
                Logger logger2 = OkioUtils.getLogger();
                Level level2 = Level.WARNING;
                logger2.log(level2, "Failed to close timed out socket " + socket2, e2);
                return;
            }
            throw e2;
        }
    }

    public SocketTimeoutCloser(Socket socket2) {
        this.socket = socket2;
    }

    public final IOException newTimeoutException(IOException iOException) {
        // The message is always "timeout". The given IOException becomes its cause only when it is
        // not null.
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }
}
