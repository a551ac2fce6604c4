/*
 * Loads the face-shape module tree from the repository and splits the recommendation content for
 * one face shape into eight flat lists, four for the female branch and four for the male branch.
 * getFaceCarData drives a single flow pipeline: it splits modules by gender, picks the
 * shape-specific child of each, then clears and refills the lists. selectedIndexState reports
 * loading, success or failure. Callers should read the lists only after the state reaches 2,
 * because they are plain lists that send no change notifications.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import androidx.lifecycle.viewModelScope
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The eight lists form two parallel groups, filled from the female and male branches by the same
 * content keys.
 */
class ResultScreenVM : RainbowViewModel() {

    /**
     * Female-branch lists, filled from the "hair", "aiphoto", "color" and "cart" children in that
     * pairing order.
     */
    val recommendations = mutableListOf<FitData>()
    val hairstyles = mutableListOf<FitData>()
    val sampleImages = mutableListOf<FitData>()
    val historyItems = mutableListOf<FitData>()

    /**
     * Male-branch counterparts of the four lists above, in the same key order.
     */
    val faceShapes = mutableListOf<FitData>()
    val shapeTags = mutableListOf<FitData>()
    val resultImages = mutableListOf<FitData>()
    val pendingItems = mutableListOf<FitData>()

    /**
     * 0 初始状态
     * -1 加载失败
     * 1 正在加载
     * 2 加载成功
     */
    val selectedIndexState: RBMGLiveData<Int> = RBMGLiveData(0)

