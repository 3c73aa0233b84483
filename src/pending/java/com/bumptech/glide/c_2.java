package com.bumptech.glide;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.bravora.master.L6App;

/**
 * Static helpers of the app that the compiler gathered under this name (not Glide): a() the
 * application context when a caller has none, b() a permission check.
 */
public final class c_2 {
    private c_2() {
    }

    public static Context a() {
        return L6App.appContext;
    }

    public static int b(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
