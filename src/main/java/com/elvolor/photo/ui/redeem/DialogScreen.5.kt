package com.elvolor.photo.ui.redeem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elvolor.photo.R
import com.elvolor.photo.data.local.datastore.DataStoreUtil
import com.elvolor.photo.data.local.datastore.dialogShowTimeKey
import com.elvolor.photo.utils.AppFonts
import com.elvolor.photo.view.FullScreenDialog
import com.elvolor.photo.view.getTricolorBrush
import com.composables.core.DialogState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun noOpAction(): Unit = Unit

fun noOpCallback(): Unit = Unit

fun noOpDismiss(): Unit = Unit

// Stores the current time as the dialog's last show time, then runs the action.
fun recordShowTimeAndRun(coroutineScope: CoroutineScope, action: () -> Unit) {
    // The action runs only after setLong returns, so the show time is already stored when it runs;
    // if setLong throws, the action is skipped. The caller returns before either step runs.
    coroutineScope.launch {
        DataStoreUtil.setLong(dialogShowTimeKey, System.currentTimeMillis())
        action.invoke()
    }
}

@Composable
fun DialogConfirmExchange(
    dialogState: DialogState,
    clickConfirm: () -> Unit,
    clickCancel: () -> Unit,
) {
    // The Cancel button and the dialog's cancelClick both call clickCancel. The empty clickable on
    // the full-screen backdrop catches taps outside the card and does nothing with them, so those
    // taps neither dismiss the dialog nor reach the content behind it.
    FullScreenDialog(
        dialogState = dialogState,
        cancelClick = clickCancel,
        setContent = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.black_alpha_90))
                    .clickable(
                        interactionSource = null,
                        indication = null
                    ) { },
                contentAlignment = Alignment.TopStart
            ) {
                // The padding comes before clip, so the 38dp margin stays outside the card. The
                // clip comes before background, so the white fill follows the 32dp rounded
                // corners.
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(horizontal = 38.dp)
                        .clip(shape = RoundedCornerShape(32.dp))
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.height(height = 48.dp))
                    Text(
                        text = stringResource(id = R.string.exchange_confirm_title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 40.dp),
                        color = colorResource(R.color.col_212730),
                        fontSize = 16.sp,
                        fontFamily = AppFonts.boldFontFamily,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(height = 40.dp))
                    // Both buttons use weight 1f, so they split the leftover width equally: the
                    // width minus 2×38dp, 2×22dp and the 8dp gap.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(height = 50.dp)
                            .padding(horizontal = 22.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The clip comes before background and clickable, so the fill and the
                        // ripple are pill-shaped. wrapContentHeight comes last, so the label is
                        // centred vertically while the full 50dp height stays tappable.
                        Text(
                            text = stringResource(id = R.string.cancel),
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(weight = 1f)
                                .clip(shape = RoundedCornerShape(percent = 50))
                                .background(color = colorResource(R.color.col_F1F1F1))
                                .clickable { clickCancel.invoke() }
                                .wrapContentHeight(),
                            color = colorResource(R.color.col_212730),
                            fontSize = 16.sp,
                            fontFamily = AppFonts.boldFontFamily,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.width(width = 8.dp))
                        Text(
                            text = stringResource(id = R.string.confirm),
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(weight = 1f)
                                .clip(shape = RoundedCornerShape(percent = 50))
                                .background(brush = getTricolorBrush())
                                .clickable { clickConfirm.invoke() }
                                .wrapContentHeight(),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontFamily = AppFonts.boldFontFamily,
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(modifier = Modifier.height(height = 22.dp))
                }
            }
        }
    )
}
