/*
 * Mutable key identifying a pooled bitmap bucket by byte size and config; the owning pool is fixed
 * at construction, and offer returns this key to that pool through recycle rather than discarding
 * it.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapPoolKey implements Payload {
    public final BitmapKeyPool pool;
    public int size;
    public Bitmap.Config config;

    public BitmapPoolKey(final BitmapKeyPool pool) {
        this.pool = pool;
    }

    @Override // unnamed.Payload
    public final void offer() {
        this.pool.recycle(this);
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof BitmapPoolKey && this.size == ((BitmapPoolKey) o).size && SizeChecks.areEqual(this.config, ((BitmapPoolKey) o).config);
    }

    @Override
    public final int hashCode() {
        final int size = this.size;
        final Bitmap.Config config = this.config;
        // Uses the same two fields as equals, so equal keys share a hash; a null config
        // contributes 0, e.g. size 4 with null config hashes to 31 * 4 = 124.
        return 31 * size + ((config != null) ? config.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return BitmapSizeFormat.format(this.size, this.config);
    }
}
