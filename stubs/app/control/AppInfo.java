// Stand-in for Play services measurement's internal app description (not served).
package app.control;

public class AppInfo {
    public String appId;
    public String consentSetting;
}
