package unnamed;

/**
 * Receives a result through its single accept method.
 */
public interface ResultCallback {

    void accept(Object result);

    // The same delivery under the name SwitchRunnable uses.
    default void onResult(Object result) {
        accept(result);
    }
}
