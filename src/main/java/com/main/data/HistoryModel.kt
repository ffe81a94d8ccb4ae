/*
 * A Room row of history_table with the same Parcel handling as FavModel. Only name is written to
 * the Parcel, so an object read back has id null. The data-class equals, hashCode and copy also
 * ignore id, because id is declared outside the constructor.
 */
package com.main.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(
    tableName = "history_table"
)
data class HistoryModel(
    val name: String
) : Parcelable {
    /**
     * A null id lets Room generate the key when the row is inserted.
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
        Parcelable.Creator<HistoryModel> {
        override fun createFromParcel(
            parcel: Parcel
        ): HistoryModel {
            return HistoryModel(parcel.readString()!!)
        }

        override fun newArray(
            size: Int
        ): Array<HistoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
