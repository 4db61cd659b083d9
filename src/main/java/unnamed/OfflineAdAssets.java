/*
 * A value object holding an advertiser name, an image URL and an icon. The constructor requires
 * imageUrl to be non-null. The name and the icon may be null. equals, hashCode and toString all
 * cover the same three fields, so two instances with equal fields compare equal and hash alike.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class OfflineAdAssets {
    public final String advertiserName;
    public final String imageUrl;
    public final Drawable icon;

    public OfflineAdAssets(String advertiserName, String imageUrl, Drawable drawable) {
        this.advertiserName = advertiserName;
        // A null imageUrl is reported through Logger2, and then `throw null` raises a
        // NullPointerException. Because of this, equals and hashCode can use imageUrl without a
        // null check.
        if (imageUrl != null) {
            this.imageUrl = imageUrl;
            this.icon = drawable;
        } else {
            Logger2.reportError("Null imageUrl");
            throw null;
        }
    }

    public final String getAdvertiserName() {
        return this.advertiserName;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    @Override
    public final boolean equals(Object obj) {
        Drawable drawable;
        if (obj == this) {
            return true;
        }
        if (obj instanceof OfflineAdAssets) {
            OfflineAdAssets offlineAdAssets = (OfflineAdAssets) obj;
            String str = this.advertiserName;
            // advertiserName and icon are compared null-safely, so two nulls count as equal.
            // imageUrl is compared directly.
            if ((str != null ? str.equals(offlineAdAssets.advertiserName) : offlineAdAssets.advertiserName == null) && this.imageUrl.equals(offlineAdAssets.imageUrl) && ((drawable = this.icon) != null ? drawable.equals(offlineAdAssets.icon) : offlineAdAssets.icon == null)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.advertiserName;
        int hashCode = str == null ? 0 : str.hashCode();
        int hashCode2 = this.imageUrl.hashCode();
        Drawable drawable = this.icon;
        // Each field's hash is folded in with XOR and a multiply by 1000003. With a null name,
        // image hash h and a null icon, the result is ((1000003*1000003) ^ h) * 1000003.
        return ((((hashCode ^ 1000003) * 1000003) ^ hashCode2) * 1000003) ^ (drawable != null ? drawable.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.icon);
        String str = this.advertiserName;
        String str2 = this.imageUrl;
        // The capacity is only a size hint. If the text turns out longer, the builder simply
        // grows.
        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 42 + 7 + valueOf.length() + 1 + str2.length());
        sb.append("OfflineAdAssets{advertiserName=");
        sb.append(str);
        sb.append(", imageUrl=");
        sb.append(str2);
        sb.append(", icon=");
        sb.append(valueOf);
        sb.append("}");
        return sb.toString();
    }
}
