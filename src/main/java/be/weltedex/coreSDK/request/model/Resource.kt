package be.weltedex.coreSDK.request.model

/**
 * The state of a loading call, emitted by the repository flows.
 */
sealed class Resource<out T> {
    object Loading : Resource<Nothing>()

    data class Success<out T>(val data: T?) : Resource<T>()

    /**
     * httpCode is the HTTP status, code the server's error code (ErrorResponse.data.code), email
     * the server's list of e-mail errors.
     */
    data class Error(
        val httpCode: Int? = null,
        val message: String? = null,
        val code: Int? = null,
        val email: List<String>? = null,
    ) : Resource<Nothing>()
}
