/*
 * Maps a value to either a user message or a display label, with the behaviour fixed at
 * construction by caseIndex and the Context taken from one shared View. Cases 0 and 2 take a
 * MappingType2, pass a string resource id to ResourceUtils.showMessage for ten chosen ordinals,
 * and return Unit. Every other case turns an enum or option value into a label from a literal,
 * from Context.getString, or from a MappingViewBinder name helper. The argument's runtime type
 * must match the branch that caseIndex selects, because each branch casts it directly.
 */
package app.overlay;

import android.content.Context;
import android.view.View;

import app.bridge2.InputClassifier;
import kotlinx.coroutines.CoroutineScope;
import app.macro.ui.MappingType2;
import app.tap.ui.ModeItem;
import app.tap.ui.ModeOption;
import app.tap.ui.ModeOptionFilter;
import kotlin.NoWhenBranchMatchedException;
import app.util.ResourceUtils;
import com.tortavio.base.mapping.PollingRateLimit;
import com.tortavio.base.mapping.TriggerType;
import com.tortavio.base.mapping.key.MobaMode;
import com.tortavio.base.mapping.key.OffsetCorrectionMode;
import com.tortavio.base.mapping.key.RecenterMode;
import com.tortavio.base.mapping.key.StickType;
import com.tortavio.base.mapping.key.SwipeDirection;
import com.tortavio.base.mapping.key.SwipeMode;
import com.tortavio.base.mapping.key.TapMode;
import com.tortavio.base.mapping.key.ZoomPositionType;
import com.tortavio.base.mapping.key.cmd.MacroLoopType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Extends Lambda and implements Function1 so that one class can serve as many different
 * one-argument callbacks, and a caller passes it wherever a Function1 is expected. Each instance
 * keeps the branch chosen at construction for its whole life.
 */
