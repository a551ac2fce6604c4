/*
 * Loads a bundled model face bitmap and turns free-form, underscore-separated style keys into keys
 * of fixed shape. Each normalize function splits the raw key on "_", keeps only the first N
 * segments and pads missing ones with empty strings. It then replaces any segment that is not in
 * its allowed list with a default and joins the segments again. A null key therefore yields all
 * defaults. The season variants put the season in front of the result unchanged.
 */
package com.elvolor.photo.ui.main.ui.faceshape

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.elvolor.photo.R

object FaceShapeTags {
    fun loadFemaleModelBitmap(context: Context): Bitmap {
        return BitmapFactory.decodeResource(context.resources, R.drawable.female_model_face_shape)
    }

    /**
     * For example, "LambCurl_Short" pads to [LambCurl, Short, "", ""] and becomes
     * "LambCurl_Short_SideBangs_Black", while null gives "Straight_Long_SideBangs_Black". Matching
     * is case-sensitive.
     */
    fun normalizeHairstyleKey(raw: String?): String {
        val parts = raw?.split("_")?.take(4)?.toMutableList() ?: mutableListOf()
        while (parts.size < 4) parts.add("")
        if (parts[0] !in listOf("BigWaves", "SmallWaves", "LambCurl", "Straight")) parts[0] = "Straight"
        if (parts[1] !in listOf("Short", "Long", "MediumLength")) parts[1] = "Long"
        if (parts[2] !in listOf("NoBangs", "FullBangs", "SideBangs")) parts[2] = "SideBangs"
        if (parts[3] !in listOf("Black", "Blonde", "Gray", "Brown", "Pink", "Blue")) parts[3] = "Black"
        return parts.joinToString("_")
    }

    /**
     * For example, ("Summer", "Vintage_Fitted_Warm_Extra") drops the fourth segment and gives
     * "Summer_Vintage_Fitted_Warm". An unknown style such as "Rock" becomes "AmericanCasual".
     */
    fun normalizeSeasonOutfitKey(season: String, raw: String?): String {
        val parts = raw?.split("_")?.take(3)?.toMutableList() ?: mutableListOf()
        while (parts.size < 3) parts.add("")
        if (parts[0] !in listOf(
                "AmericanCasual",
                "Commuter",
                "Vintage",
                "Hiphop",
                "Sporty",
                "RococoSweet",
                "FrenchElegant",
                "EnglishAcademy",
                "OldMoney",
                "BusinessFormal"
            )
        ) {
            parts[0] = "AmericanCasual"
        }
        if (parts[1] !in listOf("Baggy", "Fitted")) parts[1] = "Baggy"
        if (parts[2] !in listOf("Cold", "Warm", "Neutral")) parts[2] = "Neutral"
        return "${season}_${parts.joinToString("_")}"
    }

    /**
     * An empty string splits to [""], so both slots fall back to their defaults and the result is
     * "CurlyHair_Black".
     */
    fun normalizeHairKey(raw: String?): String {
        val parts = raw?.split("_")?.take(2)?.toMutableList() ?: mutableListOf()
        while (parts.size < 2) parts.add("")
        if (parts[0] !in listOf(
                "BaldHead",
                "CrewCut",
                "Undercut",
                "CurlyHair",
                "LongHair",
                "TrendyPonytail",
                "Dreadlocks"
            )
        ) {
            parts[0] = "CurlyHair"
        }
        if (parts[1] !in listOf("Black", "Blonde", "Gray", "Brown", "Pink", "Blue")) parts[1] = "Black"
        return parts.joinToString("_")
    }

    /**
     * The key has the same three-slot shape as the outfit key, but the first slot accepts a
     * different style list. Here "Rock" is kept, while "OldMoney" is replaced by "AmericanCasual".
     */
    fun normalizeSeasonLookKey(season: String, raw: String?): String {
        val parts = raw?.split("_")?.take(3)?.toMutableList() ?: mutableListOf()
        while (parts.size < 3) parts.add("")
        if (parts[0] !in listOf(
                "AmericanCasual",
                "Commuter",
                "Vintage",
                "Hiphop",
                "Sporty",
                "Simple",
                "Workwear",
                "Rock",
                "Denim",
                "BusinessFormal"
            )
        ) {
            parts[0] = "AmericanCasual"
        }
        if (parts[1] !in listOf("Baggy", "Fitted")) parts[1] = "Baggy"
        if (parts[2] !in listOf("Cold", "Warm", "Neutral")) parts[2] = "Neutral"
        return "${season}_${parts.joinToString("_")}"
    }
}
