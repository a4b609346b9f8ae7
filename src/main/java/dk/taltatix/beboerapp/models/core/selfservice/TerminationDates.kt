/*
 * Holds the dates of a lease termination, read from JSON by Gson, and defines equality by hand
 * because one field is an array.
 */
package dk.taltatix.beboerapp.models.core.selfservice

import com.google.gson.annotations.SerializedName
import java.util.Date

data class TerminationDates (
    @SerializedName("inspectionDays")
    val inspectionDays: Array<Date>,
    @SerializedName("leaseMovedOutBy")
    val leaseMovedOutBy: Date,
    @SerializedName("reconditionStartPeriod")
    val reconditionStartPeriod: Date,
    @SerializedName("terminationDate")
    val terminationDate: Date,

){
    /**
     * A generated data-class equals would compare inspectionDays by reference, so this one
     * compares the array by contents and the dates by value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TerminationDates

        if (!inspectionDays.contentEquals(other.inspectionDays)) return false
        if (leaseMovedOutBy != other.leaseMovedOutBy) return false
        if (reconditionStartPeriod != other.reconditionStartPeriod) return false
        if (terminationDate != other.terminationDate) return false

        return true
    }

    override fun hashCode(): Int {
        // This mirrors equals by starting from the array's content hash and folding in each date
        // with 31, so equal objects hash alike.
        var result = inspectionDays.contentHashCode()
        result = 31 * result + leaseMovedOutBy.hashCode()
        result = 31 * result + reconditionStartPeriod.hashCode()
        result = 31 * result + terminationDate.hashCode()
        return result
    }
}
