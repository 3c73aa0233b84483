// Stand-in for Firebase's ComponentRegistrarProcessor (firebase-components, not served): the components of a registrar.
package app.control;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface ComponentProcessor {
    List collectComponents(ComponentRegistrar registrar);
}
