/*
 * One media rendition in the search response, holding only its URL.
 */
package com.main.ui.gif.tenor

import androidx.annotation.Keep

@Keep
data class MediaFormat(val url: String)
