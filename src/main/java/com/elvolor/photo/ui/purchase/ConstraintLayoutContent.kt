/*
 * Builds the content of a ConstraintLayout for a subscription offer: a white card with a top-left
 * icon that leaves for the tutorial, a free-trial title, an optional price, artwork and a purchase
 * button, plus a gift image placed relative to the card. Each call to invoke first records that
 * the content ran (contentTracker, compositionSource), then resets the shared
 * ConstraintLayoutScope, creates two refs and attaches constraints through FillParentConstraints
 * and TopConstraintSetter. The click callbacks, OpenTutorialAndFinish and PurchaseClickHandler,
 * are remembered so one instance survives recomposition until its keys change. After each
 * composition, a SideEffect runs the updater built from the scope, the start and end states and
 * the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.elvolor.photo.ui.purchase

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.android.billingclient.api.ProductDetails
import com.elvolor.photo.R
import com.elvolor.photo.ui.purchase.viewmodel.PurchaseActivityVM
import com.elvolor.photo.ui.wangzhuan.component.debouncedClickable
import com.elvolor.photo.ui.wangzhuan.component.redOrangeBrush
import com.elvolor.photo.utils.AppFonts
import kotlinx.coroutines.channels.Channel

/**
 * ConstraintLayout 的内容：订阅卡片及其上方的礼物图片
 */
class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val context: Context,
    private val price: String?,
    private val productDetails: ProductDetails?,
    private val purchaseActivityVM: PurchaseActivityVM,
) {
    @Composable
    operator fun invoke() {
        // Written on every composition pass, so any code that reads contentTracker is tied to this
        // content being recomposed.
        contentTracker.value = Unit
        // Only the first pass moves the source from Unknown to Content; later passes leave
        // whatever value is already there.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears what the previous pass recorded, so that createRefs and constrainAs below start
        // from an empty scope on every recomposition.
        scope.reset()
        with(scope) {
            // The destructured refs are passed to constrainAs: contentRef for the card and giftRef
            // for the gift image.
            val (giftRef, contentRef) = createRefs()
            // The width is fixed at 319dp and the height wraps the content. Because
            // FillParentConstraints links all four edges to the parent, the card ends up centred
            // on both axes.
            Column(
                modifier = Modifier
                    .width(319.dp)
                    .background(Color.White, RoundedCornerShape(24.dp))
                    .constrainAs(contentRef, FillParentConstraints.instance),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // Keyed on context, so debouncedClickable receives the same callback object across
                // recompositions of an unchanged Activity.
                val onclick = remember(context) {
                    OpenTutorialAndFinish(context)
                }
                Image(
                    painter = painterResource(id = R.drawable.icon_black_grey),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(start = 10.dp, top = 10.dp)
                        .size(32.dp)
                        .debouncedClickable(onClick = onclick)
                )
                Spacer(modifier = Modifier.height(50.dp))
                val linearGradientStyle = redOrangeBrush
                Text(
                    stringResource(id = com.elvolor.photo.R.string.sub_free_trial),
                    style = TextStyle(
                        fontSize = TextUnit(24f, TextUnitType.Sp),
                        fontFamily = AppFonts.boldFontFamily,
                        textAlign = TextAlign.Center,
                        brush = linearGradientStyle
                    )
                )
                Spacer(modifier = Modifier.height(10.dp))
                // When price is null no line is drawn, but both 10dp spacers remain, leaving a
                // 20dp gap between the title and the artwork.
                price?.let {
                    Text(
                        text = it,
                        style = TextStyle(
                            fontSize = TextUnit(12f, TextUnitType.Sp),
                            fontFamily = AppFonts.boldFontFamily,
                            textAlign = TextAlign.Center,
                            color = colorResource(id = R.color.col_de90e7)
                        )
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                Image(
                    painter = painterResource(id = R.drawable.icon_wangz_retain),
                    contentDescription = null,
                    modifier = Modifier.size(268.dp, 205.dp)
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The 100dp-tall projection image fills this Box. The 64dp button is centred over
                // it, so the shadow extends (100 - 64) / 2 = 18dp above and below the button.
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_sub_button_projection),
                        contentDescription = null,
                        modifier = Modifier.size(288.dp, 100.dp)
                    )
                    // Rebuilt whenever productDetails changes, for example from null to loaded, so
                    // that the click uses the current product.
                    val purClickHandler = remember(productDetails, purchaseActivityVM, context) {
                        PurchaseClickHandler(
                            productDetails = productDetails,
                            purchaseActivityVM = purchaseActivityVM,
                            context = context
                        )
                    }
                    // Only this 288x64dp area is clickable; the projection margins around it do
                    // not respond to taps.
                    Box(
                        modifier = Modifier
                            .size(288.dp, 64.dp)
                            .align(Alignment.Center)
                            .debouncedClickable(onClick = purClickHandler),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_gender_select_female),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize()
                        )
                        Text(
                            stringResource(id = R.string.subscription_continue),
                            modifier = Modifier.align(Alignment.Center),
                            style = TextStyle(
                                fontSize = TextUnit(18f, TextUnitType.Sp),
                                fontFamily = AppFonts.boldFontFamily,
                                color = androidx.compose.ui.graphics.Color.White,
                                textAlign = TextAlign.Center
                            )
                        )
                        // The arrow is inset 20dp from the button's right edge and is stretched to
                        // exactly 26dp by FillBounds.
                        Image(
                            painter = painterResource(id = R.drawable.ic_arrow_01),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = 20.dp)
                                .align(Alignment.CenterEnd)
                                .size(26.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
            // Remembered per contentRef so the gift keeps the same constraint block while the ref
            // is unchanged.
            val topSetter = remember(contentRef) {
                TopConstraintSetter(contentRef)
            }
            // This image is declared after the card, so it is laid out later and draws over the
            // card where the two overlap.
            Image(
                painter = painterResource(id = R.drawable.icon_gift_top_image),
                contentDescription = null,
                modifier = Modifier
                    .size(200.dp).constrainAs(giftRef, topSetter),
                contentScale = ContentScale.Crop
            )
        }
        // Keyed only on scope and channel. The start and end states are captured from the first
        // composition that uses these keys.
        val sideEffect = remember(scope, channel) {
            constraintSetUpdater(scope, start, end, channel)
        }
        // SideEffect runs the updater after every successful composition, not only once.
        SideEffect(sideEffect)
    }
}
