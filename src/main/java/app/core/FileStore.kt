package app.core

import java.io.File

/**
 * A folder of stored entries, each a folder whose numbered sub-folders hold its versions, and the
 * source of the version that is current.
 */
class FileStore(private val directory: File, val versionSource: VersionSource) {

    fun interface VersionSource {
        fun currentVersion(): Long
    }

    fun listFiles(): List<File> = directory.listFiles()?.toList() ?: emptyList()

    companion object {
        /**
         * The highest numbered sub-folder of the entry, or -1 when it has none.
         */
        @JvmStatic
        fun versionOf(file: File): Long =
            file.listFiles()?.mapNotNull { it.name.toLongOrNull() }?.maxOrNull() ?: -1L

        @JvmStatic
        fun deleteFile(file: File): Boolean = file.deleteRecursively()
    }
}
