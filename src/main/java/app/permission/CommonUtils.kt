/*
 * Collects shared static helpers: blocking waits on Play services tasks, exception suppression on
 * close, IPv6 and host canonicalization, process-name checks, locale selection and Glide module
 * loading. await and awaitWithTimeout register latch-releasing listeners through
 * addCompletionListeners, block, then read the outcome through getTaskResult. toCanonicalHost
 * relies on parseIpv6Address, and the process checks all go through currentProcessName, which
 * caches its answer in cachedProcessName for the life of the process. saveLanguage and applyLocale
 * call each other, but the recursion always stops after one step, because saveLanguage always
 * passes a non-null language and applyLocale only calls saveLanguage when the language starts out
 * null.
 */
package app.permission

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import app.log.AppLogger
import app.ads.AdRestrictionUtils
import com.bumptech.glide.module.GlideModule
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import okhttp3.internal.parseHexDigit
import java.io.Closeable
import java.lang.reflect.InvocationTargetException
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

abstract class CommonUtils {

    abstract fun lookup(key: String, list: List<*>): List<*>

    companion object {
        /** Name of the current process, resolved once by [currentProcessName]. */
        @Volatile
        @JvmField
        var cachedProcessName: String? = null

        @JvmStatic
        fun addSuppressedSafely(e: Throwable, exception: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException when asked to suppress
            // itself, so a throwable that is passed as both arguments is left untouched.
            if (e !== exception) {
                val sdkVersion: Int? = Build.VERSION.SDK_INT
                if (sdkVersion != null && sdkVersion < 19) {
                    // Older platforms lack Throwable.addSuppressed, so it is invoked reflectively.
                    val method: java.lang.reflect.Method? = Throwable::class.java.getMethod("addSuppressed", Throwable::class.java)
                    if (method != null) {
                        method.invoke(e, exception)
                    }
                } else {
                    e.addSuppressed(exception)
                }
            }
        }

        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class)
        fun await(task: Task<*>): Any? {
            // Both checks throw when the caller is on the main thread or on the Google API handler
            // thread, so the blocking waits below never run on those threads.
            Preconditions.checkNotMainThread("Must not be called on the main application thread")
            Preconditions.checkNotGoogleApiHandlerThread()
            // Fast path: a task that has already finished is read straight away, without
            // registering listeners.
            val complete = task.isComplete
            if (complete) {
                return getTaskResult(task)
            }
            // The count is one, and each outcome listener counts down, so the first of success,
            // failure or cancellation releases the wait. An interrupt while waiting surfaces as
            // InterruptedException.
            val latchHolder = CountDownLatch(1)
            addCompletionListeners(task, latchHolder)
            latchHolder.await()
            return getTaskResult(task)
        }

        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        fun awaitWithTimeout(task: Task<*>): Any? {
            val unit = TimeUnit.MILLISECONDS
            Preconditions.checkNotMainThread("Must not be called on the main application thread")
            Preconditions.checkNotGoogleApiHandlerThread()
            Preconditions.checkNotNull(task, "Task must not be null")
            Preconditions.checkNotNull(unit, "TimeUnit must not be null")
            val complete = task.isComplete
            if (complete) {
                return getTaskResult(task)
            }
            val latchHolder = CountDownLatch(1)
            addCompletionListeners(task, latchHolder)
            // The timeout is fixed at 30000 ms whatever the caller wants. await returns false when
            // that time passes with the count still at one.
            if (!latchHolder.await(30000L, unit)) {
                throw TimeoutException("Timed out waiting for Task")
            }
            return getTaskResult(task)
        }

