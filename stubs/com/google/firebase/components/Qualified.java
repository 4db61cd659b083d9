// Stand-in for firebase-components (com.google.firebase.components), not served: a qualified
// dependency key. Only the members the app's copies call (none).
package com.google.firebase.components;

public final class Qualified<T> {
}
