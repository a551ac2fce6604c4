package com.elvolor.photo.ui.redeem

import android.graphics.BitmapFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvolor.photo.R
import com.elvolor.photo.ui.faceshape.PagComposeUi
import com.elvolor.photo.utils.AppFonts
import kotlinx.coroutines.launch

@Composable
fun BannerOutfit(
    modifier: Modifier = Modifier,
    portraitId: Int? = null,
    onGetOutfitSucceed: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Keyed on portraitId, so the resource is decoded again only when the id changes. A null id
    // yields null, and the animation gets no portrait.
    val portraitBitmaps = remember(portraitId) {
        portraitId?.let {
            listOf(
                1 to BitmapFactory.decodeResource(context.resources, it)
            )
        }
    }
    // Children draw in order, so the PAG animation is the background and the Row sits on top. A
    // 360dp-wide banner is about 115.6dp tall.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(3.1142857f),
        contentAlignment = Alignment.TopStart,
    ) {
        PagComposeUi.show(
            modifier = Modifier.fillMaxSize(),
            assetsPath = "pag/banner_outfit.pag",
            pagAlignment = 3,
            portraitBitmaps = portraitBitmaps?.takeIf { it.isNotEmpty() },
        )
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 22.dp, end = 16.dp, bottom = 15.dp),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start
        ) {
            // Weight lets the labels take the leftover width, so the button keeps at least 98dp.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.wangz_vip_hair_recommendation),
                    fontSize = 11.sp,
                    color = Color.White,
                    fontFamily = AppFonts.bold
                )
                Spacer(modifier = Modifier.height(7.dp))
                // A "$" followed by a digit is not a Kotlin template, so this shows a literal
                // dollar sign.
                Text(
                    text = "$0.1",
                    fontSize = 16.sp,
                    color = Color.White,
                    fontFamily = AppFonts.bold
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            // The order matters: clip comes before background so the white fill is a pill, and
            // before clickable so the ripple stays inside it. wrapContentHeight after the fixed
            // 34dp height centres the text vertically.
            Text(
                modifier = Modifier
                    .height(34.dp)
                    .widthIn(min = 98.dp)
                    .clip(RoundedCornerShape(50))
                    .background(Color.White)
                    .clickable {
                        scope.launch { }
                        // Called on every tap, right after the launch, without waiting for it.
                        onGetOutfitSucceed()
                    }
                    .wrapContentHeight(),
                text = stringResource(R.string.wangz_click_to_claim),
                fontSize = 11.sp,
                fontFamily = AppFonts.regular,
                color = Color.Black,
                textAlign = TextAlign.Center
            )
        }
    }
}
