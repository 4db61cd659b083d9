// Stand-in for firebase-components (com.google.firebase.components), not served: a component's factory.
// Only the members the app's copies call.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
