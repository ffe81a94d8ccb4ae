/*
 * The gif and tinygif renditions of one search result.
 */
package com.main.ui.gif.tenor

import androidx.annotation.Keep

@Keep
data class MediaFormats(val gif: MediaFormat, val tinygif: MediaFormat)
