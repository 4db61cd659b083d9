/*
 * Shows the plan-purchase screen from go_pro_layout with its back button hidden, and logs one view
 * event per fragment instance.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melvario.metronome.R;

public class GoProFragment2 extends Fragment {
    public boolean hasTrackedView = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flag lives on the instance, so creating the view again, as after a back-stack
        // return, does not log a second time.
        if (!hasTrackedView) {
            hasTrackedView = true;
            EventLogger.getInstance().logEventAsync("go_pro_viewed_import");
        }
        View view = inflater.inflate(R.layout.go_pro_layout, container, false);

        view.findViewById(R.id.back).setVisibility(View.GONE);

        new PlanSelectorPaywall(this, view, new DispatchRunnable4(this, 4), null);
        CursorUtil.attach(this, view);
        return view;
    }
}
