/*
 * Implements ContentInfo by passing each call to a platform InputContentInfo. That object is
 * either given as an Object or built from a content URI, a description and a link URI.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class ContentInfoWrapper implements ContentInfo {
    public final InputContentInfo info;

    public ContentInfoWrapper(Object obj) {
        // A non-InputContentInfo argument throws ClassCastException here. A null is stored and
        // fails on first use.
        this.info = (InputContentInfo) obj;
    }

    @Override
    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }

    @Override
    public final Object getInfo() {
        return this.info;
    }

    @Override
    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override
    public final void requestPermission() {
        this.info.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    public ContentInfoWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.info = new InputContentInfo(uri, clipDescription, uri2);
    }
}
