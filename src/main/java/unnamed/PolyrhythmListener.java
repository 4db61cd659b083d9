/*
 * One callback taking the two chosen counts, clicks first and beats second.
 */
package unnamed;

/**
 * Receives the polyrhythm chosen in BitstreamUtil.showPolyrhythmDialog: clicks against beats.
 */
public interface PolyrhythmListener {
    void onPolyrhythm(int clicks, int beats);
}
