/*
 * Sizes are summed recursively over both directories; any exception while walking them comes back
 * as a failed Result rather than being thrown.
 */
package com.lansadex.lib_base.utils

import android.content.Context
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The size of the app's cache directories (internal and external) and their clearing.
 */
object CacheDataManager {

    private val UNITS = listOf("KB", "MB", "GB", "TB")

    /** The total size with its unit, e.g. "0B", "512B", "1.50KB". */
    fun getTotalCacheSize(context: Context): Result<String> = runCatching {
        formatSize(cacheDirs(context).sumOf { sizeOf(it) })
    }

    /** Deletes what the cache directories hold; the directories stay. */
    fun clearAllCache(context: Context) {
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun cacheDirs(context: Context): List<File> =
        listOfNotNull(context.cacheDir, context.externalCacheDir)

    /**
     * A directory that cannot be listed counts as 0.
     */
    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0 else file.length()

    /**
     * Divides by 1024 until the value is below 1024 or the unit is TB, then rounds to two places,
     * so 1536 bytes gives 1.50KB. Because 1024 is a power of two, each BigDecimal division ends
     * exactly.
     */
    private fun formatSize(bytes: Long): String {
        if (bytes < 1024) return "${bytes}B"
        var value = BigDecimal(bytes).divide(BigDecimal(1024))
        var unit = 0
        while (value >= BigDecimal(1024) && unit < UNITS.lastIndex) {
            value = value.divide(BigDecimal(1024))
            unit++
        }
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString() + UNITS[unit]
    }
}
