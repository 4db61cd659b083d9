/*
 * Abstract base whose public fields are written from outside and whose subclass implements S to
 * act on them.
 */
package unnamed;

/**
 * The inset settings of a bottom sheet behaviour (ReceiverRegistry's insets listener writes them):
 * p pads the bottom by the system inset, q and r pad left and right, t, u and v set the left,
 * right and top margins; x is the top inset, w the bottom inset, n_2 the gesture bottom inset.
 * S() recomputes the peek height.
 */
public abstract class SheetInsetsBehavior {
    public boolean p;
    public boolean q;
    public boolean r;
    public boolean t;
    public boolean u;
    public boolean v;
    public int x;
    public int w;
    public int n_2;

    /**
     * S takes no arguments, so it works only from the fields set before the call.
     */
    public abstract void S();
}
