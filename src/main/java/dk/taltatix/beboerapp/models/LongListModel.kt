/*
 * A named, mutable ArrayList<Long> subclass that adds no members of its own.
 */
package dk.taltatix.beboerapp.models

class LongListModel : ArrayList<Long>(){}
