/*
 * Holds the child views of one app-list row and offers a helper that launches an app off the main
 * thread. The constructor looks up the icon, name, package, action button and badge views once, so
 * binding only assigns to them. launchApp starts a LaunchAppCoroutine on the default dispatcher,
 * which tries a local launch and otherwise asks the bridge to start the app.
 */
package app.mapping.ui;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavio.base.model.AppValue;
import com.bravora.master.R;
import com.tortavio.master.utils.BadgeContainer;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView nameText;
    public final TextView packageText;
    /**
     * The adapter that created this holder, read during binding for its placeholder, badge tracker
     * and lifecycle owner.
     */
    public final AppListAdapter adapter;

    public final Button actionButton;

    public final BadgeContainer badge;

    public AppViewHolder(AppListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Each lookup is checked non-null and then cast, so the layout must contain these ids with
        // these view types or construction throws.
        View findViewById = itemView.findViewById(R.id.iv_app_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.icon = (ImageView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.tv_app_name);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.nameText = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.tv_package_name);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.packageText = (TextView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.btn_action);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.actionButton = (Button) findViewById4;
        View findViewById5 = itemView.findViewById(R.id.badgeContainer);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.badge = (BadgeContainer) findViewById5;
    }

    /**
     * A new CoroutineScope is made on every call, so the launched work is not tied to any scope
     * the caller holds and nothing shown here cancels it.
     */
    public static void launchApp(Context context, AppValue appValue) {
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchAppCoroutine(context, appValue, null));
    }
}
