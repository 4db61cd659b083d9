/*
 * Three calls for rotary input: drag with a velocity, read the current offset, and release.
 */
package unnamed;

/**
 * A view that can be flung by a scroll wheel or rotary input.
 */
public interface FlingTarget {
    boolean onDrag(float velocity);

    float getOffset();

    void onRelease();
}
