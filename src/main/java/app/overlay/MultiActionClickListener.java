package app.overlay;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.key.Tap;
import com.tortavio.base.mapping.key.TapMode;
import com.tortavio.base.mapping.key.TapProfile;
import com.bravora.master.HybridModeTestActivity;
import com.bravora.master.DialogResultAction;
import com.bravora.master.ObserverAdapter;
import com.bravora.master.R;
import com.bravora.master.UserInfoActivity;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

import app.mapping.MainViewModel;
import app.mapping.SaveUserInfoSuspend;
import app.permission.AppExecutors;
import app.permission.SupportToolsKt;
import app.tls.Analytics;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

/**
 * One click listener for four actions. The kind field decides how the stored slots are cast, so
 * each constructor must put its values in the slots that its case reads.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    public final int kind;
    public final View view;
    public final Object state;
    public final Object target;
    public final Object context;
    public final Object data;

    /**
     * Constructor for kind 0, the position picker. The lazyRef, textView, callback and
     * defaultValue are handed to PositionPickerInvoker unchanged.
     */
    public MultiActionClickListener(View view, Ref.ObjectRef lazyRef, TextView textView, Function1 callback, PositionData defaultValue) {
        this.kind = 0;
        this.view = view;
        this.state = lazyRef;
        this.target = textView;
        this.context = callback;
        this.data = defaultValue;
    }


    @Override
    public final void onClick(View view) {
        final View boundView = this.view;
        final Object contextValue = this.context;
        final Object targetValue = this.target;
        final Object stateValue = this.state;
        final Object dataValue = this.data;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(boundView, "$view");
                final Ref.ObjectRef holder = (Ref.ObjectRef) stateValue;
                TextView textView = (TextView) targetValue;
                Lambda callback = (Lambda) contextValue;
                PositionData defaultValue = (PositionData) dataValue;
                Intrinsics.checkNotNullParameter(defaultValue, "$defaultValue");
                Object sentinel = KeymapContainer.Companion;
                KeymapContainer owner = Analytics.getInstance();
                owner.getClass();
                Integer num = DisplayCompat.cachedApiLevel;
                // All three float groups are hidden before the picker opens, so only the picker
                // float is left on screen.
                OverlayHelper.hideFloats(owner.floatsPrimary);
                OverlayHelper.hideFloats(owner.floatsSecondary);
                OverlayHelper.hideFloats(owner.floatsTertiary);
                EasyFloat.Companion companion = EasyFloat.Companion;
                Context context = boundView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // Full-screen, fixed float at 0,0 that accepts text input. The "L6LocationPicker"
                // tag is the same one ResolutionClickListener uses for its picker.
                companion.with(context).setLayout(R.layout.float_position_picker, new PositionPickerInvoker(boundView, holder, textView, (Function1) callback, defaultValue)).setDragEnable(false).setLocation(0, 0).setMatchParent(true, true).setAnimator(null).hasEditText(true).setImmersionStatusBar(true).setShowPattern(ShowPattern.BACKGROUND).setTag("L6LocationPicker").show();
                return;
            case 1:
                Tap PointingProfile = (Tap) targetValue;
                Ref.IntRef selection = (Ref.IntRef) dataValue;
                Ref.ObjectRef refreshHolder = (Ref.ObjectRef) stateValue;
                // Each tap allows at most four profiles. At the cap, only a snackbar is shown and
                // the list is not changed.
                if (PointingProfile.profiles.size() >= 4) {
                    ExecutorService executorService = AppExecutors.executor;
                    String string = ((Context) contextValue).getString(R.string.l6_pointer_maxmimum_profile_msg, 4);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    SupportToolsKt.showSnackbar(boundView, string);
                } else {
                    List<TapProfile> list = PointingProfile.profiles;
                    // The profiles list must not be empty here, because get(size - 1) throws on an
                    // empty list.
                    TapProfile PointingProfile2 = list.get(list.size() - 1);
                    // The new profile flips the mode of the last one: Interval becomes Sync, and
                    // any other mode becomes Interval. Its timing and release settings are copied
                    // from the last profile.
                    TapProfile PointingProfile3 = new TapProfile(PointingProfile2.mode == TapMode.Interval ? TapMode.Sync : TapMode.Interval);
                    PointingProfile3.interval = PointingProfile2.interval;
                    PointingProfile3.duration = PointingProfile2.duration;
                    PointingProfile3.syncReleaseWhileLongPress = PointingProfile2.syncReleaseWhileLongPress;
                    PointingProfile.profiles.add(PointingProfile3);
                    // Selects the profile just added. For example, three profiles before the add
                    // gives index 3.
                    selection.element = PointingProfile.profiles.size() - 1;
                    // The holder's b must be set before this click. If it is null, the click ends
                    // in a throw and nothing is refreshed.
                    Object refresh = refreshHolder.element;
                    if (refresh == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
                        throw null;
                    }
                    ((Function0) refresh).invoke();
                }
                return;
            case 2:
                int i = HybridModeTestActivity.DEFAULT_VALUE;
                HybridModeTestActivity activity = (HybridModeTestActivity) targetValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                File file = (File) contextValue;
                Dialog dialog = (Dialog) dataValue;
                String note = StringsKt.trim(((EditText) boundView).getText().toString()).toString();
                Button button = (Button) stateValue;
                // The button is disabled before sending, so repeated taps cannot submit the report
                // twice. DialogResultAction gets the button and dialog for when the result
                // arrives.
                button.setEnabled(false);
                button.setText(activity.getString(2131887103));
                String model = Build.MODEL;
                Intrinsics.checkNotNullExpressionValue(model, "MODEL");
                // Every character outside A-Z, a-z and 0-9 becomes an underscore, e.g. "Pixel 7a"
                // becomes "Pixel_7a".
                Pattern pattern = Pattern.compile("[^A-Za-z0-9]");
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                String sanitizedModel = pattern.matcher(model).replaceAll("_");
                Intrinsics.checkNotNullExpressionValue(sanitizedModel, "replaceAll(...)");
                // Report id: model, SDK level, app version and the test's state
                String reportId = sanitizedModel + "_" + Build.VERSION.SDK_INT + "_0.4.1220_" + activity.testMode + "_" + activity.testStage;
                MainViewModel reportViewModel = activity.apiViewModel;
                if (reportViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("apiViewModel");
                    throw null;
                }
                // When the note is empty, a text built from reportId is sent in its place.
                reportViewModel.sendReport(activity, "HybridModeTestFail", reportId, note.length() == 0 ? "HybridModeTestFail_" + reportId : note, file);
                MainViewModel resultViewModel = activity.apiViewModel;
                if (resultViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("apiViewModel");
                    throw null;
                }
                DialogResultAction resultAction = new DialogResultAction(activity, dialog, button, 4);
                ObserverAdapter observer = new ObserverAdapter(resultAction, 3);
                // A new observer is added, with the activity as owner, on every click of this
                // button.
                resultViewModel.reportResult.observe(activity, observer);
                return;
            default:
                int i2 = UserInfoActivity.DEFAULT_VALUE;
                UserInfoActivity userInfoActivity = (UserInfoActivity) dataValue;
                String email = String.valueOf(((TextInputEditText) boundView).getText());
                String pass = String.valueOf(((TextInputEditText) stateValue).getText());
                String confirm = String.valueOf(((TextInputEditText) targetValue).getText());
                // All three fields must be non-empty, and the two passwords must be equal, case
                // included.
                if (email.length() <= 0 || pass.length() <= 0 || confirm.length() <= 0) {
                    Toast.makeText(userInfoActivity, R.string.fill_all_fields, Toast.LENGTH_LONG).show();
                    return;
                } else if (pass.equals(confirm)) {
                    ((Button) contextValue).setEnabled(false);
                    MainViewModel viewModel = userInfoActivity.apiViewModel;
                    if (viewModel != null) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveUserInfoSuspend(null, userInfoActivity, viewModel, email, pass));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("apiViewModel");
                        throw null;
                    }
                } else {
                    Toast.makeText(userInfoActivity, R.string.passwords_not_match, Toast.LENGTH_LONG).show();
                    return;
                }
        }
    }

    /**
     * Shared constructor for the other kinds. Any kind other than 0, 1 or 2 runs the account-form
     * case.
     */
    public MultiActionClickListener(EditText editText, TextView textView, KeyEvent.Callback keyView, Object extra, Object owner, int kind) {
        this.kind = kind;
        this.view = editText;
        this.state = textView;
        this.target = keyView;
        this.context = extra;
        this.data = owner;
    }

    /**
     * Constructor for kind 1, which adds a profile to the given Tap.
     */
    public MultiActionClickListener(Tap PointingProfile, View view, Context context, Ref.IntRef selection, Ref.ObjectRef refreshHolder) {
        this.kind = 1;
        this.target = PointingProfile;
        this.view = view;
        this.context = context;
        this.data = selection;
        this.state = refreshHolder;
    }
}
