/*
 * Supplies schema info for message classes. Variant 0, the shared DEFAULT, accepts only subclasses
 * of zzev, and zzc reports the same subclass test that zzb relies on. Any other variant claims no
 * class in zzc and throws from zzb.
 */
package unnamed;

import com.google.android.gms.internal.auth.zzev;

public final class MessageInfoFactory implements MessageInfoSource {
    public static final MessageInfoFactory DEFAULT = new MessageInfoFactory(0);
    public final int variant;

    public MessageInfoFactory(int i) {
        this.variant = i;
    }

    public final MessageSchemaInfo zzb(Class messageClass) {
        switch (this.variant) {
            case 0:
                MessageSchemaInfo info = null;
                if (zzev.class.isAssignableFrom(messageClass)) {
                    try {
                        // The info is read from the class's zzev instance through g(3) and cast to
                        // MessageSchemaInfo. Any exception is reported together with the class
                        // name.
                        info = (MessageSchemaInfo) zzev.a(messageClass.asSubclass(zzev.class)).g(3);
                    } catch (Exception e) {
                        EventType.failWithCause("Unable to get message info for ".concat(messageClass.getName()), e);
                    }
                } else {
                    // Classes outside zzev are reported as unsupported, with the class name in the
                    // message.
                    Errors.unsupported("Unsupported message type: ".concat(messageClass.getName()));
                }
                return info;
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }

    public final boolean zzc(Class messageClass) {
        switch (this.variant) {
            case 0:
                return zzev.class.isAssignableFrom(messageClass);
            default:
                return false;
        }
    }
}
