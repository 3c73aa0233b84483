/*
 * Packs several one-argument callbacks into one class. The constructor fixes a variant number plus
 * a target and an extra object, and invoke casts both to the types that variant needs and applies
 * the call's argument to them. Most variants store the argument into a field of a mapping command
 * or key, then notify a listener, view or task so the screen follows. Variant 1 instead gates a
 * saved-key-count check, and any variant outside 0 to 7 completes a future from a deferred job's
 * outcome. Every path returns Unit, and anything thrown leaves unchanged.
 */
package app.crash;

import app.control.MappingHelper;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Deferred;

import app.overlay.DisplayCompat;
import app.overlay.OverlayHelper;
import app.overlay.UiActionTask;

import app.macro.ui.ButtonPairViewHolder;
import app.macro.ui.BindingAction;
import app.macro.ui.MacroCommandAdapter;

import app.tap.ui.ActionDispatcherExtra;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import app.task.DispatchTask;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.key.Macro;
import com.tortavio.base.mapping.key.Moba;
import com.tortavio.base.mapping.key.MobaMode;
import com.tortavio.base.mapping.key.cmd.AimingModeCommand;
import com.tortavio.base.mapping.key.cmd.MacroCommandAimingType;
import com.tortavio.base.mapping.key.cmd.TapCommand;
import com.tortavio.base.mapping.key.cmd.VirtualMouseCommand;
import com.tortavio.master.models.ClientInfoProvider;

import app.permission.CommonUtils;

import app.log.AppLogger;

import app.ads.AdRestrictionUtils;

import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Unit;

/**
 * Single-argument callback whose behaviour is chosen by {@code variant}.
 */
public final class LambdaAction extends Lambda implements Function1 {
   /**
    * Selects the branch in invoke: 0 to 7 have their own cases, and any other value, negative
    * included, takes the future-completing default.
    */
   public final int variant;
   public final Object target;
   public final Object extra;

   /**
    * Arguments come as target, variant, extra; a target or extra of the wrong type for the variant
    * only fails, with a ClassCastException, when invoke runs.
    */
   public LambdaAction(Object target, int variant, Object extra) {
      super(1);
      this.variant = variant;
      this.target = target;
      this.extra = extra;
   }

   @Override
   public final Object invoke(Object param) {
      try {
         Unit unit = Unit.INSTANCE;
         Object extra = this.extra;
         Object target = this.target;
         switch (this.variant) {
            // Cancels the pending task on the target's handler and ignores the argument.
            case 0: {
               ((HandlerDispatcher) target).handler.removeCallbacks((DispatchTask) extra);
               return unit;
            }
            case 1: {
               Integer count = (Integer) param;
               // A null count does nothing and still returns Unit.
               if (count != null) {
                  Integer current = DisplayCompat.cachedValue;
                  // Only counts of 5 or more go on, e.g. 4 returns at once while 5 runs the check.
                  if (count.intValue() >= 5) {
                     Context context = (Context) target;
                     // When consent is required but privacy is not agreed, it logs and stops
                     // before any broadcast or write.
                     if (AdRestrictionUtils.requiresConsent(context)) {
                        if (!ClientInfoProvider.isPrivacyAgreed(context)) {
                           AppLogger.verbose("AdManager checkKeySavedCount skipped: privacy not agreed");
                           return unit;
                        }
                     }
                     // Outside the main process the work is sent as a broadcast limited to this
                     // app's package, carrying the package name; in the main process the count is
                     // persisted directly.
                     boolean mainProcess = CommonUtils.isMainProcess(context);
                     String packageName = (String) extra;
                     if (!mainProcess) {
                        // Hand the check over to the app's own process.
                        Intent intent = new Intent("com.tortavio.master.CHECK_KEY_SAVED_COUNT");
                        intent.setPackage(context.getPackageName());
                        intent.putExtra("packageName", packageName);
                        context.sendBroadcast(intent);
                     } else {
                        OverlayHelper.persistKeyCount(context, packageName);
                     }
                  }
               }
               return unit;
            }
            // Cases 2, 4 and 5 share one shape: store the picked position on the command, then run
            // the holder's change callback if one is set.
            case 2: {
               ((AimingModeCommand) target).position = (PositionData) param;
               BindingAction onChanged = (BindingAction) ((ButtonPairViewHolder) extra).onChanged;
               if (onChanged != null) {
                  onChanged.invoke();
               }
               return unit;
            }
            case 3: {
               // The type is stored before the switch, so ordinals other than 0 and 1 still change
               // the command but leave the option view as it is; a null type throws at ordinal().
               MacroCommandAimingType type = (MacroCommandAimingType) param;
               ((AimingModeCommand) target).aimingType = type;
               int ordinal = type.ordinal();
               MacroCommandAdapter adapter = (MacroCommandAdapter) extra;
               switch (ordinal) {
                  case 1:
                     // 0 is View.VISIBLE and 8 is View.GONE, so ordinal 1 shows the options and
                     // ordinal 0 removes them from layout.
                     adapter.optionView.setVisibility(0);
                     break;
                  case 0:
                     adapter.optionView.setVisibility(8);
                     break;
                  default:
                     break;
               }
               return unit;
            }
            case 4: {
               ((TapCommand) target).position = (PositionData) param;
               BindingAction onChanged = (BindingAction) ((ButtonPairViewHolder) extra).onChanged;
               if (onChanged != null) {
                  onChanged.invoke();
               }
               return unit;
            }
            case 5: {
               ((VirtualMouseCommand) target).position = (PositionData) param;
               BindingAction onChanged = (BindingAction) ((ButtonPairViewHolder) extra).onChanged;
               if (onChanged != null) {
                  onChanged.invoke();
               }
               return unit;
            }
            case 6: {
               List list = (List) param;
               Macro macro = (Macro) target;
               // The list replaces the macro's states, then the macro is applied to the passed
               // view.
               macro.states = list;
               MappingHelper helper = ActionDispatcherExtra.helper;
               MappingHelper.applyMacro((View) extra, macro);
               return unit;
            }
            case 7: {
               ((Moba) target).castMode = (MobaMode) param;
               ((UiActionTask) extra).invoke();
               return unit;
            }
            default: {
               // Completes the future with the job's outcome.
               Throwable error = (Throwable) param;
               // A null error means the job finished normally and its value is read;
               // CancellationException cancels the future and any other error fails it.
               Completer completer = (Completer) target;
               if (error != null) {
                  if (error instanceof CancellationException) {
                     // The completer counts as attempted even if the future rejects the outcome,
                     // and lets go of the future only when it accepts.
                     completer.setCancelled();
                  } else {
                     completer.setException(error);
                  }
               } else {
                  // getCompleted throws "not completed yet" while the job runs, rethrows the cause
                  // of a failed job, and otherwise gives its result.
                  Object state = ((Deferred) extra).getCompleted();
                  completer.set(state);
               }
               return unit;
            }
         }
      } catch (Throwable thrown) {
         // Sends every throwable, checked ones included, out through rethrow, so invoke needs no
         // throws clause.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so the throwable leaves as it came in.
      throw (T) thrown;
   }
}
