package crypto

import java.util.Base64

/**
 * Base64 as the request signing and the DES bodies use it: URL-safe without padding on the way
 * out; either alphabet, with or without padding, on the way in.
 */
object Base64Codec {

    fun encodeBase64URLSafeString(data: ByteArray): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(data)

    fun decodeBase64(text: String): ByteArray =
        Base64.getDecoder().decode(text.trim().replace('-', '+').replace('_', '/').trimEnd('='))

    /** A signing key is handed over in Base64; an empty text gives an empty key. */
    fun decodeKey(key: String): ByteArray = decodeBase64(key)

    fun decode(text: String): ByteArray = decodeBase64(text)
}
