package app.download

import android.content.Context
import app.model.TeamModel
import com.google.gson.reflect.TypeToken

class PreferenceStore(context: Context) : k5.c_2(context) {
    /**
     * TypeToken keeps the generic element type for deserialization. Null means nothing is stored
     * yet.
     */
    var lockedList: HashSet<String>? by n5.c_2.a(this, null, object : TypeToken<HashSet<String>>() {}.type)
    var savedSelectedList: List<TeamModel>? by n5.c_2.a(this, null, object : TypeToken<List<TeamModel>>() {}.type)
    private var selectShowedOnce: Boolean by m5.c_2.a(k5.a_2.a(this, "selectShowedOnce"), false)
    var profileImage: String by m5.c_2.a(k5.a_2.c(this, "profileImage"), "")
}
