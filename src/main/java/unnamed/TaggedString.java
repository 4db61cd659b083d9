/*
 * Wraps a string value and reports one fixed constant as its type tag.
 */
package unnamed;

public final class TaggedString implements TypeTagged {
    public final String value;

    public TaggedString(String value) {
        this.value = value;
    }

    @Override
    public final int getTypeTag() {
        return 1852994675;
    }
}
