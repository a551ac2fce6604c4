/*
 * Holds fixed option catalogs for three selection steps: fifteen scenes, six styles per gender and
 * three tones. It also stores one chosen value per step. Callers fetch the list for a step number
 * and gender flag with getSceneItems, pass the user's choice to saveSelectedItem, and read it back
 * with the matching getScenarioNSelection. The same step number, 1 to 3, picks both the list and
 * the storage key, so the two halves must agree on it.
 */
package app.scene

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.elvolor.photo.R
import com.elvolor.photo.utils.SpUtil

data class SceneItem(
    val id: Int,
    @StringRes val copyrighting: Int,
    @DrawableRes val imageRes: Int,
    val requestCode: String,
    var recommend: Boolean = false
) {
    companion object {
        /**
         * Scenario 1 list, ids 1 to 15 in order. Each list is built once and getSceneItems hands
         * out these same instances, so setting recommend on a returned item is visible to every
         * later caller.
         */
        private val scenario1Items = listOf(
            SceneItem(
                id = 1,
                copyrighting = R.string.scene_commute,
                imageRes = R.drawable.icon_scene1_1,
                requestCode = "WorkCommuting"
            ),
            SceneItem(
                id = 2,
                copyrighting = R.string.scene_shopping,
                imageRes = R.drawable.icon_scene1_2,
                requestCode = "ShoppingStrolling"
            ),
            SceneItem(
                id = 3,
                copyrighting = R.string.scene_home,
                imageRes = R.drawable.icon_scene1_3,
                requestCode = "HomeLeisure"
            ),
            SceneItem(
                id = 4,
                copyrighting = R.string.scene_gym,
                imageRes = R.drawable.icon_scene1_4,
                requestCode = "Fitness"
            ),
            SceneItem(
                id = 5,
                copyrighting = R.string.scene_running,
                imageRes = R.drawable.icon_scene1_5,
                requestCode = "Running"
            ),
            SceneItem(
                id = 6,
                copyrighting = R.string.scene_hiking,
                imageRes = R.drawable.icon_scene1_6,
                requestCode = "MountainClimbing"
            ),
            SceneItem(
                id = 7,
                copyrighting = R.string.scene_date,
                imageRes = R.drawable.icon_scene1_7,
                requestCode = "RomanticDating"
            ),
            SceneItem(
                id = 8,
                copyrighting = R.string.scene_friends,
                imageRes = R.drawable.icon_scene1_8,
                requestCode = "FriendsGathering"
            ),
            SceneItem(
                id = 9,
                copyrighting = R.string.scene_family,
                imageRes = R.drawable.icon_scene1_9,
                requestCode = "FamilyGathering"
            ),
            SceneItem(
                id = 10,
                copyrighting = R.string.scene_city_travel,
                imageRes = R.drawable.icon_scene1_10,
                requestCode = "CityTraveling"
            ),
            SceneItem(
                id = 11,
                copyrighting = R.string.scene_beach_vacation,
                imageRes = R.drawable.icon_scene1_11,
                requestCode = "BeachVacationing"
            ),
            SceneItem(
                id = 12,
                copyrighting = R.string.scene_mountain_trip,
                imageRes = R.drawable.icon_scene1_12,
                requestCode = "MountainTraveling"
            ),
            SceneItem(
                id = 13,
                copyrighting = R.string.scene_business_dinner,
                imageRes = R.drawable.icon_scene1_13,
                requestCode = "BusinessDinner"
            ),
            SceneItem(
                id = 14,
                copyrighting = R.string.scene_speech,
                imageRes = R.drawable.icon_scene1_14,
                requestCode = "HostingSpeech"
            ),
            SceneItem(
                id = 15,
                copyrighting = R.string.scene_interview,
                imageRes = R.drawable.icon_scene1_15,
                requestCode = "JobHuntingInterview"
            )
        )

        /**
         * Scenario 2 list for the female flag; ids restart at 1, so an id is unique only inside
         * one list, never across steps.
         */
        private val styleFemaleItems = listOf(
            SceneItem(
                id = 1,
                copyrighting = R.string.style_formal,
                imageRes = R.drawable.icon_scene2_female1,
                requestCode = "formal"
            ),
            SceneItem(
                id = 2,
                copyrighting = R.string.style_street,
                imageRes = R.drawable.icon_scene2_female2,
                requestCode = "streetStyle"
            ),
            SceneItem(
                id = 3,
                copyrighting = R.string.style_retro,
                imageRes = R.drawable.icon_scene2_female3,
                requestCode = "vintage"
            ),
            SceneItem(
                id = 4,
                copyrighting = R.string.style_sporty,
                imageRes = R.drawable.icon_scene2_female4,
                requestCode = "sporty"
            ),
            SceneItem(
                id = 5,
                copyrighting = R.string.advance_guard,
                imageRes = R.drawable.icon_scene2_female5,
                requestCode = "avantGarde"
            ),
            SceneItem(
                id = 6,
                copyrighting = R.string.style_minimalist,
                imageRes = R.drawable.icon_scene2_female6,
                requestCode = "preppy"
            )
        )

        /**
         * Matches the female list entry for entry in id, string resource and requestCode, with
         * only the drawables differing. A stored step 2 selection therefore keeps its meaning when
         * the gender flag changes.
         */
        private val styleMaleItems = listOf(
            SceneItem(
                id = 1,
                copyrighting = R.string.style_formal,
                imageRes = R.drawable.icon_scene2_man1,
                requestCode = "formal"
            ),
            SceneItem(
                id = 2,
                copyrighting = R.string.style_street,
                imageRes = R.drawable.icon_scene2_man2,
                requestCode = "streetStyle"
            ),
            SceneItem(
                id = 3,
                copyrighting = R.string.style_retro,
                imageRes = R.drawable.icon_scene2_man3,
                requestCode = "vintage"
            ),
            SceneItem(
                id = 4,
                copyrighting = R.string.style_sporty,
                imageRes = R.drawable.icon_scene2_man4,
                requestCode = "sporty"
            ),
            SceneItem(
                id = 5,
                copyrighting = R.string.advance_guard,
                imageRes = R.drawable.icon_scene2_man5,
                requestCode = "avantGarde"
            ),
            SceneItem(
                id = 6,
                copyrighting = R.string.style_minimalist,
                imageRes = R.drawable.icon_scene2_man6,
                requestCode = "preppy"
            )
        )

        /**
         * Scenario 3 list, three tone entries with ids 1 to 3.
         */
        private val toneItems = listOf(
            SceneItem(
                id = 1,
                copyrighting = R.string.tone_cool,
                imageRes = R.drawable.icon_scene3_1,
                requestCode = "coolTone"
            ),
            SceneItem(
                id = 2,
                copyrighting = R.string.tone_warm,
                imageRes = R.drawable.icon_scene3_2,
                requestCode = "warmTone"
            ),
            SceneItem(
                id = 3,
                copyrighting = R.string.tone_neutral,
                imageRes = R.drawable.icon_scene3_3,
                requestCode = "neutralTone"
            )
        )

        /**
         * Unknown step numbers such as 0 or 4 yield an empty list rather than an exception.
         * isFemale is read only for step 2.
         */
        fun getSceneItems(scenario: Int, isFemale: Boolean): List<SceneItem> {
            return when (scenario) {
                1 -> scenario1Items
                2 -> if (isFemale) styleFemaleItems else styleMaleItems
                3 -> toneItems
                else -> emptyList()
            }

        }

        /**
         * Stores selected under a key fixed per step. Any scenario outside 1 to 3 matches no
         * branch, so nothing is saved. The value is not checked against the list, so 99 is saved
         * as given.
         */
        fun saveSelectedItem(scenario: Int, selected: Int) {
            when (scenario) {
                1 -> {
                    SpUtil.instance.putInt2("SCENARIO_1_SELECT", selected)
                }

                2 -> {
                    SpUtil.instance.putInt2("SCENARIO_2_SELECT", selected)
                }

                3 -> {
                    SpUtil.instance.putInt2("SCENARIO_3_SELECT", selected)
                }
            }
        }

        /**
         * Reads back the value saved for step 1, with default as the fallback passed to getInt2.
         * The default of 1 equals the id of the first entry in every list. All three getters must
         * use exactly the key strings written in saveSelectedItem, or the saved choice is not
         * found.
         */
        fun getScenario1Selection(default: Int = 1): Int {
            return SpUtil.instance.getInt2("SCENARIO_1_SELECT", default)
        }

        fun getScenario2Selection(default: Int = 1): Int {
            return SpUtil.instance.getInt2("SCENARIO_2_SELECT", default)
        }

        fun getScenario3Selection(default: Int = 1): Int {
            return SpUtil.instance.getInt2("SCENARIO_3_SELECT", default)
        }
    }
}
