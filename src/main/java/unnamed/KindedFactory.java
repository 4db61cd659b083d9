/*
 * InfoFactory that accepts any class assignable to the protobuf generated-message base loaded by
 * ProtobufSchemaLoader. The three shared instances differ only in kind, and isSupported gives the
 * same answer for each of them.
 */
package unnamed;

/**
 * The generated-message info factory: supports the message classes that extend protobuf's
 * generated message base (none when protobuf is absent).
 */
public final class KindedFactory implements InfoFactory {
    public static final KindedFactory schemaSource = new KindedFactory(0);
    public static final KindedFactory consentSource = new KindedFactory(1);
    public static final KindedFactory billingSource = new KindedFactory(2);

    public final int kind;

    public KindedFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isSupported(Class<?> messageType) {
        Class<?> base = ProtobufSchemaLoader.protobufGeneratedMessageClass;
        // A null base rejects every type; otherwise the base class itself and all its subclasses
        // pass.
        return base != null && base.isAssignableFrom(messageType);
    }
}
