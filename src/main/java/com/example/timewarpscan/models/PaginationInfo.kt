/*
 * Holds the paging details of one response page (neighbour page references, page number and size,
 * total item and page counts) as a Parcelable, so Android can flatten it into a Parcel and rebuild
 * it; writeToParcel and Creator must use the same field order.
 */
package com.example.timewarpscan.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PaginationInfo(
    val next: String?,
    val page: Int,
    val page_size: Int,
    val previous: String?,
    val total_data: Int,
    val total_pages: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(next)
        parcel.writeInt(page)
        parcel.writeInt(page_size)
        parcel.writeString(previous)
        parcel.writeInt(total_data)
        parcel.writeInt(total_pages)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PaginationInfo> {
        override fun createFromParcel(parcel: Parcel): PaginationInfo {
            // Reads the fields in the order writeToParcel wrote them. next and previous are read
            // as nullable, so a missing link on either side comes back as null.
            return PaginationInfo(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PaginationInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcel machinery
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PaginationInfo> = Creator()
    }
}
