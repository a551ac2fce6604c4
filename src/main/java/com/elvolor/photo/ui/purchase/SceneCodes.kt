/*
 * Translates numeric scene names, given as strings, into analytics keys; the String extension only
 * forwards to SceneCodes.
 */
package com.elvolor.photo.ui.purchase

/** The scene's analytics key, for callers holding the scene name. */
fun String.toSceneKey() = SceneCodes.toSceneKey(this)

object SceneCodes {
    // Matching is exact string equality, so names such as "0", "01", " 1" or "15" reach the else
    // branch rather than throwing.
    fun toSceneKey(sceneName: String): String {
        return when (sceneName) {
            "1" -> "3launch"
            "2" -> "5routine"
            "3" -> "13avatar"
            "4" -> "30cartoon"
            "5" -> "31generate"
            "6" -> "31full_content"
            "7" -> "33face_scan1"
            "8" -> "33face_scan2"
            "9" -> "32face_inter"
            "10" -> "32face_long"
            "11" -> "34face_generate"
            "12" -> "12face_unlock"
            "13" -> "13icon"
            "14" -> "33face_scan1_retain"
            else -> ""
        }
    }
}
