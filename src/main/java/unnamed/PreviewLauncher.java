/*
 * Loads the previewing video graph factory class by name through reflection, builds it with the
 * stored graph and calls startPreview on the new instance. Every failure leaves as an unchecked
 * throw: VideoGraphException passes through as is, and any other exception is wrapped in one.
 */
package unnamed;

public final class PreviewLauncher {
    public final FrameProcessorFactory graph;

    public PreviewLauncher(FrameProcessorFactory previewingGraph) {
        this.graph = previewingGraph;
    }

    public final void startPreview() {
        try {
            try {
                ((PreviewLauncher) Class.forName("androidx.media3.effect.PreviewingSingleInputVideoGraph$Factory")
                        .getConstructor(FrameProcessorFactory.class).newInstance(this.graph)).startPreview();
                return;
            } catch (Exception e) {
                VideoGraphException exception;
                if (e instanceof VideoGraphException) {
                    int code = VideoGraphException.code;
                    exception = (VideoGraphException) e;
                } else {
                    exception = new VideoGraphException(e);
                }
                throw exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows without declaring the exception type.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased at runtime, so this cast never fails and the original throwable
        // propagates unchanged; the method never returns normally.
        throw (T) thrown;
    }
}
