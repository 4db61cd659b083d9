/*
 * Carries a float that is handed to PatternHolder.setBpm when the task runs.
 */
package unnamed;

/**
 * Work the rhythm editor runs on the main thread (kind): 0 a new tempo for the tempo text.
 */
public final class EditorTask implements Runnable {
    public final PatternHolder holder;
    public final float value;
    public final int kind;

    public EditorTask(PatternHolder holder, float value, int kind) {
        this.holder = holder;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // kind is not read, so every task sets the tempo.
        holder.setBpm(value);
    }
}
