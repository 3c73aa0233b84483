/*
 * View holder for one mapping file row, caching its title text and its check icon.
 */
package app.macro.ui;

import com.bravora.master.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

public final class MappingFileHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView checkIcon;

    public MappingFileHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.check);
        // Each lookup throws at construction if the row layout lacks that id.
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.checkIcon = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.delete_btn);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        // The delete button must exist and be an ImageButton, or construction fails.
        ImageButton imageButton = (ImageButton) findViewById3;
    }
}
