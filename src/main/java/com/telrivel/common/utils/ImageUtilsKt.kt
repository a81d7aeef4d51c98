/*
 * Downloads an image over HTTP into a Bitmap, wraps that download in an Observable, and saves a
 * Bitmap as a JPEG in the public DCIM folder. A failed download returns null, and so does a failed
 * save.
 */
package com.telrivel.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import timber.log.Timber

@Throws(IOException::class)
fun getBitmapFromUrl(src: String): Bitmap? {
    // A malformed src throws MalformedURLException here, outside the try, so it reaches the
    // caller.
    val url = URL(src)
    // A non-HTTP connection casts to null: no request is made, decodeStream gets a null stream,
    // and the result is null.
    val connection = url.openConnection() as? HttpURLConnection
    connection?.doInput = true
    return try {
        connection?.connect()
        BitmapFactory.decodeStream(connection?.inputStream)
    } catch (e: IOException) {
        null
    } finally {
        connection?.disconnect()
    }
}

/**
 * Emits at most one bitmap and never completes; a failed decode emits nothing. The download runs
 * on the subscribing thread.
 */
fun String.getBitmapObservableFromUrl(): Observable<Bitmap> {
    return Observable.create { emitter ->
        getBitmapFromUrl(this)?.let { emitter.onNext(it) }
    }
}

fun Bitmap.persistImage(fileName: String): File? {
    val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
    val filePath = File(path, "$fileName.jpg")

    try {
        filePath.apply {
            if (!exists()) {
                createNewFile()
            }
        }
        // FileOutputStream truncates an existing file, so a repeated fileName overwrites the
        // earlier image; 100 is the highest JPEG quality.
        val out = FileOutputStream(filePath)
        compress(Bitmap.CompressFormat.JPEG, 100, out)
        out.flush()
        out.close()
        return File(path.absolutePath, "$fileName.jpg")
    } catch (e: Exception) {
        Timber.e("Error writing bitmap $e")
    }

    return null
}
