// Stand-in for Firebase's ComponentFactory (firebase-components, not served): creates a component from its container.
package app.value;

import app.ui.ComponentContainer;

public interface ValueCallback {
    Object getComponents(ComponentContainer container);
}
