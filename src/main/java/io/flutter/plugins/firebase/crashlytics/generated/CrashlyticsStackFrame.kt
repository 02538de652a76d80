/*
 * Carries one stack frame across a Pigeon message channel as a positional list ordered className,
 * method, file, line. fromList and toList must keep that same index order, or frames decode with
 * fields swapped. Equality and hashing run over all four fields through the deepEquals and
 * deepHash utilities.
 */
package io.flutter.plugins.firebase.crashlytics.generated

/**
 * Generated class from Pigeon that represents data sent in messages.
 */
data class CrashlyticsStackFrame(
    val className: String? = null,
    val method: String,
    val file: String,
    val line: String
) {
    companion object {
        /**
         * Throws if the list has fewer than four elements or an element has the wrong type; only
         * index 0 may be null.
         */
        fun fromList(pigeonVar_list: List<Any?>): CrashlyticsStackFrame {
            val className = pigeonVar_list[0] as String?
            val method = pigeonVar_list[1] as String
            val file = pigeonVar_list[2] as String
            val line = pigeonVar_list[3] as String
            return CrashlyticsStackFrame(className, method, file, line)
        }
    }
    fun toList(): List<Any?> {
        return listOf(
            className,
            method,
            file,
            line
        )
    }
    override fun equals(other: Any?): Boolean {
        // Exact class comparison means a subclass instance never equals a frame.
        if (other == null || other.javaClass != CrashlyticsStackFrame::class.java) {
            return false
        }
        if (this === other) {
            return true
        }
        val that = other as CrashlyticsStackFrame
        return GeneratedAndroidFirebaseCrashlyticsPigeonUtils.deepEquals(className, that.className) &&
            GeneratedAndroidFirebaseCrashlyticsPigeonUtils.deepEquals(method, that.method) &&
            GeneratedAndroidFirebaseCrashlyticsPigeonUtils.deepEquals(file, that.file) &&
            GeneratedAndroidFirebaseCrashlyticsPigeonUtils.deepEquals(line, that.line)
    }

    override fun hashCode(): Int {
        // Seeding with the class hash, then folding each field by 31, keeps hashCode consistent
        // with equals, since both use the same four fields.
        var result = CrashlyticsStackFrame::class.java.hashCode()
        result = 31 * result + GeneratedAndroidFirebaseCrashlyticsPigeonUtils.deepHash(className)
        result = 31 * result + GeneratedAndroidFirebaseCrashlyticsPigeonUtils.deepHash(method)
        result = 31 * result + GeneratedAndroidFirebaseCrashlyticsPigeonUtils.deepHash(file)
        result = 31 * result + GeneratedAndroidFirebaseCrashlyticsPigeonUtils.deepHash(line)
        return result
    }
}
