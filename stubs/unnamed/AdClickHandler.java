// Stand-in for play-services-ads' ad click handler (an ad service, kept as a plain stand-in; the
// app's copy calls it ClickHandler,
// a name the dialog click listener holds here): keeps the event relay it reports clicks to.
package unnamed;

public final class AdClickHandler {
    public final AdEventRelay relay;
    public final Object extra;

    public AdClickHandler(AdEventRelay relay, Object extra) {
        this.relay = relay;
        this.extra = extra;
    }
}
