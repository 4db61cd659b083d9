// Stand-in for a play-services-ads internal log-event modifier (an ad service, kept as a plain
// stand-in): kind 23 sets the SDK
// version on the offline signals event.
// Only the members the app's copies call.
package unnamed;

public final class StatsModifier {
    public final Object value;
    public final int kind;

    public StatsModifier(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
