/*
 * Stands in as a MetronomeController until a real one is set in delegate: each call is forwarded
 * when delegate is present, and is otherwise mostly dropped. With no delegate, setPreset keeps the
 * preset in pendingSession, startService starts MetronomeService from the context, and the queries
 * return null or false. prepare throws in every case. Item add and remove events update
 * currentItem and are passed on to delegate, which also serves as an ItemChangeListener.
 */
package unnamed;

import android.content.Context;

import com.melvario.metronome.MetronomeService;

public final class MetronomeForwarder implements MetronomeController {
    public final Context context;

    /**
     * Set by setItem and cleared by clearItem; this class never reads it.
     */
    public DrumsModeController currentItem;
    /**
     * Never assigned in this class; while it is null, every forwarding call takes its no-delegate
     * branch.
     */
    public MetronomeController delegate;
    /**
     * Holds the last preset given while no delegate was set; each later call overwrites it, so
     * only the most recent one survives.
     */
    public Preset pendingSession;

    public MetronomeForwarder(Context context) {
        this.context = context;
    }

    /**
     * Unlike setVolume through setBeatCount, this keeps its value when no delegate is present.
     */
    @Override
    public void setPreset(Preset s) {
        if (delegate != null) {
            delegate.setPreset(s);
        } else {
            pendingSession = s;
        }
    }

    /**
     * Returns null when there is no delegate, so callers must handle a null handle.
     */
    @Override
    public PresetHandle applyPreset(PresetEntry p, boolean flag, int button) {
        if (delegate != null) {
            return delegate.applyPreset(p, flag, button);
        }
        return null;
    }

    /**
     * With no delegate, the service is started straight from the stored context.
     */
    @Override
    public void startService() {
        if (delegate != null) {
            delegate.startService();
        } else {
            MetronomeService.start(context);
        }
    }

    @Override
    public Preset getPreset() {
        if (delegate != null) return delegate.getPreset();
        return null;
    }

    /**
     * Unsupported whether or not a delegate is set.
     */
    @Override
    public void prepare() {
        throw new UnsupportedOperationException();
    }

    /**
     * Reports false for every beat while no delegate is set.
     */
    @Override
    public boolean isBeatEnabled(int i) {
        return delegate != null && delegate.isBeatEnabled(i);
    }

    /**
     * Like the other void calls here, a call made before delegate is set is dropped, and nothing
     * in this class stores it.
     */
    @Override
    public void setVolume(int channel, double volume) {
        if (delegate != null) {
            delegate.setVolume(channel, volume);
        }
    }

    @Override
    public void setMode(int mode) {
        if (delegate != null) {
            delegate.setMode(mode);
        }
    }

    @Override
    public void setSubdivision(int i, int value) {
        if (delegate != null) {
            delegate.setSubdivision(i, value);
        }
    }

    @Override
    public void setBeatMode(int i, int mode, int subdivision, Mode beatMode) {
        if (delegate != null) {
            delegate.setBeatMode(i, mode, subdivision, beatMode);
        }
    }

    @Override
    public void setRepeat(int repeat) {
        if (delegate != null) {
            delegate.setRepeat(repeat);
        }
    }

    @Override
    public void setSound(int sound) {
        if (delegate != null) {
            delegate.setSound(sound);
        }
    }

    @Override
    public void setGain(float gain) {
        if (delegate != null) {
            delegate.setGain(gain);
        }
    }

    @Override
    public void setSwing(float swing) {
        if (delegate != null) {
            delegate.setSwing(swing);
        }
    }

    @Override
    public void setPattern(PatternCommand pattern) {
        if (delegate != null) {
            delegate.setPattern(pattern);
        }
    }

    @Override
    public void setTempo(float bpm) {
        if (delegate != null) {
            delegate.setTempo(bpm);
        }
    }

    @Override
    public void setBeatLevel(int level) {
        if (delegate != null) {
            delegate.setBeatLevel(level);
        }
    }

    @Override
    public void setDrumType(DrumType t) {
        if (delegate != null) {
            delegate.setDrumType(t);
        }
    }

    @Override
    public void setBeats(int i) {
        if (delegate != null) {
            delegate.setBeats(i);
        }
    }

    @Override
    public void setBeatCount(int i) {
        if (delegate != null) {
            delegate.setBeatCount(i);
        }
    }

    @Override
    public void reset() {
        if (delegate != null) {
            delegate.reset();
        }
    }

    public void setItem(DrumsModeController item) {
        currentItem = item;
        // The field is read once into a local so the null check and the call see the same
        // reference. Assigning delegate to ItemChangeListener<DrumsModeController> compiles only
        // because MetronomeController is a subtype of it.
        ItemChangeListener<DrumsModeController> l = delegate;
        if (l != null) {
            l.onItemAdded(item);
        }
    }

    /**
     * Both item callbacks cast their argument, so anything other than a DrumsModeController fails
     * with ClassCastException.
     */
    @Override
    public void onItemAdded(Object item) {
        setItem((DrumsModeController) item);
    }

    @Override
    public void onItemRemoved(Object item) {
        clearItem((DrumsModeController) item);
    }

    public void clearItem(DrumsModeController item) {
        // currentItem is cleared whichever item is passed, even one that is not the current one.
        currentItem = null;
        ItemChangeListener<DrumsModeController> l = delegate;
        if (l != null) {
            l.onItemRemoved(item);
        }
    }

    @Override
    public void play() {
        if (delegate != null){
            delegate.play();
        }
    }

    @Override
    public void stop() {
        if (delegate != null){
            delegate.stop();
        }
    }

    @Override
    public void pause() {
        if (delegate != null) {
            delegate.pause();
        }
    }

    @Override
    public void resume() {
        if (delegate != null) {
            delegate.resume();
        }
    }

    @Override
    public void restart() {
        if (delegate != null){
            delegate.restart();
        }
    }

    @Override
    public void select(int channel) {
        if (delegate != null){
            delegate.select(channel);
        }
    }

    @Override
    public void tap() {
        if (delegate != null){
            delegate.tap();
        }
    }

    @Override
    public void mute() {
        if (delegate != null){
            delegate.mute();
        }
    }

}
