/*
 * Gives a concrete list type so Gson can decode a JSON array of categories by class.
 */
package dk.taltatix.beboerapp.models

class TaskTypeCategoryListModel : ArrayList<TaskTypeCategoryModel>()
