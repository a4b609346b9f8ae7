/*
 * Builds a field title. For a required field the name is inserted into the
 * selfservice_required_title resource, and any other field returns the name unchanged.
 */
package dk.taltatix.beboerapp.helpers

import android.content.Context

import dk.taltatix.beboerapp.R

class SelfServiceHelper {
    companion object {
        fun createTitleName(context: Context, fieldName: String, required: Boolean) : String {
            return if(required)
                context.getString(R.string.selfservice_required_title, fieldName)
            else
                fieldName
        }
    }
}