        @JvmStatic
        fun finishBuffer(readBuffer: B3.b_2): B3.b_2 {
            // A non-null e is rejected with IllegalStateException before anything else on the
            // buffer changes.
            if (readBuffer.e != null) {
                throw IllegalStateException()
            }
            readBuffer.i()
            readBuffer.d_4 = true
            // The caller gets readBuffer back only when its c is positive; otherwise the shared
            // B3.b_2.g is returned, so the result may not be the object passed in.
            if (readBuffer.c > 0) {
                return readBuffer
            }
            return B3.b_2.g
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // The accepted range matches Character.MIN_RADIX to MAX_RADIX; for example 16 passes,
            // while 1 or 37 throw.
            if (radix !in 2..36) {
                throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
            }
        }

        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                // With no earlier failure, an exception from close propagates normally.
                if (cause == null) {
                    closeable.close()
                    return
                }
                // When a failure is already in flight, a close exception is attached to it as
                // suppressed, so the first error is the one that reaches the caller. A null
                // closeable is a no-op.
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    addSuppressedSafely(cause, closeException)
                }
            }
        }

        @JvmStatic
        fun parseIpv6Address(start: Int, end: Int, input: String): InetAddress? {
            // Parses input[start, end) into 16 bytes and returns null on any malformed text. b is
            // the next byte to write, compress is the byte index where "::" was seen, and
            // groupOffset is where the current group's digits begin.
            val address = ByteArray(16)
            var b = 0
            var compress = -1
            var groupOffset = -1
            var i = start
            while (i < end) {
                // A ninth group would overflow the 16 bytes.
                if (b == 16) {
                    return null
                }
                val next = i + 2
                if (next <= end && input.startsWith("::", i)) {
                    // Compression marker; only one is allowed.
                    if (compress != -1) {
                        return null
                    }
                    // "::" stands for at least one zero group, so two bytes (already zero) are
                    // reserved before compress is recorded. The bytes written after it are later
                    // moved to the end of the array.
                    b += 2
                    compress = b
                    if (next == end) {
                        break
                    }
                    groupOffset = next
                } else {
                    // After the first group, each group must be preceded by ':', or else by '.'
                    // when an IPv4 tail is starting.
                    if (b != 0) {
                        if (!input.startsWith(":", i)) {
                            if (input.startsWith(".", i)) {
                                // An embedded IPv4 suffix replaces the group just read.
                                var ipv4Offset = b - 2
                                // The last hex group parsed was really the first decimal octet, so
                                // the rewrite starts two bytes back, at groupOffset, and must
                                // produce exactly four octets.
                                val ipv4Start = ipv4Offset
                                var position = groupOffset
                                while (position < end) {
                                    if (ipv4Offset == 16) {
                                        return null
                                    }
                                    if (ipv4Offset != ipv4Start) {
                                        if (input[position] != '.') {
                                            return null
                                        }
                                        position++
                                    }
                                    var value = 0
                                    var digitEnd = position
                                    while (digitEnd < end) {
                                        val c = input[digitEnd]
                                        if (c < '0' || c > '9') {
                                            break
                                        }
                                        // Rejects a leading zero followed by more digits, such as
                                        // "01", while a lone "0" is accepted.
                                        if (value == 0 && position != digitEnd) {
                                            return null
                                        }
                                        value = value * 10 + c.code - '0'.code
                                        if (value > 255) {
                                            return null
                                        }
                                        digitEnd++
                                    }
                                    if (digitEnd - position == 0) {
                                        return null
                                    }
                                    address[ipv4Offset] = value.toByte()
                                    ipv4Offset++
                                    position = digitEnd
                                }
                                if (ipv4Offset == b + 2) {
                                    b += 2
                                    break
                                }
                            }
                            return null
                        }
                        i++
                    }
                    groupOffset = i
                }

                var value = 0
                i = groupOffset
                while (i < end) {
                    val hexDigit = input[i].parseHexDigit()
                    if (hexDigit == -1) {
                        break
                    }
                    value = (value shl 4) + hexDigit
                    i++
                }
                val groupLength = i - groupOffset
                // Each group needs one to four hex digits; "12345" or an empty group returns null.
                if (groupLength == 0 || groupLength > 4) {
                    return null
                }
                address[b++] = ((value ushr 8) and 0xff).toByte()
                address[b++] = (value and 0xff).toByte()
            }
            // Without "::" the text must supply all eight groups.
            if (b != 16) {
                if (compress == -1) {
                    return null
                }
                // Example "1::2": b is 6 and compress is 4, so bytes 4 and 5 move to 14 and 15,
                // and bytes 4 to 13 are zeroed, giving 1:0:0:0:0:0:0:2.
                val compressLength = b - compress
                System.arraycopy(address, compress, address, 16 - compressLength, compressLength)
                Arrays.fill(address, compress, 16 - b + compress, 0.toByte())
            }
            return InetAddress.getByAddress(address)
        }

        @JvmStatic
        fun charEqualsIgnoreCase(c: Char, other: Char, ignoreCase: Boolean): Boolean {
            if (c == other) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            // The extra lowercase comparison catches characters whose uppercase forms differ but
            // whose lowercase forms match.
            val upperCase = Character.toUpperCase(c)
            val otherUpperCase = Character.toUpperCase(other)
            return upperCase == otherUpperCase || Character.toLowerCase(upperCase) == Character.toLowerCase(otherUpperCase)
        }

        @JvmStatic
        fun currentProcessName(context: Context): String {
            // The field is volatile, so concurrent first calls may each compute the name, but they
            // store the same value.
            val cached = cachedProcessName
            if (cached != null) {
                return cached
            }
            val processName: String
            // Before API 28 the name comes from the running-process entry whose pid matches this
            // process. If none matches or the list is null, the package name is used instead.
            if (Build.VERSION.SDK_INT < 28) {
                val myPid = Process.myPid()
                val activityManager = context.getSystemService("activity") as ActivityManager
                val info = (activityManager.runningAppProcesses ?: emptyList()).firstOrNull { it.pid == myPid }
                processName = info?.processName ?: context.packageName
            } else {
                processName = Application.getProcessName()
            }
            cachedProcessName = processName
            return processName
        }

        /** currentProcessName under the name SupportToolsKt uses. */
        @JvmStatic
        fun getProcessName(context: Context): String = currentProcessName(context)

        /**
         * Whether cached provider data (init data, membership) may be fetched again: in the app's
         * own processes, the main one and ":engine".
         */
        @JvmStatic
        fun isRefreshAllowed(context: Context): Boolean = isMainProcess(context) || isEngineProcess(context)

        /** PowerUtils.isExempt under the name AppUtils uses. */
        @JvmStatic
        fun hasBatteryExemption(context: Context): Boolean = device.PowerUtils.isExempt(context)

        @JvmStatic
        fun isChineseLocale(): Boolean {
            // Returns true for exactly zh_CN, for a default whose language_country[_variant]
            // string is "zh_CN", or for toString forms "zh-rCN" and "zh_CN_#Hans". The last covers
            // zh_CN with the Hans script, which is not equal to SIMPLIFIED_CHINESE.
            if (Locale.getDefault() != Locale.SIMPLIFIED_CHINESE) {
                val locale = Locale.getDefault()
                val variant = locale.variant
                if ("zh_CN" != locale.language + "_" + locale.country + (if (variant.length == 0) "" else "_" + variant)
                    && "zh-rCN" != Locale.getDefault().toString()
                    && "zh_CN_#Hans" != Locale.getDefault().toString()
                ) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun isEngineProcess(context: Context): Boolean {
            // Exact match only: the process named after the package plus the ":engine" suffix.
            return currentProcessName(context) == context.packageName + ":engine"
        }

        @JvmStatic
        fun isMainProcess(context: Context): Boolean {
            // True only in the process whose name equals the package name; processes with any ":"
            // suffix fail.
            return currentProcessName(context) == context.packageName
        }

        @JvmStatic
        fun <T> singletonListOf(element: T): List<T> {
            return Collections.singletonList(element)
        }

        @JvmStatic
        fun loadGlideModule(className: String): GlideModule {
            // The class needs a public no-argument constructor. A missing class becomes
            // IllegalArgumentException, and constructor failures go through rethrowInstantiation.
            val moduleClass: Class<*> = try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            val module: Any = try {
                moduleClass.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                rethrowInstantiation(moduleClass, e)
            } catch (e: IllegalAccessException) {
                rethrowInstantiation(moduleClass, e)
            } catch (e: NoSuchMethodException) {
                rethrowInstantiation(moduleClass, e)
            } catch (e: InvocationTargetException) {
                rethrowInstantiation(moduleClass, e)
            }
            // A class that loads but does not implement GlideModule fails here with
            // RuntimeException.
            if (module !is GlideModule) {
                throw RuntimeException("Expected instanceof GlideModule, but found: $module")
            }
            return module
        }

        @JvmStatic
        fun allowsRequestBody(method: String): Boolean {
            // The comparison is case-sensitive, so only uppercase "GET" and "HEAD" are refused;
            // "get" counts as allowing a body.
            return method != "GET" && method != "HEAD"
        }

        @JvmStatic
        fun saveLanguage(context: Context, lang: String) {
            // apply() writes asynchronously, so an immediate read in another process may not see
            // the value yet. applyLocale gets a non-null lang and so does not call back here, and
            // its returned context is dropped.
            context.getSharedPreferences("language_settings", 0).edit().putString("language_key", lang).apply()
            applyLocale(context, lang)
        }

        @JvmStatic
        fun smearHash(value: Int): Int {
            // Multiplies, rotates left by 15 bits and multiplies again, spreading low input bits
            // across the result; Int overflow wraps silently.
            return Integer.rotateLeft(value * -862048943, 15) * 461845907
        }

        // Declared Nothing so that each catch in loadGlideModule can serve as an expression of the
        // try.
        @JvmStatic
        fun rethrowInstantiation(moduleClass: Class<*>, e: ReflectiveOperationException): Nothing {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $moduleClass", e)
        }

        @JvmStatic
        fun toCanonicalHost(host: String): String? {
            var i = 0
            var longestRunOffset = -1
            // Any host containing ':' is treated as IPv6, with or without surrounding brackets.
            // Unparsable text falls through to null.
            if (host.contains(":")) {
                val inetAddress = if (host.startsWith("[") && host.endsWith("]")) {
                    parseIpv6Address(1, host.length - 1, host)
                } else {
                    parseIpv6Address(0, host.length, host)
                }
                if (inetAddress != null) {
                    val address = inetAddress.address
                    if (address.size == 16) {
                        // Find the longest run of zero groups to collapse into "::".
                        var longestRunLength = 0
                        var runStart = 0
                        while (runStart < address.size) {
                            var runEnd = runStart
                            // runEnd is always even and below 16 before index runEnd+1 is read, so
                            // the read stays inside the array.
                            while (runEnd < 16 && address[runEnd].toInt() == 0 && address[runEnd + 1].toInt() == 0) {
                                runEnd += 2
                            }
                            val runLength = runEnd - runStart
                            // Only runs of two or more zero groups collapse. Strict > keeps the
                            // first of equally long runs.
                            if (runLength > longestRunLength && runLength >= 4) {
                                longestRunOffset = runStart
                                longestRunLength = runLength
                            }
                            runStart = runEnd + 2
                        }
                        val buffer = okio.Buffer()
                        while (i < address.size) {
                            // Example 1:0:0:0:0:0:0:1 gives "1" and then "::" for the twelve zero
                            // bytes, then "1", so the result is "1::1". A run reaching byte 16
                            // writes a second ':', as in "1::".
                            if (i == longestRunOffset) {
                                buffer.writeByte(58)
                                i += longestRunLength
                                if (i == 16) {
                                    buffer.writeByte(58)
                                }
                                continue
                            }
                            if (i > 0) {
                                buffer.writeByte(58)
                            }
                            // Each group is written in hex without leading zeros.
                            buffer.writeHexadecimalUnsignedLong((((address[i].toInt() and 0xff) shl 8) or (address[i + 1].toInt() and 0xff)).toLong())
                            i += 2
                        }
                        return buffer.readUtf8()
                    }
                    if (address.size != 4) {
                        throw AssertionError("Invalid IPv6 address: '$host'")
                    }
                    return inetAddress.hostAddress
                }
            } else {
                try {
                    // IDN.toASCII throws IllegalArgumentException on invalid labels, and the catch
                    // turns that into null.
                    val ascii = IDN.toASCII(host)
                    val lowerCase = ascii.lowercase(Locale.US)
                    if (lowerCase.length != 0) {
                        for (c in lowerCase) {
                            // Rejects control characters, non-ASCII characters and URL delimiters
                            // that cannot appear in a host; an empty result also returns null.
                            if (c.code <= 31 || c.code >= 127 || " #%/:?@[\\]".indexOf(c) != -1) {
                                return null
                            }
                        }
                        return lowerCase
                    }
                } catch (e: IllegalArgumentException) {
                }
            }
            return null
        }

        @JvmStatic
        fun applyLocale(context: Context, lang: String?): Context {
            var language = lang
            // The source of the language, in order: the explicit argument, the stored preference,
            // "zh-CN" when AdRestrictionUtils.isRestricted is true, and then the system language.
            if (language == null) {
                language = context.getSharedPreferences("language_settings", 0).getString("language_key", null)
            }
            if (language == null && AdRestrictionUtils.isRestricted(context)) {
                saveLanguage(context, "zh-CN")
                language = "zh-CN"
            }
            val locale: Locale
            if (language != null) {
                // "zh-CN" needs a separate country, because Locale("zh-CN") would take the whole
                // string as the language.
                locale = if (language == "zh-CN") Locale("zh", "CN") else Locale(language)
            } else {
                val defaultLocale = Locale.getDefault()
                // Supported system languages map to themselves, and anything else becomes "en".
                // "in" is the legacy Java code that Locale reports for Indonesian.
                val resolved = when (defaultLocale.language) {
                    "ar" -> "ar"
                    "es" -> "es"
                    "hi" -> "hi"
                    "in" -> "in"
                    "ja" -> "ja"
                    "ko" -> "ko"
                    "ms" -> "ms"
                    "pt" -> "pt"
                    "ru" -> "ru"
                    "th" -> "th"
                    "vi" -> "vi"
                    "zh" -> {
                        // Example: zh-Hans-SG contains "Hans" and resolves to "zh-CN", while zh_TW
                        // matches no test and resolves to "zh".
                        if (Locale.getDefault() == Locale.SIMPLIFIED_CHINESE
                            || defaultLocale.toLanguageTag().contains("Hans")
                            || defaultLocale.toLanguageTag().contains("CN")
                        ) {
                            "zh-CN"
                        } else {
                            val current = Locale.getDefault()
                            val variant = current.variant
                            if ("zh_CN" == current.language + "_" + current.country + (if (variant.length == 0) "" else "_" + variant)) {
                                "zh-CN"
                            } else {
                                "zh"
                            }
                        }
                    }
                    else -> "en"
                }
                // The resolved choice is stored, so later calls read it from preferences instead
                // of the system locale.
                saveLanguage(context, resolved)
                locale = if (resolved == "zh-CN") Locale("zh", "CN") else Locale(resolved)
            }
            AppLogger.verbose(CommonUtils::class.java.name + " " + locale + " " + language + " " + Locale.getDefault())
            // Changes the JVM-wide default, which later Locale.getDefault calls in this process,
            // including isChineseLocale, will return.
            Locale.setDefault(locale)
            val configuration = context.resources.configuration
            configuration.setLocale(locale)
            return context.createConfigurationContext(configuration)
        }

        @JvmStatic
        @Throws(ExecutionException::class)
        fun getTaskResult(task: Task<*>): Any? {
            // A failed or canceled task becomes ExecutionException wrapping task.exception, so
            // callers never see the task's own result accessor throw.
            if (!task.isSuccessful) {
                throw ExecutionException(task.exception)
            }
            return task.result
        }

        /** Registers the latch holder as success, failure and cancellation listener of the task. */
        @JvmStatic
        fun addCompletionListeners(task: Task<*>, latchHolder: CountDownLatch) {
            // The inline executor runs each callback on the thread that completes the task, so the
            // release never depends on a thread the waiter may be blocking.
            val executor = Executor { it.run() }
            val successListener = OnSuccessListener<Any?> { latchHolder.countDown() }
            // The unchecked cast lets the Any?-typed listeners attach to a task of any result
            // type.
            val listenerQueue = task as Task<Any?>
            listenerQueue.addOnSuccessListener(executor, successListener)
            listenerQueue.addOnFailureListener(executor as Executor, OnFailureListener { latchHolder.countDown() })
            listenerQueue.addOnCanceledListener(executor, OnCanceledListener { latchHolder.countDown() })
        }
    }
}
