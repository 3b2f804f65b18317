/*
 * Acts as the process-wide uncaught-exception handler and chains to whichever handler was
 * installed before it. For each crash it skips a 401 cause chain, then guards against re-entry
 * with a flag shared by all instances. It then builds a CrashInfo, writes it to a timestamped file
 * under crash_logs, passes it to reportCrash, and launches the display page. Finally it forwards
 * the crash to the previous handler. The public helpers list, measure and delete the same files
 * using the prefix and suffix filter. Both saving and listing resolve the directory afresh on
 * every call.
 */
package com.privelor.utility.crash

import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.File
import java.io.FileFilter
import java.io.FileOutputStream
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 全局崩溃处理器
 * 负责统一捕获崩溃、格式化日志、保存到本地、上报异常并通过 CrashDisplayLauncher 展示崩溃页面。
 */
class GlobalCrashHandler(
    private val context: Context,
    private val crashDisplayLauncher: CrashDisplayLauncher? = null
) : Thread.UncaughtExceptionHandler {

    /**
     * Captured when this object is built, so it holds the handler installed before this one; every
     * crash that is not ignored is forwarded to it once handled (or at once when re-entrant).
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    companion object {
        private const val TAG = "GlobalCrashHandler"

        private const val CRASH_DIR = "crash_logs"

        // Used both to name new logs and to filter them in getCrashLogFiles. Changing it or the
        // suffix hides logs already on disk from the helpers.
        private const val CRASH_FILE_PREFIX = "crash_"

        private const val CRASH_FILE_SUFFIX = ".log"

        // Lives in the companion, so it is one flag for the whole process, shared by every
        // instance. It stays true from the start of handling until the previous handler returns.
        private var isHandlingException = false
    }

    /**
     * 获取崩溃日志目录
     */
    private fun getCrashDirectory(): File {
        // The storage state is read on each call. If mount state changes, logs saved in one
        // directory are not listed, sized or cleared from the other.
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            File(context.getExternalFilesDir(null), CRASH_DIR)
        } else {
            File(context.filesDir, CRASH_DIR)
        }
    }

    /**
     * 上报崩溃信息（尚未实现，目前仅记录日志）
     *
     * @param crashInfo 包含崩溃信息的 CrashInfo 对象
     */
    private fun reportCrash(crashInfo: CrashInfo) {
        try {
            Log.i(TAG, "崩溃上报功能待实现")
        } catch (e: Exception) {
            Log.e(TAG, "崩溃上报失败", e)
        }
    }

    /**
     * 保存崩溃日志到文件
     */
    private fun saveCrashLog(crashInfo: CrashInfo) {
        try {
            val crashDir = getCrashDirectory()
            
            // If the directory cannot be created, the log is dropped and uncaughtException carries
            // on to reporting and display.
            if (!crashDir.exists()) {
                if (!crashDir.mkdirs()) {
                    Log.e(TAG, "创建崩溃日志目录失败")
                    return
                }
            }

            // Second resolution. A crash at 14:05:09 gives a name ending "_140509.log", so the
            // name has the prefix and suffix the listing filter expects.
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date(crashInfo.timestamp))
            val fileName = "$CRASH_FILE_PREFIX$timestamp$CRASH_FILE_SUFFIX"
            val crashFile = File(crashDir, fileName)

            // `use` closes the writer and stream even when writing throws, and the outer catch
            // keeps a failed write from stopping the crash flow.
            FileOutputStream(crashFile).use { fos ->
                PrintWriter(fos).use { pw ->
                    pw.println(CrashInfo.formatToText(crashInfo))
                    pw.flush()
                }
            }

            Log.i(TAG, "崩溃日志已保存: ${crashFile.absolutePath}")
        } catch (e: Exception) {
            Log.e(TAG, "保存崩溃日志失败", e)
        }
    }

    /**
     * 是否应忽略该异常（全局不拦截、不上报、不弹窗）
     */
    private fun shouldIgnoreException(throwable: Throwable?): Boolean {
        var current: Throwable? = throwable
        // Walks the whole cause chain, so a matching exception wrapped inside others is still
        // ignored. The class is matched by its fully qualified name as a string, and the message
        // must also contain the 401 text, case-insensitively.
        while (current != null) {
            val className = current.javaClass.name
            val message = current.message.orEmpty()

            // 登录失效（HTTP 401）异常不走崩溃处理
            if (className == "com.privelor.network.UnauthorizedException" &&
                message.contains("HTTP 401 Unauthorized", ignoreCase = true)
            ) {
                return true
            }

            current = current.cause
        }
        return false
    }

    /**
     * 显示崩溃展示页面
     */
    private fun showCrashDisplay(crashInfo: CrashInfo) {
        try {
            // Launch errors are caught here, so a failed display still lets uncaughtException
            // reach its finally block and forward the crash.
            crashDisplayLauncher?.let { launcher ->
                launcher.launch(context, crashInfo)
                Log.i(TAG, "已通过 CrashDisplayLauncher 启动崩溃展示页面")
            } ?: run {
                Log.w(TAG, "未设置 CrashDisplayLauncher，跳过崩溃展示")
            }
        } catch (e: Exception) {
            Log.e(TAG, "启动崩溃展示页面失败", e)
        }
    }

    /**
     * 删除所有崩溃日志文件
     */
    fun clearCrashLogs(): Boolean {
        return try {
            val files = getCrashLogFiles()
            // `all` stops at the first failed delete and returns false, so later files are not
            // attempted. An empty directory or missing directory gives true.
            files.all { it.delete() }
        } catch (e: Exception) {
            Log.e(TAG, "删除崩溃日志文件失败", e)
            false
        }
    }

    /**
     * 格式化崩溃日志大小
     */
    fun formatCrashLogSize(): String {
        val size = getCrashLogSize()
        return when {
            // Integer division truncates: 1536 bytes shows "1 KB" and 1048575 shows "1023 KB".
            size < 1024 -> "$size B"
            size < 1024 * 1024 -> "${size / 1024} KB"
            else -> "${size / (1024 * 1024)} MB"
        }
    }

    /**
     * 获取所有崩溃日志文件
     */
    fun getCrashLogFiles(): Array<File> {
        return try {
            val crashDir = getCrashDirectory()
            if (crashDir.exists() && crashDir.isDirectory) {
                // listFiles can return null, for example when the path cannot be read, and that is
                // turned into an empty array.
                crashDir.listFiles(FileFilter {
                    it.name.startsWith(CRASH_FILE_PREFIX) && it.name.endsWith(CRASH_FILE_SUFFIX)
                }) ?: emptyArray()
            } else {
                emptyArray()
            }
        } catch (e: Exception) {
            Log.e(TAG, "获取崩溃日志文件失败", e)
            emptyArray()
        }
    }

    /**
     * 获取崩溃日志文件列表总大小
     */
    fun getCrashLogSize(): Long {
        return try {
            var totalSize = 0L
            val files = getCrashLogFiles()
            files.forEach { file ->
                totalSize += file.length()
            }
            totalSize
        } catch (e: Exception) {
            Log.e(TAG, "计算崩溃日志大小失败", e)
            0L
        }
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        // An ignored exception returns without calling defaultHandler, so the previous handler
        // never sees it.
        if (shouldIgnoreException(ex)) {
            Log.i(TAG, "忽略无需上报的异常: ${ex.javaClass.name}, thread=${thread.name}")
            return
        }

        Log.e(TAG, "捕获到未处理异常", ex)
        
        // A second crash arriving while one is being handled skips collection and saving and goes
        // straight to the previous handler.
        if (isHandlingException) {
            Log.e(TAG, "正在处理异常中，忽略新的异常")
            defaultHandler?.uncaughtException(thread, ex)
            return
        }

        isHandlingException = true

        try {
            Log.i(TAG, "开始收集崩溃信息...")
            val crashInfo = CrashInfo.create(ex, context)
            Log.i(TAG, "崩溃信息收集完成，线程: ${crashInfo.threadName}")

            // Saving comes before reporting and display, so the log is on disk even if a later
            // step fails.
            Log.i(TAG, "开始保存崩溃日志...")
            saveCrashLog(crashInfo)
            Log.i(TAG, "崩溃日志保存完成")

            Log.i(TAG, "上报崩溃信息...")
            reportCrash(crashInfo)

            Log.i(TAG, "启动崩溃展示页面...")
            showCrashDisplay(crashInfo)
            Log.i(TAG, "崩溃展示页面启动完成")

        } catch (e: Exception) {
            Log.e(TAG, "处理崩溃信息时发生异常", e)
            
            try {
                Log.e(TAG, "崩溃处理失败，异常信息: ${ex.message}")
                Log.e(TAG, "异常堆栈: ${ex.stackTraceToString()}")
            } catch (e2: Exception) {
                Log.e(TAG, "打印异常信息也失败", e2)
            }

        } finally {
            // Hands the crash on as the replaced handler would (the platform's ends the process);
            // the flag is still set, so an earlier instance in the chain only forwards it.
            try { defaultHandler?.uncaughtException(thread, ex) } finally {
            isHandlingException = false
            }
        }
    }
}
