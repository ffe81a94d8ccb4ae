/*
 * Converts wallpaper images between Base64 strings, URIs and screen-sized bitmaps. Maps stored
 * favourite and history rows to the in-memory wallpaper catalogue by name. Also provides
 * navigation that is guarded against detached fragments and stale destinations.
 */
package com.main.utils

import coil.request.ImageRequest
import coil.request.SuccessResult
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Base64
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController as findFragmentNavController
import helper.AppObject
import helper.BitmapScaler
import coil.imageLoader
import com.main.data.FavModel
import com.main.data.HistoryModel
import com.main.model.WallpaperModel
import java.io.ByteArrayOutputStream

fun String.decodeBase64Bitmap(): Bitmap {
    // Drops everything up to the first comma, so "prefix,ABC" decodes "ABC". With no comma,
    // indexOf gives -1 and the whole string is decoded.
    val pureBase64 = this.substring(this.indexOf(",") + 1)
    val decodedBytes = Base64.decode(pureBase64, Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
}

/**
 * Scales and crops the bitmap to match the device screen size,
 * using center-crop method.
 */
fun Bitmap.toCenterCropBitmap(context: Context): Bitmap {
    val screenHeight = BitmapScaler.screenHeight(context)
    val screenWidth = BitmapScaler.screenWidth(context)

    return BitmapScaler.scaleCenterCrop(this, screenWidth.toInt(), screenHeight.toInt())
}

/**
 * Converts a Bitmap into a Base64-encoded JPEG string.
 */
fun Bitmap.toBase64Jpeg(): String {
    val outputStream = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
    val bytes = outputStream.toByteArray()
    // Base64.DEFAULT wraps the output into lines, and decoding with the same flag accepts them.
    return Base64.encodeToString(bytes, Base64.DEFAULT)
}

suspend fun Uri.loadBitmap(context: Context): Bitmap {
    val loader= context.imageLoader
    val request = ImageRequest.Builder(context)
        .data(this)
        .build()
    // A failed load returns a non-success result, and a drawable that is not a bitmap fails the
    // next cast; both throw ClassCastException.
    val success = loader.execute(request) as SuccessResult
    return (success.drawable as BitmapDrawable).bitmap
}

fun List<FavModel>.favoriteNames(): List<String> {
    return this.map { it.name }
}
fun List<HistoryModel>.historyToWallpapers(): List<WallpaperModel> {
    // The output keeps the history order and uses the first catalogue entry with a matching name.
    // It throws if any name has no match.
    return this.map { history ->
        AppObject.wallpapers.find { wp -> wp.name == history.name }!!
    }
}
fun List<FavModel>.favoritesToWallpapers(): List<WallpaperModel> {
    return this.map { fav ->
        AppObject.wallpapers.find { wp -> wp.name == fav.name }!!
    }
}

fun Fragment.findNavController(): NavController? {
    // Returns null for a fragment that is not attached, so callers skip navigating instead of the
    // lookup throwing.
    return if (this.isAdded) {
        this.findFragmentNavController()
    } else {
        null
    }
}
// Runs the block only while the current destination has the given id
fun Fragment.navigateSafely(currentDestinationId: Int, runSafely: () -> Unit) {
    findNavController()?.let { navController ->
        if (navController.currentDestination?.id == currentDestinationId) {
            runSafely()
        }
    }
}
