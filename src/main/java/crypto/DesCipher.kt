package crypto

import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec

/**
 * DES bodies: the device parameter of the graphics hosts (ECB) and the xkeys exchange (CBC with
 * the vector sent in X-Vector). A vector shorter than the 8-byte block is padded with zeros.
 */
object DesCipher {

    /** A DES key from the first 8 bytes of the given key material. */
    fun keyFrom(key: ByteArray): SecretKey =
        SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(key.copyOf(maxOf(8, key.size))))

    /** A DES key derived from a shared secret of any length (its SHA-256). */
    fun deriveKey(secret: ByteArray): SecretKey = keyFrom(MessageDigest.getInstance("SHA-256").digest(secret))

    fun encrypt(data: ByteArray, key: SecretKey): ByteArray =
        Cipher.getInstance("DES/ECB/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, key) }.doFinal(data)

    fun decrypt(data: ByteArray, key: SecretKey): ByteArray =
        Cipher.getInstance("DES/ECB/PKCS5Padding").apply { init(Cipher.DECRYPT_MODE, key) }.doFinal(data)

    fun encrypt(data: ByteArray, key: SecretKey, iv: ByteArray): ByteArray = cbc(Cipher.ENCRYPT_MODE, key, iv).doFinal(data)

    fun decrypt(data: ByteArray, key: SecretKey, iv: ByteArray): ByteArray = cbc(Cipher.DECRYPT_MODE, key, iv).doFinal(data)

    private fun cbc(mode: Int, key: SecretKey, iv: ByteArray) =
        Cipher.getInstance("DES/CBC/PKCS5Padding").apply { init(mode, key, IvParameterSpec(iv.copyOf(8))) }
}
