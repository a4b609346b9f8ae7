/*
 * Callback a screen implements to handle adding a picture.
 */
package dk.taltatix.beboerapp.adapters

interface OnAddPictureListener {
    fun addPicture()
}
