/*
 * Captures a crash snapshot and carries it between Android components. create() reads the wall
 * clock, device build fields, package metadata, heap figures and the throwable's printed stack
 * trace on the calling thread, then assembles one CrashInfo. Each nested type writes its fields to
 * a Parcel in a fixed order, and its CREATOR reads them back in that same order. The outer
 * writeToParcel embeds the nested records inline, so the outer CREATOR must call the nested
 * creators at exactly those positions. formatToText turns a snapshot into sectioned plain text for
 * logs or display.
 */
package com.privelor.utility.crash

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects

/**
 * 崩溃信息数据类
 *
 * 使用 Kotlin 的 data class 来简洁地存储和传输崩溃信息。
 * 实现 Parcelable 接口。
 *
 * @property timestamp 崩溃发生时间戳
 * @property deviceInfo 设备信息
 * @property appInfo 应用信息
 * @property memoryInfo 内存信息
 * @property stackTrace 异常堆栈信息
 * @property threadName 发生异常的线程名称
 */
data class CrashInfo(
    val timestamp: Long,
    val deviceInfo: DeviceInfo,
    val appInfo: AppInfo,
    val memoryInfo: MemoryInfo,
    val stackTrace: String,
    val threadName: String
) : android.os.Parcelable {

    /**
     * 设备信息
     */
    data class DeviceInfo(
        val manufacturer: String,
        val model: String,
        val brand: String,
        val androidVersion: String,
        val apiLevel: Int,
        val isEmulator: Boolean
    ) : android.os.Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeString(manufacturer)
            dest.writeString(model)
            dest.writeString(brand)
            dest.writeString(androidVersion)
            dest.writeInt(apiLevel)
            // Parcel has no boolean primitive here, so the flag travels as 1 or 0; the reader
            // treats any nonzero int as true.
            dest.writeInt(if (isEmulator) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : android.os.Parcelable.Creator<DeviceInfo> {
                // Reads must match the order in writeToParcel exactly, because a Parcel keeps no
                // field names. The !! holds because the String properties are non-null, so null is
                // never written.
                override fun createFromParcel(parcel: android.os.Parcel) = DeviceInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0
                )

                override fun newArray(size: Int): Array<DeviceInfo?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * 应用信息
     */
    data class AppInfo(
        val packageName: String,
        val versionName: String,
        val versionCode: Long,
        val isDebug: Boolean
    ) : android.os.Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeString(packageName)
            dest.writeString(versionName)
            // Written as a long so the full longVersionCode from API 28 and later fits without
            // truncation.
            dest.writeLong(versionCode)
            dest.writeInt(if (isDebug) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : android.os.Parcelable.Creator<AppInfo> {
                override fun createFromParcel(parcel: android.os.Parcel) = AppInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt() != 0
                )

                override fun newArray(size: Int): Array<AppInfo?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * 内存信息
     */
    data class MemoryInfo(
        val totalMemory: Long,
        val availableMemory: Long,
        val usedMemory: Long,
        val memoryClass: Int
    ) : android.os.Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            // All four values are whole megabytes as computed in collectMemoryInfo, not bytes.
            dest.writeLong(totalMemory)
            dest.writeLong(availableMemory)
            dest.writeLong(usedMemory)
            dest.writeInt(memoryClass)
        }

        companion object {
            @JvmField
            val CREATOR = object : android.os.Parcelable.Creator<MemoryInfo> {
                override fun createFromParcel(parcel: android.os.Parcel) = MemoryInfo(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt()
                )

                override fun newArray(size: Int): Array<MemoryInfo?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeLong(timestamp)
        // The nested records are written with no marker or length prefix, so their bytes sit
        // directly between the timestamp and the stack trace.
        deviceInfo.writeToParcel(dest, flags)
        appInfo.writeToParcel(dest, flags)
        memoryInfo.writeToParcel(dest, flags)
        dest.writeString(stackTrace)
        dest.writeString(threadName)
    }

    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<CrashInfo> {
            // Mirrors writeToParcel: timestamp, device, app and memory records, then stack trace,
            // then thread name. Reordering either side would shift every later read.
            override fun createFromParcel(parcel: android.os.Parcel) = CrashInfo(
                parcel.readLong(),
                DeviceInfo.CREATOR.createFromParcel(parcel),
                AppInfo.CREATOR.createFromParcel(parcel),
                MemoryInfo.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<CrashInfo?> = arrayOfNulls(size)
        }

        /**
         * 工厂方法：从 Throwable 创建 CrashInfo
         *
         * @param throwable 异常对象
         * @param context 应用上下文
         * @return CrashInfo 实例
         */
        @Throws(PackageManager.NameNotFoundException::class)
        fun create(throwable: Throwable, context: Context): CrashInfo {
            // This is the moment create runs, not when the throwable was constructed or thrown.
            val timestamp = System.currentTimeMillis()
            val deviceInfo = collectDeviceInfo()
            // A NameNotFoundException here leaves create before any CrashInfo is built, and the
            // caller must handle it.
            val appInfo = collectAppInfo(context)
            val memoryInfo = collectMemoryInfo(context)

            // 获取堆栈信息
            val sw = StringWriter()
            // printStackTrace writes the full trace, including any "Caused by" chain, into the
            // in-memory writer, so the whole report is one string.
            throwable.printStackTrace(PrintWriter(sw))
            val stackTrace = sw.toString()

            return CrashInfo(
                timestamp = timestamp,
                deviceInfo = deviceInfo,
                appInfo = appInfo,
                memoryInfo = memoryInfo,
                stackTrace = Objects.requireNonNull(stackTrace),
                threadName = Objects.requireNonNull(Thread.currentThread().name)
            )
        }

        /**
         * 收集设备信息
         */
        private fun collectDeviceInfo(): DeviceInfo = DeviceInfo(
            manufacturer = Objects.requireNonNull(Build.MANUFACTURER),
            model = Objects.requireNonNull(Build.MODEL),
            brand = Objects.requireNonNull(Build.BRAND),
            androidVersion = Objects.requireNonNull(Build.VERSION.RELEASE),
            apiLevel = Build.VERSION.SDK_INT,
            isEmulator = isEmulator()
        )

        /**
         * 收集应用信息
         */
        @Throws(PackageManager.NameNotFoundException::class)
        private fun collectAppInfo(context: Context): AppInfo {
            // Flags 0 request only the basic PackageInfo, which already holds versionName and the
            // version codes.
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            return AppInfo(
                packageName = Objects.requireNonNull(context.packageName),
                versionName = packageInfo.versionName ?: "Unknown",
                versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    @Suppress("DEPRECATION")
                    packageInfo.versionCode.toLong()
                },
                isDebug = isDebugBuild(context)
            )
        }

        /**
         * 收集内存信息
         */
        private fun collectMemoryInfo(context: Context): MemoryInfo {
            val runtime = Runtime.getRuntime()
            // Integer division floors every figure to whole MB. Example: total 50 MB, free 20 MB
            // and max 256 MB give used 30 and available 256 − 30 = 226, which is headroom up to
            // the heap limit rather than free space in the current heap.
            val totalMemory = runtime.totalMemory() / (1024 * 1024)
            val freeMemory = runtime.freeMemory() / (1024 * 1024)
            val maxMemory = runtime.maxMemory() / (1024 * 1024)
            val usedMemory = totalMemory - freeMemory
            val availableMemory = maxMemory - usedMemory

            // as? yields null instead of throwing when the service is not an ActivityManager.
            // memoryClass then falls back to 0, which means unavailable.
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val memoryClass = activityManager?.memoryClass ?: 0

            return MemoryInfo(
                totalMemory = totalMemory,
                availableMemory = availableMemory,
                usedMemory = usedMemory,
                memoryClass = memoryClass
            )
        }

        /**
         * 判断是否为调试构建
         */
        private fun isDebugBuild(context: Context): Boolean {
            // Any exception while reading the flags is reported as a non-debug build rather than
            // breaking report creation.
            return try {
                val appInfo = context.applicationInfo
                (appInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
            } catch (e: Exception) {
                false
            }
        }

        /**
         * 判断是否为模拟器
         */
        private fun isEmulator(): Boolean {
            val fingerprint = Build.FINGERPRINT
            val modelName = Build.MODEL
            val manufacturer = Build.MANUFACTURER
            val brand = Build.BRAND
            val device = Build.DEVICE
            val product = Build.PRODUCT

            // A heuristic that is true when any single marker matches. The brand and device test
            // only counts when both start with "generic".
            return fingerprint.startsWith("generic") ||
                    fingerprint.startsWith("unknown") ||
                    modelName.contains("google_sdk") ||
                    modelName.contains("Emulator") ||
                    modelName.contains("Android SDK built for x86") ||
                    manufacturer.contains("Genymotion") ||
                    (brand.startsWith("generic") && device.startsWith("generic")) ||
                    "google_sdk" == product
        }

        /**
         * 将崩溃信息格式化为文本
         */
        fun formatToText(crashInfo: CrashInfo): String {
            // A new formatter is built on each call. It uses the device's default locale and time
            // zone, so the same timestamp prints differently across devices.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val dateStr = dateFormat.format(Date(crashInfo.timestamp))

            return buildString {
                // Sections appear in a fixed order (crash, device, app, memory, stack), each
                // followed by a blank line, with the stack trace last because it has the most
                // lines.
                appendLine("========== 崩溃信息 ==========")
                appendLine("时间: $dateStr")
                appendLine("线程: ${crashInfo.threadName}")
                appendLine()
                appendLine("========== 设备信息 ==========")
                appendLine("制造商: ${crashInfo.deviceInfo.manufacturer}")
                appendLine("型号: ${crashInfo.deviceInfo.model}")
                appendLine("品牌: ${crashInfo.deviceInfo.brand}")
                appendLine("Android版本: ${crashInfo.deviceInfo.androidVersion}")
                appendLine("API级别: ${crashInfo.deviceInfo.apiLevel}")
                // Booleans are rendered as the Chinese words for yes and no instead of true or
                // false.
                appendLine("模拟器: ${if (crashInfo.deviceInfo.isEmulator) "是" else "否"}")
                appendLine()
                appendLine("========== 应用信息 ==========")
                appendLine("包名: ${crashInfo.appInfo.packageName}")
                appendLine("版本名: ${crashInfo.appInfo.versionName}")
                appendLine("版本号: ${crashInfo.appInfo.versionCode}")
                appendLine("调试版本: ${if (crashInfo.appInfo.isDebug) "是" else "否"}")
                appendLine()
                appendLine("========== 内存信息 ==========")
                appendLine("总内存: ${crashInfo.memoryInfo.totalMemory} MB")
                appendLine("可用内存: ${crashInfo.memoryInfo.availableMemory} MB")
                appendLine("已使用内存: ${crashInfo.memoryInfo.usedMemory} MB")
                // memoryClass is the per-app heap limit that ActivityManager reports in MB. 0 here
                // means it could not be read.
                appendLine("内存等级: ${crashInfo.memoryInfo.memoryClass} MB")
                appendLine()
                appendLine("========== 异常堆栈 ==========")
                // The stack trace is appended as is, so its own line breaks and cause chain are
                // kept.
                appendLine(crashInfo.stackTrace)
            }
        }
    }
}
