/*
 * Holds nullable references to one layer of each of several kinds plus an event callback;
 * clearLayers drops them all.
 */
package unnamed;

public abstract class LayerSet implements LayerObserver {
    public AudioLayer audioLayer;
    public EventCallback eventCallback;
    public TextLayer textLayer;
    public ImageLayer imageLayer;
    public ShapeLayer shapeLayer;
    public MaskLayer maskLayer;
    public EffectLayer effectLayer;
    public boolean dirty;

    /**
     * The dirty flag is left untouched, so callers that need it reset must clear it separately.
     */
    public final void clearLayers() {
        this.audioLayer = null;
        this.textLayer = null;
        this.eventCallback = null;
        this.imageLayer = null;
        this.shapeLayer = null;
        this.maskLayer = null;
        this.effectLayer = null;
    }
}
