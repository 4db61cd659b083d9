// Stand-in for a FirebaseUI Auth email sign-in fragment (not served): the fragment whose "trouble
// signing in" link opens TroubleSigningInFragment through its screen's navigator.
package unnamed;

import androidx.fragment.app.Fragment;

public class ParentFragment extends Fragment {
    public FragmentNavigator navigator;
}
