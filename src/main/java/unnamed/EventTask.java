/*
 * Runnable that reports a frame event to the player's event collector under code 26, carrying the
 * output object and timestamp. It then sends a ListenerEvent(8) to the player's listener set under
 * the same code, but only if that output is still the player's current output.
 */
package unnamed;

public final class EventTask implements Runnable {
    public final InsetsAnimationResult result;
    public final Object output;
    public final long timestamp;

    public EventTask(InsetsAnimationResult insetsAnimationResult, Object output, long timestamp) {
        this.result = insetsAnimationResult;
        this.output = output;
        this.timestamp = timestamp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayerListener listener = (PlayerListener) this.result.owner;
        int sdkInt = SystemInfo.SDK_INT;
        PlayerCore player = listener.player;
        EventCollector collector = player.eventCollector;
        EventStamp stamp = collector.currentStamp();
        Object output = this.output;
        collector.report(stamp, 26, new FrameEvent(stamp, output, this.timestamp));
        if (player.currentOutput == output) {
            player.listenerSet.send(26, new ListenerEvent(8));
        }
    }
}
