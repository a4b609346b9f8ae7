package dk.taltatix.beboerapp.models.contact

/**
 * One field of a CommonContact. Nothing reads its members, so it holds none.
 */
class Field
