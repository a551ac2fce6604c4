package com.elvolor.photo.utils

import java.security.MessageDigest

/**
 * MD5 加密工具类
 * 用于对字符串进行 MD5 哈希处理
 */
object Md5Util {

    fun getMD5(str: String) = md5(str)

    /**
     * 对字符串进行 MD5 加密
     * @param str 原始字符串
     * @return 加密后的字符串（32 位小写字母和数字）
     */
    fun md5(str: String): String {
        // An empty input gives "", not the MD5 of the empty string, so "" means either empty input
        // or a failure below.
        if (str.isEmpty()) {
            return ""
        }

        return try {
            // 获取 MD5 消息摘要实例
            val messageDigest = MessageDigest.getInstance("MD5")

            // 将字符串转换为字节数组并计算 MD5
            val digest = messageDigest.digest(str.toByteArray(Charsets.UTF_8))

            // 将字节数组转换为十六进制字符串
            val hexString = StringBuilder()
            for (b in digest) {
                // 将每个字节转换为 2 位十六进制数
                val hex = Integer.toHexString(b.toInt() and 0xFF)
                // Pads single-digit values, so 0x0a gives "0a" and the result is always 32
                // characters.
                if (hex.length == 1) {
                    hexString.append('0')
                }
                hexString.append(hex)
            }

            hexString.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
