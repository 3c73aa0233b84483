/*
 * Static helpers for the app screens. One asks the package manager whether this package declares a
 * content provider whose authority is the package name, a dot and a given name. The other builds
 * the list of launchable apps and renders each new app's icon to a PNG in the directory that
 * MappingManager names, so the returned list and the icon files stay in step.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.tortavio.base.model.AppValue;
import com.tortavio.master.MappingManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.log.AppLogger;

/** App helpers that the optimizer parked under this name (not Glide API). */
public final class d_2 {
    private d_2() {
    }

    /**
     * Whether this build carries a content provider of the given name (authority
     * "<package>.<name>") that takes over the activation command; when it does, the screens do
     * not run the command themselves.
     */
    public static boolean a(Context context, String name) {
        // Any exception from the lookup counts as false, so the caller then behaves as if no
        // provider exists.
        try {
            // With package com.example and name "act", the authority asked for is
            // "com.example.act"; flags 0 adds no extra lookup options.
            return context.getPackageManager().resolveContentProvider(context.getPackageName() + "." + name, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Lists the launchable apps other than this one and writes each icon as PNG into the
     * installed_apps directory, named after the package.
     */
    public static List j(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Every activity that answers MAIN/LAUNCHER is returned, so a package with two launcher
        // activities appears twice in this list.
        List<ResolveInfo> activities = pm.queryIntentActivities(launcher, 0);
        File iconDir = new File(MappingManager.getInstance().installAppsDirPath);
        // The result is ignored. If the directory cannot be made, each icon write fails and is
        // logged, but the list is still returned.
        iconDir.mkdirs();
        ArrayList<AppValue> apps = new ArrayList<>();
        for (ResolveInfo info : activities) {
            String packageName = info.activityInfo.packageName;
            // Skips this app's own launcher entries.
            if (packageName.equals(context.getPackageName())) {
                continue;
            }
            AppValue app = new AppValue();
            app.packageName = packageName;
            app.appName = String.valueOf(info.loadLabel(pm));
            app.iconPath = packageName + ".png";
            app.isSystem = (info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            // contains relies on AppValue.equals. Only when that treats two entries as equal is
            // the later one skipped, and its icon is then not written again.
            if (!apps.contains(app)) {
                apps.add(app);
                // Runs on the calling thread, one file per listed app. An existing file of the
                // same name is overwritten.
                writeIcon(info.loadIcon(pm), new File(iconDir, app.iconPath));
            }
        }
        return apps;
    }

    private static void writeIcon(Drawable icon, File file) {
        // The square edge is the larger intrinsic side, capped at 256 and at least 1, because a
        // drawable without intrinsic size reports -1. E.g. 192x144 gives 192, 512x512 gives 256,
        // and -1x-1 gives 1.
        int size = Math.max(1, Math.min(256, Math.max(icon.getIntrinsicWidth(), icon.getIntrinsicHeight())));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The drawable is stretched to the square, so a non-square icon is distorted rather than
        // letterboxed.
        icon.setBounds(0, 0, size, size);
        icon.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // Failures are logged and swallowed, so one bad icon does not stop the remaining apps
            // or the returned list.
            AppLogger.error("Writing app icon failed: " + file, e);
        }
    }
}
