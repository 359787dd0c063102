package app.core

import android.content.Context
import java.io.File

/**
 * The asset packs installed under files/assetpacks/<pack>/<version>/...
 */
class PackStorage(@JvmField val context: Context) {

    private val packsDir: File
        get() = File(context.filesDir, "assetpacks")

    /** Each installed pack by name, with its folder. */
    fun getPacks(): Map<String, File> {
        return packsDir.listFiles()?.filter { it.isDirectory }?.associateBy { it.name } ?: emptyMap()
    }

    /** Deletes the named packs' folders. */
    fun removePacks(packNames: List<String>) {
        for (packName in packNames) {
            File(packsDir, packName).deleteRecursively()
        }
    }

    companion object {
        /** The highest numeric folder name in dir, or -1 when there is none. */
        @JvmStatic
        fun latestVersion(dir: File): Long {
            return dir.listFiles()?.mapNotNull { it.name.toLongOrNull() }?.maxOrNull() ?: -1L
        }
    }
}
