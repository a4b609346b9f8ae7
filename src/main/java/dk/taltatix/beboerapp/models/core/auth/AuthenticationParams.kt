package dk.taltatix.beboerapp.models.core.auth

import com.google.gson.annotations.SerializedName

/**
 * Body of Core's /V1/Auth/Login. The access code may be empty; packageId names the app build.
 */
data class AuthenticationParams(
    @SerializedName("username")
    val username: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("accessCode")
    val accessCode: String,
    @SerializedName("packageId")
    val packageId: String
)
