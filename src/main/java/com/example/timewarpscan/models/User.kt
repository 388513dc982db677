/*
 * Holds a user account's fields and lets the object be sent through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and CREATOR reads them back in that same order
 * to rebuild the User.
 */
package com.example.timewarpscan.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Data model for User.
 */
@Keep
data class User(
    val date_joined: Double,
    val email: String,
    val first_name: String,
    val id: Int,
    val is_active: Boolean,
    val last_name: String,
    val username: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeDouble(date_joined)
        out.writeString(email)
        out.writeString(first_name)
        out.writeInt(id)
        // Parcel has no boolean write here, so the flag is stored as 1 or 0; reading any nonzero
        // value gives true.
        out.writeInt(if (is_active) 1 else 0)
        out.writeString(last_name)
        out.writeString(username)
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcelIn: Parcel): User {
            // Reads must follow writeToParcel's field order exactly. A null string from the parcel
            // throws because of the !! checks.
            return User(
                parcelIn.readDouble(),
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readInt(),
                parcelIn.readInt() != 0,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
