/*
 * Declares the fixed set of app tiles, each with a JSON name and a numeric code. Gson reads and
 * writes a constant by its @SerializedName string rather than by its number.
 */
package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

/**
 * Each value equals the constant's ordinal, counting 0 to 20 in declaration order. If constants
 * are reordered, the ordinals shift but value stays the same. An unknown JSON name is read by Gson
 * as null, not as an error.
 */
enum class TileIdentifier(val value: Int) {
    @SerializedName("LatestTask")
    LatestTask(0),
    @SerializedName("CreateTask")
    CreateTask(1),
    @SerializedName("MyTasks")
    MyTasks(2),
    @SerializedName("Messages")
    Messages(3),
    @SerializedName("Contact")
    Contact(4),
    @SerializedName("Documents")
    Documents(5),
    @SerializedName("Profile")
    Profile(6),
    @SerializedName("Economy")
    Economy(7),
    @SerializedName("SelfService")
    SelfService(8),
    /**
     * Names with an underscore, like this one, are sub-tiles of the SelfService or Economy tile
     * named before the underscore.
     */
    @SerializedName("SelfService_MyApplications")
    SelfService_MyApplications(9),
    @SerializedName("SelfService_Termination")
    SelfService_Termination(10),
    @SerializedName("SelfService_Installations")
    SelfService_Installations(11),
    @SerializedName("SelfService_Parabole")
    SelfService_Parabole(12),
    @SerializedName("SelfService_Dog")
    SelfService_Dog(13),
    @SerializedName("SelfService_Cat")
    SelfService_Cat(14),
    @SerializedName("SelfService_OtherAnimals")
    SelfService_OtherAnimals(15),
    @SerializedName("Economy_LeaseRent")
    Economy_LeaseRent(16),
    @SerializedName("Economy_AccountOverview")
    Economy_AccountOverview(17),
    @SerializedName("Economy_LaundryConsumption")
    Economy_LaundryConsumption(18),
    @SerializedName("Economy_LeaseMaintenance")
    Economy_LeaseMaintenance(19),
    @SerializedName("SelfService_Complaint")
    SelfService_Complaint(20)
}
