package team

import androidx.annotation.Keep

/**
 * Stored as JSON by Gson, so the property names are the stored keys.
 */
@Keep
data class TeamModel(val name: String, val flagUrl: String, val selected: Boolean)
