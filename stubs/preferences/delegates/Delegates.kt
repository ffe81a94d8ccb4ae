// Stand-in for a preference-delegate library (Krate-like): property delegates that read and write
// one key of a PreferenceHolder's SharedPreferences. Null means "not stored"; setting null removes
// the key.
package preferences.delegates

import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

private val gson = Gson()

fun PreferenceHolder.booleanPref(key: String): ReadWriteProperty<PreferenceHolder, Boolean?> =
    object : ReadWriteProperty<PreferenceHolder, Boolean?> {
        override fun getValue(thisRef: PreferenceHolder, property: KProperty<*>): Boolean? {
            val prefs = thisRef.sharedPreferences
            return if (prefs.contains(key)) prefs.getBoolean(key, false) else null
        }

        override fun setValue(thisRef: PreferenceHolder, property: KProperty<*>, value: Boolean?) {
            val editor = thisRef.sharedPreferences.edit()
            if (value == null) editor.remove(key) else editor.putBoolean(key, value)
            editor.apply()
        }
    }

fun PreferenceHolder.stringPref(key: String): ReadWriteProperty<PreferenceHolder, String?> =
    object : ReadWriteProperty<PreferenceHolder, String?> {
        override fun getValue(thisRef: PreferenceHolder, property: KProperty<*>): String? =
            thisRef.sharedPreferences.getString(key, null)

        override fun setValue(thisRef: PreferenceHolder, property: KProperty<*>, value: String?) {
            val editor = thisRef.sharedPreferences.edit()
            if (value == null) editor.remove(key) else editor.putString(key, value)
            editor.apply()
        }
    }

/** Stores the value as JSON under key, or under the property's name when key is null. */
fun <T : Any> PreferenceHolder.gsonPref(key: String?, type: Type): ReadWriteProperty<PreferenceHolder, T?> =
    object : ReadWriteProperty<PreferenceHolder, T?> {
        override fun getValue(thisRef: PreferenceHolder, property: KProperty<*>): T? {
            val json = thisRef.sharedPreferences.getString(key ?: property.name, null) ?: return null
            return gson.fromJson<T>(json, type)
        }

        override fun setValue(thisRef: PreferenceHolder, property: KProperty<*>, value: T?) {
            val editor = thisRef.sharedPreferences.edit()
            if (value == null) editor.remove(key ?: property.name) else editor.putString(key ?: property.name, gson.toJson(value, type))
            editor.apply()
        }
    }

/** Reads default while nothing is stored. */
fun <T : Any> ReadWriteProperty<PreferenceHolder, T?>.withDefault(default: T): ReadWriteProperty<PreferenceHolder, T> {
    val stored = this
    return object : ReadWriteProperty<PreferenceHolder, T> {
        override fun getValue(thisRef: PreferenceHolder, property: KProperty<*>): T =
            stored.getValue(thisRef, property) ?: default

        override fun setValue(thisRef: PreferenceHolder, property: KProperty<*>, value: T) =
            stored.setValue(thisRef, property, value)
    }
}
