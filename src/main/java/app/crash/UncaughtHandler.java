/*
 * A coroutine exception handler that, on Android API 26 and 27 only, finds Thread's
 * getUncaughtExceptionPreHandler by reflection on first use, caches the outcome in a volatile
 * field, and forwards each exception to the handler that method returns. handleException delegates
 * to handleUncaught and rethrows its reflective exceptions unchecked; on other API levels nothing
 * happens.
 */
package app.crash;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlinx.coroutines.CoroutineExceptionHandler;


import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtHandler
extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this until the lookup has run, then the found method or null.
    private volatile Object _preHandler = this;

    public UncaughtHandler() {
        // Registers under the CoroutineExceptionHandler key, so a coroutine context holding this
        // element uses it for uncaught failures.
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        try {
            handleUncaught(exception);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw UncaughtHandler.<RuntimeException>sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it, as the Kotlin original lets it propagate.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * On API 26 and 27, passes the exception to the thread's uncaught-exception pre-handler, if there is one.
     */
    public final void handleUncaught(Throwable throwable) throws IllegalAccessException, InvocationTargetException {
        int sdkInt = Build.VERSION.SDK_INT;
        // 26 is inclusive and 28 exclusive, e.g. 27 goes on and 28 returns at once.
        if (26 <= sdkInt && sdkInt < 28) {
            Object cached = _preHandler;
            Thread.UncaughtExceptionHandler handler = null;
            Method method;
            if (cached != this) {
                method = (Method) cached;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // Only a public static method is kept, since it is invoked with a null
                    // receiver.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable ignored) {
                    method = null;
                }
                // A failed lookup is cached as null too, so later calls never repeat the
                // reflection.
                _preHandler = method;
            }
            Object result;
            if (method != null) {
                result = method.invoke(null);
            } else {
                result = null;
            }
            // A null or non-handler result leaves handler null, and the exception goes nowhere
            // from here.
            if (result instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) result;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }
}
