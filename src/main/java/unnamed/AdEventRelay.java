/*
 * Keeps the kind and the two objects it was built with; onFailure and onSuccess return without
 * acting on them.
 */
package unnamed;

/**
 * The outcome callback of a native ad load (play-services-ads internals, MultiTypeHolder type
 * 16), and kind 26 the click relay of an ad view's source and response. The stand-in SDK never
 * loads an ad, so nothing listens.
 */
public final class AdEventRelay {
    public final int kind;
    public final Object first;
    public final Object second;

    public AdEventRelay(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public void onFailure() {
    }

    public void onSuccess(Object ad) {
    }
}
