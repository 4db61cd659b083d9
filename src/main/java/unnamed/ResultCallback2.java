package unnamed;

/**
 * Reports an outcome either as an exception or as an untyped result object.
 */
public interface ResultCallback2 {
    void onError(Exception exception);

    void onSuccess(Object object);
}
