package com.privelor.utility

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileNotFoundException

/**
 * The file behind [uri]: a file:// uri gives its file; any other (content://) is copied into a new
 * file in the cache dir, named after the time and the mime type's extension.
 */
fun uriToFile(context: Context, uri: Uri): File {
    if (uri.scheme == ContentResolver.SCHEME_FILE) {
        return File(uri.path ?: throw FileNotFoundException("No path in $uri"))
    }
    val resolver = context.contentResolver
    val extension = resolver.getType(uri)?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) } ?: "jpg"
    val file = File(context.cacheDir, "picked_${System.currentTimeMillis()}.$extension")
    val input = resolver.openInputStream(uri) ?: throw FileNotFoundException("Cannot open $uri")
    input.use { source -> file.outputStream().use { source.copyTo(it) } }
    return file
}

/** Extension form of [uriToFile]; its JVM name differs because the signatures would clash. */
@JvmName("uriToFileOf")
fun Context.uriToFile(uri: Uri): File = uriToFile(this, uri)
