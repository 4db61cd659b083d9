/*
 * Pairs a kept session with the client whose start and isConnected calls let a retrier reconnect
 * it and check it.
 */
package unnamed;

/**
 * A session a ConnectionRetrier keeps connected, and its client.
 */
public final class RetrySession {
    public interface Client {
        void start();

        boolean isConnected();
    }

    public final Client client;

    public RetrySession(Client client) {
        this.client = client;
    }
}
