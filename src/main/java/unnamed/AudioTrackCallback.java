/*
 * Receives stream events from an AudioTrack and routes them by kind: kind 0 treats owner as a
 * PlayerHolder, and any other kind treats it as an EventSource. For kind 0, an event is ignored
 * unless it comes from the track the player currently holds. Data requests and tear-downs reach
 * the delegate's callback only while a listener is set and the player is active, and presentation
 * end just sets the player's ended flag. Other kinds put the matching AudioEvent on the holder's
 * events queue by calling c with -1 and then d.
 */
package unnamed;

import android.media.AudioTrack;

import com.google.android.gms.internal.ads.zzeg;

public final class AudioTrackCallback extends AudioTrack.StreamEventCallback {
    /**
     * The object that events are reported to; the cast made on it depends on kind, so a wrong
     * pairing fails with ClassCastException on the first event.
     */
    public final Object owner;
    public final int kind;

    public AudioTrackCallback(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    public final void onDataRequest(AudioTrack audioTrack, int i) {
        switch (this.kind) {
            case 0:
                // Events from any track other than the player's current one are dropped, so a
                // callback left on a replaced track cannot signal the new one.
                if (audioTrack.equals(((PlayerHolder) this.owner).player.track)) {
                    Player player = ((PlayerHolder) this.owner).player;
                    ListenerHolder listenerHolder = player.listener;
                    // With no listener, an inactive player or a null callback, the event is
                    // dropped without any other effect.
                    if (listenerHolder == null || !player.active) {
                        return;
                    }
                    Callback callback = ((Delegate) listenerHolder.delegate).callback;
                    if (callback != null) {
                        callback.notifyEnd();
                        return;
                    }
                    return;
                }
                return;
            default:
                zzeg eventQueue = ((EventSource) this.owner).holder.events;
                eventQueue.c(-1, AudioEvent.DATA_REQUEST);
                eventQueue.d();
                return;
        }
    }

    public final void onPresentationEnded(AudioTrack audioTrack) {
        switch (this.kind) {
            case 0:
                if (audioTrack.equals(((PlayerHolder) this.owner).player.track)) {
                    ((PlayerHolder) this.owner).player.ended = true;
                    return;
                }
                return;
            default:
                zzeg eventQueue = ((EventSource) this.owner).holder.events;
                eventQueue.c(-1, AudioEvent.PRESENTATION_ENDED);
                eventQueue.d();
                return;
        }
    }

    public final void onTearDown(AudioTrack audioTrack) {
        switch (this.kind) {
            case 0:
                if (audioTrack.equals(((PlayerHolder) this.owner).player.track)) {
                    Player player = ((PlayerHolder) this.owner).player;
                    ListenerHolder listenerHolder = player.listener;
                    if (listenerHolder == null || !player.active) {
                        return;
                    }
                    Callback callback = ((Delegate) listenerHolder.delegate).callback;
                    if (callback != null) {
                        callback.notifyEnd();
                        return;
                    }
                    return;
                }
                return;
            default:
                zzeg eventQueue = ((EventSource) this.owner).holder.events;
                eventQueue.c(-1, AudioEvent.TEAR_DOWN);
                eventQueue.d();
                return;
        }
    }
}
