package unnamed;

/**
 * Applies a name typed into the rename prompt. Kind 2 renames a saved exercise; this database
 * version keeps no exercise table, so the exercise is renamed where it is held.
 */
public final class PresetSortHandler implements NameCallback {
    public final Object repository;
    public final int kind;

    public PresetSortHandler(Object repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public void onName(Object item, String name) {
        ((LoadRequest) item).name = name;
    }
}
