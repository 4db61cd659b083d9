package unnamed;

/**
 * Receives a ResultPayload through its single deliver method.
 */
public interface ResultCallback {

    void deliver(ResultPayload result);
}
