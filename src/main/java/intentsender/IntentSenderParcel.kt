/*
 * Packs an IntentSender, an optional Intent and two flag ints into a Parcel, with CREATOR
 * supplying the factory that rebuilds instances.
 */
package intentsender

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

class IntentSenderParcel(
    val sender: IntentSender,
    val intent: Intent?,
    val flagMask: Int,
    val flagValues: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * A Parcel stores no field names, so the reading side must take the four values back in
     * exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(sender, flags)
        dest.writeParcelable(intent, flags)
        dest.writeInt(flagMask)
        dest.writeInt(flagValues)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderParcel> =
            android.support.v4.media.a_2(6) as Parcelable.Creator<IntentSenderParcel>
    }
}
