/*
 * Gson reads and writes these form states as Pending, Granted and Denied.
 */
package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

enum class FormStatus {
	@SerializedName("Pending")
	Indsendt,
	@SerializedName("Granted")
	Godkendt,
	@SerializedName("Denied")
	Afvist
}
