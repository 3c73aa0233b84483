/*
 * Holds a stored app whose identity is its package name alone. equals and hashCode both use
 * packageName, so the two agree, and the value works in hash sets and maps.
 */
package com.tortavio.base.model;

import java.util.Objects;

/**
 * An installed app as stored in installed_apps/apps.json (all apps) and keymaps/apps.json (the
 * apps chosen for mapping). Two values are equal when they name the same package, so a stored list
 * can be pruned against the installed one even after an app's label or icon changed.
 */
public class AppValue {
    public String appName = "";
    public String packageName = "";
    /**
     * File name of the icon under the installed_apps directory.
     */
    public String iconPath = "";
    public boolean isSystem = false;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppValue)) return false;
        AppValue that = (AppValue) o;
        // Objects.equals treats two null package names as equal, so two rows both missing the name
        // match each other.
        return Objects.equals(packageName, that.packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(packageName);
    }

    @Override
    public String toString() {
        return "AppValue(" + packageName + ", " + appName + ")";
    }
}