public final class ConnectionHolder
        extends Lambda
        implements Function1 {

    /**
     * Selects the branch of invoke. Values 0 to 20 have their own cases, and any other value,
     * including 21 or a negative number, runs the ZoomPositionType branch.
     */
    public final int caseIndex;

    /**
     * Supplies the Context for every getString and showMessage call, read through getContext on
     * each invoke rather than once at construction.
     */
    public final View view;

    /**
     * The value 1 passed to super declares the lambda's arity, matching the single argument that
     * Function1.invoke receives.
     */
    public ConnectionHolder(View view, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.view = view;
    }

    /**
     * Returns Unit for the message cases and a label for the others, so callers must know which
     * kind of result their caseIndex produces. A wrong argument type fails with ClassCastException
     * at the cast, before any null check runs.
     */
    @Override
    public final Object invoke(Object arg) {
        View view = this.view;
        switch (this.caseIndex) {
            case 0: {
                MappingType2 mappingItemType = (MappingType2) arg;
                // Throws if the argument is null, so a null item never reaches the ordinal lookup.
                Intrinsics.checkNotNullParameter(mappingItemType, "mappingItemType");
                // Only some item types show a hint message
                switch (mappingItemType.ordinal()) {
                    // Cases are matched on ordinal, not on constant names, so reordering or
                    // inserting constants in MappingType2 silently changes which item types get
                    // which message. For example, ordinal 14 shows resource 2131886995 and ordinal
                    // 29 shows 2131886925.
                    case 14:
                        Integer value = DisplayCompat.cachedValue;
                        Context context = view.getContext();
                        // The same Context is passed twice, once with the label string used for
                        // the null-check message. The resource id is the only argument that
                        // differs between cases.
                        ResourceUtils.showMessage(context, "getContext(...)", 2131886995, context);
                        break;
                    case 15:
                        Integer value2 = DisplayCompat.cachedValue;
                        Context context2 = view.getContext();
                        ResourceUtils.showMessage(context2, "getContext(...)", 2131886144, context2);
                        break;
                    case 22:
                        Integer value3 = DisplayCompat.cachedValue;
                        Context context3 = view.getContext();
                        ResourceUtils.showMessage(context3, "getContext(...)", 2131886796, context3);
                        break;
                    case 23:
                        Integer value4 = DisplayCompat.cachedValue;
                        Context context4 = view.getContext();
                        ResourceUtils.showMessage(context4, "getContext(...)", 2131886248, context4);
                        break;
                    case 24:
                        Integer value5 = DisplayCompat.cachedValue;
                        Context context5 = view.getContext();
                        ResourceUtils.showMessage(context5, "getContext(...)", 2131886798, context5);
                        break;
                    case 25:
                        Integer value6 = DisplayCompat.cachedValue;
                        Context context6 = view.getContext();
                        ResourceUtils.showMessage(context6, "getContext(...)", 2131886163, context6);
                        break;
                    case 26:
                        Integer value7 = DisplayCompat.cachedValue;
                        Context context7 = view.getContext();
                        ResourceUtils.showMessage(context7, "getContext(...)", 2131887055, context7);
                        break;
                    case 27:
                        Integer value8 = DisplayCompat.cachedValue;
                        Context context8 = view.getContext();
                        ResourceUtils.showMessage(context8, "getContext(...)", 2131886361, context8);
                        break;
                    case 28:
                        Integer value9 = DisplayCompat.cachedValue;
                        Context context9 = view.getContext();
                        ResourceUtils.showMessage(context9, "getContext(...)", 2131886589, context9);
                        break;
                    case 29:
                        Integer value10 = DisplayCompat.cachedValue;
                        Context context10 = view.getContext();
                        ResourceUtils.showMessage(context10, "getContext(...)", 2131886925, context10);
                        break;
                    // Ordinals 0 to 13 and 16 to 21, and any ordinal above 29, show nothing and
                    // fall through to the Unit return.
                    default:
                        break;
                }
                // Unit is returned whether or not a message was shown, so the caller cannot tell
                // from the result which path ran.
                return Unit.INSTANCE;
            }
            case 1:
                // The returned label is a String, even though invoke's declared return type is
                // Object.
                PollingRateLimit it = (PollingRateLimit) arg;
                Intrinsics.checkNotNullParameter(it, "it");
                CoroutineScope executorServiceHolder = ScopeHolder.scope;
                Context context18 = view.getContext();
                // Throws if the View has no Context, which keeps a null from reaching getString
                // below.
                Intrinsics.checkNotNullExpressionValue(context18, "getContext(...)");
                switch (it) {
                    case NoLimit:
                        // Only NoLimit is localized through a resource. The four frequency labels
                        // are fixed literals that look the same in every locale.
                        String string = context18.getString(2131886771);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        return string;
                    case Hz1000:
                        return "1000Hz";
                    case Hz500:
                        return "500Hz";
                    case Hz250:
                        return "250Hz";
                    case Hz125:
                        return "125Hz";
                    // A PollingRateLimit constant added without a label here throws instead of
                    // falling back to a default string. The same holds for every enum switch below
                    // that ends in NoWhenBranchMatchedException.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            // Same ordinal-to-message table as case 0. A change to one table has to be copied to
            // the other, or the two callbacks will show different messages for the same item type.
            case 2: {
                MappingType2 mappingItemType2 = (MappingType2) arg;
                Intrinsics.checkNotNullParameter(mappingItemType2, "mappingItemType");
                switch (mappingItemType2.ordinal()) {
                    case 14:
                        Integer value = DisplayCompat.cachedValue;
                        Context context = view.getContext();
                        ResourceUtils.showMessage(context, "getContext(...)", 2131886995, context);
                        break;
                    case 15:
                        Integer value2 = DisplayCompat.cachedValue;
                        Context context2 = view.getContext();
                        ResourceUtils.showMessage(context2, "getContext(...)", 2131886144, context2);
                        break;
                    case 22:
                        Integer value3 = DisplayCompat.cachedValue;
                        Context context3 = view.getContext();
                        ResourceUtils.showMessage(context3, "getContext(...)", 2131886796, context3);
                        break;
                    case 23:
                        Integer value4 = DisplayCompat.cachedValue;
                        Context context4 = view.getContext();
                        ResourceUtils.showMessage(context4, "getContext(...)", 2131886248, context4);
                        break;
                    case 24:
                        Integer value5 = DisplayCompat.cachedValue;
                        Context context5 = view.getContext();
                        ResourceUtils.showMessage(context5, "getContext(...)", 2131886798, context5);
                        break;
                    case 25:
                        Integer value6 = DisplayCompat.cachedValue;
                        Context context6 = view.getContext();
                        ResourceUtils.showMessage(context6, "getContext(...)", 2131886163, context6);
                        break;
                    case 26:
                        Integer value7 = DisplayCompat.cachedValue;
                        Context context7 = view.getContext();
                        ResourceUtils.showMessage(context7, "getContext(...)", 2131887055, context7);
                        break;
                    case 27:
                        Integer value8 = DisplayCompat.cachedValue;
                        Context context8 = view.getContext();
                        ResourceUtils.showMessage(context8, "getContext(...)", 2131886361, context8);
                        break;
                    case 28:
                        Integer value9 = DisplayCompat.cachedValue;
                        Context context9 = view.getContext();
                        ResourceUtils.showMessage(context9, "getContext(...)", 2131886589, context9);
                        break;
                    case 29:
                        Integer value10 = DisplayCompat.cachedValue;
                        Context context10 = view.getContext();
                        ResourceUtils.showMessage(context10, "getContext(...)", 2131886925, context10);
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }
            case 3:
                TriggerType it2 = (TriggerType) arg;
                Intrinsics.checkNotNullParameter(it2, "it");
                CoroutineScope executorServiceHolder25 = ScopeHolder.scope;
                Context context36 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context36, "getContext(...)");
                // Delegates the TriggerType wording to MappingViewBinder, so the label set for
                // trigger types is kept there and not here.
                return MappingViewBinder.getTriggerTypeName(context36, it2);
            case 4:
                MacroLoopType it3 = (MacroLoopType) arg;
                Intrinsics.checkNotNullParameter(it3, "it");
                CoroutineScope executorServiceHolder26 = ScopeHolder.scope;
                Context context37 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context37, "getContext(...)");
                // Hold and Release each map to their own resource. These are the only two
                // constants handled, and any other constant throws.
                switch (it3) {
                    case Hold:
                        String string2 = context37.getString(2131886619);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        return string2;
                    case Release:
                        String string3 = context37.getString(2131886620);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                        return string3;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case 5:
                OffsetCorrectionMode it4 = (OffsetCorrectionMode) arg;
                Intrinsics.checkNotNullParameter(it4, "it");
                CoroutineScope executorServiceHolder27 = ScopeHolder.scope;
                Context context38 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context38, "getContext(...)");
                // Each of the three axis choices gets its own resource. The ids are not in the
                // same order as the constants: OnlyY uses 2131887154 and BothXY uses 2131887153.
                switch (it4) {
                    case OnlyX:
                        String string4 = context38.getString(2131887151);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                        return string4;
                    case OnlyY:
                        String string5 = context38.getString(2131887154);
                        Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                        return string5;
                    case BothXY:
                        String string6 = context38.getString(2131887153);
                        Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                        return string6;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case 6:
                RecenterMode it5 = (RecenterMode) arg;
                Intrinsics.checkNotNullParameter(it5, "it");
                CoroutineScope executorServiceHolder28 = ScopeHolder.scope;
                Context context39 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context39, "getContext(...)");
                // Cases 6, 7, 10 and 11 run the same RecenterMode lookup, so they give identical
                // labels for the same value.
                return MappingViewBinder.getRecenterModeName(context39, it5);
            case 7:
                RecenterMode it6 = (RecenterMode) arg;
                Intrinsics.checkNotNullParameter(it6, "it");
                CoroutineScope executorServiceHolder29 = ScopeHolder.scope;
                Context context40 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context40, "getContext(...)");
                return MappingViewBinder.getRecenterModeName(context40, it6);
            case 8:
                // Unlike the other branches, this one has no explicit null check on the argument.
                // A null argument fails with a NullPointerException when deviceValue is read.
                InputClassifier inputClassifier = (InputClassifier) arg;
                String showName = inputClassifier.deviceValue.showName;
                // An empty device name falls back to resource 2131886765. A name of "" shows that
                // resource's text, while a name such as "Pad" is returned as it is. This branch
                // checks only for empty, so a name made of spaces is kept.
                if (showName.length() == 0) {
                    showName = view.getContext().getString(2131886765);
                }
                // Checks that the label is not null, which matters only in the fallback case where
                // it comes from getString.
                Intrinsics.checkNotNullExpressionValue(showName, "ifEmpty(...)");
                return showName;
            case 9:
                SwipeMode it7 = (SwipeMode) arg;
                Intrinsics.checkNotNullParameter(it7, "it");
                CoroutineScope executorServiceHolder2 = ScopeHolder.scope;
                Context context2 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                // Cases 9, 16 and 18 all use the same SwipeMode helper, so any of them yields the
                // same label for a given SwipeMode.
                return MappingViewBinder.getSwipeModeName(context2, it7);
            case 10:
                RecenterMode it8 = (RecenterMode) arg;
                Intrinsics.checkNotNullParameter(it8, "it");
                CoroutineScope executorServiceHolder22 = ScopeHolder.scope;
                Context context45 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context45, "getContext(...)");
                return MappingViewBinder.getRecenterModeName(context45, it8);
            case 11:
                RecenterMode it9 = (RecenterMode) arg;
                Intrinsics.checkNotNullParameter(it9, "it");
                CoroutineScope executorServiceHolder30 = ScopeHolder.scope;
                Context context51 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context51, "getContext(...)");
                return MappingViewBinder.getRecenterModeName(context51, it9);
            case 12:
                MobaMode it10 = (MobaMode) arg;
                Intrinsics.checkNotNullParameter(it10, "it");
                CoroutineScope executorServiceHolder31 = ScopeHolder.scope;
                Context context42 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context42, "getContext(...)");
                // Cases 12 and 13 share this MobaMode lookup and behave identically.
                return MappingViewBinder.getMobaModeName(context42, it10);
            case 13:
                MobaMode it11 = (MobaMode) arg;
                Intrinsics.checkNotNullParameter(it11, "it");
                CoroutineScope executorServiceHolder32 = ScopeHolder.scope;
                Context context43 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context43, "getContext(...)");
                return MappingViewBinder.getMobaModeName(context43, it11);
            case 14:
                StickType it12 = (StickType) arg;
                Intrinsics.checkNotNullParameter(it12, "it");
                CoroutineScope executorServiceHolder33 = ScopeHolder.scope;
                Context context44 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context44, "getContext(...)");
                // Cases 14 and 17 share this StickType lookup.
                return MappingViewBinder.getStickTypeName(context44, it12);
            case 15:
                SwipeDirection it13 = (SwipeDirection) arg;
                Intrinsics.checkNotNullParameter(it13, "it");
                CoroutineScope executorServiceHolder34 = ScopeHolder.scope;
                Context context46 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context46, "getContext(...)");
                // Builds each label from a start part and an end part joined by " -> ". The
                // resource ids are the same ones the ZoomPositionType branch uses for Fixed
                // (2131886408) and Mouse (2131886676), so the two sets of labels stay in step. For
                // example, MouseToFixed gives the 2131886676 text, then " -> ", then the
                // 2131886408 text.
                switch (it13) {
                    case FixedToFixed:
                        return context46.getString(2131886408) + " -> " + context46.getString(2131886408);
                    case MouseToFixed:
                        return context46.getString(2131886676) + " -> " + context46.getString(2131886408);
                    case FixedToMouse:
                        return context46.getString(2131886408) + " -> " + context46.getString(2131886676);
                    case MouseOffset:
                        // MouseOffset is the only direction whose end part uses a third resource,
                        // 2131886772, rather than the fixed or mouse text.
                        return context46.getString(2131886676) + " -> " + context46.getString(2131886772);
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case 16:
                SwipeMode it14 = (SwipeMode) arg;
                Intrinsics.checkNotNullParameter(it14, "it");
                CoroutineScope executorServiceHolder3 = ScopeHolder.scope;
                Context context3 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                return MappingViewBinder.getSwipeModeName(context3, it14);
            case 17:
                StickType it15 = (StickType) arg;
                Intrinsics.checkNotNullParameter(it15, "it");
                CoroutineScope executorServiceHolder35 = ScopeHolder.scope;
                Context context47 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context47, "getContext(...)");
                return MappingViewBinder.getStickTypeName(context47, it15);
            case 18:
                SwipeMode it16 = (SwipeMode) arg;
                Intrinsics.checkNotNullParameter(it16, "it");
                CoroutineScope executorServiceHolder23 = ScopeHolder.scope;
                Context context52 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context52, "getContext(...)");
                return MappingViewBinder.getSwipeModeName(context52, it16);
            case 19:
                // ModeOption is handled by subtype. A ModeItem is labelled by its wrapped tap
                // mode, ModeOptionFilter.INSTANCE gets a fixed resource label, and any other
                // ModeOption throws.
                ModeOption it17 = (ModeOption) arg;
                Intrinsics.checkNotNullParameter(it17, "it");
                Context context48 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context48, "getContext(...)");
                if (it17 instanceof ModeItem) {
                    CoroutineScope executorServiceHolder36 = ScopeHolder.scope;
                    // Goes through the same getTapModeName helper as case 20, so a ModeItem shows
                    // the same text as its bare TapMode would.
                    return MappingViewBinder.getTapModeName(context48, ((ModeItem) it17).mode);
                }
                // Equality with the singleton INSTANCE is the test, so only that one object
                // reaches the filter label below.
                if (!it17.equals(ModeOptionFilter.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                String string7 = context48.getString(2131887022);
                Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                return string7;
            case 20:
                TapMode it18 = (TapMode) arg;
                Intrinsics.checkNotNullParameter(it18, "it");
                CoroutineScope executorServiceHolder37 = ScopeHolder.scope;
                Context context49 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context49, "getContext(...)");
                // Labels a bare TapMode with the helper that case 19 uses for ModeItem values.
                return MappingViewBinder.getTapModeName(context49, it18);
            // Serves as the ZoomPositionType branch for caseIndex 21 and any other value outside 0
            // to 20. Passing some other argument type to such an instance fails at the cast.
            default:
                ZoomPositionType it19 = (ZoomPositionType) arg;
                Intrinsics.checkNotNullParameter(it19, "it");
                CoroutineScope executorServiceHolder38 = ScopeHolder.scope;
                Context context50 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context50, "getContext(...)");
                // Fixed and Mouse reuse the resource ids that case 15 uses for its start and end
                // parts. Any other constant throws.
                switch (it19) {
                    case Fixed:
                        String string8 = context50.getString(2131886408);
                        Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                        return string8;
                    case Mouse:
                        String string9 = context50.getString(2131886676);
                        Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
                        return string9;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
        }
    }
}
