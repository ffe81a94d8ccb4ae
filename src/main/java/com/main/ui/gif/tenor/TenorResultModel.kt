/*
 * One search result: its title and its media renditions under media_formats.
 */
package com.main.ui.gif.tenor

import androidx.annotation.Keep

@Keep
data class TenorResultModel(val title: String, val media_formats: MediaFormats)
