// Stand-in for a FirebaseUI Auth email sign-in fragment (sign-in, kept as a plain stand-in
// (firebase-ui-auth is served but needs firebase-auth, which is not)): the fragment whose "trouble
// signing in" link opens TroubleSigningInFragment through its screen's navigator.
package unnamed;

import androidx.fragment.app.Fragment;

public class ParentFragment extends Fragment {
    public FragmentNavigator navigator;
}
