// Stand-in for Firebase (com.google.firebase.FirebaseOptions), not served: the project settings an
// app is initialized with. Holds none.
package com.google.firebase;

public final class FirebaseOptions {
}
