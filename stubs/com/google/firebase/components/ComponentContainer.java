// Stand-in for firebase-components (com.google.firebase.components), not served: the container a
// factory takes its dependencies from. Only the members the app's copies call (none).
package com.google.firebase.components;

public interface ComponentContainer {
}
