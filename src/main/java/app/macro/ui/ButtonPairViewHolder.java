package app.macro.ui;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// Row holder with two image buttons.
public final class ButtonPairViewHolder extends RecyclerView.ViewHolder {
    public final ImageButton upButton;
    public final ImageButton downButton;
    /** Run after a position is picked for the row's command (LambdaAction kinds 2, 4, 5). */
    public Function0 onChanged;

    /**
     * Both lookups must find an ImageButton. upButton uses the delete-button id.
     */
    public ButtonPairViewHolder(View view) {
        super(view);
        View child = view.findViewById(2131296558); // R.id.delete_button
        Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
        this.upButton = (ImageButton) child;
        View child2 = view.findViewById(2131297074); // R.id.maxButton
        Intrinsics.checkNotNullExpressionValue(child2, "findViewById(...)");
        this.downButton = (ImageButton) child2;
    }
}
