/*
 * Concrete ArrayList subclass of Document items, with no behaviour beyond ArrayList itself.
 */
package dk.taltatix.beboerapp.models.core.documents

import java.util.ArrayList

class DocumentList: ArrayList<Document>()
