/*
 * A coroutine body that turns file logging off. It clears the stored write-log flag, tells the
 * bridge client to stop device debugging and logging to file, and clears the in-process AppLogger
 * switch. The body never suspends, so invoke finishes all the work before it returns Unit.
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

public final class DisableAdsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public DisableAdsCoroutine(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      // create builds a new instance bound to the given completion, and that instance, not this
      // one, runs the body.
      DisableAdsCoroutine coroutine = (DisableAdsCoroutine) this.create(coroutineScope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new DisableAdsCoroutine(2, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed incoming result is rethrown here before any setting changes.
      ResultKt.throwOnFailure(result);
      KeymapStore.getInstance().getClass();
      KeymapStore.clearWriteLogFlag();
      BridgeClientHandler handler = BridgeClientHandler.instance;
      handler.sendDevicesDebugging(false);
      handler.sendLogToFile(false);
      AppLogger.writeLogEnabled = false;
      return Unit.INSTANCE;
   }
}
