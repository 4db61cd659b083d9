/*
 * Probes reflectively for the protobuf runtime. Class initialization records the GeneratedMessage
 * class, or null when it cannot be loaded, and builds both variants of the unknown-field schema,
 * discarding them. newUnknownFieldSetSchema yields null whenever the schema class is absent or its
 * boolean constructor fails.
 */
package unnamed;

public abstract class ProtobufSchemaLoader {
    public static final Class protobufGeneratedMessageClass;

    static {
        Class messageClass;
        try {
            messageClass = Class.forName("com.google.protobuf.GeneratedMessage");
        } catch (Throwable e) {
            messageClass = null;
        }
        protobufGeneratedMessageClass = messageClass;
        newUnknownFieldSetSchema(false);
        newUnknownFieldSetSchema(true);
    }

    public static UnknownFieldsHandler newUnknownFieldSetSchema(boolean protoSupported) {
        Class schemaClass;
        try {
            schemaClass = Class.forName("com.google.protobuf.UnknownFieldSetSchema");
        } catch (Throwable e) {
            schemaClass = null;
        }
        if (schemaClass != null) {
            try {
                // Looks up the constructor that takes a primitive boolean, hence Boolean.TYPE, and
                // boxes the flag for newInstance.
                return (UnknownFieldsHandler) schemaClass.getConstructor(new Class[]{Boolean.TYPE}).newInstance(new Object[]{Boolean.valueOf(protoSupported)});
            } catch (Throwable e) {
                return null;
            }
        } else {
            return null;
        }
    }
}
