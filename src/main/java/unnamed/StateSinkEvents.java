/*
 * Callbacks for a screen's user and connection events; only item selection carries data.
 */
package unnamed;

/**
 * Screen events posted to a state sink.
 */
public interface StateSinkEvents {
    void onEmpty();

    void onFinish();

    void onHome();

    void onDisconnect();

    void onRetry();

    void onItemSelected(SelectableItem item);
}
