/*
 * Finds or creates a named collection for the current account, then adds items to it. The lookup
 * and any insert run in one blocking database call. The resulting uuid is then passed to
 * CollectionRepository.addToCollection, so this must run off the main thread.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.MetronomeDb;

import java.util.List;
import java.util.UUID;

import kotlin.jvm.functions.Function1;

/**
 * Kind 1 (MultiTypeHolder.updateSongSectionsAsync, run on the repository's executor): the
 * collection of that name in the current account (created with a new uuid when there is none)
 * gets the given items (PresetSongKey); items already in it stay once.
 */
public final class SectionUpdateTask implements Runnable {
    public final MultiTypeHolder owner;
    public final String name;
    public final List items;
    public final int kind;

    public SectionUpdateTask(MultiTypeHolder owner, String name, List items, int kind) {
        this.owner = owner;
        this.name = name;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void run() {
        // May be null when there is no account, and the queries below handle that case.
        final String account = Converters.fromAccountRef(owner.getCurrentUserId());
        MetronomeDb db = (MetronomeDb) owner.secondary;
        // The call runs as a write transaction, so the lookup and the insert of a missing
        // collection commit together.
        String key = (String) DBUtil.performBlocking(db, false, true, new Function1<SQLiteConnection, Object>() {
            @Override
            public Object invoke(SQLiteConnection connection) {
                // The query uses "IS ?" rather than "= ?" so that a null account matches rows
                // whose accountId is NULL. LIMIT 1 takes the first row if several share the name.
                SQLiteStatement find = connection.prepare("SELECT uuid FROM collections WHERE name = ? AND accountId IS ? LIMIT 1");
                try {
                    find.bindText(1, name);
                    if (account == null) {
                        find.bindNull(2);
                    } else {
                        find.bindText(2, account);
                    }
                    // step() is true only when a row was found, and that row's uuid is returned
                    // without any insert.
                    if (find.step()) {
                        return find.getText(0);
                    }
                } finally {
                    // The statement is closed in every case, including when binding or stepping
                    // throws.
                    find.close();
                }
                // Only reached when no collection matched, so each call creates at most one row.
                String uuid = UUID.randomUUID().toString();
                SQLiteStatement insert = connection.prepare("INSERT INTO collections (accountId, uuid, name) VALUES (?, ?, ?)");
                try {
                    if (account == null) {
                        insert.bindNull(1);
                    } else {
                        insert.bindText(1, account);
                    }
                    insert.bindText(2, uuid);
                    insert.bindText(3, name);
                    insert.step();
                } finally {
                    insert.close();
                }
                return uuid;
            }
        });
        // Runs after the transaction has returned, using either the found uuid or the new one.
        new CollectionRepository(owner).addToCollection(key, items);
    }
}
