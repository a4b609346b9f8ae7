/*
 * Holds the termination and sublease settings read from JSON with Gson, pairing each property with
 * the JSON key in its @SerializedName. Beyond the data-class equality, copy and toString, it has
 * no behaviour of its own; other code reads its values.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson turns the JSON object keys of terminationReasons into Int, so every key must be numeric
 * text. The two Date fields are parsed with whatever date format the Gson instance is set up with.
 * Each period comes as both a Date and a day count, and nothing here checks that the two agree.
 */
data class TerminationSettings(
    @SerializedName("isBScheme")
    val isBScheme: Boolean,
    @SerializedName("reconditionPeriod")
    val reconditionPeriod: Date,
    @SerializedName("reconditionPeriodInDays")
    val reconditionPeriodInDays: Int,
    @SerializedName("subleaseConfirmation")
    val subleaseConfirmation: String,
    @SerializedName("subleaseDescription")
    val subleaseDescription: String,
    @SerializedName("terminationDescription")
    val terminationDescription: String,
    @SerializedName("terminationNotice")
    val terminationNotice: Date,
    @SerializedName("terminationNoticeInDays")
    val terminationNoticeInDays: Int,
    @SerializedName("terminationReasons")
    val terminationReasons: Map<Int, String>,
    @SerializedName("timeIndications")
    val timeIndications: List<String>,
    @SerializedName("contactTimes")
    val contactTimes: ArrayList<String>,
    @SerializedName("terminationReasonDescription")
    val terminationReasonDescription: String,
    @SerializedName("terminationMeetingTimeDescription")
    val terminationMeetingTimeDescription: String,
    @SerializedName("terminationMoveOutWishDescription")
    val terminationMoveOutWishDescription: String,
    @SerializedName("terminationNewAddressDescription")
    val terminationNewAddressDescription: String,
    @SerializedName("terminationSummaryApprovalDescription")
    val terminationSummaryApprovalDescription: String
)
