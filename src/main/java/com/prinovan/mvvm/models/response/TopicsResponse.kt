/*
 * Parses a list of topics, each with an id, a name, a header text and intro messages. Datum and
 * IntroMessage are both Serializable, so a topic and its messages can go through Java
 * serialization together, and IntroMessage is also Parcelable.
 */
package com.prinovan.mvvm.models.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TopicsResponse : BaseResponse() {

    @Expose
    @SerializedName("data")
    val data: ArrayList<Datum>? = null


    class Datum : Serializable {
        @Expose
        @SerializedName("RefID")
        var refId: String? = null

        @Expose
        @SerializedName("TID")
        var topicId: Int? = null

        @Expose
        @SerializedName("Topic")
        var name: String? = null

        @Expose
        @SerializedName("TopicHeader")
        var desc: String? = null

        @Expose
        @SerializedName("IntroMessages")
        var introMessages: ArrayList<IntroMessage>? = null

        var isSelected: Boolean? = false
    }

    class IntroMessage() : Serializable, Parcelable {
        @Expose
        @SerializedName("ID")
        var id: String? = null

        @Expose
        @SerializedName("Message")
        var msg: String? = null

        @Expose
        @SerializedName("Response")
        var response: String? = null

        /**
         * Reads the three strings in the same order that writeToParcel writes them; changing the
         * order on only one side mixes up the fields.
         */
        constructor(parcel: Parcel) : this() {
            id = parcel.readString()
            msg = parcel.readString()
            response = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(msg)
            parcel.writeString(response)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android looks
         * up to rebuild instances; newArray returns an array of the requested size filled with
         * nulls.
         */
        companion object CREATOR : Parcelable.Creator<IntroMessage> {
            override fun createFromParcel(parcel: Parcel): IntroMessage {
                return IntroMessage(parcel)
            }

            override fun newArray(size: Int): Array<IntroMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
