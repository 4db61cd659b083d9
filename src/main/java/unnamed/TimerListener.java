/*
 * Callback contract for timer ticks, resets and tick ranges, each reported through its own method.
 */
package unnamed;

public interface TimerListener {

    public void onTickAt(long durationMillis, int tickValue);

    public void onReset();

    public void onResetAt(long durationMillis, int tickValue);

    public void onTick();

    public void onTickRange(long timestamp, long beatDuration);
}
