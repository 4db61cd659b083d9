/*
 * Handles one kind of synced entity, picked by kind: 0 means setlists and any other value means
 * songs. It reads an account's local rows by uuid and wraps them as sync entities, turns those
 * bundles into JSON, parses incoming JSON into payloads, and applies deletes and upserts through
 * Room's blocking helper and the shared query object. Upserts replace all child rows (setlist
 * items or song sections). They throw when a referenced preset or song has no local row, so those
 * rows must already be stored.
 */
package unnamed;

import android.util.Log;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.melvario.metronome.persistence.MetronomeDb;
import com.melvario.metronome.persistence.MetronomeDb_Impl;
import com.melvario.metronome.persistence.RPreset;
import com.melvario.metronome.persistence.RSetlist;
import com.melvario.metronome.persistence.RSetlistPresets;
import com.melvario.metronome.persistence.RSong;
import com.melvario.metronome.persistence.RSongSection;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * Implementation of SyncOperations that synchronises setlists (kind 0) or songs (any other kind).
 * */
public final class SyncEntityHandler implements EntitySyncer {
    public SyncEntityHandler(int kind) {
        this.kind = kind;
    }

    /**
     * 0 selects setlists; every other value selects songs in each switch below.
     */
    public final int kind;

    /**
     * Builds {"title", "entries": [{"uuid", "type"}]} from a bundle. A null bundle gives null, and
     * so does the whole call if any entry has neither a preset nor a song, rather than writing a
     * partial list.
     */
    public static JsonObject setlistToJson(SetlistBundle bundle) {
        if (bundle == null) {
            return null;
        }
        JsonObject json = new JsonObject();
        json.addProperty("title", bundle.setlist.title);
        JsonArray entries = new JsonArray();
        // Sorts the bundle's own entry list in place by the long key from OrderKey, so the caller
        // sees the reordered list too.
        bundle.entries.sort(Comparator.comparingLong(new OrderKey(1)));
        for (Object item : bundle.entries) {
            SetlistEntry entry = (SetlistEntry) item;
            JsonObject entryJson = new JsonObject();
            RPreset preset = entry.preset;
            // An entry that has a preset is written as a preset even if it also has a song.
            if (preset != null) {
                entryJson.addProperty("uuid", preset.uuid.toString());
                entryJson.addProperty("type", "preset");
            } else {
                SongEntry songBundle = entry.song;
                if (songBundle == null) {
                    Log.w("Sync", "No entry");
                    return null;
                }
                entryJson.addProperty("uuid", songBundle.song.uuid.toString());
                entryJson.addProperty("type", "song");
            }
            entries.add(entryJson);
        }
        json.add("entries", entries);
        return json;
    }

    /**
     * Builds {"title", "sections": [{"uuid", "bars"}]}. Sections are sorted in place the same way.
     * A section with no preset is dropped silently, whereas a setlist entry with no target makes
     * the whole call return null.
     */
    public static JsonObject songToJson(SongEntry bundle) {
        if (bundle == null) {
            return null;
        }
        JsonObject json = new JsonObject();
        json.addProperty("title", bundle.song.title);
        JsonArray sections = new JsonArray();
        bundle.sections.sort(Comparator.comparingLong(new OrderKey(2)));
        for (Object item : bundle.sections) {
            SectionEntry section = (SectionEntry) item;
            if (section.preset == null) {
                continue;
            }
            JsonObject sectionJson = new JsonObject();
            sectionJson.addProperty("uuid", section.preset.uuid.toString());
            sectionJson.addProperty("bars", section.section.bars);
            sections.add(sectionJson);
        }
        json.add("sections", sections);
        return json;
    }

