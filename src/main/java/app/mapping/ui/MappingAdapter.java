/*
 * Lists mapping configurations in a RecyclerView, each row showing a styled title, id and update
 * time, a device-type icon, an optional app icon and edit, share and delete buttons. The isGlobal
 * flag picks which buttons show and what a row tap does, while the three callbacks passed in are
 * run by MappingClickListener instances attached at bind time. The app icon is found by matching
 * the configuration's package name against the shared StatusHolder app list.
 */
package app.mapping.ui;

import androidx.core.content.ContextCompat;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tortavio.base.mapping.DeviceType;
import com.tortavio.base.model.AppValue;
import com.tortavio.master.MappingManager;
import com.bravora.master.R;
import com.tortavio.master.models.data.MappingConfigResponse;

import app.mapping.StatusHolder;
import app.tls.IdFormatter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.Iterator;
import java.util.List;

public final class MappingAdapter extends RecyclerView.Adapter {
    /**
     * True shows the edit button and hides delete and the app icon; false shows delete and the app
     * icon and hides edit.
     */
    public final boolean isGlobal;
    /**
     * The field is not final, so the list can be replaced. getItemCount() reads its size on every call.
     */
    public List mappingFiles;
    /**
     * Stored as a Lambda and invoked through Function1 with the clicked MappingConfigResponse,
     * like the other two callbacks.
     */
    public final Lambda onDeleteClick;
    public final Lambda onEditClick;
    public final Lambda onShareClick;

    public MappingAdapter(List list, boolean isGlobal, Function1 editCallback, Function1 shareCallback, Function1 deleteCallback) {
        Intrinsics.checkNotNullParameter(list, "mappingFiles");
        this.mappingFiles = list;
        this.isGlobal = isGlobal;
        this.onEditClick = (Lambda) editCallback;
        this.onShareClick = (Lambda) shareCallback;
        this.onDeleteClick = (Lambda) deleteCallback;
    }

    @Override
    public final int getItemCount() {
        return this.mappingFiles.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolderBase, int position) {
        AppValue appValue;
        MappingViewHolder mappingViewHolder = (MappingViewHolder) viewHolderBase;
        MappingConfigResponse mappingConfigResponse = (MappingConfigResponse) this.mappingFiles.get(position);
        Intrinsics.checkNotNullParameter(mappingConfigResponse, "mappingFile");
        String name = mappingConfigResponse.getName();
        String appNameSuffix = " - " + mappingConfigResponse.getAppName();
        // The title is the name, a space, then " - " and the app name; the suffix alone gets the
        // smaller, secondary-colored style.
        String title = name + " " + appNameSuffix;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
        // Span start skips the name and one space. E.g. name "Race" and app "Car": title "Race  -
        // Car", start 5, end 5 + 6 = 11, so the span covers " - Car".
        int length = name.length() + 1;
        int length2 = appNameSuffix.length() + length;
        // 12 is in density-independent pixels because of the true flag, and flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not take the style.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(12, true), length, length2, 33);
        View view = mappingViewHolder.itemView;
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.fg_secondary)), length, length2, 33);
        mappingViewHolder.titleText.setText(spannableStringBuilder);
        String formattedId = IdFormatter.formatId(mappingConfigResponse.getId());
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Formatted id and formatted update time, separated by four spaces.
        mappingViewHolder.subtitleText.setText(formattedId + "    " + IdFormatter.formatTime(context, mappingConfigResponse.getUpdatedAt()));
        // 0 is View.VISIBLE and 8 is View.GONE, so non-sharable rows hide the share button
        // entirely.
        mappingViewHolder.shareButton.setVisibility(mappingConfigResponse.getSharable() ? 0 : 8);
        String inputType = mappingConfigResponse.getInputType();
        Intrinsics.checkNotNullParameter(inputType, "type");
        // "gamepad" and "keyboard_mouse" pick their types; any other string falls to Mixed.
        DeviceType deviceType = inputType.equals("gamepad") ? DeviceType.Gamepad : inputType.equals("keyboard_mouse") ? DeviceType.KeyboardMouse : DeviceType.Mixed;
        int deviceTypeIndex = deviceType.ordinal();
        ImageView imageView = mappingViewHolder.deviceTypeIcon;
        // The drawable is chosen by the raw enum ordinal: 1 gives the gamepad icon, 2 the
        // keyboard-mouse icon, anything else the mixed icon.
        if (deviceTypeIndex == 1) {
            imageView.setImageResource(R.drawable.ic_device_gamepad);
        } else if (deviceTypeIndex == 2) {
            imageView.setImageResource(R.drawable.ic_device_keyboard_mouse);
        } else {
            imageView.setImageResource(R.drawable.ic_device_mixed);
        }
        // The holder's adapter is this adapter, since onCreateViewHolder passes this, so its flag
        // and callbacks are the ones in use.
        MappingAdapter mappingAdapter = mappingViewHolder.adapter;
        mappingViewHolder.editButton.setVisibility(mappingAdapter.isGlobal ? 0 : 8);
        boolean isGlobal = mappingAdapter.isGlobal;
        mappingViewHolder.deleteButton.setVisibility(isGlobal ? 8 : 0);
        mappingViewHolder.appIcon.setVisibility(isGlobal ? 8 : 0);
        if (!isGlobal) {
            // A null shared value is treated as an empty list, which yields no match.
            Object obj = StatusHolder.instance.emptyState.getValue();
            if (obj == null) {
                obj = EmptyList.INSTANCE;
            }
            // Takes the first app whose package name equals the configuration's; appValue is null
            // when none match, and the icon view is then not touched.
            Iterator it = ((Iterable) obj).iterator();
            while (true) {
                if (!it.hasNext()) {
                    appValue = null;
                    break;
                }
                appValue = (AppValue) it.next();
                if (Intrinsics.areEqual(appValue.packageName, mappingConfigResponse.getPackageName())) {
                    break;
                }
            }
            if (appValue != null) {
                ImageView imageView2 = mappingViewHolder.appIcon;
                String str = appValue.iconPath;
                Intrinsics.checkNotNullExpressionValue(str, "iconPath");
                if (str.length() > 0) {
                    // Same path rule as in AppListAdapter2: install directory, a slash, then the
                    // relative iconPath, loaded at 256 by 256.
                    String iconFile = MappingManager.getInstance().installAppsDirPath + "/" + appValue.iconPath;
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(view.getContext());
                    requestManager.getClass();
                    ((com.bumptech.glide.RequestBuilder) requestManager.as(Drawable.class).load(iconFile).override(256, 256)).into(imageView2);
                } else {
                    imageView2.setImageResource(R.drawable.ic_app2);
                }
            }
        }
        // Kind numbers select the action in MappingClickListener: 0 edit, 2 delete, 1 share, 3 a
        // tap on the whole row. New listeners are set on every bind so a recycled holder acts on
        // its current configuration.
        mappingViewHolder.editButton.setOnClickListener(new MappingClickListener(mappingAdapter, mappingConfigResponse, 0));
        mappingViewHolder.deleteButton.setOnClickListener(new MappingClickListener(mappingAdapter, mappingConfigResponse, 2));
        mappingViewHolder.shareButton.setOnClickListener(new MappingClickListener(mappingAdapter, mappingConfigResponse, 1));
        view.setOnClickListener(new MappingClickListener(mappingAdapter, mappingConfigResponse, 3));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with the parent for layout params but not attached; RecyclerView attaches it
        // itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mapping, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new MappingViewHolder(this, inflate);
    }
}
