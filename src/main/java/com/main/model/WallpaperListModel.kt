/*
 * Lets a list of WallpaperModel entries pass through a Parcel: writeToParcel writes the count,
 * then each entry in order. The creator reads the count back and rebuilds each entry with
 * WallpaperModel's creator, so both sides must keep the same order.
 */
package com.main.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WallpaperListModel(val list: List<WallpaperModel>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count must come first, because createWallpaperList reads it to know how many entries
        // follow.
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WallpaperListModel> =
            WallpaperListModelCreator()
    }

    class WallpaperListModelCreator: Parcelable.Creator<WallpaperListModel> {
        override fun createFromParcel(parcel: Parcel): WallpaperListModel {
            return WallpaperListModel(createWallpaperList(parcel))
        }

        override fun newArray(size: Int): Array<WallpaperListModel?> {
            return arrayOfNulls(size)
        }

        // Reads the item count followed by that many WallpaperModel entries
        private fun createWallpaperList(parcel: Parcel): ArrayList<WallpaperModel> {
            val count = parcel.readInt()
            // Presizes the list to the read count; a count of zero yields an empty list.
            val list: ArrayList<WallpaperModel> = ArrayList(count)
            for (i in 0 until count) {
                list.add(WallpaperModel.CREATOR.createFromParcel(parcel))
            }
            return list
        }

    }
}
