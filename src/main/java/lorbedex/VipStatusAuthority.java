/*
 * Holds the parsed content URI for a separate provider authority, built once when the class is
 * initialized.
 */
package lorbedex;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public abstract class VipStatusAuthority {
    public static final Uri CONTENT_URI;

    static {
        Uri uri = Uri.parse("content://com.example.app.vipstatus");
        // Throws if Uri.parse returned null, so CONTENT_URI is never null.
        Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
        CONTENT_URI = uri;
    }
}
