// Stand-in for Play services measurement's internal remote-config store (not served).
package app.control;

public class ConfigStore {
}
