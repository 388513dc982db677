/*
 * Describes one local audio file as a mutable Parcelable: the File itself, its display text,
 * duration, size, album, cover Uri, added flag and paths. writeToParcel writes all fifteen fields
 * in constructor order, and Creator.createFromParcel reads them back in that same order. Any field
 * that is added or moved must be changed in both places.
 */
package com.example.timewarpscan.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.io.File

@Keep
data class SoundModel(
    var id: Long,
    var file: File,
    var title: String,
    var artist: String,
    var data: String,
    var duration: Int,
    var displayName: String,
    var size: Long,
    var extension: String,
    var metadata: String,
    var albumId: Long,
    var coverImage: Uri?,
    var isAdded: Boolean,
    var lastModified: String?,
    var filePath: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // File is not Parcelable, so it goes through Java serialization and is cast back to File
        // when read.
        parcel.writeSerializable(file)
        parcel.writeString(title)
        parcel.writeString(artist)
        parcel.writeString(data)
        parcel.writeInt(duration)
        parcel.writeString(displayName)
        parcel.writeLong(size)
        parcel.writeString(extension)
        parcel.writeString(metadata)
        parcel.writeLong(albumId)
        // coverImage may be null. writeParcelable records the null, and the reader then returns
        // null.
        parcel.writeParcelable(coverImage, flags)
        parcel.writeInt(if (isAdded) 1 else 0)
        parcel.writeString(lastModified)
        parcel.writeString(filePath)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SoundModel> {
        override fun createFromParcel(parcel: Parcel): SoundModel {
            // coverImage and lastModified are read as nullable, but every other string is asserted
            // with !!, so a null in one of those slots throws. The Uri is resolved through
            // SoundModel's class loader.
            return SoundModel(
                parcel.readLong(),
                parcel.readSerializable() as File,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readParcelable<Uri>(SoundModel::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SoundModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SoundModel> = Creator()
    }
}
