/*
 * Reads at most the last 200 lines of the app's log file by scanning it backwards byte by byte. It
 * then hands them to a UI task on the main dispatcher, or runs a fallback task when the file is
 * absent.
 */
package com.bravora.master

import java.io.File
import java.io.RandomAccessFile
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogTailLoader(private val activity: L6InfoActivity) {

    suspend fun load() {
        val logDir = activity.getExternalFilesDir("log")
        val logFile = File(logDir, "log.txt")
        if (logFile.exists()) {
            val lines = LinkedList<String>()
            val raf = RandomAccessFile(logFile, "r")
            var pos = logFile.length() - 1
            var lineCount = 0
            if (pos >= 0) {
                raf.seek(pos)
                // Walk backwards from the end, collecting at most the last 200 lines
                while (pos > -1L) {
                    raf.seek(pos)
                    val c = raf.readByte().toInt()
                    if (c == '\n'.code) {
                        // readLine starts just after the newline found, so each match yields the
                        // following line; a trailing newline at end of file yields null and is
                        // skipped.
                        val line = raf.readLine()
                        if (line != null) {
                            // readLine widens each byte to one char, so ISO-8859-1 restores the
                            // raw bytes for UTF-8 decoding.
                            lines.addFirst(String(line.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8))
                            lineCount++
                            if (lineCount == 200) break
                        }
                    }
                    pos--
                }
                // The first line has no newline before it, so it is read from offset 0 when under
                // the limit.
                if (lineCount < 200) {
                    raf.seek(0L)
                    val str = raf.readLine()
                    if (str != null) {
                        lines.addFirst(String(str.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8))
                    }
                }
            }
            raf.close()
            withContext(Dispatchers.Main) {
                ShowInfoTask(activity, lines, null).invoke(this, null)
            }
        } else {
            withContext(Dispatchers.Main) {
                SetInfoTextCoroutine(activity, null).invoke(this, null)
            }
        }
    }
}
