/*
 * Single-method callback that receives a String result.
 */
package unnamed;

public interface StringCallback {
    void onResult(String result);
}
