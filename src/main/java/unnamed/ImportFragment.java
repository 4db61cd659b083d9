/*
 * A screen that imports presets, songs, setlists and preset lists from a JSON file. onCreateView
 * restores the chosen file and the picker flag. It then shows progress for an import already
 * running in the view model, starts importing a known file, or launches a file picker once.
 * startImport decides how the file is opened and reads it on a new thread. parseStream sorts each
 * top-level JSON object into the importer, then checks setlists against the database and queues
 * only new or changed ones as changes.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;

import com.melvario.metronome.R;
import com.melvario.metronome.persistence.MetronomeDb;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ImportFragment extends BaseFragment {
    public final ActivityResultLauncher getContentLauncher;
    public final ActivityResultLauncher permissionLauncher;
    /**
     * Set once the picker has been launched, so a recreated screen does not open it again. It is
     * saved with the instance state.
     */
    public boolean uriRequested = false;
    public View importButton;
    public View importDetails;
    public View importingMessageView;
    public TextView emptyText;
    public MultiTypeHolder listHolder;
    public View doneView;
    public View progressFrame;
    public ProgressBar progressBar;
    public View parsingProgress;
    public Uri uri;
    public ImportViewModel viewModel;
    public Importer importer;

    /**
     * Both launchers are registered in the constructor because activity result registration must
     * happen before the fragment is created. The picker result goes to ImportCallback kind 0 and
     * the permission answer to kind 1.
     */
    public ImportFragment() {
        ActivityResultContracts.StartActivityForResult getContentContract = new ActivityResultContracts.StartActivityForResult();
        getContentLauncher = registerForActivityResult(getContentContract, new ImportCallback(this, 0));
        ActivityResultContracts.RequestPermission permissionContract = new ActivityResultContracts.RequestPermission();
        permissionLauncher = registerForActivityResult(permissionContract, new ImportCallback(this, 1));
    }

    public final void startImport() {
        // The parsing spinner is shown before any work starts, so it stays visible while the
        // background thread runs.
        parsingProgress.setVisibility(View.VISIBLE);
        importer = new Importer(requireContext().getApplicationContext());

        // Content URIs are read through the ContentResolver and go through no permission check
        // here.
        if ("content".equals(uri.getScheme())) {
            Context context = requireContext().getApplicationContext();
            ContentResolver resolver = context.getContentResolver();
            ImportCallback resultCallback = new ImportCallback(this, resolver, 3);
            new Thread(new DeferredActionRunnable(8, this, resultCallback)).start();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ImportCallback resultCallback = new ImportCallback(this, 2);
            new Thread(new DeferredActionRunnable(8, this, resultCallback)).start();
        } else if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE");
        } else {
            ImportCallback resultCallback = new ImportCallback(this, 2);
            new Thread(new DeferredActionRunnable(8, this, resultCallback)).start();
        }
    }

    /**
     * Reads the whole stream as one JSON array. Gson is set to lower case with underscores, so
     * JSON keys such as format_version map to camel-case Java fields.
     */
    public final void parseStream(InputStream inputStream, Importer importer) {
        ImportHandler handler = new ImportHandler(24, this, importer);
        Importer target = (Importer) handler.importer;
        try {
            // A top level that is not an array throws IllegalStateException, which is caught below
            // just like malformed JSON.
            JsonArray array = JsonParser.parseReader(new JsonReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))).getAsJsonArray();
            Gson settings = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            Gson parser = settings;
            for (int i = 0; i < array.size(); i++) {
                JsonElement node = array.get(i);
                if (node.isJsonObject()) {
                    // The kind of each top-level object is told by the keys it carries
                    JsonObject members = node.getAsJsonObject();
                    // Keys are tested in this order, so an object carrying both bpm and sections
                    // becomes a Preset. Objects with none of these keys, and elements that are not
                    // objects, are skipped.
                    if (members.has("bpm")) {
                        target.addPreset((Preset) parser.fromJson(node, Preset.class));
                    } else if (members.has("sections")) {
                        target.addSong((Song) parser.fromJson(node, Song.class));
                    } else if (members.has("collection_items")) {
                        handler.addSetlist((Setlist) parser.fromJson(node, Setlist.class));
                    } else if (members.has("presets")) {
                        handler.addPresetList((PresetList) parser.fromJson(node, PresetList.class));
                    } else if (members.has("format_version")) {
                        handler.setFormatVersion(((FormatInfo) parser.fromJson(node, FormatInfo.class)).version);
                    }
                }
            }
        } catch (JsonParseException | IllegalStateException | IllegalArgumentException | ClassCastException e) {
            // The first failure ends the loop. Entries added before it stay in place, and the
            // exception is kept on the handler's importer.
            target.error = e;
        }
        // Setlists are checked only when the importer passed to this method recorded no error.
        if (importer.error == null) {
            Context context = (Context) importer.context;
            ArrayList setlists = (ArrayList) importer.setlists;
            int size = setlists.size();
            int i = 0;
            while (i < size) {
                Object o = setlists.get(i);
                i++;
                Setlist setlist = (Setlist) o;
                // Keep only items that are imported too or already exist on the device
                ArrayList list = new ArrayList<>();
                for (SetlistItem item : (List<SetlistItem>) setlist.items) {
                    if (!((HashSet) importer.importedItems).contains(item)) {
                        ItemType itemType = item.type;
                        String itemKey = item.id;
                        // Items that are not part of this import are looked up locally by id:
                        // songs in the song store and every other type in the preset store. A miss
                        // drops the item. Example: a three-item setlist whose one song is neither
                        // imported nor stored keeps two items.
                        if (itemType == ItemType.SONG ? Repositories.songs(context).findSong(itemKey) == null : Repositories.presets(context).findPreset(itemKey) == null) {
                            continue;
                        }
                    }
                    list.add(item);
                }
                SetlistHeader header;
                Setlist imported = new Setlist(header = setlist.header, list);
                SetlistRepository setlistStore = Repositories.setlists(context);
                String key = header.key;
                Setlist existing = null;
                // A setlist without a key has nothing to match against, so it is always treated as
                // new.
                if (key != null) {
                    SetlistDao dao = new SetlistDao(setlistStore.database);
                    DbConverters converters = setlistStore.converters();
                    // Runs blocking read-only queries on the calling thread: first the stored
                    // setlist row by key, then its item rows by the row's id.
                    SetlistRow row = (SetlistRow) DBUtil.performBlocking(dao.db, true, false, new KeyQuery(key, converters, 7));
                    if (row != null) {
                        ArrayList existingItems = new ArrayList<>();
                        long id = row.id;
                        for (SetlistItemRow itemRow : (List<SetlistItemRow>) DBUtil.performBlocking(dao.db, true, false, new SetlistItemsQuery(converters, id))) {
                            SetlistItem item = SetlistItems.fromRow(itemRow.type, itemRow.key);
                            // Rows that cannot be turned back into an item are left out of the
                            // comparison.
                            if (item != null) {
                                existingItems.add(item);
                            }
                        }
                        SetlistHeader existingHeader = new SetlistHeader(row.name);
                        existingHeader.id = row.id;
                        existingHeader.key = row.key.toString();
                        existing = new Setlist(existingHeader, existingItems);
                    }
                }
                // Unchanged setlists are not offered for import
                if (existing != null && existing.header.name.equals(imported.header.name) && new HashSet<>(existing.items).equals(new HashSet<>(imported.items))) {
                    // Names must match and the items must match as sets, ignoring order and
                    // repeats. Stored [A, B] and imported [B, A, A] count as unchanged. Otherwise
                    // the imported setlist is queued as a change, paired with the stored one, or
                    // with null when it is new.
                    continue;
                }
                ((ArrayList) importer.changes).add(new TaggedValue(importer, imported, existing, 3));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores what onSaveInstanceState wrote, so a recreated screen reuses the chosen file
        // and does not reopen the picker.
        if (savedInstanceState != null) {
            uri = (Uri) savedInstanceState.getParcelable("data");
            uriRequested = savedInstanceState.getBoolean("uriRequested");
        }
        View view = inflater.inflate(R.layout.import_controller, container, false /* attachToRoot */);

        importDetails = view.findViewById(R.id.import_details);

        importButton = view.findViewById(R.id.importBtn);

        doneView = view.findViewById(R.id.done);

        importingMessageView = view.findViewById(R.id.importing_message);

        View cancelBtn = view.findViewById(R.id.cancel);
        cancelBtn.setOnClickListener(new FinishOnClickListener(this, 0));

        emptyText = (TextView) view.findViewById(R.id.empty_text);

        RecyclerView listView = (RecyclerView) view.findViewById(android.R.id.list);
        listHolder = new MultiTypeHolder(emptyText, listView);

        progressFrame = view.findViewById(R.id.progress_frame);
        // Hidden until an import is running.
        progressFrame.setVisibility(View.GONE);

        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        parsingProgress = view.findViewById(R.id.parsing_progress);

        ViewModelProvider vmProvider = new ViewModelProvider(this);

        Class clazz = ImportViewModel.class;
        String canonicalName = clazz.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        else {
            // Uses the same key format as the provider's default lookup by class. This returns the
            // instance kept across recreation for ImportViewModel.
            viewModel = (ImportViewModel) vmProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), clazz);

            // Both observers follow the view's lifecycle, so they stop with this view and are
            // added again on the next onCreateView.
            viewModel.progress.observe(getViewLifecycleOwner(), new ImportObserver(this, 0));
            viewModel.finished.observe(getViewLifecycleOwner(), new ImportObserver(this, 1));

            // An import already under way survives recreation, so its progress is shown instead of
            // starting a new import.
            if (viewModel.started) {
                importDetails.setVisibility(View.GONE);
                progressFrame.setVisibility(View.VISIBLE);
            } else {
                if (uri == null) {
                    // When no saved file exists, the file from the intent that opened the activity
                    // is used.
                    uri = requireActivity().getIntent().getData();
                }

                if (uri != null) {
                    startImport();
                } else if (!uriRequested) {
                    uriRequested = true;
                    Intent pickFileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    pickFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    pickFileIntent.setType("*/*");
                    Context context = requireActivity();
                    // GET_CONTENT is preferred when some activity can handle it. Otherwise the
                    // open-document picker is launched.
                    ComponentName activity = pickFileIntent.resolveActivity(context.getPackageManager());
                    if (activity != null) {
                        getContentLauncher.launch(pickFileIntent);
                    } else {
                        Intent openDocumentIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        openDocumentIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        openDocumentIntent.setType("*/*");
                        getContentLauncher.launch(openDocumentIntent);
                    }
                }
            }

            return view;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only the URI and the picker flag are stored here. The import's progress lives in the
        // view model.
        outState.putParcelable("data", uri);
        outState.putBoolean("uriRequested", uriRequested);
    }
}
