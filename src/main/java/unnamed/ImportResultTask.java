/*
 * Turns a finished parse into a selectable list of changes and, once the user confirms, saves the
 * selection in the background. run shows either the error text or a RecyclerView whose rows toggle
 * membership in a shared chosen set. The import button copies the chosen changes in list order and
 * hands them to the view model's single executor, which calls save for each one and posts progress
 * and the finished flag. save branches on the change kind and resolves presets by uuid, so songs
 * and setlists point at rows on the device.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.UUID;

/**
 * Shows the end of an import's parse on the import screen: code 0 is a read stream, code 1 a
 * stream that could not be read. A read file that did not parse shows the same error; otherwise
 * the changes it holds are listed, each chosen at first, and the import button saves the chosen
 * ones (presets and songs first, then setlists) on the view model's thread.
 */
public final class ImportResultTask implements Runnable {
    public final ImportFragment fragment;
    public final int code;

    public ImportResultTask(ImportFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void run() {
        // Hidden first so the parse spinner also goes away on the error path.
        fragment.parsingProgress.setVisibility(View.GONE);
        final Importer importer = fragment.importer;
        if (code != 0 || importer == null || importer.error != null) {
            fragment.emptyText.setVisibility(View.VISIBLE);
            return;
        }
        final ArrayList changes = importer.changes;
        // Every change starts chosen; membership uses TaggedValue's equals and hashCode.
        final HashSet chosen = new HashSet(changes);
        RecyclerView list = (RecyclerView) fragment.listHolder.primary;
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return changes.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final TaggedValue change = (TaggedValue) changes.get(position);
                final CheckedTextView row = (CheckedTextView) holder.itemView;
                row.setText(change.getLabel());
                // Reads the state from chosen on every bind, so a recycled row never keeps another
                // change's check mark.
                row.setChecked(chosen.contains(change));
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row flips itself first, and chosen then follows the row's new state.
                        row.setChecked(!row.isChecked());
                        if (row.isChecked()) {
                            chosen.add(change);
                        } else {
                            chosen.remove(change);
                        }
                    }
                });
            }
        });
        fragment.importDetails.setVisibility(View.VISIBLE);
        // A file from a newer version than this one's export (format 3) gets the first commit's
        // warning snackbar (DispatchRunnable4 case 6).
        if (importer.formatVersion > 3) {
            new DispatchRunnable4(new Dispatcher(null, fragment), 6).run();
        }
        fragment.importButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ImportViewModel model = fragment.viewModel;
                // started is set before the work is queued, which marks on the view model that
                // saving has begun.
                model.started = true;
                fragment.importDetails.setVisibility(View.GONE);
                fragment.progressFrame.setVisibility(View.VISIBLE);
                final MultiTypeHolder repository = AppServiceLocator.getRepository(fragment.requireContext().getApplicationContext());
                // Copied on the main thread before the work is queued, so toggling rows afterwards
                // does not change what is saved.
                final ArrayList selected = new ArrayList();
                for (Object change : changes) {
                    if (chosen.contains(change)) {
                        selected.add(change);
                    }
                }
                model.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < selected.size(); i++) {
                            save(repository, (TaggedValue) selected.get(i));
                            // An integer percent is posted after each save: with 3 selected it
                            // posts 33, 66 and 100. postValue is used because this runs on the
                            // executor's thread.
                            model.progress.postValue(Integer.valueOf((i + 1) * 100 / selected.size()));
                        }
                        // Posted even when nothing was selected; in that case the loop never runs
                        // and finished arrives at once.
                        model.finished.postValue(Boolean.TRUE);
                    }
                });
            }
        });
    }

    /** Saves one change; the database row of a preset is found by its uuid, not the file's id. */
    public static void save(MultiTypeHolder repository, TaggedValue change) {
        switch (change.kind) {
            case TaggedValue.KIND_PRESET: {
                Preset preset = (Preset) change.item;
                // The file's id is zeroed before DispatchRunnable2 kind 20 stores the preset.
                preset.id = 0;
                new DispatchRunnable2(20, repository, preset, null).run();
                return;
            }
            case TaggedValue.KIND_SONG: {
                SongData song = (SongData) change.item;
                // Rows are found by uuid, not the file's ids: a section plays the device's preset
                // of its uuid, else the file's preset, stored.
                song.id = 0;
                for (SongSection section : song.getEntries()) {
                    // A section preset that is not on the device is saved through the preset
                    // branch with the same owner, which also zeroes its id.
                    Preset known = repository.findPresetByName(section.preset.uuid);
                    if (known != null) {
                        section.preset.id = known.id;
                    } else {
                        save(repository, new TaggedValue(change.owner, section.preset, null, TaggedValue.KIND_PRESET));
                    }
                }
                new SongSaveTask(repository, song, 0).run();
                return;
            }
            // Every kind other than preset and song is handled as a setlist.
            default: {
                Setlist setlist = (Setlist) change.item;
                Setlist existing = (Setlist) change.meta;
                SetlistEntity target;
                // A setlist the file shares with the device (meta) is filled into the existing row
                // by its dbId. A new one is created under the header key parsed as a UUID, or
                // under a random UUID when the key is null. A malformed key makes UUID.fromString
                // throw IllegalArgumentException.
                if (existing != null) {
                    target = new SetlistEntity(existing.header.name);
                    target.dbId = existing.id;
                } else {
                    String key = setlist.header.key;
                    target = repository.createSetlist(key != null ? UUID.fromString(key) : UUID.randomUUID(), setlist.header.name);
                }
                for (Object o : setlist.items) {
                    SetlistItem item = (SetlistItem) o;
                    if (item.type == ItemType.SONG) {
                        // Song entries are added as a SongData built from id 0 and the entry's id.
                        repository.addSongToSetlist(new SongData(0L, item.id, null), target);
                    } else {
                        // Entries of presets neither imported nor on the device were left out.
                        Preset preset = repository.findPresetByName(item.id);
                        if (preset != null) {
                            repository.addPresetToSetlist(preset, target);
                        }
                    }
                }
            }
        }
    }
}
