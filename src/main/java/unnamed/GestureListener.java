/*
 * Receives vertical drag deltas and a release notice, and reports the current offset.
 */
package unnamed;

public interface GestureListener {
    void onRelease();
    boolean onDrag(float deltaY);
    float getOffset();
}
