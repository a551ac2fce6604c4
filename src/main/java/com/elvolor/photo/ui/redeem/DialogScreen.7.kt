package com.elvolor.photo.ui.redeem

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvolor.photo.R
import com.elvolor.photo.ui.faceshape.PagComposeUi
import com.elvolor.photo.ui.wangzhuan.component.customClickable
import com.elvolor.photo.utils.AppFonts
import com.elvolor.photo.view.tricolorBrush
import kotlinx.coroutines.n0_2

@Composable
fun VipTwoHourContent(
    preferenceStore: n0_2,
    onClaim: () -> Unit,
    onClaimVip: () -> Unit,
) {
    // A click handler with no indication makes the backdrop absorb taps without a ripple, so
    // nothing beneath the overlay receives them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_alpha_90))
            .clickable(interactionSource = null, indication = null, onClick = ::onDismissClick),
        contentAlignment = Alignment.TopStart,
    ) {
        // This Box takes the size of its largest child, so the full-width square animation can
        // make it taller than the card.
        Box(modifier = Modifier.fillMaxWidth().align(Alignment.Center), contentAlignment = Alignment.TopStart) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Column(
                    modifier = Modifier
                        .graphicsLayer(GraphicsLayerScope::setSlideOffset)
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp)
                        .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 32.dp, bottomStart = 32.dp))
                        .background(Color.White),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(Modifier.height(52.dp))
                    Text(
                        text = stringResource(R.string.wangz_you_have_received),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 40.dp),
                        color = colorResource(R.color.col_4E1D5A),
                        fontSize = 18.sp,
                        fontFamily = AppFonts.boldFontFamily,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(134.dp))
                    Text(
                        text = stringResource(R.string.wangz_vip_2_hour),
                        color = colorResource(R.color.col_4E1D5A),
                        fontSize = 26.sp,
                        fontFamily = AppFonts.boldFontFamily,
                    )
                    Spacer(Modifier.height(20.dp))
                    // Modifier order matters here: padding before clip and clickable keeps the
                    // 35dp side margins neither drawn nor tappable, and wrapContentHeight last
                    // vertically centers the text inside the fixed 58dp pill.
                    Text(
                        text = stringResource(R.string.wangz_click_to_claim),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(58.dp)
                            .padding(horizontal = 35.dp)
                            .clip(RoundedCornerShape(50))
                            .background(tricolorBrush)
                            .clickable { invokeInScope(preferenceStore, onClaim) }
                            .wrapContentHeight(),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontFamily = AppFonts.boldFontFamily,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(15.dp))
                    Text(
                        text = stringResource(R.string.wangz_claim_vip),
                        modifier = Modifier.customClickable { launchInScope(preferenceStore, onClaimVip) },
                        color = colorResource(R.color.col_bbb1be),
                        fontSize = 12.sp,
                    )
                    Spacer(Modifier.height(15.dp))
                }
            }
            // Declared after the card, so the 78dp ribbon is drawn over the card's top edge.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .height(78.dp)
                    .padding(horizontal = 18.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_wangz_silk_ribbon),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                )
                Text(
                    text = stringResource(R.string.wangz_step_difference),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 28.sp,
                    fontFamily = AppFonts.boldFontFamily,
                )
            }
            // Children of a Box are drawn in declaration order, so this animation and the finger
            // after it are painted over both the card and the ribbon.
            PagComposeUi.DualPagAnimation(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .align(Alignment.TopCenter),
                pagAssetModel = "assets://pag/wang_z_exchange_behavior1.pag",
                pagAssetFile = "assets://pag/wang_z_exchange_behavior2.pag",
            )
            // The 60dp offset moves only the placement, not the layout, so half of this 120dp view
            // hangs below the bottom edge of the enclosing Box without enlarging it.
            PagComposeUi.PagAnimation(
                Modifier
                    .size(120.dp)
                    .offset(y = 60.dp)
                    .align(Alignment.BottomEnd),
                pagAssetFile = "assets://pag/wang_z_finger.pag",
                pagScaleMode = 3,
            )
        }
    }
}

fun GraphicsLayerScope.setSlideOffset() {
    // Translation here is applied only when drawing, so the card's layout size and the alignment
    // of its siblings are measured from the untranslated position; the card is drawn 40dp below
    // where the Box places it.
    translationY = 40.dp.toPx()
}

fun onDismissClick() {
    // Consumes taps on the backdrop without dismissing the dialog.
}
