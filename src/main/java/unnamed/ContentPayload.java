/*
 * Exposes a content item's source, clip data, flags and ContentInfo form.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentPayload {

  int getSource();

  ClipData getClip();

  int getFlags();

  ContentInfo toContentInfo();
}
