package unnamed;

/**
 * flag is set once in the constructor and never changes.
 */
public final class FlagHolder {
    public final boolean flag;

    public FlagHolder(boolean flag, AdNagInfo info) {
        this.flag = flag;
    }
}
