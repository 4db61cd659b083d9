/*
 * Pairs an ImageOutputs sink with a MediaRenderer that always reports track type 4 to its caller.
 */
package unnamed;

/**
 * Renders image tracks to the image output.
 */
public class ImageOutputRenderer implements MediaRenderer {
    public final ImageOutputs imageOutput;

    public ImageOutputRenderer(ImageOutputs imageOutput) {
        this.imageOutput = imageOutput;
    }

    @Override
    public int getTrackType() {
        return 4;
    }
}
