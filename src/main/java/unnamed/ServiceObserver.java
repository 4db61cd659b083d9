/*
 * Observer that acts according to its kind. Only kind 3 acts: it passes a licence status to the
 * service's metronome. All other kinds ignore changes.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.melvario.metronome.MetronomeService;

/**
 * LiveData observers. Kind 3: MetronomeService following the licence status; an unknown status
 * leaves things as they are.
 */
public final class ServiceObserver implements Observer<Object> {
    public final Object owner;
    public final int kind;

    public ServiceObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 3: {
                MetronomeService service = (MetronomeService) owner;
                // No change is made for an unknown status, or when the service has no metronome
                // yet.
                if (value == LicenseStatus.STATUS_UNKNOWN || service.metronome == null) {
                    return;
                }
                // Any known status other than STATUS_UNLOCKED locks the metronome with
                // setUnlocked(false).
                service.metronome.setUnlocked(value == LicenseStatus.STATUS_UNLOCKED);
                return;
            }
            default:
                return;
        }
    }
}
