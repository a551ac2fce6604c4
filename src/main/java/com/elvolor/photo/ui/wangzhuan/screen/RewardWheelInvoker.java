/*
 * Holds a context, a placement string, a view model, an ad type, a delay and the wheelState
 * object, all fixed at construction. Each time it is invoked as a two-argument function, it passes
 * these values unchanged, in that order, to RewardWheelScreenKt.createDialogContent.
 */
package com.elvolor.photo.ui.wangzhuan.screen;

import android.content.Context;

import androidx.compose.runtime.Composer;

import com.elvolor.photo.ui.wangzhuan.WangZViewModel;
import com.elvolor.photo.ui.wangzhuan.component.AdType;
import com.composables.core.m_2;

import kotlin.jvm.functions.Function2;

// Composable lambda that forwards to RewardWheelScreenKt.createDialogContent
public final class RewardWheelInvoker implements Function2 {
    public final Context context;
    public final String placement;
    public final WangZViewModel viewModel;
    public final AdType adType;
    public final long delayMillis;
    public final com.composables.core.m_2 wheelState;

    public RewardWheelInvoker(Context context, String placement, WangZViewModel viewModel, AdType adType, long delayMillis, com.composables.core.m_2 wheelState) {
        this.context = context;
        this.placement = placement;
        this.viewModel = viewModel;
        this.adType = adType;
        this.delayMillis = delayMillis;
        this.wheelState = wheelState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return RewardWheelScreenKt.createDialogContent(
                context,
                placement,
                viewModel,
                adType,
                delayMillis,
                wheelState,
                (Composer) obj,
                ((Integer) obj2).intValue());
    }
}
