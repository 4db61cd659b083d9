/*
 * Static helpers that build an exception from a message or cause and throw it, so every public
 * method here ends by throwing and never returns normally. Exception types from the play_billing
 * and recaptcha packages are thrown either by declaring them or by passing them through rethrow,
 * which needs no throws clause.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzfo;
import com.google.android.recaptcha.internal.zzce;
import com.google.android.recaptcha.internal.zznm;
import com.google.android.recaptcha.internal.zznn;

public final class ProtoErrors {

    public static void throwLengthTooLarge(int a, int b) {
        String message = "Length too large: " + a + b;

        throw new IllegalArgumentException(message);
    }

    public static void throwInvalidWireType() throws zznm {
        String message = "Protocol message tag had invalid wire type.";

        throw new zznm(message);
    }

    public static void throwWrapped(int a, int b, Throwable thrown) {
        try {
            // Thrown and caught at once, only so the new exception goes out through rethrow.
            throw new zzce(a, b, thrown);
        } catch (Throwable exception) {
            throw ProtoErrors.rethrow(exception);
        }
    }

    public static void throwSourceSubfieldNull(int subfieldId, Object sourceMember) {
        // A null sourceMember throws NullPointerException here instead of the
        // IllegalStateException.
        String sourceMemberString = sourceMember.toString();
        String message = "Source subfield " + subfieldId + " is present but null: " + sourceMemberString;
        throw new IllegalStateException(message);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        // T is inferred at each call and erased at run time, so the cast does nothing and any
        // Throwable escapes; the RuntimeException return type lets callers write throw rethrow(e).
        throw (T) exception;
    }

    public static void throwPlayBillingError(String message) {
        try {
            throw new zzfo(message);
        } catch (Throwable exception) {
            throw ProtoErrors.rethrow(exception);
        }
    }

    public static void throwAppendFailure(String a, long b, Object c, int d, Object e) {
        // Parts are joined in argument order with no separators.
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        String message = sb.toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwRuntime(StringBuilder sb, Object a) {
        // Appends to the caller's builder, so that builder keeps the added text.
        sb.append(a);
        String message = sb.toString();
        throw new RuntimeException(message);
    }

    public static void throwProtocolError(String message) throws zznn {
        throw new zznn(message);
    }
}
