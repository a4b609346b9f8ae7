/*
 * Gives a concrete list type so Gson can decode a JSON array of SlimTaskModel by class.
 */
package dk.taltatix.beboerapp.models

class SlimTaskListModel : ArrayList<SlimTaskModel>()
