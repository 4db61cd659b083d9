/*
 * Wraps a Drawable as a cached resource whose behavior depends on kind. Kind 0 treats it as an
 * AnimatedDrawable backed by a frame loader and decoder; any other kind treats it as a plain
 * drawable. get hands out a new drawable from the constant state when one exists. getSize reports
 * a byte estimate, and prepare readies the first bitmap for drawing. Only kind 0's recycle does
 * anything: it stops the animation and returns its frames and buffers to their pools.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableResource
implements CachedResource,
Preparable {
    public final int kind;
    public final Drawable drawable;

    public DrawableResource(Drawable drawable, int n) {
        this.kind = n;
        AdsManager.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    private final void releaseResources() {
    }

    @Override
    public final void recycle() {
        switch (this.kind) {
            default: {
                return;
            }
            case 0: 
        }
        // Kind 0 must have been built with an AnimatedDrawable, or this cast fails.
        AnimatedDrawable animatedDrawable = (AnimatedDrawable)this.drawable;
        animatedDrawable.stop();
        animatedDrawable.recycled = true;
        FrameLoader frameLoader = (FrameLoader)animatedDrawable.state.frameLoader;
        FrameRequestManager requestManager = frameLoader.requestManager;
        frameLoader.callbacks.clear();
        Bitmap firstFrame = frameLoader.firstFrame;
        // The first frame goes back to the bitmap pool and is nulled, so a second recycle won't
        // pool it twice.
        if (firstFrame != null) {
            frameLoader.bitmapPool.put(firstFrame);
            frameLoader.firstFrame = null;
        }
        frameLoader.running = false;
        // Each of the current, next and pending delay targets is cleared through the request
        // manager and then nulled.
        DelayTarget current = frameLoader.current;
        if (current != null) {
            requestManager.clear(current);
            frameLoader.current = null;
        }
        DelayTarget next = frameLoader.next;
        if (next != null) {
            requestManager.clear(next);
            frameLoader.next = null;
        }
        DelayTarget pending = frameLoader.pending;
        if (pending != null) {
            requestManager.clear(pending);
            frameLoader.pending = null;
        }
        FrameDecoder decoder = frameLoader.decoder;
        BitmapProvider bitmapProvider = decoder.bitmapProvider;
        decoder.header = null;
        byte[] mainPixels = decoder.mainPixels;
        // Pixel and scratch buffers are given back only when the provider has an array pool;
        // without one they are just left for the garbage collector.
        if (mainPixels != null) {
            ByteArrayPool arrayPool = (ByteArrayPool)bitmapProvider.arrayPool;
            if (arrayPool != null) {
                arrayPool.release(mainPixels);
            }
        }
        int[] mainScratch = decoder.mainScratch;
        if (mainScratch != null) {
            ByteArrayPool arrayPool = (ByteArrayPool)bitmapProvider.arrayPool;
            if (arrayPool != null) {
                arrayPool.release(mainScratch);
            }
        }
        Bitmap previousImage = decoder.previousImage;
        // The previous frame bitmap is returned to the bitmap pool before the decoder drops its
        // reference.
        if (previousImage != null) {
            ((BitmapPool)bitmapProvider.bitmapPool).put(previousImage);
        }
        decoder.previousImage = null;
        decoder.rawData = null;
        decoder.firstFrameTransparent = null;
        byte[] block = decoder.block;
        if (block != null) {
            ByteArrayPool arrayPool = (ByteArrayPool)bitmapProvider.arrayPool;
            if (arrayPool != null) {
                arrayPool.release(block);
            }
        }
        // Marks the loader as cleared once all its resources are released.
        frameLoader.cleared = true;
    }

    @Override
    public final Class getResourceClass() {
        switch (this.kind) {
            default: {
                return this.drawable.getClass();
            }
            case 0: 
        }
        return AnimatedDrawable.class;
    }

    @Override
    public final int getSize() {
        int n = this.kind;
        Drawable drawable = this.drawable;
        switch (n) {
            case 0: {
                FrameLoader frameLoader = (FrameLoader)((AnimatedDrawable)drawable).state.frameLoader;
                FrameDecoder decoder = frameLoader.decoder;
                // Sums the encoded data, the pixel buffer, the int scratch buffer at 4 bytes each
                // and the first frame. For example, limit 1000, 400 pixels, 100 scratch ints and
                // firstFrameSize 2000 give 1000 + 400 + 400 + 2000 = 3800.
                int size = decoder.rawData.limit() + decoder.mainPixels.length;
                return decoder.mainScratch.length * 4 + size + frameLoader.firstFrameSize;
            }
            default: {
                int intrinsicWidth = drawable.getIntrinsicWidth();
                // Counts 4 bytes per pixel: 100 by 50 gives 20000. A width of -1 with a height of
                // 100 gives -400, which is clamped to 1.
                return Math.max(1, drawable.getIntrinsicHeight() * intrinsicWidth * 4);
            }
        }
    }

    @Override
    public final Object get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        // Without a constant state the same instance goes to every caller; otherwise each call
        // returns a new drawable that shares that state.
        if (constantState == null) {
            return this.drawable;
        }
        return constantState.newDrawable();
    }

    @Override
    public void prepare() {
        Drawable drawable = this.drawable;
        switch (this.kind) {
            case 0: {
                ((FrameLoader)((AnimatedDrawable)drawable).state.frameLoader).firstFrame.prepareToDraw();
                return;
            }
            default: {
                // Only bitmap and animated drawables get prepared; any other drawable is left as
                // is.
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable)drawable).getBitmap().prepareToDraw();
                } else if (drawable instanceof AnimatedDrawable) {
                    ((FrameLoader)((AnimatedDrawable)drawable).state.frameLoader).firstFrame.prepareToDraw();
                }
                return;
            }
        }
    }
}
