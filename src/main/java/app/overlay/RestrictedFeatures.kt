/*
 * Holds a fixed list of three mode strings, exposed to Java as a static field.
 */
package app.overlay

/** The live-stream self-test channels, in the order of the control labels of the settings screen. */
object RestrictedFeatures {
    @JvmField
    val modes: List<String> = listOf("phone", "overlay", "computer")
}
