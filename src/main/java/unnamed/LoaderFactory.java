/*
 * A single Glide ModelLoader whose kind picks the input: 0 for byte arrays, 1 for data-URL strings
 * and any other value for Files. data carries the matching converter, decoder or opener.
 * buildLoadData casts data by kind and wraps the model in a fetcher keyed by an ObjectKey of the
 * model itself.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ByteArrayLoader;
import com.bumptech.glide.load.model.DataUrlLoader;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

public final class LoaderFactory implements DataFetcherFactory, ModelLoader {
    public final int kind;
    public final Object data;

    public LoaderFactory(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override // ModelLoader
    public final boolean handles(Object obj) {
        switch (this.kind) {
            case 0:
                return true;
            case 1:
                // Only kind 1 filters models, by the prefix of their string form. The other kinds
                // accept any model, so a model of the wrong type fails at the cast in
                // buildLoadData.
                return obj.toString().startsWith("data:image");
            default:
                return true;
        }
    }

    @Override // ModelLoader
    public final LoadData buildLoadData(Object obj, int width, int height, Options options) {
        switch (this.kind) {
            case 0:
                byte[] bytes = (byte[]) obj;
                return new LoadData(new ObjectKey(bytes), new InlineDataFetcher(1, bytes, (ByteArrayLoader.Converter) this.data));
            case 1:
                return new LoadData(new ObjectKey(obj), new InlineDataFetcher(obj.toString(), (DataUrlLoader.DataDecoder) this.data));
            default:
                File file = (File) obj;
                return new LoadData(new ObjectKey(file), new FileDataFetcher(0, file, (FileLoader.FileOpener) this.data));
        }
    }
}
