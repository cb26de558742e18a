/*
 * Replaces ClassUtils.getFileNameByPackageName under Robolectric. Every class-path directory for
 * the package is listed, and its .class files become fully qualified class names.
 */
package com.lansadex

import android.content.Context
import com.alibaba.android.arouter.utils.ClassUtils
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

/**
 * The host's part on the JVM: ARouter finds its route tables by scanning the app's dex files,
 * which a JVM has not. This lists them from the class path instead.
 */
@Implements(ClassUtils::class)
class ShadowClassUtils {
    companion object {
        /**
         * Only the package's own directories are read: subfolders are dropped by the .class
         * filter, and nested classes keep their $ names.
         */
        @JvmStatic
        @Implementation
        fun getFileNameByPackageName(context: Context, packageName: String): Set<String> =
            ShadowClassUtils::class.java.classLoader!!.getResources(packageName.replace('.', '/'))
                .toList()
                .flatMap { File(it.toURI()).listFiles().orEmpty().toList() }
                .filter { it.name.endsWith(".class") }
                .map { packageName + "." + it.name.removeSuffix(".class") }
                .toSet()
    }
}
