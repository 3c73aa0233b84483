/*
 * Row holder for the permission list that looks up the title, description and switch views once,
 * at construction, so binding code can reuse them. The row layout must contain the title,
 * description and permissionSwitch ids. A missing one fails the not-null check and throws in the
 * constructor.
 */
package app.permission;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.bravora.master.R;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionViewHolder extends RecyclerView.ViewHolder {
	public final TextView titleView;
	public final TextView descriptionView;
	public final SwitchCompat switchView;

	public PermissionViewHolder(View view) {
		super(view);
		View view2 = view.findViewById(R.id.title);
		Intrinsics.checkNotNullExpressionValue(view2, "findViewById(...)");
		this.titleView = (TextView) view2;
		View view3 = view.findViewById(R.id.description);
		Intrinsics.checkNotNullExpressionValue(view3, "findViewById(...)");
		this.descriptionView = (TextView) view3;
		View view4 = view.findViewById(R.id.permissionSwitch);
		Intrinsics.checkNotNullExpressionValue(view4, "findViewById(...)");
		this.switchView = (SwitchCompat) view4;
	}
}
