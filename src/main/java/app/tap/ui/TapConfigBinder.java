/*
 * Rebuilds the tap configuration panel from a Tap and the current selection, clearing and
 * recreating its views on each call so it can run again after any change. It shows the
 * multi-profile container only for multi-profile taps and restyles the header. It recreates one
 * row per profile with select and remove handlers, then inflates a fresh settings view into the
 * header for the chosen profile and binds its controls to handler objects. The selection index and
 * the refresher are shared Ref holders, so child handlers change the selection and trigger
 * rebuilds through the same state.
 */
package app.tap.ui;

import com.bravora.master.R;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.overlay.DisplayCompat;
import app.overlay.ConnectionHolder;
import app.overlay.MappingViewBinder;
import app.overlay.OverlayHelper;
import app.overlay.MultiActionClickListener;
import app.overlay.ScopeHolder;
import kotlin.text.StringsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.tortavio.base.mapping.key.Tap;
import com.tortavio.base.mapping.key.TapMode;
import com.tortavio.base.mapping.key.TapProfile;
import com.lzf.easyfloat.utils.InputMethodUtils;

/**
 * Binds the tap configuration panel: the multi-profile list with its add button
 * and the settings of the selected (or only) profile.
 */
public final class TapConfigBinder extends Lambda implements Function0 {
    /**
     * May be null; only its visibility is touched.
     */
    public final LinearLayout container;
    public final LinearLayout headerLayout;
    public final TapProfile profile;
    public final Tap tap;
    /**
     * Handed to child handlers; TapSettingHandler and TapModeChangeHandler call its element to
     * rebuild the layout.
     */
    public final Ref.ObjectRef refresher;
    public final MaterialButton addButton;
    /**
     * Index of the selected profile, shared with the row and add handlers and clamped before use.
     */
    public final Ref.IntRef selection;
    public final View rootView;
    public final LinearLayout profileList;

    public TapConfigBinder(LinearLayout container, Tap tap, LinearLayout headerLayout, LinearLayout profileList, MaterialButton addButton, Ref.IntRef selection, Ref.ObjectRef refresher, View rootView, TapProfile profile) {
        super(0);
        this.container = container;
        this.tap = tap;
        this.headerLayout = headerLayout;
        this.profileList = profileList;
        this.addButton = addButton;
        this.selection = selection;
        this.refresher = refresher;
        this.rootView = rootView;
        this.profile = profile;
    }

