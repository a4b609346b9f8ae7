package dk.taltatix.beboerapp.models.core

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One message from Core GET /V1/Messages/GetMessages. Serializable, so it can be passed in a
 * Bundle under "model". isRead is var because a read mark changes it in place.
 */
data class Message(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("senderName")
    val senderName: String,
    @SerializedName("isRead")
    var isRead: Boolean
) : Serializable
