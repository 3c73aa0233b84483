@file:JvmName("ResultBox")

package app.mapping

/**
 * kotlin.Result#box-impl for the Java continuation shells of this package: Java cannot name the mangled
 * member, so this wraps a raw result the way the compiler does before it is handed to the caller.
 */
fun box(value: Any?): Any = Result.success(value)
