package crypto

import java.security.MessageDigest

/**
 * HMAC-SHA256 of the canonical request string ("METHOD\npath\nquery\nbody"). Written out on
 * MessageDigest because javax.crypto refuses the empty key the interceptors sign with.
 */
object Digest {
    private const val BLOCK = 64

    fun sign(key: String, data: String): ByteArray = sign(key.toByteArray(Charsets.UTF_8), data)

    fun sign(key: ByteArray, data: String): ByteArray {
        val sha = MessageDigest.getInstance("SHA-256")
        val block = (if (key.size > BLOCK) sha.digest(key) else key).copyOf(BLOCK)
        val pad = { x: Int -> ByteArray(BLOCK) { (block[it].toInt() xor x).toByte() } }
        sha.update(pad(0x36))
        val inner = sha.digest(data.toByteArray(Charsets.UTF_8))
        sha.update(pad(0x5c))
        return sha.digest(inner)
    }
}
