/*
 * Describes one song record (audio file, author, thumbnail, title, timestamps and active flag) and
 * makes it Parcelable. The order of writes in writeToParcel fixes the order in which
 * Creator.createFromParcel reads the values back to build an equal Song.
 */
package com.example.timewarpscan.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Song(
    val audio_file: String,
    val author: String,
    val created_at: String,
    val id: Int,
    val is_active: Boolean,
    val thumbnail: String,
    val title: String,
    val updated_at: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(audio_file)
        parcel.writeString(author)
        parcel.writeString(created_at)
        parcel.writeInt(id)
        // The flag is written as the int 1 or 0, and the reader turns it back into a Boolean with
        // != 0.
        parcel.writeInt(if (is_active) 1 else 0)
        parcel.writeString(thumbnail)
        parcel.writeString(title)
        parcel.writeString(updated_at)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Song> {
        override fun createFromParcel(parcel: Parcel): Song {
            // Each string is asserted non-null with !!, so a parcel that carries null in any of
            // these six string slots throws a NullPointerException.
            return Song(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Song?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Song> = Creator()
    }
}
