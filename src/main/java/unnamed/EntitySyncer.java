/*
 * Contract for syncing one entity type. It lists local items for given uuids, turns an item's JSON
 * into its model through a Gson context, stores a server item, and deletes an item by uuid. Each
 * storage call takes the account and the MetronomeDb.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.melvario.metronome.persistence.MetronomeDb;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The sync handler of one entity type (MetronomeSyncRepository.syncHandlers): reads local items as
 * SyncEntity, turns an item's JSON data into its model, stores a server item, deletes one.
 */
public interface EntitySyncer {
    Object parseEntry(JsonDeserializationContext context, String uuid, JsonElement element);

    ArrayList listEntries(AccountRef account, MetronomeDb db, List uuids);

    void insertEntry(AccountRef account, MetronomeDb db, SyncEntity entry, Set referencedEntries);

    void deleteEntry(AccountRef account, MetronomeDb db, String uuid);
}
