/*
 * Carries three integer paging values: total count, count and offset.
 */
package com.main.model

import androidx.annotation.Keep

@Keep
data class Pagination(
    val total_count: Int,
    val count: Int,
    val offset: Int
)
