/*
 * Room entity storing one saved login per row: the credentials the user entered, the token data
 * from an AuthenticationResult, and a pid. The secondary constructor builds a row straight from a
 * login result, leaving uid at 0 so Room assigns a fresh key on insert.
 */
package dk.taltatix.beboerapp.persistence.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import dk.taltatix.beboerapp.models.core.auth.AuthenticationResult

/**
 * Column names, not property names, form the schema: rememberCredentials and isPrimaryTenant live
 * in rememberMe and primaryTenant, and renaming a column needs a new migration.
 */
@Entity(tableName = "auth_db")
data class AuthEntity (
    @PrimaryKey(autoGenerate = true)
    val uid: Long = 0,

    @ColumnInfo(name = "username")
    var username: String,
    @ColumnInfo(name = "password")
    var password: String,
    @ColumnInfo(name = "accessCode")
    var accessCode: String,
    @ColumnInfo(name = "rememberMe")
    var rememberCredentials: Boolean,

    @ColumnInfo(name = "token")
    var token: String,
    @ColumnInfo(name = "expiresAt")
    var expiresAt: Long,
    @ColumnInfo(name = "scope")
    var scope: String,
    @ColumnInfo(name = "formattedScope")
    var formattedScope: String,
    @ColumnInfo(name = "jwt")
    var jwt: String,
    @ColumnInfo(name = "fullName")
    var fullName: String,
    @ColumnInfo(name = "primaryTenant")
    var isPrimaryTenant: Boolean,
    @ColumnInfo(name = "pid")
    var pid: String,
){
    /**
     * pid comes from the caller rather than the result; its column is the one MIGRATION_1_2 adds.
     */
    constructor(
        username: String,
        password: String,
        accessCode: String,
        pid: String,
        rememberCredentials: Boolean,
        authenticationResult: AuthenticationResult,
    ) :
            this(
                username = username,
                password = password,
                accessCode = accessCode,
                rememberCredentials = rememberCredentials,
                token = authenticationResult.token,
                expiresAt = authenticationResult.expiresAt,
                scope = authenticationResult.scope,
                formattedScope = authenticationResult.formattedScope,
                jwt = authenticationResult.jwt,
                fullName = authenticationResult.fullName,
                isPrimaryTenant = authenticationResult.isPrimaryTenant,
                pid = pid
            )

}
