/*
 * Keeps track of which listeners have prepared a media source and which of them are enabled, and
 * calls subclass hooks when those sets change. The first prepareSource binds the source to the
 * caller's looper and runs prepareSourceInternal. A later prepare on that looper enables the
 * listener and, if a timeline already exists, hands it over at once. refreshSourceInfo stores each
 * new timeline and pushes it to every prepared listener. releaseSource undoes one preparation, and
 * when the last listener leaves it clears the looper, timeline and info, then calls
 * releaseSourceInternal.
 */
package unnamed;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

/** Base {@link MediaSource} implementation to handle parallel reuse and to keep listener lists. */
public abstract class BaseMediaSource implements MediaSource {

  /**
   * Every listener that has prepared and not yet released, in preparation order; refreshSourceInfo
   * notifies them in this order.
   */
  public final ArrayList<MediaSourceListener> listeners = new ArrayList<>(/* initialCapacity= */ 1);
  /**
   * The listeners that are currently enabled; onEnabled and onDisabled fire only when this set
   * goes from empty to non-empty and back.
   */
  public final HashSet<MediaSourceListener> enabledListeners = new HashSet<>(/* initialCapacity= */ 1);
  public final EventDispatcher eventDispatcher=new EventDispatcher(new CopyOnWriteArrayList<>(),0,null);
  public final EventDispatcher drmEventDispatcher=new EventDispatcher(new CopyOnWriteArrayList<>(),0,null);

  /**
   * Null before the first prepare and again after the last release; while it is set, every prepare
   * must come from this looper.
   */
  public Looper looper;
  public Timeline timeline;
  public AudioSessionKey mediaSourceInfo;


  @Override
  public boolean isSingleWindow() {
    return true;
  }

  @Override
  public Timeline getInitialTimeline() {
    return null;
  }

  public final void disableListener(MediaSourceListener listener) {
    // If the set was already empty, removing an absent listener must not fire onDisabled, so only
    // a change from non-empty to empty counts.
    boolean wasDisabled = enabledListeners.isEmpty();
    enabledListeners.remove(listener);
    if (!wasDisabled && enabledListeners.isEmpty()) {
      onDisabled();
    }
  }

  /** Called when the last enabled listener has been removed. */
  public void onDisabled() {}

  public final void enableListener(MediaSourceListener listener) {
    Looper looper1=looper;
    // getClass() throws NullPointerException when looper is null, so a listener can be enabled
    // only after the source has been prepared.
    looper1.getClass();
    boolean wasDisabled = enabledListeners.isEmpty();
    enabledListeners.add(listener);
    if (wasDisabled) {
      onEnabled();
    }
  }

  /** Called when the first listener has been enabled. */
  public void onEnabled() {}

  public final void prepareSource(MediaSourceListener listener, MediaSourceFactory mediaSourceFactory, AudioSessionKey mediaSourceInfo) {
    Looper myLooper = Looper.myLooper();
    Assertions.checkArgument(
        looper == null || looper == myLooper);
    this.mediaSourceInfo = mediaSourceInfo;
    Timeline timeline=this.timeline;
    listeners.add(listener);
    // On the first preparation the listener goes straight into enabledListeners, so onEnabled is
    // not called for it.
    if (this.looper == null) {
      looper = myLooper;
      enabledListeners.add(listener);
      prepareSourceInternal(mediaSourceFactory);
    } else if (timeline != null) {
      enableListener(listener);
      listener.onSourceInfoRefreshed(this, timeline);
    }
  }

  public abstract void prepareSourceInternal(MediaSourceFactory mediaTransferListener);

  public final void refreshSourceInfo(Timeline timeline) {
    this.timeline=timeline;

    int size = listeners.size();
    for (int i = 0; i < size; i++) {
      listeners.get(i).onSourceInfoRefreshed(this, timeline);
    }
  }

  public final void releaseSource(MediaSourceListener listener) {
    listeners.remove(listener);
    // Shared state is reset only when no prepared listener remains; otherwise only this listener's
    // enabled entry is dropped.
    if (listeners.isEmpty()) {
      looper = null;
      timeline = null;
      mediaSourceInfo = null;
      enabledListeners.clear();
      releaseSourceInternal();
    } else {
      disableListener(listener);
    }
  }

  public abstract void releaseSourceInternal();

  public final void removeEventListener(DrmEventListener listener) {
    CopyOnWriteArrayList listeners = this.drmEventDispatcher.listeners;
    for (DrmEventHandler drmEventHandler : (CopyOnWriteArrayList<DrmEventHandler>) listeners) {
      if (drmEventHandler.listener == listener) {
        listeners.remove(drmEventHandler);
      }
    }
  }

  public final void removeDrmEventListener(DrmEventCallback callback) {
    CopyOnWriteArrayList listeners = this.eventDispatcher.listeners;
    for (DrmEventRegistration registration : (CopyOnWriteArrayList<DrmEventRegistration>) listeners) {
      if (registration.callback == callback) {
        listeners.remove(registration);
      }
    }
  }
}
