package unnamed;

import com.melvario.metronome.persistence.MetronomeDb;
import com.melvario.metronome.persistence.MetronomeDb_Impl;

import j$.util.Comparator$_CC;
import j$.util.List$_EL;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * Implementation of SyncOperations that synchronises setlists (kind 0) or songs (any other kind).
 * */
public final class SyncEntityHandler implements SyncOperations {
    public SyncEntityHandler(int kind) {
        this.kind = kind;
    }

    public final int kind;

    public static JsonObj setlistToJson(SetlistBundle bundle) {
        if (bundle == null) {
            return null;
        }
        JsonObj json = new JsonObj();
        json.addProperty("title", bundle.setlist.title);
        JsonArr entries = new JsonArr();
        // Sorts the bundle's own list in place, so entries are emitted in order-key order.
        List$_EL.sort(bundle.entries, Comparator$_CC.comparingLong(new OrderKey(1)));
        for (Object item : bundle.entries) {
            SetlistItemBundle entry = (SetlistItemBundle) item;
            JsonObj entryJson = new JsonObj();
            PresetRecord preset = entry.preset;
            // Each entry must carry a preset or a song. If one has neither, the whole setlist
            // yields null rather than a partial result.
            if (preset != null) {
                entryJson.addProperty("uuid", preset.uuid.toString());
                entryJson.addProperty("type", "preset");
            } else {
                PayloadBundle songBundle = entry.song;
                if (songBundle == null) {
                    Logger2.logMessage("No entry");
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

    public static JsonObj songToJson(PayloadBundle bundle) {
        if (bundle == null) {
            return null;
        }
        JsonObj json = new JsonObj();
        json.addProperty("title", bundle.song.title);
        JsonArr sections = new JsonArr();
        List$_EL.sort(bundle.sections, Comparator$_CC.comparingLong(new OrderKey(2)));
        for (Object item : bundle.sections) {
            SongSectionBundle section = (SongSectionBundle) item;
            // Sections without a preset are skipped silently, unlike setlist entries, which abort.
            if (section.preset == null) {
                continue;
            }
            JsonObj sectionJson = new JsonObj();
            sectionJson.addProperty("uuid", section.preset.uuid.toString());
            sectionJson.addNumber(section.section.bars, "bars");
            sections.add(sectionJson);
        }
        json.add("sections", sections);
        return json;
    }

    @Override
    public final ArrayList listEntries(AccountRef c, MetronomeDb db, List uuids) {
        switch (this.kind) {
            case 0: {
                // This is only a capacity hint. Fewer rows come back when some uuids do not exist
                // for this account.
                ArrayList entries1 = new ArrayList(uuids.size());
                MetronomeQueries queries = db.queries();

                StringBuilder builder = new StringBuilder();
                builder.append("SELECT * FROM setlists WHERE uuid in (");
                int size = uuids.size();
                // One placeholder per uuid. The uuids are bound first and the account goes in the
                // final placeholder.
                SqlPlaceholders.append(size, builder);
                // IS rather than = so that a null account matches rows whose accountId is null.
                String sql = builder.append(") AND accountId IS ").append("?").toString();
                List setlists = (List) DbCalls.run(queries.db, true, true, new UuidListCall(queries, sql, uuids, size, c, 1));

                for (SetlistBundle bundle : (List<SetlistBundle>) setlists) {
                    SyncEntry entry = new SyncEntry(0);

                    entry.uuid = bundle.setlist.uuid.toString();
                    entry.table = "setlists";
                    entry.payload = bundle;

                    entries1.add(entry);
                }
                return entries1;
            }
            default: {
                ArrayList entries0 = new ArrayList(uuids.size());
                MetronomeQueries queries0 = db.queries();

                StringBuilder builder = new StringBuilder();
                // Same query shape as the setlist branch, against the songs table.
                builder.append("SELECT * FROM songs WHERE uuid in (");
                int size = uuids.size();
                SqlPlaceholders.append(size, builder);
                String sql = builder.append(") AND accountId IS ").append("?").toString();
                List songs = (List) DbCalls.run(queries0.db, true, true, new UuidListCall(queries0, sql, uuids, size, c, 0));

                for (PayloadBundle bundle : (List<PayloadBundle>) songs) {
                    SyncEntry entry = new SyncEntry(0);

                    entry.uuid = bundle.song.uuid.toString();
                    entry.table = "songs";
                    entry.payload = bundle;

                    entries0.add(entry);
                }
                return entries0;
            }
        }
    }

    @Override
    public final Object parseEntry(ParseContext context, String uuid, JsonElem element) {
        switch (this.kind) {
            case 0: {
                JsonObj setlist = (JsonObj) element;

                SetlistPayload payload = new SetlistPayload();

                payload.uuid = uuid;
                payload.title = setlist.get("title").asString();
                JsonArr entries = setlist.get("entries").asArray();
                payload.entries = new ArrayList<>(entries.elements.size());
                for (Object item : entries.elements) {
                    JsonElem entryElem = (JsonElem) item;
                    // Non-object items in the array are ignored.
                    if (!(entryElem instanceof JsonObj)) {
                        continue;
                    }
                    JsonObj itemObj = (JsonObj) entryElem;

                    SetlistEntryRef entry = new SetlistEntryRef();

                    entry.uuid = itemObj.get("uuid").asString();
                    entry.type = itemObj.get("type").asString();
                    payload.entries.add(entry);
                }
                return payload;
            }
            default: {
                JsonObj song = (JsonObj) element;

                SongPayload payload0 = new SongPayload();

                // The song's uuid is kept in name; insertEntry later parses it with
                // UUID.fromString.
                payload0.name = uuid;
                payload0.title = song.get("title").asString();
                JsonArr sections = song.get("sections").asArray();
                payload0.sections = new ArrayList<>(sections.elements.size());
                for (Object item : sections.elements) {
                    JsonElem sectionElem = (JsonElem) item;
                    if (!(sectionElem instanceof JsonObj)) {
                        continue;
                    }
                    JsonObj itemObj0 = (JsonObj) sectionElem;

                    SongSectionRef sectionRef = new SongSectionRef();
                    sectionRef.uuid = itemObj0.get("uuid").asString();
                    sectionRef.bars = itemObj0.get("bars").asInt();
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
                MetronomeQueries queries = db.queries();

                // The setlist's entries are removed before its row, so no entry is left pointing
                // at a deleted setlist.
                Long id = (Long) DbCalls.run(queries.db, true, false, new AccountUuidCall(uuid, c, 4));
                if (id != null) {
                    queries.deleteSetlistEntries(id);
                    DbCalls.run(queries.db, false, true, new IdCall(id, 6));
                }
                return;
            }
            default: {
                MetronomeQueries queries0 = db.queries();
                // Locale.ROOT keeps lowercasing independent of the device locale. This matches the
                // lowercase form UUID.toString produces.
                queries0.deleteTypedReferences(c, "song", uuid.toLowerCase(Locale.ROOT));
                MetronomeDb_Impl dbImpl = queries0.db;
                Long id = queries0.getSongId(c, uuid);
                // Children go first: sections, then the song row, then its typed record and
                // account-scoped row.
                if (id != null) {
                    queries0.deleteSongSection(id);
                    long songId = id;
                    DbCalls.run(dbImpl, false, true, new RowIdCall(songId, 4));
                    queries0.deleteTypedRecord("song", uuid);
                    DbCalls.run(dbImpl, false, true, new AccountUuidCall(uuid, c, 6));
                }
                return;
            }
        }
    }

    @Override
    public final void insertEntry(AccountRef c, MetronomeDb db, SyncEntry entry, Set referencedEntries) {
        switch (this.kind) {
            case 0: {
                SetlistPayload payload = (SetlistPayload) entry.payload;
                SetlistRecord record0 = new SetlistRecord();
                record0.account = c;
                record0.title = payload.title;
                // A malformed uuid throws IllegalArgumentException here, before any database
                // write.
                record0.uuid = UUID.fromString(payload.uuid);

                MetronomeQueries queries0 = db.queries();
                String recordUuid = record0.uuid.toString();
                MetronomeDb_Impl dbImpl = queries0.db;
                Long existingId = (Long) DbCalls.run(dbImpl, true, false, new AccountUuidCall(recordUuid, c, 4));
                // Upsert: a new setlist takes the id returned by the insert, and an existing one
                // is updated under its current id.
                if (existingId == null) {
                    record0.id = (Long) DbCalls.run(dbImpl, false, true, new SetlistRecordCall(queries0, record0, 1));
                } else {
                    record0.id = existingId;
                    DbCalls.run(dbImpl, false, true, new SetlistRecordCall(queries0, record0, 0));
                }

                // Entries are replaced wholesale, so entries dropped from the payload disappear
                // and the payload order is rewritten.
                queries0.deleteSetlistEntries(record0.id);
                for (Object item : payload.entries) {
                    SetlistEntryRef entry0 = (SetlistEntryRef) item;
                    SetlistPresetRecord entryRecord = new SetlistPresetRecord();
                    entryRecord.setlistId = record0.id;
                    if (entry0.type.equals("preset")) {
                        Long presetId = queries0.getPresetId(c, entry0.uuid);
                        if (presetId == null) {
                            // Throws at the first reference not found in this account. The setlist
                            // row and earlier entries have already been written by then.
                            throw new MissingReferenceException("setlists", payload.uuid, entry0.uuid);
                        }
                        entryRecord.presetId = presetId;
                    } else if (entry0.type.equals("song")) {
                        Long songId = queries0.getSongId(c, entry0.uuid);
                        if (songId == null) {
                            throw new MissingReferenceException("setlists", payload.uuid, entry0.uuid);
                        }
                        entryRecord.songId = songId;
                    } else {
                        // Any type other than "preset" or "song" is rejected.
                        throw new UnknownTypeException(entry0.type);
                    }
                    DbCalls.run(dbImpl, false, true, new EntityCall(12, queries0, entryRecord));
                }
                return;
            }
            default: {
                SongPayload payload0 = (SongPayload) entry.payload;
                AdMetadata info0 = new AdMetadata();
                info0.account = c;
                info0.title = payload0.title;
                info0.uuid = UUID.fromString(payload0.name);

                MetronomeQueries queries1 = db.queries();
                // Existence is looked up by the raw uuid string from the payload.
                Long existingId = queries1.getSongId(c, payload0.name);
                MetronomeDb_Impl dbImpl = queries1.db;
                if (existingId == null) {
                    info0.id = (Long) DbCalls.run(dbImpl, false, true, new SongRecordCall(queries1, info0, 0));
                } else {
                    info0.id = existingId;
                    DbCalls.run(dbImpl, false, true, new SongRecordCall(queries1, info0, 1));
                }

                // Sections are replaced wholesale, in payload order. Every section's preset must
                // already exist, or the loop throws partway through.
                queries1.deleteSongSection(info0.id);
                for (Object item : payload0.sections) {
                    SongSectionRef section = (SongSectionRef) item;
                    SongSectionRecord sectionRecord = new SongSectionRecord();
                    sectionRecord.songId = info0.id;
                    Long presetId = queries1.getPresetId(c, section.uuid);
                    if (presetId == null) {
                        throw new MissingReferenceException("songs", payload0.name, section.uuid);
                    }
                    sectionRecord.presetId = presetId;
                    sectionRecord.bars = section.bars;
                    DbCalls.run(dbImpl, false, true, new EntityCall(9, queries1, sectionRecord));
                }
                return;
            }
        }
    }
}