    /**
     * faceShape is a numeric code that is turned into a module content string. Each flow emission
     * clears and rebuilds all eight lists.
     */
    fun getFaceCarData(faceShape: Int) {
        // The argument-less collect() at the end of the chain is the terminal operator that
        // actually runs the flow. Without it, none of the map stages would execute.
        viewModelScope.launch {
            // Marks loading before the request starts, so the UI sees 1 until the pipeline reaches
            // the success or catch branch.
            selectedIndexState.setIntValue(1)
            Repository.getMainFaceShape()
                .map {
                    // A null child_list becomes an empty list here. That makes both gender lists
                    // empty and yields the null pair in the next stage.
                    val list = it.child_list ?: emptyList()
                    val femaleList = mutableListOf<ModuleInfoVo>()
                    val maleList = mutableListOf<ModuleInfoVo>()
                    // Only content exactly equal to "female" goes to the female list. Every other
                    // value, including null, lands in the male list.
                    list.forEach { module ->
                        when (module.content) {
                            "female" -> {
                                femaleList.add(module)
                            }

                            else -> {
                                maleList.add(module)
                            }
                        }
                    }
                    Pair(femaleList, maleList)
                }.map {
                    val femaleMainList = it.first
                    val maleMainList = it.second
                    // 按脸型编号匹配对应的模块
                    val shapeFunction: (ModuleInfoVo) -> Boolean = { module ->
                        when (faceShape) {
                            // For example, faceShape 13 selects the child whose content is
                            // "triangle", and 41 selects "oval".
                            11 -> {
                                module.content == "diamond"
                            }

                            12 -> {
                                module.content == "inverted_triangle"
                            }

                            13 -> {
                                module.content == "triangle"
                            }

                            14 -> {
                                module.content == "oblong"
                            }

                            15 -> {
                                module.content == "square"
                            }

                            21 -> {
                                module.content == "heart"
                            }

                            41 -> {
                                module.content == "oval"
                            }

                            51 -> {
                                module.content == "egg_shaped"
                            }

                            else -> {
                                // Any code not listed falls through to "round". For example, 99 or
                                // 0 both match the "round" child.
                                module.content == "round"
                            }
                        }
                    }
                    when {
                        // If either gender group is missing, both sides become null. The later
                        // stage then clears every list and still reports success with nothing
                        // added.
                        femaleMainList.isEmpty() || maleMainList.isEmpty() -> {
                            // 异常情况
                            Pair(null, null)
                        }

                        else -> {

                            // Only the first module of each gender list is searched. firstOrNull
                            // returns null when its child_list is null or no child matches the
                            // shape, so one side can be null while the other is found.
                            Pair(
                                femaleMainList[0].child_list?.firstOrNull(shapeFunction),
                                maleMainList[0].child_list?.firstOrNull(shapeFunction)
                            )
                        }
                    }

                }
                .map {
                    val currentFemale = it.first
                    val currentMale = it.second
                    // 先清空
                    recommendations.clear()
                    hairstyles.clear()
                    sampleImages.clear()
                    historyItems.clear()
                    faceShapes.clear()
                    shapeTags.clear()
                    resultImages.clear()
                    pendingItems.clear()
                    // Children are routed by their content key, and unrecognized keys are skipped.
                    // Two children with the same key both append to the same list, because
                    // clearing happens once per emission.
                    currentFemale?.child_list?.forEach { childModule ->
                        when (childModule.content) {
                            "hair" -> {
                                childModule.child_list?.forEach { item ->
                                    recommendations.add(
                                        FitData(
                                            key = item.module_id,
                                            imgUrl = item.img_url,
                                            disPlayText = item.other_languages_content
                                        )
                                    )
                                }
                            }

                            "aiphoto" -> {
                                childModule.child_list?.forEach { item ->
                                    hairstyles.add(
                                        FitData(
                                            key = item.module_id,
                                            imgUrl = item.img_url,
                                            disPlayText = item.other_languages_content
                                        )
                                    )
                                }
                            }

                            "color" -> {
                                // Color entries also carry module_name as styleCode, which the
                                // hair and aiphoto entries leave unset.
                                childModule.child_list?.forEach { item ->
                                    sampleImages.add(
                                        FitData(
                                            key = item.module_id,
                                            imgUrl = item.img_url,
                                            disPlayText = item.other_languages_content,
                                            styleCode = item.module_name
                                        )
                                    )
                                }
                            }

                            "cart" -> {
                                // Cart entries carry module_name as cartoonStyleId instead of
                                // styleCode.
                                childModule.child_list?.forEach { item ->
                                    historyItems.add(
                                        FitData(
                                            key = item.module_id,
                                            imgUrl = item.img_url,
                                            disPlayText = item.other_languages_content,
                                            cartoonStyleId = item.module_name
                                        )
                                    )
                                }
                            }

                            else -> {}
                        }
                    }
                    // The male branch repeats the female routing exactly, but writes into the
                    // second group of four lists.
                    currentMale?.child_list?.forEach { childModule ->
                        when (childModule.content) {
                            "hair" -> {
                                childModule.child_list?.forEach { item ->
                                    faceShapes.add(
                                        FitData(
                                            key = item.module_id,
                                            imgUrl = item.img_url,
                                            disPlayText = item.other_languages_content
                                        )
                                    )
                                }
                            }

                            "aiphoto" -> {
                                childModule.child_list?.forEach { item ->
                                    shapeTags.add(
                                        FitData(
                                            key = item.module_id,
                                            imgUrl = item.img_url,
                                            disPlayText = item.other_languages_content
                                        )
                                    )
                                }
                            }

                            "color" -> {
                                childModule.child_list?.forEach { item ->
                                    resultImages.add(
                                        FitData(
                                            key = item.module_id,
                                            imgUrl = item.img_url,
                                            disPlayText = item.other_languages_content,
                                            styleCode = item.module_name
                                        )
                                    )
                                }
                            }

                            "cart" -> {
                                childModule.child_list?.forEach { item ->
                                    pendingItems.add(
                                        FitData(
                                            key = item.module_id,
                                            imgUrl = item.img_url,
                                            disPlayText = item.other_languages_content,
                                            cartoonStyleId = item.module_name
                                        )
                                    )
                                }
                            }

                            else -> {}
                        }
                    }
                    // This is reached whenever no exception is thrown, even when no shape matched
                    // and all lists are empty.
                    selectedIndexState.setIntValue(2)
                }
                .catch {
                    // catch handles failures from the repository flow and from all three map
                    // stages. A failure during the fill stage can leave the lists cleared or
                    // partly filled while the state becomes -1.
                    it.printStackTrace()
                    selectedIndexState.setIntValue(-1)
                }
                .collect()
        }

    }
}
