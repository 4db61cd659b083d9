// Stand-in for FirebaseUI Auth's TroubleSigningInFragment, sign-in, kept as a plain stand-in
// (firebase-ui-auth is served, but needs firebase-auth, which is not): the help screen of the email
// sign-in flow (argument "extra_email"). Nothing starts the email flow here (KickoffActivity ends
// it first).
package com.firebase.ui.auth.ui.email;

import androidx.fragment.app.Fragment;

public class TroubleSigningInFragment extends Fragment {
}
