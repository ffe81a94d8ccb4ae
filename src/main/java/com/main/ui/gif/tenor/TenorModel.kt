package com.main.ui.gif.tenor

import androidx.annotation.Keep

/**
 * The search API's response. Gson fills these classes by property name, so the names must
 * match the JSON keys (media_formats, tinygif, ...); Keep stops shrinking from renaming them.
 */
@Keep
data class TenorModel(val results: List<TenorResultModel>)
