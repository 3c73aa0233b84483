/*
 * Filename filter that accepts a name only when it ends in ".crash"; all three kind values behave
 * the same.
 */
package com.bravora.master;

import java.io.File;
import java.io.FilenameFilter;

import kotlin.jvm.internal.Intrinsics;

public final class CrashFileFilter2 implements FilenameFilter {
    public final int kind;

    public CrashFileFilter2(int i) {
        this.kind = i;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        switch (this.kind) {
            case 0:
                int i = SettingsActivity.DEFAULT_MODE;
                // A null name makes checkNotNull throw instead of being rejected, in every branch.
                Intrinsics.checkNotNull(str);
                return str.endsWith(".crash");
            case 1:
                int i2 = SettingsActivity.DEFAULT_MODE;
                Intrinsics.checkNotNull(str);
                return str.endsWith(".crash");
            default:
                Intrinsics.checkNotNull(str);
                return str.endsWith(".crash");
        }
    }
}
