/*
 * Implements Observer so that success and failure arrive the same way: onError passes the
 * Throwable on to onNext, and kind alone decides what happens. Kind 0 shows the list and shows the
 * empty text only when the list is empty. Kind 1 clears the list and shows the empty text and a
 * toast. Any other kind reloads.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.melvario.metronome.R;
import com.melvario.metronome.settings.LoadKeyMappingActivity;

import java.util.List;

/**
 * Results for LoadKeyMappingActivity, delivered on the main thread. Kind 0: the profile list
 * arrived; 1: reading it failed; 3: a profile was deleted, so the list is read again.
 */
public final class MappingCallback implements Observer {
    public final LoadKeyMappingActivity activity;
    public final int kind;

    public MappingCallback(LoadKeyMappingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(org.reactivestreams.Subscription subscription) {
    }

    @Override
    public void onNext(Object value) {
        // A result arriving after the screen closed is dropped.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        switch (kind) {
            case 0: {
                List profiles = (List) value;
                activity.adapter.submit(profiles);
                // An empty list still reaches the adapter, which then shows no rows beside the
                // empty text.
                activity.emptyText.setVisibility(profiles.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
            case 1:
                activity.adapter.submit(null);
                activity.emptyText.setVisibility(View.VISIBLE);
                Toast.makeText(activity, R.string.key_mapping_profile_load_failed, Toast.LENGTH_SHORT).show();
                return;
            default:
                // Any kind other than 0 and 1 reloads, not only 3.
                activity.loadKeyMappings();
                return;
        }
    }

    @Override
    public void onError(Throwable t) {
        onNext(t);
    }

    @Override
    public void onComplete() {
    }
}
