/*
 * Callback with two outcomes, each handed a single untyped value.
 */
package unnamed;

public interface ResultCallback4 {
    void onFailure(Object value);

    void onResult(Object value);
}
