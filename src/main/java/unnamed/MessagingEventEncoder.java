/*
 * Encodes a MessagingEventWrapper by adding its messagingClientEvent to an EncoderContext as a
 * single field. The shared INSTANCE and the field descriptor are created once, when the class
 * loads.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class MessagingEventEncoder implements ProtoEncoder {
    public static final EncoderField MESSAGING_CLIENT_EVENT_DESCRIPTOR;
    public static final MessagingEventEncoder INSTANCE = new MessagingEventEncoder();

    static {
        // The descriptor carries ProtoTag 1 as its only annotation and is wrapped as unmodifiable.
        HashMap map = AnnotationMaps.mapOf(ProtoTagAnnotation.class, new ProtoTag(1));
        MESSAGING_CLIENT_EVENT_DESCRIPTOR = new EncoderField("messagingClientEvent", AnnotationMaps.unmodifiable(map));
    }

    @Override // unnamed.ProtoEncoder
    public final void encode(Object value, Object output) throws IOException {
        EncoderContext create = (EncoderContext) output;
        create.add(MESSAGING_CLIENT_EVENT_DESCRIPTOR, ((MessagingEventWrapper) value).messagingClientEvent);
    }
}
