/*
 * Pairs a text resource id with an image resource id for one start page.
 */
package com.main.ui.start

data class StartPage(val textRes: Int, val imageRes: Int)
