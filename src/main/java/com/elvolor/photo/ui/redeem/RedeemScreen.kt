package com.elvolor.photo.ui.redeem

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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elvolor.photo.R
import com.elvolor.photo.data.Repository
import com.elvolor.photo.ui.faceshape.PagComposeUi
import com.elvolor.photo.utils.AppFonts

import kotlinx.coroutines.delay

// VIP banner with a countdown to the given end time and a claim button.
@Composable
fun BannerVip(
    endTimeMillis: Long,
    onGetVip2Hour: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth().aspectRatio(3.1142857f),
        contentAlignment = Alignment.TopStart
    ) {
        val pagUrl = "assets://pag/banner_vip.pag"
        PagComposeUi.show(modifier = Modifier.fillMaxSize(), resId = pagUrl, scaleMode = 3)
        Row(
            Modifier.fillMaxSize().padding(start = 20.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.wangz_vip_2_hour),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = AppFonts.boldFontFamily
                )
                Spacer(modifier = Modifier.height(6.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    // The loop reads the end time through this holder, so each tick uses the
                    // latest value passed in rather than the one captured when the producer
                    // started.
                    val timeMill = rememberUpdatedState(endTimeMillis)
                    // A non-positive end time shows no countdown and never starts the producer.
                    if (timeMill.value > 0) {
                        val init = timeMill.value - System.currentTimeMillis()
                        // The producer restarts whenever the end time changes, cancelling the
                        // previous loop. Its first value is computed here, before any delay, so
                        // the digits appear on first composition.
                        val remainingTime by produceState(
                            initialValue = init,
                            key1 = timeMill.value
                        ) {
                            // Tick once a second until the end time is reached
                            while (value > 0) {
                                delay(1000)
                                // The remaining time can land below zero on the last tick. The
                                // loop then stops.
                                value = timeMill.value - System.currentTimeMillis()
                            }
                            // This runs once the remaining time reaches zero or below. If the end
                            // time has already passed, it runs at once without ticking. If the
                            // composable leaves composition mid-countdown, delay throws
                            // cancellation and this line is skipped.
                            Repository.updateStatus("chest", true)
                        }
                        val renderData by derivedStateOf { remainingTime.toRewardTriple() }
                        Text(
                            text = renderData.first,
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontFamily = AppFonts.boldFontFamily,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .widthIn(min = 32.dp).height(20.dp)
                                .clip(RoundedCornerShape(6.dp)).background(Color.White)
                                .wrapContentHeight()
                        )
                        Text(
                            text = ":",
                            color = Color.White,
                            fontSize = 14.sp,
                        )
                        Text(
                            text = renderData.second,
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontFamily = AppFonts.boldFontFamily,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .widthIn(min = 32.dp).height(20.dp)
                                .clip(RoundedCornerShape(6.dp)).background(Color.White)
                                .wrapContentHeight()
                        )
                        Text(
                            text = ":",
                            color = Color.White,
                            fontSize = 14.sp,
                        )
                        Text(
                            text = renderData.third,
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontFamily = AppFonts.boldFontFamily,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .widthIn(min = 32.dp).height(20.dp)
                                .clip(RoundedCornerShape(6.dp)).background(Color.White)
                                .wrapContentHeight()
                        )
                    }

                }
            }
            // Takes the leftover width so the claim button sits at the right edge.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                modifier = Modifier
                    .height(34.dp).widthIn(min = 98.dp)
                    .clip(RoundedCornerShape(50)).background(Color.White)
                    .clickable {
                        runAction(onGetVip2Hour)
                    }.wrapContentHeight(),
                text = stringResource(R.string.wangz_click_to_claim),
                color = Color.Black,
                fontSize = 11.sp,
                fontFamily = AppFonts.regularFontFamily,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Splits milliseconds into hour, minute and second strings. For example, 3,725,000 ms is 3725 s,
 * giving "01", "02", "05". Hours are not wrapped at 24, so 90,000 s gives "25". Negative input
 * yields negative fields, e.g. -1500 ms gives "00", "00", "-1".
 */
private fun Long.toRewardTriple(): Triple<String, String, String> {
    // 转成秒
    val totalSeconds = this / 1000

    // 小时
    val hour = totalSeconds / 3600

    // 分钟（求余后 / 60）
    val minute = (totalSeconds % 3600) / 60

    // 秒（求余）
    val second = totalSeconds % 60

    // 转成两位数字符串
    fun Long.fmt(): String = this.toString().padStart(2, '0')

    // Padding only guarantees a minimum of two characters. Hours of 100 or more keep all three
    // digits.
    return Triple(hour.fmt(), minute.fmt(), second.fmt())
}
