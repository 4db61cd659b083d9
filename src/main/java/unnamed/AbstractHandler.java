/*
 * Declares an empty abstract subclass of zzaje that adds no members.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzaje;

public abstract class AbstractHandler extends zzaje{}
