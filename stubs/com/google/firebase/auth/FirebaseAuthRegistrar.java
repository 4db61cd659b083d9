// Stand-in for Firebase Authentication (com.google.firebase.auth), not served: the component
// registrar's factory lambda; it answers the one auth instance of the stand-in.
package com.google.firebase.auth;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

public class FirebaseAuthRegistrar {
    public static FirebaseAuth _lambda$getComponents$0(Qualified a, Qualified b, Qualified c, Qualified d, Qualified e, ComponentContainer container) {
        return FirebaseAuth.getInstance();
    }
}
