// Stand-in for Firebase's Component (firebase-components, not served): one component of a registrar.
package app.ui;

public class Component {
}
