/*
 * Saves a song and its ordered preset links to the metronome database. Mode 0 wraps a mode-1 copy
 * of itself in a TaskAdapter and passes it to the database's runInTransaction. Mode 1 does the
 * work: it settles the song's id and calls deleteSongSection for it. It then gives every linked
 * preset an id, and inserts one usage row per link with that link's position.
 */
package unnamed;

import com.melvario.metronome.persistence.MetronomeDb;
import com.melvario.metronome.persistence.MetronomeDb_Impl;

import java.util.ArrayList;
import java.util.UUID;

public final class DatabaseWriteTask implements Runnable {
    public final int mode;
    public final MultiTypeHolder owner;
    public final SongData work;

    public DatabaseWriteTask(final MultiTypeHolder owner, final SongData work, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.work = work;
    }

    @Override
    public final void run() {
        final int mode = this.mode;
        final SongData work = this.work;
        final MultiTypeHolder owner = this.owner;
        switch (mode) {
            case 0: {
                final BaseDatabase database = (MetronomeDb) owner.database;
                final DatabaseWriteTask task = new DatabaseWriteTask(owner, work, 1);
                database.runInTransaction(new TaskAdapter(task, 14));
                return;
            }
            default: {
                final AdMetadata songData = new AdMetadata();
                songData.ownerId = owner.getOwnerId();
                songData.name = work.name;
                // UUID.fromString throws IllegalArgumentException if work.uuid is not a valid UUID
                // string, and it does so before any database call.
                songData.uuid = UUID.fromString(work.uuid);
                final MetronomeQueries queries = ((MetronomeDb) owner.database).metronomeQueries();
                // A non-null result from insertSong is taken as the song's id, and WriteCallable
                // mode 1 then runs with the filled record. With null, WriteCallable mode 0 runs,
                // and its returned Long becomes the id.
                final Long insertSong = queries.insertSong(owner.getOwnerId(), work.uuid);
                final MetronomeDb_Impl database = queries.database;
                if (insertSong == null) {
                    songData.id = (Long) RxPlugins.runInTransaction(database, false, true, new WriteCallable(queries, songData, 0));
                }
                else {
                    songData.id = insertSong;
                    RxPlugins.runInTransaction(database, false, true, new WriteCallable(queries, songData, 1));
                }
                // This call must follow the if/else, because both branches set songData.id, which
                // it takes as its argument.
                queries.deleteSongSection(songData.id);
                final ArrayList presetLinks = work.getPresetLinks();
                final int size = presetLinks.size();
                for (int index = 0; index < size; index++) {
                    final PresetLink presetLink = (PresetLink) presetLinks.get(index);
                    final Preset preset = presetLink.preset;
                    // A preset without an id is resolved here. A stored uuid is first passed to
                    // insertSetlist. If that gives null, a missing uuid is generated and a new
                    // record is inserted. Either way, the resulting id is written back onto the
                    // preset object, so later links to the same object reuse it.
                    if (preset.id == null) {
                        Long existingId;
                        if (preset.uuid == null) {
                            existingId = null;
                        }
                        else {
                            existingId = queries.insertSetlist(owner.getOwnerId(), preset.uuid);
                        }
                        Long songRecord = existingId;
                        if (existingId == null) {
                            if (preset.uuid == null) {
                                // The uuid is assigned before toSongRecord, so the new record is
                                // built with it.
                                preset.uuid = UUID.randomUUID().toString();
                            }
                            songRecord = queries.insertSongRecord(PlatformUtils.toSongRecord(owner.getOwnerId(), preset));
                        }
                        preset.id = songRecord;
                    }
                    // One usage row is written per link, holding the song id, the preset id and
                    // the link's position. Each insert runs in its own runInTransaction call.
                    final PresetUsageRecord presetUsageRecord = new PresetUsageRecord();
                    presetUsageRecord.songId = songData.id;
                    presetUsageRecord.presetId = preset.id;
                    presetUsageRecord.position = presetLink.position;
                    RxPlugins.runInTransaction(database, false, true, new InsertUsageTask(9, queries, presetUsageRecord));
                }
                return;
            }
        }
    }

}
