/*
 * Builds a file-content URL for a non-public file, placing the current UserSession token and the
 * given path into the query string without encoding either.
 */
package dk.taltatix.beboerapp.helpers

import dk.taltatix.beboerapp.utils.UserSession

class ImageHelper {
    companion object {
        fun createImageUrl(url: String) : String {
            val encodedAuthToken = UserSession.instance.authenticationResult.token
            return "https://files.host.example/V1/Files/GetFileContent?publicFile=false&AuthToken=${encodedAuthToken}&path=${url}"
        }
    }
}
