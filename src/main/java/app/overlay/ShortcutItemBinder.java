/*
 * Binds the shortcut editor float when it is shown. It tags the root view with a BindingEntry,
 * fills the shortcut text, shows or hides the delete and reset controls, fills the trigger-type
 * spinner, and wires the save, reset, edit and click handlers. A Ref.ObjectRef holds the current
 * trigger type and is shared by the click dispatcher, the spinner helpers and the save listener,
 * so all of them see the same value. After binding, it resizes the float, marks the shortcut
 * reader open and launches FlagApplyCoroutine on the default dispatcher.
 */
package app.overlay;

import android.content.ContextWrapper;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import app.tls.Analytics;
import com.tortavio.base.mapping.BindingSlot;
import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.TriggerType;
import com.bravora.master.R;
import app.overlay.MouseCursorManager;
import lorbedex.LorbeDex;
import app.mapping.ui.ClickDispatcher;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class ShortcutItemBinder extends Lambda implements Function3 {
    public final TriggerType triggerType;
    public final BindingSlot slot;
    public final Shortcut shortcut;
    public final boolean allowEdit;
    public final boolean showTitle;
    public final boolean clickable;
    public final ContextWrapper wrapper;
    public final boolean showReset;
    public final FloatActionClickListener clickListener;
    public final Lambda callback;

    public ShortcutItemBinder(TriggerType triggerType, BindingSlot slot, Shortcut shortcut, boolean allowEdit, boolean showTitle, boolean clickable, ContextWrapper wrapper, boolean showReset, FloatActionClickListener clickListener, Function2 callback) {
        super(3);
        this.triggerType = triggerType;
        this.slot = slot;
        this.shortcut = shortcut;
        this.allowEdit = allowEdit;
        this.showTitle = showTitle;
        this.clickable = clickable;
        this.wrapper = wrapper;
        this.showReset = showReset;
        this.clickListener = clickListener;
        this.callback = (Lambda) callback;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        // Nothing is bound unless the show flag is true and the root view is non-null.
        boolean show = ((Boolean) arg0).booleanValue();
        final View view = (View) arg2;
        if (show) {
            // Starts from the constructor's trigger type. A shortcut passed in overrides it below,
            // and a locked spinner sets it back to the constructor's value.
            final Ref.ObjectRef currentTriggerType = new Ref.ObjectRef();
            TriggerType triggerType = this.triggerType;
            currentTriggerType.element = triggerType;
            MouseCursorManager.getInstance().reset();
            if (view != null) {
                final BindingEntry entry =
                        new BindingEntry(slot, shortcut, allowEdit);
                // The entry is stored on the root view so that later handlers, and the delete
                // check below, can read it back by tag.
                view.setTag(R.id.TAG_Shortcut, entry);
                final ClickDispatcher clicker =
                        new ClickDispatcher(view, currentTriggerType, (Function2) callback);
                final TextView txtTriggerType = (TextView) view.findViewById(R.id.txtTriggerType);
                final TextView txtShortcut = (TextView) view.findViewById(R.id.txtShortcut);
                MappingViewBinder.bindImageButtonClick(view, R.id.btnHandle, R.string.copy_key_id);
                boolean show2 = showTitle;
                if (shortcut != null) {
                    TriggerType triggerType2 = shortcut.triggerType;
                    Intrinsics.checkNotNullExpressionValue(triggerType2, "triggerType");
                    currentTriggerType.element = triggerType2;
                    // An invalid shortcut still supplies its trigger type, but gets no mapping tag
                    // and no display text.
                    if (shortcut.isValid()) {
                        view.setTag(R.id.TAG_Mapping, entry.mapping);
                        if (txtShortcut != null) {
                            CharSequence displayText = OverlayHelper.shortcutDisplayText(view.getContext(), shortcut.getShowName());
                            txtShortcut.setText(displayText);
                        }
                        // When the title is shown, the plain trigger label is hidden (8 is
                        // View.GONE) and the spinner container is made visible (0 is
                        // View.VISIBLE).
                        if (show2) {
                            txtTriggerType.setVisibility(8);
                            View spnTriggerType = (LinearLayout) view.findViewById(R.id.spnTriggerType);
                            if (spnTriggerType != null) {
                                spnTriggerType.setVisibility(0);
                            }
                        }
                    }
                }
                ImageButton imgDelete = (ImageButton) view.findViewById(R.id.imgDelete);
                if (imgDelete != null) {
                    // Reads the entry back from the tag. Anything that is not a BindingEntry
                    // counts as absent and hides the delete button.
                    Object entry2 = view.getTag(R.id.TAG_Shortcut);
                    if (!(entry2 instanceof BindingEntry)) {
                        entry2 = null;
                    }
                    BindingEntry mapping3 = (BindingEntry) entry2;
                    // Delete is shown and wired (ActionClickListener code 0) only for an entry
                    // whose useFallback flag is set.
                    if (mapping3 != null && mapping3.useFallback) {
                        imgDelete.setVisibility(0);
                        imgDelete.setOnClickListener(new ActionClickListener(view, 0));
                        BindingLabels.updateButton(view);
                    } else {
                        imgDelete.setVisibility(8);
                    }
                }
                TextView btnKeyState = (TextView) view.findViewById(R.id.btnKeyState);
                final boolean enableClick = clickable;
                if (btnKeyState != null) {
                    // With clicks disabled, the key-state label gets no listener. The edit-trigger
                    // button always gets the dispatcher, and the flag itself is stored on the view
                    // under the imgEditTrigger id.
                    btnKeyState.setOnClickListener(enableClick ? clicker : null);
                }
                ImageButton imgEditTrigger = (ImageButton) view.findViewById(R.id.imgEditTrigger);
                if (imgEditTrigger != null) {
                    imgEditTrigger.setOnClickListener(clicker);
                }
                view.setTag(R.id.imgEditTrigger, Boolean.valueOf(enableClick));
                Analytics.logEvent(this.wrapper, "float", "shortcut_showed", 1);
                boolean z = showReset;
                // Reset is hidden only when showReset is false; it still gets its click listener
                // further down.
                if (!z) {
                    ImageButton imgReset = (ImageButton) view.findViewById(R.id.imgReset);
                    if (imgReset != null) {
                        imgReset.setVisibility(8);
                    }
                }
                // Stores whether the trigger type is editable on the view under the spinner id.
                view.setTag(R.id.spnTriggerType, Boolean.valueOf(show2));
                // Stored flag that defaults to true when absent. It is passed to the reset and
                // save listeners and to the launched coroutine.
                boolean isReading = LorbeDex.INSTANCE.getBoolean(this.wrapper, "isReadingMouseShortcut", true);
                // Wraps the label's current text in an underline tag and reparses it as HTML.
                txtTriggerType.setText(Html.fromHtml("<u>" + txtTriggerType.getText() + "</u>"));
                txtTriggerType.setOnClickListener(new ActionClickListener(view, 11));
                AppCompatSpinner btnMore = (AppCompatSpinner) view.findViewById(R.id.btnMore);
                // A negative offset opens the dropdown 200 pixels upward from its anchor.
                btnMore.setDropDownVerticalOffset(-200);
                if (show2) {
                    TriggerType[] triggerTypes = TriggerType.values();
                    // Spinner rows follow TriggerType.values() order, so an ordinal is a valid
                    // position. Example: the third constant has ordinal 2 and selects the third
                    // row.
                    int selectedIndex = ((TriggerType) currentTriggerType.element).ordinal();
                    ConnectionHolder triggerTypeShowName = new ConnectionHolder(view, 3);
                    MappingFieldSetter updateShowName = new MappingFieldSetter(currentTriggerType, 4);
                    TaskLambda updateGroupText = new TaskLambda(1, currentTriggerType);
                    Intrinsics.checkNotNullParameter(triggerTypes, "values");
                    View view2 = view;
                    AppCompatSpinner btnMore2 = (AppCompatSpinner) view.findViewById(R.id.btnMore);
                    // Builds one label per enum constant through ConnectionHolder, so list index i
                    // stays aligned with values()[i].
                    ArrayList arrayList = new ArrayList(triggerTypes.length);
                    for (TriggerType add : triggerTypes) {
                        arrayList.add(triggerTypeShowName.invoke(add));
                    }
                    ArrayAdapter adapter = new ArrayAdapter(view2.getContext(), R.layout.custom_simple_dropdown_item_1line_dark2, arrayList);
                    adapter.setDropDownViewResource(R.layout.custom_simple_dropdown_item_1line_dark2);
                    btnMore2.setAdapter(adapter);
                    btnMore2.setSelection(selectedIndex);
                    // The listener gets the same values array, so a selected position maps back to
                    // its TriggerType.
                    btnMore2.setOnItemSelectedListener(new SpinnerSelectionListener(updateShowName, triggerTypes, updateGroupText));
                } else {
                    // Without a title, the spinner is locked at the constructor's trigger type,
                    // and the shared reference is reset to it, replacing any type taken from the
                    // shortcut.
                    int index = triggerType.ordinal();
                    btnMore.setSelection(index);
                    btnMore.setEnabled(false);
                    currentTriggerType.element = triggerType;
                }
                View imgReset2 = (ImageButton) view.findViewById(R.id.imgReset);
                if (imgReset2 != null) {
                    imgReset2.setOnClickListener(new ShortcutClickListener2((Function2) callback, isReading));
                }
                View imgWrap = (ImageButton) view.findViewById(R.id.imgEdit);
                FloatActionClickListener editListener = clickListener;
                if (imgWrap != null) {
                    imgWrap.setOnClickListener(editListener);
                }
                // The remove button shares the edit listener with the edit button.
                View btnRemove = (Button) view.findViewById(2131296416);
                if (btnRemove != null) {
                    btnRemove.setOnClickListener(editListener);
                }
                View btnSave = (Button) view.findViewById(R.id.btnSave);
                if (btnSave != null) {
                    // Save gets the shared trigger-type reference, the entry and the shortcut text
                    // view, so it reads whatever trigger type was set last.
                    btnSave.setOnClickListener(new ShortcutSaveListener(txtShortcut, wrapper, view, isReading, (Function2) callback, entry, currentTriggerType));
                }
                // Resizes the float registered under "L6ShortcutReader", then records in the
                // analytics singleton that the reader is open.
                OverlayHelper.updateFloatSize(wrapper, "L6ShortcutReader");
                Analytics.getInstance().shortcutReaderOpen = true;
                FlagApplyCoroutine flagApply = new FlagApplyCoroutine(isReading, null);
                EmptyCoroutineContext coroutineContext = EmptyCoroutineContext.INSTANCE;
                // (3 & 1) is 1, so foldCopies is always the empty context.
                EmptyCoroutineContext foldCopies = (3 & 1) != 0 ? coroutineContext : null;
                CoroutineContext f = CoroutineContextKt.newCoroutineContext(coroutineContext, foldCopies);
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // The default dispatcher is added only when the context differs from it and holds
                // no ContinuationInterceptor.Key element.
                CoroutineContext plus = f != defaultDispatcher && f.get(ContinuationInterceptor.Key) == null ? f.plus(defaultDispatcher) : f;
                // Launched in the global scope, so the coroutine is not tied to the float's
                // lifetime.
                BuildersKt.launch(GlobalScope.INSTANCE, plus, CoroutineStart.DEFAULT, flagApply);
            }
        }
        return Unit.INSTANCE;
    }

}
