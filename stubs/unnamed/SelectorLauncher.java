package unnamed;

/**
 * Stands in for androidx.credentials' launcher of the credential selector UI (sign-in, kept as a
 * plain stand-in): only
 * the callback that hears a failed launch.
 */
public class SelectorLauncher {
    public interface Callback {
        void onError(LaunchError error);
    }

    public final Callback callback;

    public SelectorLauncher(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }
}
