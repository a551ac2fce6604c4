/*
 * Ignores every emitted Unit, so collecting simply runs the consuming flow.
 */
package com.elvolor.photo.ui.setting

import kotlinx.coroutines.flow.FlowCollector

/**
 * 消耗兑换码的收集器
 */
internal object RedeemCodeCollector : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
    }
}
