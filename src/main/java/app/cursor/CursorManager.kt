package app.cursor

import android.content.Context
import lorbedex.LorbeDex

/**
 * Remembers the mapping file last chosen for a client package, in the settings that both
 * processes share (the UI's file list and the engine's scene menu both record their choice here).
 */
object CursorManager {
    @JvmStatic
    fun update(context: Context, packageName: String, mappingFile: String) {
        LorbeDex.INSTANCE.setString(context, "mapping_file_$packageName", mappingFile)
    }
}
