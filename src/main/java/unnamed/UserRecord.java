/*
 * Groups a user's profile, photo and app name.
 */
package unnamed;

import android.net.Uri;

/**
 * A signed-in Firebase user: profile, photo and the app it signed in to.
 */
public class UserRecord extends AccountHolder {
    /**
     * Starts as an empty profile, so profile is never null after construction.
     */
    public UserProfile profile = new UserProfile();
    public Uri photoUri;
    public String appName;

    public Uri getPhotoUri() {
        return photoUri;
    }
}
