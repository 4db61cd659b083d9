/*
 * Streams bytes from an app asset. open turns the request URI into an asset path, skips to the
 * requested position and sets a byte budget. read hands out chunks and counts that budget down,
 * and close releases the stream. The base-class hooks are called in the order open, read, close:
 * transferInitializing, then transferStarted, then bytesTransferred for each read, then
 * transferEnded. I/O failures surface as AssetDataSourceException with a numeric code.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads data from a local asset.
 */
public final class AssetDataSource extends BaseDataSource {

  public final AssetManager assets;

  public Uri uri;
  public InputStream inputStream;
  public long bytesRemaining;
  public boolean opened;

  public AssetDataSource(Context context)
  {
    super(false);
    assets = context.getAssets();
  }

  @Override
  public long open(DataSpec dataSpec) throws AssetDataSourceException {
    try {
      Uri uri = dataSpec.uri;
      this.uri = uri;

      long position = dataSpec.position;
      String path = uri.getPath();
      // Both "/android_asset/x" and "/x" become the asset-relative path "x"; 15 is the length of
      // the "/android_asset/" prefix.
      if (path.startsWith("/android_asset/")) {
        path = path.substring(15);
      } else if (path.startsWith("/")) {
        path = path.substring(1);
      }
      transferInitializing();
      inputStream = assets.open(path, AssetManager.ACCESS_RANDOM);
      // skip can return fewer bytes than asked when the asset is shorter than position, and that
      // case throws with code 2008 instead of reading from the wrong offset.
      long skipped = inputStream.skip(position);
      if (skipped < position) {
        throw new AssetDataSourceException(null, 2008);
      }
      long assetRemaining = dataSpec.length;
      // -1 stands for an unset length.
      if (assetRemaining != -1) {
        bytesRemaining = assetRemaining;
      } else {
        // With no requested length, the stream's available() count becomes the budget.
        bytesRemaining = inputStream.available();
        if (bytesRemaining == Integer.MAX_VALUE) {
          // Integer.MAX_VALUE is treated as an unknown length.
          bytesRemaining = -1;
        }
      }
    } catch (AssetDataSourceException e) {
      // Lets the code-2008 exception pass through unchanged instead of being rewrapped by the
      // IOException handler below.
      throw e;
    } catch (IOException e) {
      throw new AssetDataSourceException(
          e,
          e instanceof FileNotFoundException
              ? 2005
              : 2000);
    }

    // opened is set only after the stream is positioned and the budget known, so close calls
    // transferEnded only for a transfer whose open succeeded.
    opened = true;
    transferStarted(dataSpec);

    return bytesRemaining;
  }

  @Override
  public void close() throws AssetDataSourceException {
    uri = null;
    try {
      if (inputStream != null) {
        inputStream.close();
      }
    } catch (IOException e) {
      throw new AssetDataSourceException(e, 2000);
    } finally {
      // The stream is nulled and the transfer ended even if closing the stream threw.
      inputStream = null;
      if (opened) {
        opened = false;
        transferEnded();
      }
    }
  }

  @Override
  public Uri getUri() {
    return uri;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws AssetDataSourceException {
    // A zero-length request returns 0 even at the end of data; an exhausted budget returns -1.
    if (readLength == 0) {
      return 0;
    } else if (bytesRemaining == 0) {
      return -1;
    }
    int bytesRead = 0;
    try {
      // With bytesRemaining 10 and readLength 64, only 10 bytes are asked for; the min never
      // exceeds readLength, so the int cast keeps its value.
      int readLengthToInt =
          bytesRemaining != -1 ? (int) Math.min(bytesRemaining, readLength) : readLength;
      bytesRead = inputStream.read(buffer, offset, readLengthToInt);
    } catch (IOException e) {
      throw new AssetDataSourceException(e, 2000);
    }
    if (bytesRead == -1) {
      return -1;
    }
    // An unknown length (-1) is never decremented, so reads continue until the stream itself
    // returns -1.
    if (bytesRemaining != -1) {
      bytesRemaining -= bytesRead;
    }
    bytesTransferred(bytesRead);
    return bytesRead;
  }

}
