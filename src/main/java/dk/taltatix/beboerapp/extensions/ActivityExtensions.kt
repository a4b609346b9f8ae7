/*
 * Opens a URI in any app that handles ACTION_VIEW. If startActivity throws, for example when no
 * app handles the URI, the exception is printed and a dialog shows the URI with an OK button and a
 * button that copies it to the clipboard.
 */
package dk.taltatix.beboerapp.extensions

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import dk.taltatix.beboerapp.R

fun Activity.openUrl(uri : Uri) {
    try {
        val intent = Intent(Intent.ACTION_VIEW).setData(uri)
        startActivity(intent)
    } catch (e: Exception) {
        System.out.print(e)
        val failedToLaunchUrlDialog = AlertDialog.Builder(this)
        failedToLaunchUrlDialog.setTitle(R.string.could_not_open_url)
        failedToLaunchUrlDialog.setMessage(uri.toString())
        failedToLaunchUrlDialog.setPositiveButton(R.string.ok) { _, _ ->

        }
        failedToLaunchUrlDialog.setNeutralButton(R.string.copy_url) { _, _ ->
            val clipboardManager = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip: ClipData = ClipData.newUri(this.contentResolver, "Hjemmeside", uri)
            clipboardManager?.setPrimaryClip(clip)
        }
        failedToLaunchUrlDialog.create().show()
    }
}
