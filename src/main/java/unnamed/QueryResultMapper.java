/*
 * A single Function1 whose kind, fixed at construction, picks one of many unrelated mappings.
 * Among them are formatting configuration entries and running SQLite statements on a connection:
 * reading play history and key mapping profiles, clearing history, and checking per-table
 * existence. Others convert entity lists into domain objects or build LiveData for unsynced state.
 * Each database branch prepares its own statement and closes it both on normal return and before
 * rethrowing a failure, so no statement outlives the call. Kinds outside 0 to 28 fall to the
 * default branch.
 */
package unnamed;

import android.util.SparseArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.MetronomeDb_Impl;
import com.melvario.metronome.persistence.RKeyMappingProfile;
import com.melvario.metronome.persistence.RPlayHistory;
import com.melvario.metronome.persistence.RPreset;
import com.melvario.metronome.persistence.RSetlist;
import com.melvario.metronome.persistence.RSong;
import com.inmobi.media.Ej;
import com.inmobi.media.Fh;
import com.inmobi.media.Mj;
import com.inmobi.media.Tg;
import com.inmobi.media.U7;

import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Map;
import java.util.Set;

import org.acra.collector.ConfigurationCollector;

public final class QueryResultMapper implements Function1<Object, Object> {
    public final int kind;

