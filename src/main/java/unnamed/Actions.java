/*
 * An immutable event made of a type code and an untyped value; instances come only from create,
 * because the constructor is private.
 */
package unnamed;

/**
 * Screen actions as events: 1 item selected, 2 retry, 3 home.
 */
public final class Actions {
    public final int type;
    public final Object value;

    private Actions(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public static Actions create(int type, Object value) {
        return new Actions(type, value);
    }
}
