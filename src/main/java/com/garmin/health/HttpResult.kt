/*
 * Wraps the outcome of a Retrofit call either as a response plus its decoded body or as a bare
 * exception, and derives the status code, headers and error view from whichever is present.
 */
package com.garmin.health

import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

class HttpResult : ApiResponse {
    private var response: Response<ResponseBody>?
    private var data: Any?
    private var exception: Throwable?

    constructor(response: Response<ResponseBody>, data: Any?, exception: Throwable? = null) {
        this.response = response
        this.data = data
        this.exception = exception
    }

    /**
     * Ctor used to create a result from an exception
     *
     * @param exception to put into the result
     */
    constructor(exception: Throwable) {
        response = null
        data = null
        this.exception = exception
    }

    /**
     * Throwables that are not Exceptions, such as Errors, are wrapped so callers always get an
     * Exception type.
     */
    override fun getException(): Exception? = exception?.let {
        if (it is Exception) it else Exception(it)
    }

    override fun isComplete(): Boolean = getException() !is NetworkException

    /**
     * A result always comes from a call that reached the network, never from a cache.
     */
    override fun isCached(): Boolean = false

    override fun getStatusCode(): Int {
            val e = getException()
            // Exception-only results take the code from the exception; e.g. a 404 built by the
            // factory has no response, so 404 comes from HttpException.code(), while an
            // IOException gives -1.
            val code = if (response == null && e is HttpException) {
                e.code()
            } else if (response == null && e is HttpFailureException) {
                // Can be null in which case you should use -1
                e.port
            } else {
                response?.raw()?.code
            }
            return code ?: -1
        }

    override fun getData(): Any? = data

    /**
     * A null name, or a result without a response, yields null.
     */
    override fun getHeader(s: String?): String? = s?.let { response?.raw()?.headers?.get(it) }

    /**
     * Static factory of [HttpResult] class
     */
    companion object HttpResultFactory {
        
        /**
         * Factory function
         */
        fun createFromExceptionOrString(response: Response<ResponseBody>, codes: IntArray? = null): HttpResult =
            when (response.raw().isSuccessful || codes?.contains(response.raw().code) == true) {
                // Reads the whole body into memory, as bytes for octet-stream and as text
                // otherwise.
                true -> when {
                    response.body()?.contentType()?.subtype == "octet-stream" -> HttpResult(response, response.body()?.bytes())
                    else -> HttpResult(response, response.body()?.string())
                }

                else -> HttpResult(HttpException(response))
            }
    }

}
