package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.gartetec.metronome.sync.workers.NewPushTokenWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Sorts presets by the stored sort preference, matches them against a search query, and schedules
 * the push token upload when a token arrives.
 */
public final class PresetListHelper implements PresetSorter, PresetMatcher, OnSuccessListener {
    public final Context context;

    public PresetListHelper(Context context) {

        this.context = context;
    }

    @Override
    public void sortPresets(ArrayList presets) {
        // A null list is left alone, so callers need not check first.
        if (presets==null) {
            return;
        }

        // A missing preference reads as "old_new"; only "az_desc" reverses the base order.
        String s = PreferencesHelper.getPreferences(context).getString("prefPresetSortOrder", "old_new");

        Comparator c = new SortComparator(5);
        if (s.equals("az_desc")) {
            c = Collections.reverseOrder(c);
        }

        Collections.sort(presets, new OrderedComparator(c, 0));
    }

    @Override
    public boolean matches(Object o, String lastqry) {
        Preset preset = (Preset) o;
        // A preset matches when its raw name, its key or its localized name equals the query.
        return StringUtils.equal(preset.payload.name, lastqry) ||
                StringUtils.equal(preset.key, lastqry) ||
                StringUtils.equal(PresetNames.localize(preset.payload, context), lastqry);
    }

    @Override
    public void onSuccess(Object o) {
        // The success value must be a String, or this cast throws.
        String token = (String) o;
        Class<NewPushTokenWorker> workerClass = NewPushTokenWorker.class;
        WorkScheduler scheduler = WorkScheduler.getInstance(context);
        // Schedule the upload of the new push token as unique work
        scheduler.enqueueUnique(workerClass, "JobNewPushToken", NewPushTokenWorker.createInputData(((SyncStore) scheduler.store).getDeviceId(), token), WorkScheduler.defaultConstraints(), true);
    }
}
