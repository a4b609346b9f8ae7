/*
 * Reports whether one fixed package is installed. A successful getPackageInfo gives true, and
 * NameNotFoundException gives false.
 */
package dk.taltatix.beboerapp.helpers

import android.content.Context
import android.content.pm.PackageManager

class NemIdHelper {
    companion object {
        fun canDeeplink(context: Context) : Boolean {
            val pm: PackageManager = context.packageManager

            return try {
                pm.getPackageInfo("dk.e_nettet.mobilekey.everyone", 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }
}
