/*
 * isSupported answers false for every class, so callers must find a factory elsewhere. kind is
 * stored but not read.
 */
package unnamed;

/**
 * The fallback info factory: supports no message class.
 */
public final class SchemaDefaultSource implements InfoFactory {
    public final int kind;

    public SchemaDefaultSource(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isSupported(Class<?> messageType) {
        return false;
    }
}
