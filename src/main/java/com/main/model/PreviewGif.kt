/*
 * Wraps the single URL of a preview GIF rendition.
 */
package com.main.model

import androidx.annotation.Keep

@Keep
data class PreviewGif(
    val url: String
)
