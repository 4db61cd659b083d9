/*
 * Closeable contract for handling a request with a shutdown flag and a callback.
 */
package unnamed;

public interface Processor extends AutoCloseable {

    Object process(boolean shutdown, Request2 request, Callback callback);
}
