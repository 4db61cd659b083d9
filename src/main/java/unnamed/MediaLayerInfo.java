/*
 * Describes a layered media item: support and sample lookups by layer, sample and tick, layer
 * assignment, width and height, a timing kit, a layer count, a name and an emptiness check.
 */
package unnamed;

public interface MediaLayerInfo {
    boolean isSupported(int layerA, int sample, int tick);

    Mode getSampleInfo(int layerA, int sample, int tick);

    boolean hasLayer(int layerA, int layer);

    boolean isCompatibleWith(MediaLayerInfo layerInfo);

    int getBitrateAt(int layerA);

    int getHeight();

    Kit getTimingInfo();

    int getWidth();

    void setLayer(int layerA, int layer);

    int getLayerCount();
    String getName();

    boolean isEmpty();
}
