/*
 * Timeout handler for a socket. When the timeout fires, timedOut closes the socket, which makes
 * any blocked reads or writes on it fail. A failed close is logged as a warning instead of being
 * thrown. newTimeoutException builds the SocketTimeoutException reported for the timeout and keeps
 * any underlying I/O error as its cause.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class SocketTimeoutTask extends AsyncTimeout {
    public final Socket socket;

    public SocketTimeoutTask(Socket socket) {
        this.socket = socket;
    }

    public final IOException newTimeoutException(IOException iOException) {
        SocketTimeoutException socketTimeoutException;
        socketTimeoutException = new SocketTimeoutException("timeout");
        // The cause is attached only when one is given, so a plain timeout has none.
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }

    @Override
    public final void timedOut() {
        Socket socket = this.socket;
        try {
            socket.close();
        } catch (Exception e) {
            Logger logger = Logging.logger();
            Level level = Level.WARNING;
            String strValueOf = String.valueOf(socket);
            StringBuilder sb = new StringBuilder(strValueOf.length() + 26);
            sb.append("Failed to close timed out socket ");
            sb.append(strValueOf);
            logger.log(level, sb.toString(), (Throwable) e);
        } catch (AssertionError e2) {
            if (Logging.isIgnorable(e2)) {
                Logger logger2 = Logging.logger();
                Level level2 = Level.WARNING;
                String strValueOf2 = String.valueOf(socket);
                StringBuilder sb2 = new StringBuilder(strValueOf2.length() + 26);
                sb2.append("Failed to close timed out socket ");
                sb2.append(strValueOf2);
                logger2.log(level2, sb2.toString(), (Throwable) e2);
                return;
            }
            throw e2;
        }
    }
}
