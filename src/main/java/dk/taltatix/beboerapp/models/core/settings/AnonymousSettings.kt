/*
 * Gson maps the JSON key "login" onto the LoginSettings held here.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

data class AnonymousSettings(
	@SerializedName("login")
	val login: LoginSettings
)
