/*
 * An image-loading target that requests the image at its original size and keeps the delivered
 * Bitmap. When the bitmap arrives, the target posts itself to a Handler as message 1, so the
 * handler side can read the bitmap. Clearing the load drops the bitmap reference. The remaining
 * lifecycle callbacks do nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class BitmapCustomTarget implements ImageTarget {
    public final Handler handler;
    public final long delayMillis;
    public final int width;
    public Bitmap bitmap;
    public ImageRequest request;

    public BitmapCustomTarget(final Handler handler, final int n, final long delayMillis) {
        // Integer.MIN_VALUE for both sides is the SIZE_ORIGINAL value named in the message. If the
        // check fails, the error is logged and throw null raises a NullPointerException.
        if (!SizeChecks.isValidSize(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            ErrorLog.error("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
            throw null;
        }
        this.handler = handler;
        this.width = n;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void removeCallback(final Peer peer) {
    }

    @Override
    public final void getSize(final Peer peer) {
        // Reports the same Integer.MIN_VALUE pair that the constructor checks, so the request asks
        // for the original image size.
        peer.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public final void setRequest(final ImageRequest request) {
        this.request = request;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onResourceReady(final Object bitmap) {
        this.bitmap = (Bitmap) bitmap;
        final Handler handler = this.handler;
        // sendMessageAtTime treats delayMillis as an absolute SystemClock.uptimeMillis time, not
        // as an offset. The message carries this target as obj, which lets the handler reach
        // bitmap.
        handler.sendMessageAtTime(handler.obtainMessage(1, this), this.delayMillis);
    }

    @Override
    public final void onLoadStarted(final Drawable drawable) {
    }

    @Override
    public final void onLoadFailed(final Drawable drawable) {
    }

    @Override
    public final ImageRequest getRequest() {
        return this.request;
    }

    @Override
    public final void onLoadCleared(final Drawable drawable) {
        // A message still queued holds this target, so it will find bitmap null after a clear.
        this.bitmap = null;
    }

    @Override
    public final void onDestroy() {
    }
}
