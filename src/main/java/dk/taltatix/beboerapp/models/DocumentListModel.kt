/*
 * An ArrayList of DocumentModel whose overrides all just forward to ArrayList, so it acts exactly
 * like a plain list under its own type name.
 */
package dk.taltatix.beboerapp.models

class DocumentListModel : ArrayList<DocumentModel>() {

    /**
     * Matching uses DocumentModel data class equality over every field, including isRead, so a
     * changed copy is not found.
     */
    override fun contains(element: DocumentModel): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: DocumentModel): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: DocumentModel): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: DocumentModel): Boolean {
        return super.remove(element)
    }

    /**
     * Throws IndexOutOfBoundsException when i is outside 0 until size.
     */
    override fun removeAt(i: Int): DocumentModel {
        return super.removeAt(i)
    }
}
