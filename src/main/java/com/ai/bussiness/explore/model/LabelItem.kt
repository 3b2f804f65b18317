/*
 * Holds a label with its id, text, content and choice flags, and makes it Parcelable so it can be
 * passed through Android Intents or Bundles.
 */
package com.ai.bussiness.explore.model

import android.os.Parcel
import android.os.Parcelable

data class LabelItem(
    val labelId: Long,
    val label: String,
    val content: String = "",
    val choose: Boolean = false,  // 是否已选择
    val system: Boolean = false,
    val needRecommend: Boolean = false
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, turning each int back into a
     * boolean (nonzero is true); a null string read throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(labelId)
        parcel.writeString(label)
        parcel.writeString(content)
        parcel.writeInt(if (choose) 1 else 0)
        parcel.writeInt(if (system) 1 else 0)
        parcel.writeInt(if (needRecommend) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LabelItem> {
        override fun createFromParcel(parcel: Parcel) = LabelItem(parcel)
        override fun newArray(size: Int) = arrayOfNulls<LabelItem?>(size)
    }
}