    @Override
    public final Object invoke() {
        final Tap tap = this.tap;
        final TapProfile profile = this.profile;
        final Ref.ObjectRef lazyRef = this.refresher;
        final Ref.IntRef selectionState = this.selection;
        final LinearLayout headerLayout = this.headerLayout;
        final LinearLayout profileList = this.profileList;
        final MaterialButton addButton = this.addButton;
        final View rootView = this.rootView;
        if (this.container != null) {
            // 0 and 8 are View.VISIBLE and View.GONE.
            this.container.setVisibility(tap.isMultiProfile ? 0 : 8);
        }
        if (tap.isMultiProfile) {
            Context context = headerLayout.getContext();
            headerLayout.setBackgroundResource(R.drawable.ui_selector_menu_item);
            Integer apiLevel = DisplayCompat.cachedApiLevel;
            // Padding of 12, 4, 12 and 8 dp is converted to pixels for the current display
            // density.
            headerLayout.setPadding(OverlayHelper.dpToPx(context, 12), OverlayHelper.dpToPx(context, 4), OverlayHelper.dpToPx(context, 12), OverlayHelper.dpToPx(context, 8));
        } else {
            headerLayout.setBackgroundResource(0);
            headerLayout.setPadding(0, 0, 0, 0);
        }
        // Rows are cleared on every call, so a single-profile tap ends with an empty list and
        // repeated calls never stack rows.
        profileList.removeAllViews();
        if (tap.isMultiProfile) {
            Context listContext = profileList.getContext();
            LayoutInflater inflater = LayoutInflater.from(listContext);
            // profiles can only be removed while more than two exist
            boolean canRemove = tap.profiles.size() > 2;
            int i = 0;
            for (Object next : tap.profiles) {
                int nextIndex = i + 1;
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                TapProfile tapProfile = (TapProfile) next;
                View itemView = inflater.inflate(R.layout.mapping_config_profile_item, profileList, false);
                // The selected row gets the highlighted background and full opacity; the others
                // are drawn at 0.7 alpha.
                boolean selected = i == selectionState.element;
                itemView.setBackgroundResource(selected ? R.drawable.ui_selector_profile_item_selected : R.drawable.ui_selector_profile_item);
                itemView.setAlpha(selected ? 1.0f : 0.7f);
                // Each listener captures its row index along with the shared selection and
                // refresher.
                itemView.setOnClickListener(new ProfileSelectListener(i, 0, selectionState, lazyRef));
                TextView textView = (TextView) itemView.findViewById(R.id.tv_profile_name);
                String name = tapProfile.name;
                if (StringsKt.isBlank(name)) {
                    CoroutineScope scope = ScopeHolder.scope;
                    name = MappingViewBinder.getTapModeName(listContext, tapProfile.mode);
                }
                textView.setText(name);
                TextView closeView = (TextView) itemView.findViewById(R.id.tv_profile_close);
                closeView.setAlpha(canRemove ? 1.0f : 0.3f);
                closeView.setOnClickListener(new ProfileClickHandler(canRemove, rootView, listContext, tap, i, selectionState, lazyRef));
                profileList.addView(itemView);
                i = nextIndex;
            }
            if (addButton != null) {
                // The add button shows while fewer than four profiles exist: with 3 it is visible,
                // with 4 it is gone.
                addButton.setVisibility(tap.profiles.size() < 4 ? 0 : 8);
            }
            if (addButton != null) {
                addButton.setOnClickListener(new MultiActionClickListener(tap, rootView, listContext, selectionState, lazyRef));
            }
        }
        TapProfile current;
        if (!tap.isMultiProfile) {
            current = profile;
        } else {
            // An out-of-range selection, for example 3 after the list shrinks to three profiles,
            // resets to the first profile.
            if (selectionState.element < 0 || selectionState.element >= tap.profiles.size()) {
                selectionState.element = 0;
            }
            current = tap.profiles.get(selectionState.element);
        }
        // The header is emptied first, so repeated calls replace the settings view rather than add
        // another.
        headerLayout.removeAllViews();
        View configView = LayoutInflater.from(headerLayout.getContext()).inflate(R.layout.mapping_config_profile, headerLayout, false);
        headerLayout.addView(configView);
        boolean multiProfile = tap.isMultiProfile;
        CoroutineScope scope = ScopeHolder.scope;
        Intrinsics.checkNotNull(configView);
        // The interval and duration sliders both run from 10 to 5000; TapTimingHandler kind 0
        // writes interval and kind 1 writes duration.
        MappingViewBinder.bindSeekBarWithText(configView, R.id.sb_interval, R.id.tv_check_axis, 10, 5000, current.interval, new TapTimingHandler(current, multiProfile, tap, 0));
        MappingViewBinder.bindSeekBarWithText(configView, R.id.sb_duration, R.id.tv_player_speed, 10, 5000, current.duration, new TapTimingHandler(current, multiProfile, tap, 1));
        // This constructor gives TapSettingHandler kind 0, the sync-release switch, which receives
        // the Tap.
        MappingViewBinder.bindSwitch(configView, R.id.sc_sync_release, current.syncReleaseWhileLongPress, new TapSettingHandler(current, multiProfile, tap, configView));
        if (multiProfile) {
            // The second constructor gives kind 1, which takes the shared refresher so that a mode
            // change can rebuild the panel.
            MappingViewBinder.bindDropdownText(configView, R.id.tv_tap_mode, R.id.sp_tap_mode, TapMode.values(), current.mode.ordinal(), new ConnectionHolder(configView, 20), new TapSettingHandler(current, lazyRef, configView, multiProfile));
            EditText editText = (EditText) configView.findViewById(R.id.mapping_profile_name);
            if (editText != null) {
                editText.setText(current.name);
                // The watcher gets the list, so renaming relabels the rows directly without a full
                // rebuild.
                editText.addTextChangedListener(new ProfileNameWatcher(current, profileList, tap));
                InputMethodUtils.INSTANCE.initInputMethod(editText, "L6MappingAttributes");
            }
        }
        // Called once all controls are bound, with the same profile and multi-profile flag the
        // handlers hold.
        ActionDispatcher.refreshProfileView(current, configView, multiProfile);
        return Unit.INSTANCE;
    }
}
