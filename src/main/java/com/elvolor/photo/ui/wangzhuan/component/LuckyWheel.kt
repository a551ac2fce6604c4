/*
 * Simulates a lucky-wheel spin: a label is drawn by cumulative weight, placed at the centre of one
 * matching 45-degree segment, and turned into a coin amount. REWARD_ITEMS and WEIGHTED_LABELS must
 * use identical label strings, since matching is exact.
 */
package com.elvolor.photo.ui.wangzhuan.component

import kotlin.random.Random

object LuckyWheel {

    val REWARD_ITEMS = listOf(
        RewardItem("宝箱", 0..44),
        RewardItem("2000", 45..89),
        RewardItem("宝箱", 90..134),
        RewardItem("1000", 135..179),
        RewardItem("1000", 180..224),
        RewardItem("宝箱", 225..269),
        RewardItem("1600", 270..314),
        RewardItem("1000", 315..359)
    )

    val WEIGHTED_LABELS = listOf(
        "2000" to 0.05f,  // ✅ 2000 金币：5% 中奖几率
        "1600" to 0.10f,  // ✅ 1600 金币：10% 中奖几率
        "1000" to 0.85f,   // ✅ 1000 金币：85% 中奖几率
        "宝箱" to 0.0f
    )

    val DEFAULT_LABELS = listOf("宝箱" to 1.0f)
    val SEGMENT_COUNT = 8
    // ✅ 把 label 显示名转为金币数量
    fun parseRewardAmount(label: String): Long {
        return when (label) {
            "宝箱" -> 6L  // 特殊处理
            else -> label.toLongOrNull() ?: 0L
        }
    }

    fun spin(): Pair<Long, Float> {
        val label = pickWeightedLabel(WEIGHTED_LABELS)
        val angle = angleForLabel(label)
        val reward = parseRewardAmount(label) // ✅ 转出数字金币
        return reward to angle // 👈 返回 金额, 角度
    }

    /**
     * Walks running totals: rand 0.12 passes 0.05 and stops at 0.15, giving "1600". The last
     * label, "宝箱" with zero weight, is returned only if rand exceeds every total.
     */
    fun pickWeightedLabel(weightedLabels: List<Pair<String, Float>>): String {
        val rand = Random.nextFloat()
        var sum = 0f
        for ((label, weight) in weightedLabels) {
            sum += weight
            if (rand <= sum) return label
        }
        return weightedLabels.last().first
    }

    /**
     * Picks one segment with the label at random and returns its midpoint, so 135..179 gives
     * 157.0; a label with no segment makes random() throw NoSuchElementException.
     */
    fun angleForLabel(label: String): Float {
        val candidates = REWARD_ITEMS.filter { it.label == label }
        val angleRange = candidates.map { it.angleRange }.random()
        return (angleRange.first + angleRange.last) / 2f
    }
}
