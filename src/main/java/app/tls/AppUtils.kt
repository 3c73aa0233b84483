/*
 * Gathers static helpers in AppUtils's companion. The main one is a start gate for CoreService: it
 * passes when the service already runs or every condition holds. When it blocks, it saves a
 * pending-start record in the core_service_start_policy preferences, and clearPendingStart removes
 * that record. ensureStarted asks the gate before sending the start intent, so a refused start is
 * only recorded, never attempted. The other helpers are independent of each other. They turn
 * Material motion-easing attributes into interpolators, split file paths into a root and segments,
 * and parse HTTP or ICY status lines into OkHttp's StatusLine. They also build sha256/ public-key
 * pins with a local Base64 encoder, and cover small coroutine-context and string-building needs.
 */
package app.tls

import android.Manifest
import android.animation.TimeInterpolator
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Path
import android.os.Build
import android.os.PowerManager
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.core.view.animation.PathInterpolatorCompat
import app.log.AppLogger
import app.permission.CommonUtils
import com.bravora.master.CoreService
import com.tortavio.master.models.ClientInfoProvider
import androidx.core.content.ContextCompat
import files.FilePathComponents
import okhttp3.internal.http.StatusLine
import okhttp3.Protocol
import androidx.core.graphics.PathParser
import app.ads.AdRestrictionUtils
import com.google.android.material.resources.MaterialAttributes
import java.io.File
import java.net.ProtocolException
import java.security.MessageDigest
import java.security.cert.X509Certificate
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class AppUtils {

    abstract fun isEnabledState(): Boolean

    abstract fun setEnabledState(enabled: Boolean)

    abstract fun setFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun setSelectedState(selected: Boolean)

    abstract fun setTransformationMethod(method: TransformationMethod): TransformationMethod

    companion object {

        /**
         * Uses the first rule that matches: a supplied transform wins, then CharSequence (the
         * nullable check also catches null, which StringBuilder writes as "null"), then Char so it
         * is added as a character rather than a number, else toString().
         */
        @JvmStatic
        fun appendValue(builder: StringBuilder, value: Any?, transform: ((Any?) -> CharSequence)?) {
            when {
                transform != null -> builder.append(transform(value))
                value is CharSequence? -> builder.append(value)
                value is Char -> builder.append(value)
                else -> builder.append(value.toString())
            }
        }

        /**
         * 检查 CoreService 是否正在运行
         */
        @Suppress("DEPRECATION")
        @JvmStatic
        fun isCoreServiceRunning(context: Context): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            @Suppress("DEPRECATION")
            val runningServices = manager.getRunningServices(Int.MAX_VALUE)
            // Compares fully qualified class names only, so any running service entry whose class
            // is CoreService counts.
            return runningServices.any { it.service.className == CoreService::class.java.name }
        }

        /**
         * 统一启动门禁：只有所有启动条件满足时才允许启动 CoreService。
         * 返回 true 表示允许启动，false 表示本次拦截并已记入 pending。
         */
        @JvmStatic
        fun tryStartCoreService(context: Context, trigger: String?): Boolean {
            // The checks and the preference writes below all use the application context, whatever
            // kind of context the caller passes in.
            val appContext = context.applicationContext
            // An already running service passes the gate at once and wipes any leftover pending
            // record, so none of the conditions below are checked.
            if (isCoreServiceRunning(appContext)) {
                AppLogger.trace("CoreService gate: already running, trigger=${trigger ?: "unknown"}")
                clearPendingStart(appContext)
                return true
            }

            // Conditions are tested in this order and the first one that fails names the block;
            // e.g. notifications off while also in the background gives
            // notification_permission_missing. The privacy check only applies when
            // AdRestrictionUtils reports a restriction.
            val blockReason = when {
                AdRestrictionUtils.isAdRestricted(appContext) && !ClientInfoProvider.isPrivacyAgreed(appContext) -> {
                    "privacy_not_agreed"
                }
                !isNotificationEnabled(appContext) -> {
                    "notification_permission_missing"
                }
                !isIgnoringBatteryOptimizations(appContext) -> {
                    "battery_optimization_not_ignored"
                }
                !isAppInForeground(appContext) -> {
                    "app_in_background"
                }
                else -> null
            }

            // A blocked attempt stores pending_start, the trigger (or unknown), the block reason
            // and a wall-clock timestamp. apply() writes asynchronously, and each later block
            // overwrites the previous record.
            if (blockReason != null) {
                AppLogger.trace("CoreService gate: blocked=$blockReason, trigger=${trigger ?: "unknown"}")
                appContext.getSharedPreferences("core_service_start_policy", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("pending_start", true)
                    .putString("pending_reason", trigger ?: "unknown")
                    .putString("pending_block", blockReason)
                    .putLong("pending_at", System.currentTimeMillis())
                    .apply()
                AppLogger.trace("CoreService start deferred: block=$blockReason, trigger=${trigger ?: "unknown"}")
                return false
            }

            AppLogger.trace("CoreService gate: allowed, trigger=${trigger ?: "unknown"}")
            // Returning true starts nothing by itself; sending the intent is left to callers such
            // as ensureStarted.
            clearPendingStart(appContext)
            return true
        }

        /** The start gate under the name the service helpers call it by. */
        @JvmStatic
        fun canStartCoreService(context: Context, trigger: String?): Boolean = tryStartCoreService(context, trigger)

        /**
         * Removes the four pending keys together; the contains check on pending_start skips
         * opening an editor when no record was saved.
         */
        @JvmStatic
        fun clearPendingStart(context: Context) {
            val prefs = context.getSharedPreferences("core_service_start_policy", Context.MODE_PRIVATE)
            if (!prefs.contains("pending_start")) return
            prefs.edit()
                .remove("pending_start")
                .remove("pending_reason")
                .remove("pending_block")
                .remove("pending_at")
                .apply()
        }

        /**
         * 确保 CoreService 正在运行
         */
        @JvmStatic
        fun ensureStarted(context: Context) {
            // The gate sees the trigger as ensureStarted:connectReader, while the intent extra
            // carries only connectReader.
            val trigger = "connectReader"
            // A refusal means the gate has already saved the request as pending, so this only logs
            // and returns.
            if (!tryStartCoreService(context, "ensureStarted:$trigger")) {
                AppLogger.trace("CoreService ensureStarted deferred: $trigger")
                return
            }
            AppLogger.trace("CoreService ensureStarted: $trigger")
            val intent = Intent(context, CoreService::class.java).apply {
                action = "com.tortavio.master.action.ENSURE_ALIVE"
                if (trigger.isNotBlank()) {
                    putExtra("extra_reason", trigger)
                }
            }
            try {
                // From API 26 the start goes through startForegroundService, which requires the
                // service to call startForeground shortly after; older versions use a plain
                // startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(context, intent)
                } else {
                    context.startService(intent)
                }
            } catch (e: Exception) {
                // Start failures are logged and swallowed, so the caller gets no signal, and the
                // gate has already cleared any pending record.
                AppLogger.error("Failed to start CoreService: ${e.message}")
            }
        }
        /**
         * 判断字符串是否为 `prefix(...)` 的形式。
         */
        @JvmStatic
        fun matchesFunction(name: String, prefix: String): Boolean {
            // True when name is prefix, an opening parenthesis, anything, then a closing one:
            // path(M0,0) and path() match, while path and path(x do not. Nested parentheses are
            // not examined.
            return name.startsWith("$prefix(") && name.endsWith(")")
        }

        /**
         * 解析控制点，其值必须在 0 到 1 之间。
         * @param index 控制点在数组中的位置。
         */
        @JvmStatic
        fun parseControlPoint(index: Int, points: Array<String>): Float {
            // toFloat throws NumberFormatException for non-numeric text before the range check
            // runs. The bounds are inclusive: 0 and 1 pass, 1.01 fails with
            // IllegalArgumentException.
            val point = points[index].toFloat()
            require(!(point < 0 || point > 1)) {
                ("Motion easing control point value must be between 0 and 1; instead got: "
                        + point)
            }
            return point
        }

        /**
         * 解析整数类型的主题属性。
         * @param attrResId 属性标识符
         * @param fallback 如果找不到整数类型的属性值，则返回该回退值。
         * @param context 上下文
         */
        @JvmStatic
        fun resolveIntAttr(attrResId: Int, fallback: Int, context: Context): Int {
            // A missing attribute yields fallback. So does any type other than a decimal integer,
            // such as a hex integer or a dimension.
            val pendingPath = MaterialAttributes.resolve(context, attrResId) ?: return fallback

            return if (pendingPath.type == TypedValue.TYPE_INT_DEC) {
                pendingPath.data
            } else fallback
        }

        /**
         * 如果可用，则解析运动缓动主题属性，如果不可用，则返回默认的运动缓动插值器。
         *
         *
         * 属性值可以是插值器资源，也可以是 `cubic-bezier()` 或 `path()` 格式的字符串。
         *
         * @param context 上下文。
         * @param easingResId 运动缓动属性。
         * @param defaultInterpolator 找不到属性时返回的插值器。
         */
        @JvmStatic
        fun resolveMotionEasing(
            context: Context,
            easingResId: Int,
            defaultInterpolator: Interpolator?
        ): TimeInterpolator? {
            val easingAttribute: String
            val easingValue = TypedValue()
            // resolveRefs is true, so references are followed. An attribute that does not resolve
            // returns defaultInterpolator, which may itself be null.
            if (!context.theme.resolveAttribute(easingResId, easingValue, true)) {
                return defaultInterpolator
            }

            // An @interpolator reference resolved this way also arrives typed as a string (its
            // file path), so both forms pass. Only the function-style strings are parsed here;
            // everything else is loaded by resourceId at the end.
            require(easingValue.type == TypedValue.TYPE_STRING) {
                ("Motion easing theme attribute must be an @interpolator resource for "
                        + "?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* "
                        + "attributes.")
            }
            easingAttribute = easingValue.string.toString()

            if (matchesFunction(easingAttribute, "cubic-bezier")
                || matchesFunction(easingAttribute, "path")
            ) {

                if (matchesFunction(easingAttribute, "cubic-bezier")) {
                    // For cubic-bezier(0.4,0,0.2,1), the substring from index 13 to one before the
                    // end is 0.4,0,0.2,1. Splitting on commas and dropping trailing empty parts
                    // gives four strings, so a trailing comma is tolerated but a missing value is
                    // not.
                    val controlPoints = easingAttribute
                        .substring(
                            "cubic-bezier".length + 1,
                            easingAttribute.length - 1
                        )
                        .split(",".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()

                    // expects a string "x1,y1,x2,y2" as the Easing Function control points
                    require(controlPoints.size == 4) {
                        ("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: "
                                + controlPoints.size)
                    }

                    // create an interpolator from those control points
                    return PathInterpolatorCompat.create(
                        parseControlPoint(0, controlPoints),
                        parseControlPoint(1, controlPoints),
                        parseControlPoint(2, controlPoints),
                        parseControlPoint(3, controlPoints)
                    )
                }

                // The text between path( and the final parenthesis is parsed as SVG-style path
                // data, and the resulting Path becomes the interpolator curve.
                if (matchesFunction(easingAttribute, "path")) {
                    // Start with 'path' truncate the resource string.
                    val polyPath = easingAttribute.substring(
                        "path".length + 1,
                        easingAttribute.length - 1
                    )
                    val path = Path()
                    val path2 = PathParser.createNodesFromPathData(polyPath)
                    // Only conversion errors are rewrapped with the offending path data. Errors
                    // from PathParser.createNodesFromPathData propagate unchanged.
                    try {
                        PathParser.nodesToPath(path2, path)
                    } catch (e: RuntimeException) {
                        throw RuntimeException("Error in parsing $polyPath", e)
                    }
                    return PathInterpolatorCompat.create(path)
                }

                throw IllegalArgumentException("Invalid motion easing type: $easingAttribute")
            }

            // all other regular easing types such as raw xml resources / interpolator subclasses.
            return AnimationUtils.loadInterpolator(context, easingValue.resourceId)

        }

        /**
         * 拆分文件路径
         */
        @JvmStatic
        fun splitFilePath(file: File): FilePathComponents {
            val path = file.path
            // Finds where the root prefix ends, using '/' as separator. Examples: /a/b gives 1
            // (root /), //server/share/x gives 15 (just past the separator after share), and
            // //server/share alone is all prefix. //server with no further separator gives 1,
            // C:/dir gives 3, a bare C: gives its full length, and a relative a/b gives 0.
            val absolutePrefixEnd = run {
                val first = path.indexOf(File.separatorChar, 0)
                if (first == 0) {
                    if (path.length > 1 && path[1] == File.separatorChar) {
                        val second = path.indexOf(File.separatorChar, 2)
                        if (second >= 0) {
                            val third = path.indexOf(File.separatorChar, second + 1)
                            if (third >= 0) third + 1 else path.length
                        } else {
                            1
                        }
                    } else {
                        1
                    }
                } else {
                    when {
                        first > 0 && path[first - 1] == ':' -> first + 1
                        first == -1 && path.lastOrNull()?.equals(
                            ':',
                            ignoreCase = false
                        ) == true -> path.length

                        else -> 0
                    }
                }
            }

            // parent holds the root text, and the remainder is split on every separator, so /a/b
            // yields parent / and segments [a, b]. A path that is all prefix gives an empty list.
            val parent = path.substring(0, absolutePrefixEnd)
            val segmentsString = path.substring(absolutePrefixEnd)

            val segments = if (segmentsString.isEmpty()) {
                emptyList()
            } else {
                segmentsString.split(File.separatorChar).map { segment ->
                    File(segment)
                }
            }

            return FilePathComponents(
                File(parent),
                segments,
            )
        }

        /**
         * 创建线程安全的延迟属性
         */
        @JvmStatic
        fun <T: Any> createWrapper(initializer: () -> T): Lazy<T> = lazy(initializer)

        /**
         * 将给定上下文合并到当前元素之后。
         */
        @JvmStatic
        operator fun CoroutineContext.Element.plus(context: CoroutineContext): CoroutineContext =
            if (context === EmptyCoroutineContext) this
            else context.fold<CoroutineContext>(this) { acc, element -> acc + element }

        /**
         * 检查通知是否可用。
         */
        private fun isNotificationEnabled(context: Context): Boolean {
            // From API 33 the runtime POST_NOTIFICATIONS grant decides. Below that, the app-level
            // notification switch in NotificationManager is read instead.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13+ 需要检查 POST_NOTIFICATIONS 权限
                ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            } else {
                // Android 12 及以下，检查系统通知开关
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.areNotificationsEnabled()
            }
        }

        /**
         * 检查应用是否在忽略电池优化白名单中
         */
        private fun isIgnoringBatteryOptimizations(context: Context): Boolean {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // Passing either the PowerManager whitelist check for this package or the CommonUtils
            // exemption check is enough.
            return powerManager.isIgnoringBatteryOptimizations(context.packageName) ||
                    CommonUtils.hasBatteryExemption(context)
        }

        /**
         * 检查应用是否在前台
         */
        private fun isAppInForeground(context: Context): Boolean {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // A null process list counts as not in the foreground, which blocks the start gate.
            val appProcesses = activityManager.runningAppProcesses ?: return false

            val packageName = context.packageName
            // Only a process named exactly like the package counts, so a separate process named
            // package:suffix in the foreground does not satisfy the gate.
            return appProcesses.any { process ->
                process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                        process.processName == packageName
            }
        }

        /**
         * 解析 HTTP 状态行
         */
        @JvmStatic
        fun parseStatusLine(statusLine: String): StatusLine {
            val codeStart: Int
            val protocol: Protocol
            // HTTP/1.x lines need the minor digit at index 7 and a space at index 8, so the code
            // starts at 9. E.g. HTTP/1.1 200 OK gives HTTP_1_1, code 200, message OK.
            if (statusLine.startsWith("HTTP/1.", ignoreCase = false)) {
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                protocol =
                    when (val httpMinorVersion = statusLine[7].code - '0'.code) {
                        0 -> {
                            Protocol.HTTP_1_0
                        }

                        1 -> {
                            Protocol.HTTP_1_1
                        }

                        else -> {
                            throw ProtocolException(
                                "Unexpected status line: $statusLine",
                            )
                        }
                    }
                codeStart = 9
            } else {
                // ICY lines are treated as HTTP/1.0, with the code right after the four-character
                // ICY prefix, as in ICY 200 OK.
                if (!statusLine.startsWith("ICY ", ignoreCase = false)) {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                protocol = Protocol.HTTP_1_0

                codeStart = 4
            }

            // Exactly three characters are taken as the code. HTTP/1.1 20 is too short and fails
            // here, while 2x0 fails in toInt and is rethrown as ProtocolException.
            if (statusLine.length < codeStart + 3) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }

            val code =
                try {
                    statusLine.substring(codeStart, codeStart + 3).toInt()
                } catch (_: NumberFormatException) {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }

            // A message needs a space right after the code. HTTP/1.1 404 gives an empty message,
            // HTTP/1.1 404 Not Found gives Not Found, and HTTP/1.1 404X is rejected.
            val message =
                if (statusLine.length > codeStart + 3) {
                    if (statusLine[codeStart + 3] != ' ') {
                        throw ProtocolException("Unexpected status line: $statusLine")
                    }
                    statusLine.substring(codeStart + 4)
                } else {
                    ""
                }

            return StatusLine(protocol, code, message)
        }

        /**
         * 计算 X509 证书的 SHA-256 公钥固定值。
         *
         * @param certificate X509 证书。
         * @return 返回证书的 SHA-256 公钥固定值。
         */
        @JvmStatic
        fun sha256Pin(certificate: X509Certificate): String {
            // The pin is sha256/ followed by the Base64 of the SHA-256 digest of the public key's
            // encoded form. The alphabet passed in uses + and /, and the 32-byte digest always
            // encodes to 44 characters ending in one '='.
            val keyFactory = StringBuilder("sha256/")
            val sha256CertBytes = MessageDigest.getInstance("SHA-256")
                .digest(
                    certificate.publicKey.encoded,
                )
            return "$keyFactory${sha256CertBytes.encodeBase64("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeToByteArray())}"
        }

        /**
         * 按给定字母表进行 Base64 编码，不足部分以 '=' 补齐。
         */
        private fun ByteArray.encodeBase64(map: ByteArray): String {
            // The output rounds up to whole 4-character groups: 32 bytes give (34/3)*4 = 44. end
            // marks where complete 3-byte groups stop, 30 in that case.
            val out = ByteArray((size + 2) / 3 * 4)
            val end = size - size % 3
            var i = 0
            var index = 0
            while (i < end) {
                val b0 = this[i].toInt()
                val b1 = this[i + 1].toInt()
                val b2 = this[i + 2].toInt()
                i += 3
                // Each 3-byte group is split into four 6-bit indices into map. Masking with 0xff
                // undoes sign extension, so bytes above 0x7f do not produce negative indices.
                out[index] = map[(b0 and 0xff) shr 2]
                out[index + 1] = map[(b0 and 0x03) shl 4 or ((b1 and 0xff) shr 4)]
                out[index + 2] = map[(b1 and 0x0f) shl 2 or ((b2 and 0xff) shr 6)]
                out[index + 3] = map[b2 and 0x3f]
                index += 4
            }
            // For leftover bytes, one byte gives two characters plus ==, and two bytes give three
            // characters plus =. A 32-byte digest takes the two-byte branch.
            when (size - end) {
                1 -> {
                    val b0 = this[i].toInt()
                    out[index] = map[(b0 and 0xff) shr 2]
                    out[index + 1] = map[(b0 and 0x03) shl 4]
                    out[index + 2] = '='.code.toByte()
                    out[index + 3] = '='.code.toByte()
                }
                2 -> {
                    val b0 = this[i].toInt()
                    val b1 = this[i + 1].toInt()
                    out[index] = map[(b0 and 0xff) shr 2]
                    out[index + 1] = map[(b0 and 0x03) shl 4 or ((b1 and 0xff) shr 4)]
                    out[index + 2] = map[(b1 and 0x0f) shl 2]
                    out[index + 3] = '='.code.toByte()
                }
            }
            // Every output byte comes from map or '=', so when map is ASCII the UTF-8 decode gives
            // those characters unchanged.
            return String(out, Charsets.UTF_8)
        }

        @JvmStatic
        fun walkParents(info: EditorInfo?, inputConnection: InputConnection?, target: TextView) {
            if (inputConnection != null && info!!.hintText == null) {
                // walks up the view hierarchy
                var parent = target.parent
                while (parent is View) {
                    parent = parent.getParent()
                }
            }
        }

        /**
         * 若元素的 Key 与给定 Key 相同，则返回空上下文，否则返回元素本身。
         */
        @JvmStatic
        fun CoroutineContext.Element.minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
            if (this.key == key) EmptyCoroutineContext else this


    }

}
