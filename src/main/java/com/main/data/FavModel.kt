/*
 * A Room row of fav_table that can also be passed in a Parcel. Only name is written to the Parcel.
 * id is declared outside the constructor, so equals, hashCode and copy ignore it, and a Parcel
 * round trip returns an object with id null.
 */
package com.main.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(
    tableName = "fav_table"
)
data class FavModel(
    val name: String
) : Parcelable {
    /**
     * While id is null, Room assigns the next key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR :
        Parcelable.Creator<FavModel> {
        override fun createFromParcel(
            parcel: Parcel
        ): FavModel {
            return FavModel(parcel.readString()!!)
        }

        override fun newArray(
            size: Int
        ): Array<FavModel?> {
            return arrayOfNulls(size)
        }
    }
}