    public QueryResultMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // Shared result flag for the existence checks in kinds 8 to 13. It starts at 0, so a query
        // that returns no row yields false.
        int exists = 0;
        switch (kind) {
            case 0:
                // A fresh value table for one configuration prefix.
                ((ConfigurationCollector.Prefix) obj).getClass();
                return new SparseArray<String>();
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                // Formats the entry as "key : value" and expands arrays element by element. For
                // example, key abis with {"arm64", "x86"} gives "abis : [arm64, x86]". Other
                // values use their own toString, and a null value prints as null.
                StringBuilder builder = new StringBuilder();
                builder.append(key);
                builder.append(" : ");
                if (value instanceof Object[]) {
                    value = Arrays.toString((Object[]) value);
                    value.getClass();
                }
                builder.append(value);
                return builder.toString();
            case 2:
                return Ej.c((Mj) obj);
            case 3:
                return Ej.b((Mj) obj);
            case 4:
                return Ej.a((Mj) obj);
            case 5:
                return Fh.a((String) obj);
            case 6:
                // Removes every play history row and returns null. The statement is closed on
                // success, and also on failure before the error is rethrown.
                SQLiteStatement deleteStatement = ((SQLiteConnection) obj).prepare("DELETE FROM play_history");
                try {
                    deleteStatement.step();
                    deleteStatement.close();
                    return null;
                } catch (Throwable th) {
                    deleteStatement.close();
                    throw th;
                }
            case 7:
                SQLiteStatement profileStatement = ((SQLiteConnection) obj).prepare("SELECT * FROM key_mapping_profiles ORDER BY last_used_time DESC");
                try {
                    // Column indices are looked up once, before the loop. A missing column throws
                    // immediately, and the catch still closes the statement.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(profileStatement, "_id");
                    int uuidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(profileStatement, "uuid");
                    int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(profileStatement, "name");
                    int createdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(profileStatement, "created_time");
                    int lastUsedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(profileStatement, "last_used_time");
                    ArrayList profiles = new ArrayList();
                    // Rows arrive most recently used first; an empty table yields an empty list.
                    while (profileStatement.step()) {
                        RKeyMappingProfile profile = new RKeyMappingProfile();
                        profile.id = profileStatement.getLong(idIndex);
                        // A NULL uuid column reaches Converters.toUuid as null instead of being
                        // read as text.
                        profile.uuid = Converters.toUuid(profileStatement.isNull(uuidIndex) ? null : profileStatement.getText(uuidIndex));
                        if (profileStatement.isNull(nameIndex)) {
                            profile.name = null;
                        } else {
                            profile.name = profileStatement.getText(nameIndex);
                        }
                        profile.createdTime = profileStatement.getLong(createdIndex);
                        profile.lastUsedTime = profileStatement.getLong(lastUsedIndex);
                        profiles.add(profile);
                    }
                    profileStatement.close();
                    return profiles;
                } catch (Throwable th) {
                    profileStatement.close();
                    throw th;
                }
            case 8:
                SQLiteStatement presetStatement = ((SQLiteConnection) obj).prepare("SELECT COUNT(_id)>0 FROM presets WHERE accountId IS ? LIMIT 1");
                try {
                    // Binding NULL and comparing with IS matches rows whose accountId is NULL,
                    // which = never would. The same pattern repeats for exercises, collections,
                    // favourites, songs and setlists in kinds 9 to 13.
                    presetStatement.bindNull(1);
                    if (presetStatement.step()) {
                        // The query yields 0 or 1. If step finds no row, exists stays 0 and the
                        // result is false.
                        if (((int) presetStatement.getLong(0)) != 0) {
                            exists = 1;
                        }
                    }
                    presetStatement.close();
                    return Boolean.valueOf(exists != 0);
                } catch (Throwable th) {
                    presetStatement.close();
                    throw th;
                }
            case 9:
                SQLiteStatement exerciseStatement = ((SQLiteConnection) obj).prepare("SELECT COUNT(_id)>0 FROM exercises WHERE accountId IS ? LIMIT 1");
                try {
                    exerciseStatement.bindNull(1);
                    if (exerciseStatement.step()) {
                        if (((int) exerciseStatement.getLong(0)) != 0) {
                            exists = 1;
                        }
                    }
                    exerciseStatement.close();
                    return Boolean.valueOf(exists != 0);
                } catch (Throwable th) {
                    exerciseStatement.close();
                    throw th;
                }
            case 10:
                SQLiteStatement collectionStatement = ((SQLiteConnection) obj).prepare("SELECT COUNT(_id) > 0 FROM collections WHERE accountId IS ? LIMIT 1");
                try {
                    collectionStatement.bindNull(1);
                    if (collectionStatement.step()) {
                        if (((int) collectionStatement.getLong(0)) != 0) {
                            exists = 1;
                        }
                    }
                    collectionStatement.close();
                    return Boolean.valueOf(exists != 0);
                } catch (Throwable th) {
                    collectionStatement.close();
                    throw th;
                }
            case 11:
                SQLiteStatement favouriteStatement = ((SQLiteConnection) obj).prepare("SELECT COUNT(_id)>0 FROM library_favourites WHERE accountId IS ? LIMIT 1");
                try {
                    favouriteStatement.bindNull(1);
                    if (favouriteStatement.step()) {
                        if (((int) favouriteStatement.getLong(0)) != 0) {
                            exists = 1;
                        }
                    }
                    favouriteStatement.close();
                    return Boolean.valueOf(exists != 0);
                } catch (Throwable th) {
                    favouriteStatement.close();
                    throw th;
                }
            case 12:
                SQLiteStatement songStatement = ((SQLiteConnection) obj).prepare("SELECT COUNT(_id)>0 FROM songs WHERE accountId IS ? LIMIT 1");
                try {
                    songStatement.bindNull(1);
                    if (songStatement.step()) {
                        if (((int) songStatement.getLong(0)) != 0) {
                            exists = 1;
                        }
                    }
                    songStatement.close();
                    return Boolean.valueOf(exists != 0);
                } catch (Throwable th) {
                    songStatement.close();
                    throw th;
                }
            case 13:
                SQLiteStatement setlistStatement = ((SQLiteConnection) obj).prepare("SELECT COUNT(_id)>0 FROM setlists WHERE accountId IS ? LIMIT 1");
                try {
                    setlistStatement.bindNull(1);
                    if (setlistStatement.step()) {
                        if (((int) setlistStatement.getLong(0)) != 0) {
                            exists = 1;
                        }
                    }
                    setlistStatement.close();
                    return Boolean.valueOf(exists != 0);
                } catch (Throwable th) {
                    setlistStatement.close();
                    throw th;
                }
            case 14:
                // Rows come newest play first, and ties are broken by the higher _id first.
                SQLiteStatement historyStatement = ((SQLiteConnection) obj).prepare("SELECT * FROM play_history ORDER BY last_played_at DESC, _id DESC");
                try {
                    int historyIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "_id");
                    int itemTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "item_type");
                    int itemUuidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "item_uuid");
                    int lastPlayedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "last_played_at");
                    int playCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "play_count");
                    ArrayList history = new ArrayList();
                    while (historyStatement.step()) {
                        RPlayHistory record = new RPlayHistory();
                        record.id = historyStatement.getLong(historyIdIndex);
                        if (historyStatement.isNull(itemTypeIndex)) {
                            record.itemType = null;
                        } else {
                            record.itemType = historyStatement.getText(itemTypeIndex);
                        }
                        record.itemUuid = Converters.toUuid(historyStatement.isNull(itemUuidIndex) ? null : historyStatement.getText(itemUuidIndex));
                        record.lastPlayedAt = historyStatement.getLong(lastPlayedIndex);
                        // play_count is read as a long and narrowed to int, so a value beyond int
                        // range wraps.
                        record.playCount = (int) historyStatement.getLong(playCountIndex);
                        history.add(record);
                    }
                    historyStatement.close();
                    return history;
                } catch (Throwable th) {
                    historyStatement.close();
                    throw th;
                }
            case 15:
                KeyedRegistry registry = (KeyedRegistry) obj;
                registry.getClass();
                // Copies the values into a new list, so later changes to the registry map do not
                // alter the returned list.
                return new ArrayList(registry.entries.values());
            case 16:
                RSong libraryEntity = (RSong) obj;
                // A null song entity maps to null instead of being converted.
                return libraryEntity != null ? EntityConverters.toSong(libraryEntity) : null;
            case 17:
                Collection listEntities = (List) obj;
                // The list is presized to the input size. Each RPreset is converted with the flag
                // true, exactly as in kind 21.
                ArrayList convertedLists = new ArrayList(listEntities.size());
                Iterator listIterator = listEntities.iterator();
                while (listIterator.hasNext()) {
                    convertedLists.add(EntityConverters.toPreset((RPreset) listIterator.next(), true));
                }
                return convertedLists;
            case 18:
                List links = (List) obj;
                // A set collapses duplicates. Entries linking presets 4, 4 and 7 give {4, 7}.
                HashSet ids = new HashSet();
                Iterator linkIterator = links.iterator();
                while (linkIterator.hasNext()) {
                    ids.add(((SectionEntry) linkIterator.next()).preset.id);
                }
                return ids;
            case 19:
                // Kinds 19 and 20 follow the same presized pattern for setlists and songs.
                Collection itemEntities = (List) obj;
                ArrayList convertedItems = new ArrayList(itemEntities.size());
                Iterator itemIterator = itemEntities.iterator();
                while (itemIterator.hasNext()) {
                    convertedItems.add(EntityConverters.toSetlist((RSetlist) itemIterator.next()));
                }
                return convertedItems;
            case 20:
                Collection libraryEntities = (List) obj;
                ArrayList convertedLibrary = new ArrayList(libraryEntities.size());
                Iterator libraryIterator = libraryEntities.iterator();
                while (libraryIterator.hasNext()) {
                    convertedLibrary.add(EntityConverters.toSong((RSong) libraryIterator.next()));
                }
                return convertedLibrary;
            case 21:
                Collection groupEntities = (List) obj;
                ArrayList convertedGroups = new ArrayList(groupEntities.size());
                Iterator groupIterator = groupEntities.iterator();
                while (groupIterator.hasNext()) {
                    convertedGroups.add(EntityConverters.toPreset((RPreset) groupIterator.next(), true));
                }
                return convertedGroups;
            case 22:
                List wrappers = (List) obj;
                ArrayList unwrapped = new ArrayList(wrappers.size());
                Iterator wrapperIterator = wrappers.iterator();
                while (wrapperIterator.hasNext()) {
                    // Keeps each wrapper's entity in input order, one output element per wrapper.
                    unwrapped.add(((EntityWrapper) wrapperIterator.next()).entity);
                }
                return unwrapped;
            case 23:
                NamedComponent component = (NamedComponent) obj;
                component.getClass();
                // Returns the runtime class name of the wrapped component, not that of the
                // NamedComponent.
                return component.component.getClass().getName();
            case 24:
                NamedComponent namedComponent = (NamedComponent) obj;
                namedComponent.getClass();
                // Only the component's arguments are formatted, through ValueFormatter.
                return ValueFormatter.format(namedComponent.arguments);
            case 25:
                SearchResults grouped = (SearchResults) obj;
                ArrayList withMembers = new ArrayList(grouped.items.size());
                Iterator groupedIterator = grouped.items.iterator();
                while (groupedIterator.hasNext()) {
                    ItemRef item = (ItemRef) groupedIterator.next();
                    // Members are looked up by the item's key, and a missing key gives an empty
                    // list. Otherwise the set is copied into a new list in the set's iteration
                    // order.
                    Set members = (Set) grouped.setsByName.get(item.key);
                    withMembers.add(new ItemWithMembers(item, members != null ? new ArrayList(members) : Collections.EMPTY_LIST));
                }
                return withMembers;
            case 26:
                String text = (String) obj;
                // Only a null check; the string is returned unchanged.
                text.getClass();
                return text;
            case 27:
                Optional optional = (Optional) obj;
                LiveData unsynced;
                // With a signed-in account, AccountSyncQueries recomputes the LiveData each time
                // the unsynced table is invalidated; false means the computation is not wrapped in
                // a transaction. With no account, the LiveData holds a fixed false.
                if (optional.isPresent()) {
                    MetronomeSyncRepository repository = (MetronomeSyncRepository) AppViewModels.syncRepository();
                    AccountRef accountKey = ((SignedInAccount) optional.get()).key;
                    unsynced = repository.database.getInvalidationTracker()
                            .createLiveData(new String[]{"unsynced"}, false, new AccountSyncQueries(accountKey, 20));
                } else {
                    unsynced = new MutableLiveData(Boolean.FALSE);
                }
                return unsynced;
            case 28:
                return Tg.a((WeakReference) obj);
            default:
                return U7.a((Ej) obj);
        }
    }
}