    @Override
    public final ArrayList listEntries(AccountRef c, MetronomeDb db, List uuids) {
        switch (this.kind) {
            case 0: {
                ArrayList entries1 = new ArrayList(uuids.size());
                MetronomeQueries queries = db.getSongDao();

                StringBuilder builder = new StringBuilder();
                builder.append("SELECT * FROM setlists WHERE uuid in (");
                int size = uuids.size();
                StringUtil.appendPlaceholders(builder, size);
                // One placeholder per uuid plus one for the account: 3 uuids give "... uuid in
                // (?,?,?) AND accountId IS ?". Unlike =, IS also matches when both sides are NULL.
                String sql = builder.append(") AND accountId IS ").append("?").toString();
                // Room's blocking helper runs the query read-only inside a transaction.
                List setlists = (List) DBUtil.performBlocking(queries.database, true, true, new UuidListCall(queries, sql, uuids, size, c, 1));

                for (SetlistBundle bundle : (List<SetlistBundle>) setlists) {
                    SyncEntity entry = new SyncEntity(0);

                    entry.itemId = bundle.setlist.uuid.toString();
                    entry.entityType = "setlists";
                    entry.data = bundle;

                    entries1.add(entry);
                }
                return entries1;
            }
            default: {
                ArrayList entries0 = new ArrayList(uuids.size());
                MetronomeQueries queries0 = db.getSongDao();

                StringBuilder builder = new StringBuilder();
                builder.append("SELECT * FROM songs WHERE uuid in (");
                int size = uuids.size();
                StringUtil.appendPlaceholders(builder, size);
                String sql = builder.append(") AND accountId IS ").append("?").toString();
                List songs = (List) DBUtil.performBlocking(queries0.database, true, true, new UuidListCall(queries0, sql, uuids, size, c, 0));

                for (SongEntry bundle : (List<SongEntry>) songs) {
                    SyncEntity entry = new SyncEntity(0);

                    entry.itemId = bundle.song.uuid.toString();
                    entry.entityType = "songs";
                    entry.data = bundle;

                    entries0.add(entry);
                }
                return entries0;
            }
        }
    }

    @Override
    public final Object parseEntry(JsonDeserializationContext context, String uuid, JsonElement element) {
        switch (this.kind) {
            case 0: {
                JsonObject setlist = (JsonObject) element;

                SetlistPayload payload = new SetlistPayload();

                payload.uuid = uuid;
                payload.title = setlist.get("title").getAsString();
                JsonArray entries = setlist.get("entries").getAsJsonArray();
                payload.entries = new ArrayList<>(entries.size());
                for (Object item : entries) {
                    JsonElement entryElem = (JsonElement) item;
                    if (!(entryElem instanceof JsonObject)) {
                        continue;
                    }
                    JsonObject itemObj = (JsonObject) entryElem;

                    SetlistEntryRef entry = new SetlistEntryRef();

                    entry.uuid = itemObj.get("uuid").getAsString();
                    entry.type = itemObj.get("type").getAsString();
                    payload.entries.add(entry);
                }
                return payload;
            }
            default: {
                JsonObject song = (JsonObject) element;

                SongPayload payload0 = new SongPayload();

                // Song payloads carry the uuid in their name field, and insertEntry reads it back
                // from there.
                payload0.name = uuid;
                payload0.title = song.get("title").getAsString();
                JsonArray sections = song.get("sections").getAsJsonArray();
                payload0.sections = new ArrayList<>(sections.size());
                for (Object item : sections) {
                    JsonElement sectionElem = (JsonElement) item;
                    if (!(sectionElem instanceof JsonObject)) {
                        continue;
                    }
                    JsonObject itemObj0 = (JsonObject) sectionElem;

                    SongSectionRef sectionRef = new SongSectionRef();
                    sectionRef.uuid = itemObj0.get("uuid").getAsString();
                    // getAsInt fails if bars isn't a number.
                    sectionRef.bars = itemObj0.get("bars").getAsInt();
                    payload0.sections.add(sectionRef);
                }
                return payload0;
            }
        }
    }

    @Override
    public final void deleteEntry(AccountRef c, MetronomeDb db, String uuid) {
        switch (this.kind) {
            case 0: {
                MetronomeQueries queries = db.getSongDao();

                // Looks up the setlist's row id; null means there is no local row, so nothing is
                // deleted.
                Long id = (Long) DBUtil.performBlocking(queries.database, true, false, new StringWork(uuid, c, 4));
                if (id != null) {
                    // Items are deleted before the setlist row so no item is left pointing at a
                    // deleted id.
                    queries.clearSetlistItems(id);
                    DBUtil.performBlocking(queries.database, false, true, new LongWork(id, 6));
                }
                return;
            }
            default: {
                MetronomeQueries queries0 = db.getSongDao();
                // Runs before the id lookup, with the uuid lowercased, so usages are cleared even
                // if the song row is already gone.
                queries0.deleteUsages(c, "song", uuid.toLowerCase(Locale.ROOT));
                MetronomeDb_Impl dbImpl = queries0.database;
                Long id = queries0.findSongId(c, uuid);
                // Children go first: sections, then the setlist entries and play history that
                // point at the song, then the song row.
                if (id != null) {
                    queries0.deleteSongSections(id);
                    long songId = id;
                    queries0.removeSongFromSetlists(c, uuid);
                    queries0.deleteHistory("song", uuid);
                    DBUtil.performBlocking(dbImpl, false, true, new LongWork(songId, 1));
                }
                return;
            }
        }
    }

