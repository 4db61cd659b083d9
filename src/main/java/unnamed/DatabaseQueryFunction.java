/*
 * Turns an Optional holding a UserSession into a reactive library query, with the constructor's
 * mode choosing which query. Every branch takes the account reference from the session, or null
 * when the Optional is empty. It then gets LibraryDao from the MetronomeDb in holder.secondary and
 * asks the database tracker for a flowable over a fixed list of table names. That flowable is
 * built on an AccountSyncQueries or DaoQueryCallable with a per-branch number. Most branches pass
 * the flowable through RxPlugins.map with a DispatchFunction, and mode 1 shares a lazily created
 * PendingValue across calls through holder.extra.
 */
package unnamed;

import com.melvario.metronome.persistence.MetronomeDb;

import j$.util.Optional;

import java.util.concurrent.Executor;

public final class DatabaseQueryFunction implements DatabaseAction {
    public final MultiTypeHolder holder;
    public final int mode;

    public DatabaseQueryFunction(MultiTypeHolder multiTypeHolder, int i) {
        mode = i;
        holder = multiTypeHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        // Modes 0 to 4 have their own branch; any other value, negative ones included, falls to
        // default, which queries the preset, section, song and setlist tables.
        switch (mode) {
            case 0: {
                Optional optional = (Optional) obj;
                LibraryDao dao = ((MetronomeDb) holder.secondary).libraryDao();
                AccountRef accountRef = optional.isPresent()
                        ? ((UserSession) optional.get()).accountRef : null;
                // Mode 0 returns the flowable over library_favourites as is, without the
                // RxPlugins.map step the other modes apply.
                return dao.database.getTracker().createFlowable(new String[]{"library_favourites"}, false, new AccountSyncQueries(accountRef, 5));
            }
            case 1: {
                Optional optional2 = (Optional) obj;
                AccountRef accountRef = optional2.isPresent()
                        ? ((UserSession) optional2.get()).accountRef : null;
                LibraryDao dao = ((MetronomeDb) holder.secondary).libraryDao();
                Object ignored = MenuBuilder.DEFAULT;
                AutoUpdatingFlowable categoriesFlowable = dao.database.getTracker().createFlowable(new String[]{"collections"}, false, new AccountSyncQueries(accountRef, 17));
                AutoUpdatingFlowable critical = dao.database.getTracker().createFlowable(new String[]{"collection_items", "presets", "songs", "collections"}, false, new AccountSyncQueries(accountRef, 10));
                // The PendingValue is created once per holder: the first call stores it in
                // holder.extra and starts DeferredActionRunnable on the Executor in
                // holder.tertiary, and later calls reuse the stored value without starting the
                // task again.
                PendingValue pending = (PendingValue) holder.extra;
                if (pending == null) {
                    pending = new PendingValue();
                    ((Executor) holder.tertiary).execute(new DeferredActionRunnable(22, holder, pending));
                    holder.extra = pending;
                }
                LicenseResult mapped = RxPlugins.map(pending, new DispatchFunction(18));
                // Combines the collections flowable, the flowable over the four item, preset, song
                // and collection tables, and the mapped pending value; what is returned is
                // MenuBuilder's result field.
                return (LicenseResult) (new MenuBuilder(categoriesFlowable, critical, mapped)).result;
            }
            case 2: {
                return RxPlugins.map(((MetronomeDb) holder.secondary).libraryDao().database
                        .getTracker().createFlowable(new String[]{"exercises"}, false, new AccountSyncQueries(((Optional)obj).isPresent()
                                ? ((UserSession)((Optional)obj).get()).accountRef : null, 11)), new DispatchFunction(17));
            }
            case 3: {
                return RxPlugins.map(((MetronomeDb) holder.secondary).libraryDao()
                        .database.getTracker().createFlowable(new String[] { "presets" }, false, new AccountSyncQueries(
                                ((Optional) obj).isPresent() ? ((UserSession)((Optional) obj).get()).accountRef : null
                                , 13)), new DispatchFunction(21));
            }
            case 4: {
                Optional optional3 = (Optional) obj;
                AccountRef accountRef = optional3.isPresent()
                        ? ((UserSession) optional3.get()).accountRef : null;
                LibraryDao dao = ((MetronomeDb) holder.secondary).libraryDao();
                // Mode 4 and default pass true rather than false to createFlowable and build their
                // query with DaoQueryCallable, which also receives the dao itself.
                return RxPlugins.map(dao.database.getTracker().createFlowable(
                        new String[]{"presets", "song_sections", "songs"}, true,
                        new DaoQueryCallable(dao, accountRef, 1)), new DispatchFunction(19));
            }
            default:
                AccountRef accountRef = null;
                Optional optional = (Optional) obj;
                if (optional.isPresent()) {
                    accountRef = ((UserSession) optional.get()).accountRef;
                }
                LibraryDao dao = ((MetronomeDb) holder.secondary).libraryDao();
                return RxPlugins.map(dao.database.getTracker().createFlowable
                        (new String[]{"presets", "song_sections", "songs", "setlist_presets", "setlists"}, true,
                                new DaoQueryCallable(dao, accountRef, 0)), new DispatchFunction(20));
        }
    }
}
