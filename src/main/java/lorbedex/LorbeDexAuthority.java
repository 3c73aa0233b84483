/*
 * Holds the content URI that every LorbeDex getter, setter action, increment call and observer
 * registration in this package addresses.
 */
package lorbedex;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public abstract class LorbeDexAuthority {
    public static final Uri CONTENT_URI;

    static {
        Uri uri = Uri.parse("content://com.example.app.lorbedex");
        // Throws if Uri.parse returned null, so CONTENT_URI is never null.
        Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
        CONTENT_URI = uri;
    }
}
