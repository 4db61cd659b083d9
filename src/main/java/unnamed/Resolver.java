/*
 * Single-method callback that receives a CallbackToFutureAdapter completer and returns an Object.
 */
package unnamed;

public interface Resolver {

    Object apply(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer);

}
