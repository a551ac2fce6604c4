/*
 * Draws a segmented tab bar whose selection state lives with the caller. WangZTabBar sizes one
 * rounded, translucent Row to hold every title at a fixed width. It then draws each title as a Box
 * that gets triColorBrush, optional background art, a leading icon and a marker only when its
 * index equals selectedIndex. A tap only reports the tab's index through onTabSelected, so the
 * highlight moves only after the caller passes the new index back in.
 */
package com.elvolor.photo.ui.wangzhuan

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvolor.photo.R
import com.elvolor.photo.ui.wangzhuan.component.triColorBrush

/**
 * A selectedIndex outside 0 until tabTitles.size highlights no tab, and a null iconRes skips the
 * background art.
 */
@Composable
fun WangZTabBar(
    modifier: Modifier,
    tabTitles: List<String>,
    @DrawableRes iconRes: Int? = null,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit
) {
    // The outer Row and each tab Box share these sizes, so the bar is exactly tabWidth times the
    // title count: three titles give 366.dp, and an empty list gives a zero-width bar.
    val tabWidth = 122.dp
    val tabHeight = 40.dp
    Row(
        modifier = modifier
            .padding(top = 20.dp)
            .size(width = tabWidth * tabTitles.size, height = tabHeight)
            .background(
                colorResource(R.color.white_alpha_10),
                RoundedCornerShape(12.dp)
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The index from forEachIndexed is both the value compared with selectedIndex and the
        // value passed to onTabSelected.
        tabTitles.forEachIndexed { index, title ->
            val selected = selectedIndex == index
            // Unselected tabs get a fully transparent gradient, so both branches yield a Brush for
            // the same background call.
            val brush = if (selected) triColorBrush
            else Brush.verticalGradient(listOf(Color.Transparent, Color.Transparent))
            Box(
                modifier = Modifier
                    .size(width = tabWidth, height = tabHeight)
                    .clip(shape = RoundedCornerShape(12.dp))
                    .background(brush)
                    .clickable { onTabSelected.invoke(index) },
                contentAlignment = Alignment.Center
            ) {
                // This image is placed before the text Row in the Box, so it fills the whole tab
                // behind the title.
                if (iconRes != null && selected) {
                    Image(
                        painter = painterResource(id = iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(tabWidth, tabHeight),
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The leading icon is picked by position, not by title. Only the first two
                    // tabs have one: selectedIndex 1 picks the redeem icon, while a selected third
                    // tab shows only its text.
                    var number: Int? = null
                    if (selected && index == 0) {
                        number = R.drawable.icon_wang_z_tab_earn
                    } else if (selected && index == 1) {
                        number = R.drawable.icon_wang__z_tab_redeem
                    }
                    if (number != null) {
                        Image(
                            painter = painterResource(id = number),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = 10.dp)
                                .size(24.dp),
                        )
                    }
                    // Unselected titles stay white at half alpha, so opacity alone marks the
                    // selection in the text.
                    Text(
                        text = title,
                        color = if (selected) Color.White else Color.White.copy(alpha = 0.5F),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // Small marker under the selected tab
                if (selected) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_wangz_tab_subscript),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .offset(y = 4.dp)
                            .size(width = 16.dp, height = 4.dp),
                    )
                }
            }
        }
    }
}
