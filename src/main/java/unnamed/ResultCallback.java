package unnamed;

/**
 * Receives a result through its single accept method.
 */
public interface ResultCallback {

    void accept(Object result);
}
