/*
 * Gathers app-wide values into one singleton: the Application reached through App, a fixed package
 * name, version code and network type, the device model, the current country and language, and a
 * text prompt for face analysis. Most values are computed by getters on each read rather than
 * stored, so a locale change shows up on the next call. Paired members carry JvmName annotations
 * so that, on the JVM, a property getter and a same-named get function do not clash. saveLanguage
 * computes the language tag, writes it through SpUtil and returns it.
 */
package com.elvolor.photo

import android.app.Application
import android.os.Build
import com.elvolor.photo.utils.SpUtil
import java.util.Locale

object AppConfig {

    /**
     * Returns the object itself, so calls written as AppConfig.instance.x reach the same
     * singleton.
     */
    val instance get() = this

    /**
     * Fetched from App on every access; nothing is cached here.
     */
    val application: Application get() = App.getApp()

    @JvmName("application2") fun getApplication(): Application = application

    val isDebug: Boolean = false

    // The names callers use for the members below.
    @get:JvmName("appPackage2") val appPackage: String get() = getAppPackage()
    /**
     * Each property forwards to its get function on every read, and the rename keeps the property
     * getter from colliding with that function's JVM name.
     */
    @get:JvmName("countryCode2") val countryCode: String get() = getCountryCode()
    @get:JvmName("deviceModel2") val deviceModel: String get() = getDeviceModel()
    @get:JvmName("facePrompt2") val facePrompt: String get() = getFacePrompt()
    @get:JvmName("languageTag2") val languageTag: String get() = getLanguageTag()
    val language: String get() = getLanguageTag()
    /**
     * Both functions return the same networkType property; getNetworkType is renamed because the
     * property getter already uses that JVM name.
     */
    fun networkType() = networkType
    @JvmName("networkType2") fun getNetworkType() = networkType
    /**
     * The versionCode property getter is already getVersionCode on the JVM, so the function form
     * is renamed.
     */
    @JvmName("versionCode2") fun getVersionCode() = versionCode

    // 获取apk版号
    val versionCode: Int
        get() = 14

    /**
     * Builds one fixed string: ten label groups to match the face against, then the exact JSON
     * shape with one "<selection>" slot per group, so the reply can be parsed as JSON with those
     * ten keys.
     */
    fun getFacePrompt(): String{
        return "Please analyze the face photo I provide and precisely select the labels that best match the facial features in the photo from the following dimensions:\n" +
                "    Face Shape: heartShapedFace, invertedTriangleFace, triangleFace, ovalFace, rectangularFace, roundFace, diamondFace, squareFace, ovalShapedEggFace\n" +
                "    Eye Shape: almondShapedEyes, danfengEyes, roundEyes, downturnedEyes, upturnedEyes\n" +
                "    Nose Shape: wideNoseType, standardNoseType, highBridgedNose, flatNose\n" +
                "    Mouth Shape: thinLips, thickLips\n" +
                "    Chin: pointedChin, roundedChin, squaredChin\n" +
                "    Three - part Facial Proportion: longerUpperThird, longerMiddleThird, longerLowerThird, standardProportion\n" +
                "    Skin Color: coolTone, warmTone, neutralTone\n" +
                "    Gender: male, female\n" +
                "    Suitable Style: formal, streetStyle, vintage, sporty, avantGarde, preppy\n" +
                "    Skin Tone Depth: lightSkinTone, mediumSkinTone, darkSkinTone\n" +
                "\n" +
                "Output the result strictly in the following JSON format with camelCase naming, without any additional text or explanations:\n" +
                "{\n" +
                "  \"faceShape\": \"<selection>\",\n" +
                "  \"eyeShape\": \"<selection>\",\n" +
                "  \"noseShape\": \"<selection>\",\n" +
                "  \"mouthShape\": \"<selection>\",\n" +
                "  \"chin\": \"<selection>\",\n" +
                "  \"threePartFacialProportion\": \"<selection>\",\n" +
                "  \"skinColor\": \"<selection>\",\n" +
                "  \"gender\": \"<selection>\",\n" +
                "  \"suitableStyle\": \"<selection>\",\n" +
                "  \"skinToneDepth\": \"<selection>\"\n" +
                "}"
    }


    //获取系统当前国家
    fun getCountryCode(): String {
        // 获取当前系统语言的区域设置
        val locale: Locale = App.getAppResources().configuration
            .let {
                // On API 24 and later the primary locale is the first entry of the locale list;
                // older versions expose only the single locale field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    it.locales.get(0)
                } else {
                    it.locale
                }
            }

        // 获取国家/地区代码
        return locale.country.lowercase(Locale.getDefault())
    }

    // 获取当前语言标签
    fun getLanguageTag(): String {
        // Uses the JVM default locale, not the resources configuration that getCountryCode reads,
        // so the two can disagree.
        val currentLocale = Locale.getDefault()
        val language = currentLocale.language
        val country = currentLocale.country

        // Only Chinese gets a region suffix: zh with TW gives "zh-TW", and zh with CN, any other
        // country or an empty one gives "zh-CN"; every other language returns its bare code, so
        // en_US gives "en".
        return when (language) {
            "zh" -> {
                when (country) {
                    "CN" -> "zh-CN"
                    "TW" -> "zh-TW"
                    else -> "zh-CN"
                }
            }
            else -> language
        }
    }

    // 保存当前语言
    fun saveLanguage(): String{
        val lg = getLanguageTag()
        // Stored under "LANGUAGE_KEY"; reading it back must use the same key.
        SpUtil.putString2("LANGUAGE_KEY",lg)
        return lg
    }

    /**
     * Fixed value, not read from the device's actual connection.
     */
    val networkType:String
        get() = "5G"

    fun getAppPackage(): String {
        return "com.elvolor.photo"
    }

    fun getDeviceModel(): String {
        // Build.MODEL is read on each call.
        return Build.MODEL
    }
}
