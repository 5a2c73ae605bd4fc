/*
 * Carries a picked gif between activities as a Parcelable; writeToParcel and createFromParcel must
 * keep the same order: id, url, width, height.
 */
package com.syrino.giphy.search.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The chosen gif, in the rendition shown
 */
data class GiphyGif(val id: String, val url: String, val width: Int, val height: Int) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        writeString(url)
        writeInt(width)
        writeInt(height)
    }

    companion object CREATOR : Parcelable.Creator<GiphyGif> {
        /**
         * Reads the fields in the order they were written; the !! throws if a string was written
         * as null.
         */
        override fun createFromParcel(source: Parcel) = source.run { GiphyGif(readString()!!, readString()!!, readInt(), readInt()) }

        override fun newArray(size: Int) = arrayOfNulls<GiphyGif>(size)
    }
}
