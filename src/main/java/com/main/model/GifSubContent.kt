/*
 * Gson fills one GIF entry of that response. It has no SerializedName annotations, so each
 * property name must match its JSON key exactly, underscores included. @Keep stops the shrinker
 * from renaming these properties, so Gson's reflection can still find them.
 */
package com.main.model

import androidx.annotation.Keep

@Keep
data class GifSubContent(
    val analytics_response_payload: String,
    val bitly_gif_url: String,
    val bitly_url: String,
    val content_url: String,
    val embed_url: String,
    val id: String,
    val import_datetime: String,
    val is_sticker: Int,
    val rating: String,
    val slug: String,
    val source: String,
    val source_post_url: String,
    val source_tld: String,
    val title: String,
    val trending_datetime: String,
    val type: String,
    val url: String,
    val username: String,
    val images: Images
)
