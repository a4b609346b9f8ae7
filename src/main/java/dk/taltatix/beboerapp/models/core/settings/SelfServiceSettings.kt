/*
 * Groups the self-service configuration: one information string plus one nested settings object
 * per request type, each bound by Gson to a short JSON key.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

/**
 * JSON keys differ from property names, so "cat" fills catSettings and "complaints" fills
 * complaintSettings; renaming a property leaves parsing unchanged, but changing a key string stops
 * it matching incoming JSON.
 */
data class SelfServiceSettings (
    @SerializedName("cat"               ) val catSettings               : CatSettings,
    @SerializedName("dog"               ) val dogSettings               : DogSettings,
    @SerializedName("information"       ) val information               : String,
    @SerializedName("installation"      ) val installationSettings      : InstallationSettings,
    @SerializedName("otherAnimal"       ) val otherAnimalSettings       : OtherAnimalSettings,
    @SerializedName("satelliteDish"     ) val satelliteDishSettings     : SatelliteDishSettings,
    @SerializedName("termination"       ) val terminationSettings       : TerminationSettings,
    @SerializedName("complaints"        ) val complaintSettings        : ComplaintsSelfServiceSettings
)
