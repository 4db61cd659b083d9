/*
 * Context-bound helper that sorts preset lists by a stored preference and matches presets against
 * a query. As a Play services success listener, it also schedules a worker to upload a newly
 * received push token.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.gartetec.metronome.sync.workers.NewPushTokenWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class PresetListHelper implements FilterCriteria, OnSuccessListener {
    public final Context context;

    public PresetListHelper(Context context) {

        this.context = context;
    }

    public void sortPresets(ArrayList presets) {
        if (presets==null) {
            return;
        }

        // Defaults to "old_new" when unset. Only "az_desc" changes the order, by reversing the
        // comparator; any other value keeps SortComparator(5) order.
        String s = PreferenceHelper.getPreferences(context).getString("prefPresetSortOrder", "old_new");

        Comparator c = new SortComparator(5);
        if (s.equals("az_desc")) {
            c = Collections.reverseOrder(c);
        }

        // Sorts the caller's list in place.
        Collections.sort(presets, c);
    }

    @Override
    public boolean matches(Object o, String lastqry) {
        RequestRecord preset = (RequestRecord) o;
        // A preset matches when its raw name, its key or its shown name equals the query.
        return java.util.Objects.equals(preset.payload.name, lastqry) ||
                java.util.Objects.equals(preset.key, lastqry) ||
                java.util.Objects.equals(NameFilter.nameOf(preset.payload), lastqry);
    }

    @Override
    public void onSuccess(Object o) {
        // The success result must be the token String; any other type throws ClassCastException
        // here.
        String token = (String) o;
        Class<NewPushTokenWorker> workerClass = NewPushTokenWorker.class;
        MetronomeUi scheduler = MetronomeUi.get(context);
        // Schedule the upload of the new push token as unique work
        scheduler.enqueueUniqueJob(workerClass, "JobNewPushToken", NewPushTokenWorker.buildInputData(scheduler.settings.getInstallationId(), token), MetronomeUi.syncConstraints(), true);
    }
}
