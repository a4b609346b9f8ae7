package dk.taltatix.beboerapp.models.core.auth

import com.google.gson.annotations.SerializedName

import dk.taltatix.beboerapp.persistence.entities.AuthEntity

/**
 * Answer of Core's login calls. jwt authorizes Core calls, token the Tenant calls; expiresAt is
 * the expiry in epoch milliseconds.
 */
data class AuthenticationResult(
    @SerializedName("token")
    val token: String,
    @SerializedName("expiresAt")
    val expiresAt: Long,
    @SerializedName("scope")
    val scope: String,
    @SerializedName("formattedScope")
    val formattedScope: String,
    @SerializedName("jwt")
    val jwt: String,
    @SerializedName("fullName")
    val fullName: String,
    @SerializedName("isPrimaryTenant")
    val isPrimaryTenant: Boolean
) {
    constructor(entity: AuthEntity) : this(
        entity.token,
        entity.expiresAt,
        entity.scope,
        entity.formattedScope,
        entity.jwt,
        entity.fullName,
        entity.isPrimaryTenant
    )
}
