/*
 * Takes a name from the rename prompt, writes it into the item's name field, then passes the item
 * and name to DispatchRunnable2 case 18 on the repository holder's executor.
 */
package unnamed;

/**
 * Applies a name typed into the rename prompt. Kind 2 renames a saved exercise and stores it as the
 * exercise editor does (DispatchRunnable2 case 18, the row of its uuid).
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
        // The in-memory name changes at once, on the caller's thread. The stored row changes only
        // later, when the executor runs DispatchRunnable2.
        MultiTypeHolder store = (MultiTypeHolder) repository;
        ((java.util.concurrent.Executor) store.executor).execute(new DispatchRunnable2(store, item, name, 18));
    }
}
