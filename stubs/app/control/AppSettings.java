// Stand-in for Play services measurement's internal settings (not served): flags read with their defaults.
package app.control;

public class AppSettings {
    public ConfigStore configStore;

    public boolean isRestricted() {
        return false;
    }

    public boolean isPaused() {
        return false;
    }

    public boolean isEnabled(String appId, BooleanFlag flag) {
        return Boolean.TRUE.equals(flag.get(null));
    }
}
