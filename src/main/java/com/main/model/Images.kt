/*
 * Groups an item's original rendition with its preview GIF rendition.
 */
package com.main.model

import androidx.annotation.Keep

@Keep
data class Images(
    val original: Original,
    val preview_gif: PreviewGif
)
