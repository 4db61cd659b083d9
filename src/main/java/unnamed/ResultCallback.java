package unnamed;

/**
 * Receives a result through its single accept method.
 */
public interface ResultCallback extends java.util.function.Consumer {

    void accept(Object result);

    // The same delivery under the name SwitchRunnable uses.
    default void onResult(Object result) {
        accept(result);
    }

    // A failure is delivered as the result itself (an Exception), so the receiver can tell it apart.
    default void onFailure(Exception error) {
        accept(error);
    }
}
