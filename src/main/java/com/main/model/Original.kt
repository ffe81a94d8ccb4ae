/*
 * Holds the original rendition's frames, height and format URLs as strings.
 */
package com.main.model

import androidx.annotation.Keep

@Keep
data class Original(
    val frames: String,
    val height: String,
    val mp4: String,
    val url: String,
    val webp: String,
    val webp_size: String
)
