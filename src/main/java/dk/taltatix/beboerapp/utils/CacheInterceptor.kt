package dk.taltatix.beboerapp.utils

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Under HTTP, no-cache requires a stored response to be revalidated before reuse.
 */
const val CACHE_CONTROL_HEADER = "Cache-Control"
const val CACHE_CONTROL_NO_CACHE = "no-cache"

/**
 * Sends requests that name no cache policy of their own with no-cache, so they always reach the
 * server while their answers are still stored for the only-if-cached reads.
 */
class CacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header(CACHE_CONTROL_HEADER) != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header(CACHE_CONTROL_HEADER, CACHE_CONTROL_NO_CACHE).build())
    }
}
