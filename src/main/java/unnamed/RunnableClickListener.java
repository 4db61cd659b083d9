/*
 * Every click runs the stored Runnable on the thread that delivers the click. kind is kept, but
 * onClick does not read it, so all kinds behave alike.
 */
package unnamed;

import android.view.View;

/**
 * Click listener that runs a Runnable; kind 1 is the pattern overview's "edit beat" click.
 */
public final class RunnableClickListener implements View.OnClickListener {
    public final Runnable runnable;
    public final int kind;

    public RunnableClickListener(Runnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        runnable.run();
    }
}
