/*
 * Turns a stored picture and an optional large icon into a platform Notification.BigPictureStyle
 * attached to the builder held by a NotificationBuilderHolder. setBigPicture and
 * useDefaultLargeIcon fill the fields, and applyTo reads them. applyTo chooses the picture path by
 * API level: an Icon on API 31 and later, a Bitmap on older versions.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureStyleAdapter extends InsetsCallbackBase {

    /** Picture shown in the expanded notification. */
    public IconCompat icon;

    /** Large icon used while the picture is expanded. */
    public IconCompat largeIcon;

    /** Whether {@link #largeIcon} replaces the notification's large icon. */
    public boolean showLargeIcon;

    public BigPictureStyleAdapter() {
    }

    @Override
    public final void applyTo(NotificationBuilderHolder builder) {
        Notification.Builder platformBuilder = (Notification.Builder) builder.builder;
        Notification.BigPictureStyle style = new Notification.BigPictureStyle(platformBuilder).setBigContentTitle(null);
        IconCompat iconCompat = icon;
        Context context = (Context) builder.context;
        // When there is no picture, the style gets none, but the large icon and the API 31
        // settings below are still applied.
        if (iconCompat != null) {
            if (Build.VERSION.SDK_INT >= 31) {
                BigPictureStyleApi31.setBigPicture(style, IconCompatHelper.toIcon(iconCompat, context));
            } else if (iconCompat.getType() == 1) {
                // Before API 31 the picture is used only when getType reports a bitmap icon; other
                // icon types add no picture.
                IconCompat picture = icon;
                int type = picture.mType;
                Bitmap bitmap;
                // For mType -1 the bitmap is taken only when mObj1 is already a Bitmap, and is
                // null otherwise. Type 5 is converted with createLegacyIconFromAdaptiveIcon.
                if (type == -1) {
                    Object obj = picture.mObj1;
                    bitmap = obj instanceof Bitmap ? (Bitmap) obj : null;
                } else if (type == 1) {
                    bitmap = (Bitmap) picture.mObj1;
                } else {
                    if (type != 5) {
                        // Any other mType ends applyTo here, so the large icon and the API 31
                        // settings are not applied.
                        NullChecks.failOn(picture, "called getBitmap() on ");
                        return;
                    }
                    bitmap = IconCompat.createLegacyIconFromAdaptiveIcon((Bitmap) picture.mObj1, true);
                }
                style = style.bigPicture(bitmap);
            }
        }
        // useDefaultLargeIcon sets this flag with a null icon, which passes a null Bitmap to
        // bigLargeIcon.
        if (showLargeIcon) {
            if (largeIcon == null) {
                style.bigLargeIcon((Bitmap) null);
            } else {
                style.bigLargeIcon(IconCompatHelper.toIcon(largeIcon, context));
            }
        }
        if (Build.VERSION.SDK_INT >= 31) {
            BigPictureStyleApi31.showBigPictureWhenCollapsed(style, false);
            BigPictureStyleApi31.setContentDescription(style, null);
        }
    }

    @Override
    public final String getStyleName() {
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }

    /**
     * Clears the large icon shown while the picture is expanded.
     */
    public final void useDefaultLargeIcon() {
        largeIcon = null;
        showLargeIcon = true;
    }

    /**
     * Sets the picture shown in the expanded notification.
     */
    public final void setBigPicture(Bitmap bitmap) {
        // A null bitmap clears the picture. Otherwise the bitmap is wrapped in a type 1
        // IconCompat, the only type applyTo uses below API 31.
        IconCompat iconCompat = null;
        if (bitmap != null) {
            iconCompat = new IconCompat(1);
            iconCompat.mObj1 = bitmap;
        }
        this.icon = iconCompat;
    }

    public BigPictureStyleAdapter(int ignored) {
    }
}
