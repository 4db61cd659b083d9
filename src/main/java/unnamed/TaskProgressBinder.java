/*
 * A callback whose behaviour is chosen by kind. Kinds 0 and 1 run the same code, using a
 * TaskStatus to update an error TextView and a TaskProgressLayout for a SyncStatusController. Any
 * other kind re-sorts the current preset list from one LicenseResult and publishes a new
 * PresetListState to the other.
 */
package unnamed;

import android.widget.TextView;

import com.melvario.metronome.R;
import com.melvario.metronome.sync.TaskProgressLayout;

import java.util.ArrayList;

public final class TaskProgressBinder implements ResultCallback3 {
    /**
     * Selects the branch in accept. The three Object fields are cast to different types in each
     * branch, so callers must pass them in the order that branch expects.
     */
    public final int kind;
    public final Object owner;
    public final Object textView;
    public final Object progressLayout;

    public TaskProgressBinder(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        owner = obj;
        textView = obj2;
        progressLayout = obj3;
    }

    @Override
    public final void accept(Object result) {
        int i = this.kind;
        int index;
        if (i == 0) {
            SyncStatusController controller = (SyncStatusController) this.owner;
            TextView textView = (TextView) this.textView;
            TaskProgressLayout taskProgressLayout = (TaskProgressLayout) this.progressLayout;
            TaskStatus status = (TaskStatus) result;
            // Only state 5 shows the error text; any other state hides the view (0 is VISIBLE, 8
            // is GONE).
            if (status.state == 5) {
                textView.setVisibility(0);
                textView.setText(controller.getErrorText(status));
            } else {
                textView.setVisibility(8);
            }

            // The index derived from the state chooses the layout: 0 is idle, 1 or 2 shows
            // progress, 3 shows the success colour and check icon, and 4 shows the error colour
            // and icon. Any other index leaves the layout unchanged.
            index = StringSupport.toIndex(status.state);
            if (index == 0) {
                taskProgressLayout.showIdle();
            } else if (index == 1 || index == 2) {
                taskProgressLayout.showProgress();
            } else if (index == 3) {
                taskProgressLayout.showResult(taskProgressLayout.getContext().getColor(R.color.color_success), R.drawable.ic_check_white_24dp, new ActionRunnable(taskProgressLayout, 9));
            } else if (index == 4) {
                taskProgressLayout.showResult(taskProgressLayout.getContext().getColor(R.color.color_error), R.drawable.ic_baseline_error_outline_24, new ActionRunnable(taskProgressLayout, 9));
            }

        } else if (this.kind != 1) {
            LicenseResult licenseResult = (LicenseResult) this.owner;
            LicenseResult licenseResult2 = (LicenseResult) this.textView;
            PresetSortHandler presetSortHandler = (PresetSortHandler) this.progressLayout;
            String str = (String) result;
            PresetListState listState = (PresetListState) licenseResult.getValue();
            if (listState != null) {
                // The items are copied before sorting, so the old state's list is left untouched,
                // and mode and extra carry over. Nothing is published when there is no current
                // state.
                ArrayList arrayList = new ArrayList(listState.items);
                presetSortHandler.sortPresets(arrayList);
                licenseResult2.setValue(new PresetListState(arrayList, listState.mode, listState.extra));
            }

        } else {
            // Same handling as kind 0.
            SyncStatusController controller = (SyncStatusController) this.owner;
            TextView textView = (TextView) this.textView;
            TaskProgressLayout taskProgressLayout = (TaskProgressLayout) this.progressLayout;
            TaskStatus status = (TaskStatus) result;
            if (status.state == 5) {
                textView.setVisibility(0);
                textView.setText(controller.getErrorText(status));
            } else {
                textView.setVisibility(8);
            }

            index = StringSupport.toIndex(status.state);
            if (index == 0) {
                taskProgressLayout.showIdle();
            } else if (index == 1 || index == 2) {
                taskProgressLayout.showProgress();
            } else if (index == 3) {
                taskProgressLayout.showResult(taskProgressLayout.getContext().getColor(R.color.color_success), R.drawable.ic_check_white_24dp, new ActionRunnable(taskProgressLayout, 9));
            } else if (index == 4) {
                taskProgressLayout.showResult(taskProgressLayout.getContext().getColor(R.color.color_error), R.drawable.ic_baseline_error_outline_24, new ActionRunnable(taskProgressLayout, 9));
            }
        }
    }
}
