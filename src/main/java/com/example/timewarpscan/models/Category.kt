/*
 * Makes Category Parcelable by hand. writeToParcel writes id, name and thumbnail in that order,
 * and Creator reads them back in the same order, so the two must change together.
 */
package com.example.timewarpscan.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Category(
    val id: Int,
    val name: String,
    val thumbnail: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(thumbnail)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Category> {
        /**
         * name is read with !!, so a parcel holding null in that slot throws, while thumbnail may
         * come back null.
         */
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = Creator()
    }
}
