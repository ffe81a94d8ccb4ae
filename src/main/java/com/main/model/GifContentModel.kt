/*
 * Gson maps a JSON response onto this type: its "data" array fills gifContentData, and its
 * "pagination" object fills pagination.
 */
package com.main.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GifContentModel(
    @SerializedName("data")
    val gifContentData: List<GifSubContent>,
    @SerializedName("pagination")
    val pagination: Pagination
)
