/*
 * Makes Filter Parcelable by hand: writeToParcel and Creator write and read the six fields in the
 * same fixed order, which both must keep.
 */
package com.example.timewarpscan.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Filter(
    val created_at: String,
    val id: Int,
    val is_active: Boolean,
    val name: String="Waterfall",
    val thumbnail: String?,
    val update_at: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(created_at)
        parcel.writeInt(id)
        // The Boolean is stored as an int, 1 for true and 0 for false; createFromParcel treats any
        // non-zero value as true.
        parcel.writeInt(if (is_active) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(thumbnail)
        parcel.writeString(update_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Filter> {
        /**
         * created_at, name and update_at are read with !!, so null there throws. The Waterfall
         * default for name applies only when a Filter is built in code, never when one is read
         * from a parcel.
         */
        override fun createFromParcel(parcel: Parcel): Filter {
            return Filter(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Filter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Filter> = Creator()
    }
}
