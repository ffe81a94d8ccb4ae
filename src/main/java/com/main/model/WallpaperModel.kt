/*
 * Makes a wallpaper entry parcelable by writing its name, source and lock-list flag in that fixed
 * order, which the creator reads back in the same order.
 */
package com.main.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WallpaperModel(val name: String, val source: Int, val addToLockList: Boolean) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(source)
        // The flag is stored as 1 or 0; reading treats any nonzero value as true.
        parcel.writeInt(if (addToLockList) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WallpaperModel> =
            WallpaperModelCreator()
    }

    class WallpaperModelCreator: Parcelable.Creator<WallpaperModel> {
        override fun createFromParcel(parcel: Parcel): WallpaperModel {
            // Arguments are evaluated left to right, matching the write order; a null name throws.
            return WallpaperModel(parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<WallpaperModel?> {
            return arrayOfNulls(size)
        }

    }

}