    @Override
    public final void insertEntry(AccountRef c, MetronomeDb db, SyncEntity entry, Set referencedEntries) {
        switch (this.kind) {
            case 0: {
                SetlistPayload payload = (SetlistPayload) entry.data;
                RSetlist record0 = new RSetlist();
                record0.accountId = c;
                record0.title = payload.title;
                // UUID.fromString throws IllegalArgumentException on a malformed uuid before
                // anything is written.
                record0.uuid = UUID.fromString(payload.uuid);

                MetronomeQueries queries0 = db.getSongDao();
                String recordUuid = record0.uuid.toString();
                MetronomeDb_Impl dbImpl = queries0.database;
                Long existingId = (Long) DBUtil.performBlocking(dbImpl, true, false, new StringWork(recordUuid, c, 4));
                if (existingId == null) {
                    record0.id = queries0.setlistInsert(record0);
                } else {
                    record0.id = existingId;
                    DBUtil.performBlocking(dbImpl, false, true, new UpdateSetlistWork(record0.id, c, recordUuid, record0.title));
                }

                // Old items are cleared even on a first insert, so the payload fully replaces the
                // list.
                queries0.clearSetlistItems(record0.id);
                for (Object item : payload.entries) {
                    SetlistEntryRef entry0 = (SetlistEntryRef) item;
                    RSetlistPresets entryRecord = new RSetlistPresets();
                    entryRecord.setlistId = record0.id;
                    // The type match is exact and case-sensitive; any value other than "preset" or
                    // "song" throws UnknownEntityTypeException.
                    if (entry0.type.equals("preset")) {
                        Long presetId = queries0.findPresetId(c, entry0.uuid);
                        if (presetId == null) {
                            // A preset missing locally stops the loop, and any items inserted
                            // before this one are already written by then.
                            throw new UnresolvedReferenceException("setlists", payload.uuid, entry0.uuid);
                        }
                        entryRecord.presetId = presetId;
                    } else if (entry0.type.equals("song")) {
                        Long songId = queries0.findSongId(c, entry0.uuid);
                        if (songId == null) {
                            throw new UnresolvedReferenceException("setlists", payload.uuid, entry0.uuid);
                        }
                        entryRecord.songId = songId;
                    } else {
                        throw new UnknownEntityTypeException(entry0.type);
                    }
                    // Each item is written in its own write transaction.
                    DBUtil.performBlocking(dbImpl, false, true, new EntityCall(12, queries0, entryRecord));
                }
                return;
            }
            default: {
                SongPayload payload0 = (SongPayload) entry.data;
                RSong info0 = new RSong();
                info0.accountId = c;
                info0.title = payload0.title;
                info0.uuid = UUID.fromString(payload0.name);

                MetronomeQueries queries1 = db.getSongDao();
                // Unlike the setlist branch, the song branch looks up the existing id directly
                // through findSongId.
                Long existingId = queries1.findSongId(c, payload0.name);
                MetronomeDb_Impl dbImpl = queries1.database;
                if (existingId == null) {
                    // The insert returns the new row id, which is stored so the sections can point
                    // at it.
                    info0.id = (Long) DBUtil.performBlocking(dbImpl, false, true, new SongRecordCall(queries1, info0, 0));
                } else {
                    info0.id = existingId;
                    DBUtil.performBlocking(dbImpl, false, true, new SongRecordCall(queries1, info0, 1));
                }

                // Sections are rebuilt the same way. Each must reference a preset already stored
                // for the account, or UnresolvedReferenceException stops the loop partway.
                queries1.deleteSongSections(info0.id);
                for (Object item : payload0.sections) {
                    SongSectionRef section = (SongSectionRef) item;
                    RSongSection sectionRecord = new RSongSection();
                    sectionRecord.songId = info0.id;
                    Long presetId = queries1.findPresetId(c, section.uuid);
                    if (presetId == null) {
                        throw new UnresolvedReferenceException("songs", payload0.name, section.uuid);
                    }
                    sectionRecord.presetId = presetId;
                    sectionRecord.bars = section.bars;
                    DBUtil.performBlocking(dbImpl, false, true, new EntityCall(9, queries1, sectionRecord));
                }
                return;
            }
        }
    }
}
