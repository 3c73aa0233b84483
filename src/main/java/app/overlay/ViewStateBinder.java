/*
 * Fills a two-button message float in one of two layouts chosen by mode. Mode 0 shows the given
 * text as a message with only a Close button. Any other mode shows the text, or a default prompt
 * when the text is null, with Retry and Skip buttons. Button actions come from
 * FloatActionClickListener and ContextClickListener action codes.
 */
package app.overlay;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravora.master.R;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import kotlin.jvm.internal.Intrinsics;

public final class ViewStateBinder implements OnInvokeView {
    public final int mode;
    public final String text;
    public final Context context;

    public ViewStateBinder(Context context, int mode, String text) {
        this.mode = mode;
        this.text = text;
        this.context = context;
    }

    @Override
    public final void invoke(View view) {
        switch (mode) {
            case 0: {
                Context context = this.context;
                // A null stored context is rejected with Kotlin's parameter-null exception before
                // the view is touched.
                Intrinsics.checkNotNullParameter(context, "$ctx");
                Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
                TextView txtShortText = (TextView) view.findViewById(R.id.txtShortText);
                txtShortText.setText(this.text != null ? this.text : "");
                // Text longer than 180 characters drops to 14sp. Example: a 200-character message
                // shows at 14sp, while a 180-character one keeps the layout's size.
                if (this.text != null && this.text.length() > 180) {
                    txtShortText.setTextSize(14.0F);
                }
                Button btnConfirm = (Button) view.findViewById(R.id.btnConfirm);
                // The confirm button is hidden (8 is View.GONE), leaving cancel as the only
                // action, relabelled Close and bound to FloatActionClickListener code 5.
                btnConfirm.setVisibility(8);
                if (btnCancel != null) {
                    btnCancel.setOnClickListener(new FloatActionClickListener(5));
                }
                btnCancel.setText(context.getString(R.string.close));
                break;
            }
            default: {
                Context context2 = this.context;
                Intrinsics.checkNotNullParameter(context2, "$ctx");
                Button btnCancel2 = (Button) view.findViewById(R.id.btnCancel);
                TextView txtShortText2 = (TextView) view.findViewById(R.id.txtShortText);
                txtShortText2.setText(this.text == null ? context2.getString(R.string.what_did_you_do) : this.text);
                // In this layout the confirm button becomes Retry, using FloatActionClickListener
                // code 6, and cancel becomes Skip, handled by ContextClickListener code 0.
                Button btnRetry = (Button) view.findViewById(R.id.btnConfirm);
                btnRetry.setOnClickListener(new FloatActionClickListener(6));
                btnRetry.setText(context2.getString(R.string.retry));
                if (btnCancel2 != null) {
                    btnCancel2.setOnClickListener(new ContextClickListener(context2, 0));
                }
                btnCancel2.setText(context2.getString(R.string.skip));
                break;
            }
        }
    }

}
