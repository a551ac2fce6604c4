package com.elvolor.photo.ui.purchase

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvolor.photo.R
import com.elvolor.photo.ui.wangzhuan.component.noRippleClickable
import com.elvolor.photo.utils.AndroidUtils

fun returnUnit2(): Unit {
    return Unit
}

@Composable
fun SubPriceStyle7_8(index: Int,selectIndex:Int,styleName:String,price: Product,onSelect:(Int)-> Unit) {
    // Only the exact string "7" picks the yearly/trial labels and the 90 badge; any other value,
    // "8" included, gets the weekly/monthly labels and the 25 badge.
    val isStyle7 = styleName == "7"
    // This one flag drives the border, background, radio icon and text colours. The caller owns
    // the selection and gets the tapped index through onSelect.
    val isSelect = index==selectIndex

    // With no stops given, the three colours sit at 0, 0.5 and 1 across 0–400 px. A card wider
    // than 400 px repeats the last colour past that point. This brush is also reused for the
    // selected trial text.
    val frameBrush = Brush.linearGradient(
        colors = listOf(
            Color(0xFF8D3CFF),
            Color(0xFFFF54CE),
            Color(0xFFFDCDB1)
        ),
        start = androidx.compose.ui.geometry.Offset(0f,0f),
        end = androidx.compose.ui.geometry.Offset(400f,0f)
    )

    // The stops run from 0 to 400 px, the same span as frameBrush, so the fill lines up with the
    // border. The middle colour sits at 0.52 rather than 0.5.
    val selectedBgBrush = Brush.linearGradient(
        0.0f  to Color(0x33_8D3CFF), // 20% 透明度
        0.52f to Color(0x33_FF54CE),
        1.0f  to Color(0x33_FDCDB1),
        start = androidx.compose.ui.geometry.Offset(0f,0f),
        end = androidx.compose.ui.geometry.Offset(400f,0f)
    )

    Box(modifier = Modifier
        .fillMaxWidth()
        .height(56.dp)
        .noRippleClickable { onSelect(index) }
        ){
        Box(modifier = Modifier
            .fillMaxSize()
            .then(
                if (isSelect) {
                    Modifier
                        .border(
                            width = 2.dp,
                            brush = frameBrush,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .background(
                            brush = selectedBgBrush,
                            shape = RoundedCornerShape(4.dp)
                        )
                }else{
                    Modifier
                        .border(
                            width = 2.dp,
                            color = Color.Gray,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .background(
                            color = Color.Black,
                            shape = RoundedCornerShape(4.dp)
                        )
                }
            )
            .clip(RoundedCornerShape(4.dp))
        ){
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    modifier = Modifier.size(14.dp),
                    painter = painterResource(if (isSelect) R.drawable.icon_sub_select_but else R.drawable.icon_sub_select_un_but),
                    contentDescription = null
                )
                Spacer(Modifier.width(8.dp))
                if (isStyle7) {
                    // In style 7, index 1 shows the yearly price and every other index shows the
                    // free trial plus the monthly price.
                    if (index==1){
                        Text(
                            AndroidUtils.getFormattedString(
                                R.string.subscription_price_one_year,
                                price.getFormatPrice2()
                            ),
                            color = if (isSelect) Color.White else Color.Gray,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }else{
                        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                stringResource(R.string.subscription_free_trial),
                                modifier = Modifier,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                style = TextStyle(
                                    brush = if (!isSelect) Brush.linearGradient(
                                        listOf(Color.Gray, Color.Gray)
                                    ) else frameBrush
                                )
                            )
                            Text(
                                AndroidUtils.getFormattedString(
                                    R.string.subscription_price_then_month,
                                    price.getFormatPrice2()
                                ),
                                color = if (isSelect) Color.White else Color.Gray,
                                fontSize = 11.sp
                            )
                        }
                    }
                } else {
                    // In the other style, index 1 shows the weekly price and every other index the
                    // monthly price.
                    if (index==1){
                        Text(
                            AndroidUtils.getFormattedString(
                                R.string.subscription_price_one_week,
                                price.getFormatPrice2()
                            ),
                            color = if (isSelect) Color.White else Color.Gray,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }else{
                        Text(
                            AndroidUtils.getFormattedString(
                                R.string.subscription_price_one_month,
                                price.getFormatPrice2()
                            ),
                            color = if (isSelect) Color.White else Color.Gray,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
        // Only the first plan gets a badge. It is drawn after the card so it sits on top. The
        // offset moves it 15 dp right and 10 dp up, so it overhangs the top-right corner past the
        // 56 dp row.
        if (index==0){
            val resId = if (isStyle7) R.drawable.icon_sub_badge_90
            else R.drawable.icon_sub_badge_25
            Box(modifier = Modifier
                .size(68.dp, 28.dp)
                .align(Alignment.TopEnd)
                .offset(x = 15.dp, y = (-10).dp)
            ) {
                Image(
                    painter = painterResource(resId),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
