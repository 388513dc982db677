/*
 * Makes a single-tag Hashtag Parcelable by hand, writing and reading its one string.
 */
package com.example.timewarpscan.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Hashtag(
    val tag: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Hashtag> {
        /**
         * The tag is read with !!, so a parcel holding a null string there throws instead of
         * building a Hashtag.
         */
        override fun createFromParcel(parcel: Parcel): Hashtag {
            return Hashtag(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Hashtag?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Hashtag> = Creator()
    }
}
