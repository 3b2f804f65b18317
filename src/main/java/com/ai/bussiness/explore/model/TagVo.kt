/*
 * Holds a tag id and name as a Parcelable; the parcel constructor reads the long and then the
 * string, in the order writeToParcel writes them.
 */
package com.ai.bussiness.explore.model

import android.os.Parcel
import android.os.Parcelable

data class TagVo(
    val tagId: Long,
    val tagName: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(tagId)
        parcel.writeString(tagName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TagVo> {
        override fun createFromParcel(parcel: Parcel) = TagVo(parcel)
        override fun newArray(size: Int) = arrayOfNulls<TagVo?>(size)
    }
}
