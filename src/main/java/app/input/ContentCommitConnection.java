/*
 * Wraps an InputConnection so that committed content reaches the CallbackAdapter first. The
 * wrapped connection sees the content only when the listener returns false.
 */
package app.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputContentInfoCompat;
import app.ui.CallbackAdapter;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final CallbackAdapter listener;

    public ContentCommitConnection(InputConnection inputConnection, CallbackAdapter callbackAdapter) {
        super(inputConnection, false);
        this.listener = callbackAdapter;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle opts) {
        // A null info, or an API level below 25, hands the listener null instead of a compat
        // wrapper.
        InputContentInfoCompat latchHolder = inputContentInfo == null || Build.VERSION.SDK_INT < 25 ? null : InputContentInfoCompat.wrap(inputContentInfo);
        // The || short-circuits, so content the listener accepts is never passed on to the wrapped
        // connection.
        return listener.commitContent(latchHolder, i, opts) || super.commitContent(inputContentInfo, i, opts);
    }
}
