/*
 * Opens the given ListPopupWindow whenever its anchor is clicked; the clicked view itself is
 * ignored.
 */
package app.macro.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.widget.ListPopupWindow;

// Shows the list popup when its anchor is clicked; both modes do the same.
public final class PopupDismissClickListener implements View.OnClickListener {
    public final ListPopupWindow popup;
    public final int mode;

    public PopupDismissClickListener(ListPopupWindow popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ListPopupWindow listPopupWindow = popup;
                // Throws a NullPointerException for a null popup before show is reached.
                Intrinsics.checkNotNullParameter(listPopupWindow, "$listPopupWindow");
                listPopupWindow.show();
                return;
        }
        // Any mode other than 0 ends up here and calls show on the same popup.
        ListPopupWindow popup = this.popup;
        Intrinsics.checkNotNullParameter(popup, "$listPopupWindow");
        popup.show();
    }
}
