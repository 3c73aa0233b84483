package files

import java.io.File

/**
 * A path split by AppUtils.splitFilePath: its root ("/", "C:\", "//host/share/" or "" for a
 * relative path) and the names after it, each as a File.
 */
data class FilePathComponents(val root: File, val segments: List<File>) {
    /** The path has a root. */
    val isRooted: Boolean
        get() = root.path.isNotEmpty()

    /** How many names follow the root. */
    val size: Int
        get() = segments.size
}
