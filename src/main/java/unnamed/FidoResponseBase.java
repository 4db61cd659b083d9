/*
 * Final subclass of the Play services FIDO type zzea that adds no members.
 */
package unnamed;

import com.google.android.gms.internal.fido.zzea;

public final class FidoResponseBase extends zzea {
}
