/*
 * Holds the icon, app name, package name and checkbox views of one app row, looked up once so
 * AppListAdapter2 can bind without repeated searches.
 */
package app.mapping.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.master.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class AppViewHolder2 extends ViewHolder {
    public final CheckBox checkBox;
    public final ImageView icon;
    public final TextView name;
    public final TextView packageName;

    public AppViewHolder2(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.icon);
        // Throws at creation if the inflated layout lacks one of these ids, rather than later
        // during binding.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.icon = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.app_name);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.name = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.app_package);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.packageName = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.app_is_select);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        // Cast to CheckBox; the adapter uses it through the CompoundButton API to set state and
        // listener.
        this.checkBox = (CheckBox) findViewById4;
    }
}
