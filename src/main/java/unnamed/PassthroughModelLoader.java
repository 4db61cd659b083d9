/*
 * Builds load data that uses the model itself both as the cache key and as the fetch source. Kind
 * 0 accepts any model. Kind 1 treats the model as a File. Any other kind handles nothing and
 * builds null.
 */
package unnamed;

import java.io.File;

public final class PassthroughModelLoader implements DataFetcherFactory {
    public static final PassthroughModelLoader DEFAULT = new PassthroughModelLoader(0);
    public final int kind;

    public PassthroughModelLoader(int i) {
        this.kind = i;
    }

    @Override
    public final boolean handles(Object model) {
        int i = this.kind;
        if (i == 0) {
            return true;
        }
        // Kind 1 answers true, but its cast throws ClassCastException when the model is not a
        // File.
        if (i != 1) {
            return false;
        }
        // models of this kind must be files
        File file = (File) model;
        return true;
    }

    @Override
    public final LoaderData buildLoadData(Object model, int width, int height, LoadOptions options) {
        int i = this.kind;
        if (i == 0) {
            return new LoaderData(new ObjectKeyWrapper(model), new ModelFetcher((Object) model, 1));
        }
        if (i != 1) {
            return null;
        }
        File file = (File) model;
        return new LoaderData(new ObjectKeyWrapper(file), new ModelFetcher((Object) file, 0));
    }
}
