package app.macro.ui;

import android.view.View;

import runtime.Intrinsics;
import widget.PopupSpinner;

// Shows the list popup when its anchor is clicked; both modes do the same.
public final class PopupDismissClickListener implements View.OnClickListener {
    public final PopupSpinner popup;
    public final int mode;

    public PopupDismissClickListener(PopupSpinner popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        // Both branches do the same thing; mode does not change behaviour.
        switch (mode) {
            case 0:
                PopupSpinner listPopupWindow = popup;
                Intrinsics.checkNotNullParameter(listPopupWindow, "$listPopupWindow");
                // Shows the popup again on every click.
                listPopupWindow.show();
                return;
        }
        PopupSpinner popup = this.popup;
        Intrinsics.checkNotNullParameter(popup, "$listPopupWindow");
        popup.show();
    }
}
