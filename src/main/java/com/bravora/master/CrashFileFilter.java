/*
 * FileFilter that accepts only regular files whose name ends in ".crash"; directories and other
 * entries are rejected.
 */
package com.bravora.master;

import java.io.File;
import java.io.FileFilter;

public final class CrashFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        int i = SettingsActivity.DEFAULT_VALUE;
        if (file.isFile()) {
            String name = file.getName();
            if (name.endsWith(".crash")) {
                return true;
            }
        }
        return false;
    }
}
