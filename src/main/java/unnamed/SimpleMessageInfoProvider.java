/*
 * Answers purely from the kind fixed at construction: kind 0 supports every class and any other
 * kind supports none. The class argument is never inspected.
 */
package unnamed;

/**
 * Describes the generated lite message classes (DEFAULT); kind 1 is the empty fallback that
 * supports none.
 */
public class SimpleMessageInfoProvider implements MessageInfoProvider {
    public static final SimpleMessageInfoProvider DEFAULT = new SimpleMessageInfoProvider(0);

    public final int kind;

    public SimpleMessageInfoProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isSupported(Class messageClass) {
        return kind == 0;
    }
}
