/*
 * A coroutine body that turns file logging on. It sets the stored write-log flag, tells the bridge
 * client to log to file and sets the AppLogger switch. Unlike the body that turns logging off, it
 * sends no device-debugging command. It never suspends, so invoke completes the work before
 * returning.
 */
package com.bravora.master;

import app.bridge2.BridgeClientHandler;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.log.AppLogger;
import com.tortavio.master.MappingManager;
import kotlin.ResultKt;

public final class EnableAdsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public EnableAdsCoroutine(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      EnableAdsCoroutine coroutine = (EnableAdsCoroutine) this.create(coroutineScope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The scope argument is ignored and only the completion is kept; arity 2 matches the
      // two-argument invoke.
      return new EnableAdsCoroutine(2, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed incoming result is rethrown before any flag is set.
      ResultKt.throwOnFailure(result);
      KeymapStore.getInstance().getClass();
      KeymapStore.setWriteLogFlag();
      BridgeClientHandler.instance.sendLogToFile(true);
      AppLogger.writeLogEnabled = true;
      return Unit.INSTANCE;
   }
}
