package dk.taltatix.beboerapp.utils

/**
 * Under HTTP, no-cache requires a stored response to be revalidated before reuse.
 */
const val CACHE_CONTROL_HEADER = "Cache-Control"
const val CACHE_CONTROL_NO_CACHE = "no-cache"
