package com.elvolor.photo.ui.redeem

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvolor.photo.R
import com.elvolor.photo.utils.AppFonts
import com.elvolor.photo.view.getTricolorBrush

// One row of the task list: icon, title and subtitle, coin reward and a go / finished badge.
@Composable
private fun TaskItem(
    task: MyTaskData = MyTaskData(
        "lucky_spin",
        0,
        R.drawable.ic_task_lucky_spin,
        R.string.wangz_lucky_spin,
        "0 / 10",
        "600 ~ 1000",
        false
    ),
    onClick : ((MyTaskData) -> Unit)? = null,
){
    // clip comes before background so the fill takes the 16dp rounded shape, and clickable comes
    // before padding so the whole 80dp row, padding included, is the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(colorResource(id = R.color.col_29282f))
            .clickable {
                // Fires for finished tasks too, since the badge is not separately clickable; with
                // a null onClick the row still shows a ripple but does nothing.
                onClick?.invoke(task)
            }
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ){
        Image(
            painter = painterResource(id = task.imgResId),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
        )
        // weight(1f) gives the text column all width left after the icon and reward column, so
        // long titles wrap here instead of squeezing the badge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = task.titleResId),
                color = Color.White,
                fontSize = 13.sp,
                fontFamily = AppFonts.boldFontFamily
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = task.content,
                color = colorResource(R.color.white_alpha_50),
                fontSize = 11.sp,
                fontFamily = AppFonts.regularFontFamily
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // Same 72dp minimum as both badges, so the coin amount centres over the badge under
            // it.
            Row(
                modifier = Modifier.widthIn(min = 72.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ){
                Image(
                    painter = painterResource(id = R.drawable.ic_coin_1),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                // Shown as given, e.g. "600 ~ 1000" in the default task.
                Text(
                    text = task.gold,
                    color = Color.White,
                    fontSize = 10.sp,
                    fontFamily = AppFonts.boldFontFamily
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            // Only the badge style changes: grey "finish" text when done, gradient "go" otherwise.
            if (task.isFinish) {
                // RoundedCornerShape(50) is 50 percent, a full pill on the 32dp height;
                // wrapContentHeight after the fixed height centres the text vertically inside it.
                Text(
                    text = stringResource(id = R.string.wangz_finish),
                    modifier = Modifier
                        .widthIn(min = 72.dp)
                        .height(32.dp)
                        .clip(RoundedCornerShape(50))
                        .background(colorResource(R.color.white_alpha_10))
                        .wrapContentHeight(),
                    color = colorResource(R.color.white_alpha_50),
                    fontSize = 12.sp,
                    fontFamily = AppFonts.boldFontFamily,
                    textAlign = TextAlign.Center
                )
            } else {
                Text(
                    text = stringResource(id = R.string.wangz_go),
                    modifier = Modifier
                        .widthIn(min = 72.dp)
                        .height(32.dp)
                        .clip(RoundedCornerShape(50))
                        .background(getTricolorBrush())
                        .wrapContentHeight(),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = AppFonts.boldFontFamily,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
