// Stand-in for FirebaseUI Auth's fragment switching in its sign-in screens (AppCompatBase, sign-in,
// kept as a plain stand-in (firebase-ui-auth is served but needs firebase-auth, which is not)):
// shows a fragment in the screen's container, optionally with a fade and on the back stack.
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class FragmentNavigator {
    public final FragmentManager fragmentManager;
    public final int containerId;

    public FragmentNavigator(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void show(Fragment fragment, String tag, boolean withTransition, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (withTransition) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        transaction.replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
