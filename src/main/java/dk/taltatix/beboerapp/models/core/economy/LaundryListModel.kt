/*
 * A concrete ArrayList subtype, so Gson can parse a JSON array of LaundryModel by class alone.
 */
package dk.taltatix.beboerapp.models.core.economy

class LaundryListModel : ArrayList<LaundryModel>()
