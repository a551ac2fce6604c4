/*
 * Builds the Compose screens for a coin-reward flow. The first is a guide overlay that dims the
 * screen, clears a circle over a measured target and puts a red circular button on it. The second
 * is a seven-cell daily sign-in strip fed by the view model's dailySignInList. The third is a
 * sign-in dialog that either shows that strip in a compact mode or builds a full page with a coin
 * bar, the strip and a bottom button. Pixel coordinates become dp through LocalDensity before they
 * are used as ConstraintLayout margins. Values such as dailySignInList, goldCoins and hasPromoted
 * are read from WangZViewModel during composition, and the callbacks passed in handle dismissal,
 * ads, sign-in and navigation.
 */
package com.elvolor.photo.ui.wangzhuan.screen

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.elvolor.photo.R
import com.elvolor.photo.ui.wangzhuan.WangZViewModel
import com.elvolor.photo.ui.wangzhuan.component.DailySignIn
import com.elvolor.photo.ui.wangzhuan.component.DialogTransparent

/**
 * Shows the guide only once a target rectangle is known; pair holds the target's top-left offset
 * and its size, both in pixels. Tapping the dimmed backdrop calls onDismissRequest. Tapping the
 * red circle calls onShowAd. The tip bubble is laid out relative to that circle, so moving the
 * circle also moves the bubble.
 */
@Composable
internal fun BoxGuideDialog(
    pair: Pair<Offset, Size>?,
    onShowAd: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // A null pair composes nothing at all, so no dialog appears until a later recomposition passes
    // a measured rectangle.
    if (pair == null) return

    val targetLeft = pair.first.x
    // The reported top is moved up by 70 px before any other use, so both the cleared circle and
    // the red button are centred 70 px above the target's true vertical centre.
    val targetTop = pair.first.y - 70f

    val targetWidth = pair.second.width
    val targetHeight = pair.second.height

    // 圆形按钮的直径
    val circleSize = 120.dp

    // 📌 计算把圆形刚好卡在图标中心点要用的坐标偏移
    val density = LocalDensity.current
    // Radius in pixels. For example, 120.dp at density 3 is 360 px, which gives a radius of 180
    // px.
    val circleRadiusPx = with(density) { circleSize.toPx() } / 2f

    // The margin is the target's centre minus the radius, converted back to dp, so the circle's
    // centre lands on the target's centre. At density 3, with left 300 px and width 60 px, the
    // result is 330 − 180 = 150 px, or 50.dp. A target near the left edge can give a negative
    // value.
    val circleOffsetXDp = with(density) { (targetWidth / 2 + targetLeft - circleRadiusPx).toDp() }
    // This works the same way vertically but uses the shifted top. At density 3, with top 500 px
    // (430 after the shift) and height 60 px, the result is 460 − 180 = 280 px, or about 93.3.dp.
    val circleOffsetYDp = with(density) { (targetHeight / 2 + targetTop - circleRadiusPx).toDp()}

    DialogTransparent(
        onDismissRequest = onDismissRequest,
    ) {
        // 主体蒙版容器
        Box(
            Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.black_alpha_90))
                .clickable { onDismissRequest.invoke() }
        ) {
            // 挖空绘制层
            Canvas(modifier = Modifier.fillMaxSize()) {
                // BlendMode.Clear sets the covered pixels to transparent instead of painting the
                // colour. The radius is half the larger side of the target, so a 60×40 px target
                // gets a 30 px circle centred on its shifted centre.
                drawCircle(
                    color = Color.Transparent,
                    radius = maxOf(targetWidth, targetHeight) / 2,
                    center = Offset(targetLeft + targetWidth / 2, targetTop + targetHeight / 2),
                    blendMode = BlendMode.Clear
                )
            }
            // The circle's margins are measured from this layout's top-start corner. The pixel
            // offsets therefore line up with the target only if that corner matches the origin of
            // the coordinates that pair was measured in.
            ConstraintLayout {
                // preview is the red circle and content is the tip bubble. Only the circle has
                // absolute margins; the bubble is positioned from the circle.
                val (preview, content) = createRefs()

                Column(modifier = Modifier
                    .padding(top = 60.dp)
                    .background(
                        Color.Black,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(10.dp)
                    .padding(bottom = 20.dp)
                    .constrainAs(content) {
                        // 📌 锚定在圆形按钮上方 15dp，配合 Arrangement.Bottom 让文字贴近箭头
                        bottom.linkTo(preview.top, margin = 15.dp)
                        // A bias of 0 pins the bubble to the start edge rather than centring it
                        // horizontally. Vertically its bottom hangs 15.dp above the circle's top.
                        linkTo(
                            start = parent.start,
                            end = parent.end,
                            bias = 0f
                        )
                    },
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // Inside the bubble the arrow comes first and the tip text second.
                    // Arrangement.Bottom keeps them packed toward the circle.
                    Image(
                        painter = painterResource(id = R.mipmap.arrow_red),
                        modifier = Modifier
                            .size(20.dp)
                            .run20(),
                        contentDescription = null,

                    )
                    Text(
                        text = stringResource(R.string.watch_video_tip),
                        color = Color.White,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center)
                }

                // 圆形点击按钮
                val buttonPressed = remember { MutableInteractionSource() }
                // The circle uses its own interaction source with indication = null, so taps show
                // no ripple. remember keeps the same source across recompositions.
                Box(
                    modifier = Modifier
                        // 💡 用约束边距把圆形精准对准目标的绝对坐标
                        .constrainAs(preview) {
                            // These margins are the dp values computed from pair. Any change to
                            // circleSize must therefore be matched in circleRadiusPx, or the
                            // circle will drift off-centre.
                            top.linkTo(parent.top, margin = circleOffsetYDp)
                            start.linkTo(parent.start, margin = circleOffsetXDp)
                        }
                        .size(circleSize)
                        .clip(CircleShape)
                        .background(color = colorResource(id = R.color.red))
                        .clickable(
                            interactionSource = buttonPressed,
                            indication = null,
                            onClick = {
                                onShowAd.invoke() // 👉 打开广告
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                        Box(
                            modifier = Modifier
                                .size(22.dp)
                                .clip(CircleShape)
                                .shadowRed()
                                .padding(2.dp)
                                .background(Color.White, shape = CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(Icons.Default.PlayArrow, contentDescription = null, tint = Color(0xFFFF805D), modifier = Modifier.size(20.dp))
                        }
                        Spacer(modifier = Modifier.height(5.dp))
                        Text(stringResource(R.string.click_watch_video), color = Color.White, fontSize = 10.sp)
                        // bonusGold is read at composition time and shown with a plus sign, so 50
                        // appears as "+50".
                        Text("+${GlobalAd.bonusGold}", color = Color.White, fontSize = 10.sp, fontWeight = FontWeight.Bold)
                    }
                }


            }

        }
    }
}

/**
 * 创建一个 5 星评论库维度的 Lottie 渐变星星背景。
 */
@Composable
fun BoxScope.renderWangZModelAsViewsID(onShowAd: () -> Unit) {
    // Aligned to the caller's top-start. IntrinsicSize.Max sizes the height from the content's
    // largest intrinsic height. The inner box's positional padding puts 30.dp on the start side
    // and 50.dp at the bottom, with the rating animation anchored to the bottom centre of a
    // 200.dp-tall area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .align(Alignment.TopStart)
    ) {
        // 只通过 Box 容器的边距控制位置
        Box(
            modifier = Modifier
                .padding(30.dp, bottom = 50.dp)
                .height(200.dp) // 给他足够的空间
                .fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // 评星 Lottie
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.run10()
            ) {
                // 外圈渐变背景动画
                this@Box.RatingDisplayLottie(
                    modifier = Modifier
                        .size(200.dp)
                        .run25()
                )
                }
            }
        }
}

/**
 * Stacks a coin banner, a gift image, a white strip of seven sign-in cells and a bottom image from
 * top to bottom in a ConstraintLayout. Neighbouring pieces overlap by half the gift size. Widths
 * scale with the screen width taken from configurationForViewModel. Each cell gets its entry by
 * index from viewModel.dailySignInList.
 */
@Composable
 fun DailySignInView(viewModel: WangZViewModel) {
    val config = configurationForViewModel(viewModel)
    // The gift size is 30/390 of the screen width. A 390.dp screen gives 30.dp and a 430.dp screen
    // gives about 33.1.dp. The same value sets both negative overlaps below, so changing it moves
    // the gift and the grid together.
    val  contentminmargin = config.screenWidthDp.dp*(30f/390f)
    // 使用 ConstraintLayout 来管理元素位置关系
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // The chain runs typer (banner), then btnBox (gift), then signDay (cells), then btnPlay
        // (bottom image). Each element's top links to the bottom of the one before it.
        val (typer, btnBox, signDay,btnPlay) = createRefs()

// 金币展示 gift
        Box(
            modifier = Modifier
                .constrainAs(typer) {
                // The banner sits 40.dp below the top, centred, at 97% of the screen width. On a
                // 400.dp screen that is 388.dp.
                top.linkTo(parent.top, margin = 40.dp)
                centerHorizontallyTo(parent)
            }
                .width(config.screenWidthDp.dp*0.97f)
        ) {
            // The banner's headline text is fixed here and drawn in white at 16.sp. Typer's other
            // defaults apply: no yellow ring, bold weight and the semibold10 style.
            Typer(
                text = "Chest received 10 free coins.",
                fontSize = 16.sp,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 20.dp, top = 10.dp),
                color = Color.White
            )
            // The reward strip takes 40% of the maximum height the banner box passes down. It is
            // aligned to the banner's bottom and centres a large "+" and "10" side by side.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .fillMaxHeight(0.4f)
                    .background(Color.White),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    text = "+",
                    color = red,
                    fontSize = 48.sp,
                    fontWeight = FontWeight.Bold
                )

                Text(
                    text = "10",
                    color = red,
                    fontSize = 62.sp,
                    fontWeight = FontWeight.Bold
                )
            }

        }

        // 礼品盒
        Image(
            painter = painterResource(id = R.mipmap.ic_gift_box),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(contentminmargin)
                .constrainAs(btnBox) {
                    // The negative margin of half the gift size pulls the gift up, so its vertical
                    // centre sits on the banner's bottom edge. A 30.dp gift overlaps the banner by
                    // 15.dp.
                    top.linkTo(typer.bottom, margin = -(contentminmargin/2))
                    centerHorizontallyTo(parent) // 水平居中
                }
        )

        // 底部 7 天签到格子
        Box(
            modifier = Modifier
                .constrainAs(signDay) {
                    // The same half-size overlap is used here, so the grid's top edge runs through
                    // the gift's vertical centre.
                    top.linkTo(btnBox.bottom,margin = -(contentminmargin/2))
                    centerHorizontallyTo(parent)
                }
                .fillMaxWidth()
                .fillMaxHeight(0.6f)
        ) {
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.White),
            ) {
                // maxWidth and maxHeight come from the incoming constraints. Each cell is one
                // seventh of the width and the full height, so a 350.dp strip gives 50.dp cells.
                val totalWidth = maxWidth
                val totalHeight = maxHeight
                val itemWidth = totalWidth / 7
                val itemHeight = totalHeight

                // 1. 绘制背景分割线
                Canvas(modifier = Modifier.matchParentSize()) {
                    // Six dividers at i × itemWidth, for i from 1 to 6, split the strip into seven
                    // cells. The outer edges are left to the rounded clip.
                    for (i in 1 until 7) {
                        val xPos = i * itemWidth.toPx()
                        drawLine(
                            color = Color(0xFFDDDDDD),
                            start = Offset(xPos, 0f),
                            end = Offset(xPos, totalHeight.toPx()),
                            strokeWidth = 1.3.dp.toPx()
                        )
                    }
                }

                // 2. 绘制7个签到格子
                for (index in 0 until 7) {
                    // getOrNull returns null instead of throwing when the list has fewer than
                    // seven entries, or none. All seven cells are still composed, and missing days
                    // pass null to signDayItem.
                    val itemData = viewModel.dailySignInList.value.getOrNull(index)
                    // Cells are placed by horizontal offset from the same itemWidth used for the
                    // dividers, so each cell starts exactly on a divider line.
                    Box(modifier = Modifier.offset(x = index * itemWidth)) {
                        signDayItem(
                            day = itemData,
                            itemWidth = itemWidth,
                            itemHeight = itemHeight
                        )
                    }
                }
            }
        }
        // The bottom image is constrained between the grid's bottom and the parent's bottom. With
        // verticalBias 1 it rests against the bottom, 10.dp above it, with 20.dp side margins.
        Image(
            painter = painterResource(id = R.mipmap.tujian),
            contentDescription = null,
            modifier = Modifier
                .height(100.dp)
                .width(250.dp)
                .constrainAs(btnPlay) {
                    linkTo(startMargin = 20.dp, endMargin = 20.dp,
                        topMargin = 0.dp, bottomMargin = 10.dp,
                        start = parent.start, end = parent.end,
                        top = signDay.bottom, bottom = parent.bottom,
                        verticalBias = 1f)
                },

            )

    }
}
/**
 * Opens a transparent dialog in one of two modes. When keepDayView is true, only a close button
 * and DailySignInView are shown inside horizontal padding. When false (the default), the dialog
 * shows a dark backdrop, a gradient image and a full page. On that page the coin bar calls
 * onExchangePage, the bottom "View Balance" button calls onClickSignIn, and every close button
 * calls onDismissRequest.
 */
@Composable
fun SignInView(
    viewModel: WangZViewModel,
    keepDayView: Boolean = false,
    onDismissRequest: () -> Unit,
    onClickSignIn: () -> Unit,
    onExchangePage: () -> Unit
) {
    DialogTransparent(
        onDismissRequest = onDismissRequest,
    ) {

        // The compact mode has no backdrop of its own, while the full mode fills the dialog with
        // the 90% black colour before the gradient image is drawn on top.
        Box(
            modifier = if(keepDayView){ Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
            } else Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.black_alpha_90))
        ) {
            // 背景渐变层
            if (!keepDayView) {
                Image(
                    painter = painterResource(id = R.drawable.bg_signin_gradient),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
            }

            // In compact mode the close button and DailySignInView are siblings in one Box.
            // DailySignInView comes later, so it is drawn above the button.
            if (keepDayView) {
                // 顶部右侧关闭按钮
                IconButton(
                    onClick = onDismissRequest,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 32.dp, end = 16.dp)
                        .run20()
                        .clip(CircleShape)
                        .background(Color.Black.copy(0.1f))
                ) {
                    Icon(
                        Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier.size(14.5.dp).run10(),
                        tint = Color.White
                    )
                }

                DailySignInView(viewModel)
            } else {
                ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                    // muisc1 is the coin bar, muisc2 the content column, muisc3 the close button
                    // and muisc4 the bottom button. magic and magic2 are the two underlined lines,
                    // stacked upward from the bottom.
                    val (muisc1, muisc2, muisc3, muisc4, magic, magic2) = createRefs()
                    // 顶部右侧关闭按钮
                    IconButton(
                        onClick = onDismissRequest,
                        modifier = Modifier
                            .constrainAs(muisc3) {
                                // The close button sits 32.dp from the top and 16.dp from the end,
                                // below the 24.dp coin bar, so the two do not overlap vertically.
                                top.linkTo(parent.top, 32.dp)
                                end.linkTo(parent.end, 16.dp)
                            }
                            .run20()
                            .clip(CircleShape)
                            .background(Color.Black.copy(0.1f))

                    ) {
                        Icon(
                            Icons.Default.Close,
                            contentDescription = null,
                            modifier = Modifier
                                .size(14.5.dp)
                                .run10(),
                            tint = Color.White
                        )
                    }

                    // 顶部金币统计条，点击进入兑换页
                    Row(
                        modifier = Modifier
                            .constrainAs(muisc1) {
                                // The coin bar is pinned to the very top and spans the full width.
                                // Its whole area is clickable.
                                top.linkTo(parent.top)
                                centerHorizontallyTo(parent)
                            }
                            .fillMaxWidth()
                            .height(24.dp)
                            .background(Color(0xCC3DC176))
                            .clickable { onExchangePage.invoke() },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Image(
                            painter = painterResource(R.mipmap.ic_home_gold),
                            modifier = Modifier.size(14.dp),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = "${viewModel.goldCoins}",
                            color = Color.White,
                            fontSize = 12.sp,
                        )
                    }

                    // 内容
                    Column(
                        modifier = Modifier.constrainAs(muisc2) {
                            // The column's top anchor is 40.dp under the coin bar, and its bottom
                            // anchor is the close button's top. With bias 0 the column is placed
                            // from the top anchor.
                            linkTo(
                                top = muisc1.bottom, topMargin = 40.dp,
                                bottom = muisc3.top, bottomMargin = 0.dp,
                                bias = 0f
                            )
                            centerHorizontallyTo(parent)
                        }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .size(60.dp)
                                .background(
                                    Color(0xFF3DC176),
                                    shape = CircleShape
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                painter = painterResource(R.mipmap.ic_qddui),
                                contentDescription = null,
                                modifier = Modifier.size(36.dp)
                            )
                        }


                        Spacer(modifier = Modifier.height(20.dp))
                        Text(
                            text = "Daily Sign-in",
                            color = Color.Black,
                            style = MixModifier.medium18,
                            fontSize = 22.sp
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = "Come back tomorrow, you'll get more rewards! ",
                            color = Color.Black,
                            fontSize = 14.sp,
                            maxLines = 1,
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        // The grid appears only once the list has entries. An empty list shows an
                        // orange "Loading..." line instead.
                        if (viewModel.dailySignInList.value.isNotEmpty()) {
                            DailySignInView(viewModel)
                        } else {
                            Text("Loading...", color = Color(0xFFFF805D))
                        }

                        Spacer(modifier = Modifier.height(24.dp))

                        Spacer(modifier = Modifier.height(24.dp))

                    }

                    // 底部入账按钮
                    Button(
                        onClick =onClickSignIn,
                        modifier = Modifier
                            .constrainAs(muisc4) {
                                // The button's horizontal edges follow the content column, and its
                                // top sits 27.dp below it. The button therefore moves whenever the
                                // column's height changes, for example when the loading text is
                                // replaced by the grid.
                                start.linkTo(muisc2.start, 0.dp)
                                end.linkTo(muisc2.end, 0.dp)
                                top.linkTo(muisc2.bottom,27.dp)
                            }
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                            .height(46.dp) ,
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFFF805D)
                        )
                    ) {
                        Text("View Balance", color = Color.White, style = MixModifier.regular16,)
                    }
                    // The two underlined lines appear only while hasPromoted is false. magic is
                    // anchored 20.dp above the bottom, and magic2's bottom links to magic's top,
                    // so they stack upward.
                    if(!viewModel.hasPromoted){
                        Text(
                            modifier = Modifier
                                .constrainAs(magic2) {
                                    bottom.linkTo(magic.top)
                                    centerHorizontallyTo(parent)
                                }
                                .run6()
                                .clickable(onClick =runAction() {
                            })
                                .padding(top = 20.dp),
                            text = "免费解封您的账号并获取资源",
                            color = Color(100, 100, 100),
                            fontSize = 12.sp,
                            textDecoration = TextDecoration.Underline
                        )
                        Text(
                            modifier = Modifier
                                .constrainAs(magic) {
                                    bottom.linkTo(parent.bottom,20.dp)
                                    centerHorizontallyTo(parent)
                                }
                                .run6()
                                .clickable {
                            }
                                .padding(top = 10.dp),
                            text = " Click to unblock your account and claim rewards",
                            color = Color(100, 100, 100),
                            fontSize = 12.sp,
                            textDecoration = TextDecoration.Underline
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws text centred in a box clipped to a circle. isYellowRing adds an 8.dp yellow stroke behind
 * the content and switches the text to white in the semibold14 style. Otherwise the text uses the
 * given colour, the semibold10 style and a bold weight. The caller must supply the modifier and
 * the colour, since neither has a default.
 */
@Composable
fun Typer(
    // 默认悬浮展示的标题文本
    text: String = "Come back to claim rewards daily about 5-20 coins~",
    modifier: Modifier,
    // 容器背景颜色，默认半透明白
    containerColor: Color = Color(0xFFFFFFFF).copy(alpha = 0xC0.toFloat() / 255f),

    // 文字颜色和字号
    fontSize: TextUnit = 10.sp,
    color: Color,
    // 边框和形状配置
    isYellowRing: Boolean = false, // 是否绘制黄色描边
    isOrangeText: Boolean = true,
    isColorTitle: Boolean = false
) {

    Box(
        modifier = modifier
            .clip(CircleShape)
            .drawBehind {
                // The ring's radius is half the box's smaller side plus 1 px, so a 100×60 px box
                // gets a 31 px ring centred on the box.
                if (isYellowRing) {
                    // 在容器外侧绘制纯黄实线
                    drawCircle(
                        color = Color.Yellow,
                        radius = size.minDimension / 2 + 1.0f,
                        style = Stroke(width = 8.dp.toPx())
                    )
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // 分为两种情况：描边时文字为白色，否则使用传入的颜色
        if (isYellowRing) {
            Text(
                text = text,
                color = Color.White,
                fontSize = fontSize,
                textAlign = TextAlign.Center,
                style = MixModifier.semibold14
            )
        } else {
            Text(
                text = text,
                color = color, 
                fontSize = fontSize,
                textAlign = TextAlign.Center,
                style = MixModifier.semibold10,
                fontWeight = FontWeight.Bold
            )
        }
    }
    
  
    }

/**
 * 5个五角星的 Lottie 动画。
 * 设计用于 BoxScope 环境中。
 */
@Composable
fun BoxScope.RatingDisplayLottie(
    modifier: Modifier?
) {
        // Loads 5stars.json from assets and loops it forever at normal speed. The composition's
        // value is null while loading. A null modifier falls back to a plain Modifier, and
        // FillHeight scales the animation to the available height.
        com.airbnb.lottie.compose.LottieAnimation(
            composition = com.airbnb.lottie.compose.rememberLottieComposition(
                com.airbnb.lottie.compose.LottieCompositionSpec.Asset("5stars.json")
            ).value,
            iterations = com.airbnb.lottie.compose.LottieConstants.IterateForever,
            speed = 1f,
            contentScale = ContentScale.FillHeight,
            modifier = modifier ?: Modifier
            
        )
}



/**
 * Draws one row inside a rounded, bordered pill. gift.second appears on the left in grey, and
 * gift.first.dayNum appears on the right with a plus sign, so a dayNum of 3 reads "+3".
 * SpaceBetween pushes the two texts to opposite ends.
 */
@Composable
internal fun PairTextWithContent(gift: Pair<DailySignIn, String>) {
    Box(
        modifier = Modifier
            .border(1.dp, Color(0xFFEEEEEE), RoundedCornerShape(20.dp))
            .clip(RoundedCornerShape(20.dp))
            .padding(vertical = 4.dp, horizontal = 6.dp)
            .fillMaxWidth(),

        contentAlignment = Alignment.CenterStart
    ) {
        // 左侧文本排列：第一个是时间，第二个是奖励金额
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                gift.second,
                fontSize = 10.sp,
                color = Color(0xFF808080)
            )
            Text("+${gift.first.dayNum}", color = Color.Black, fontSize = 10.sp)
        }
    }
}

/**
 * Preview entry that renders Lottieingg with an empty Modifier.
 */
@Preview
@Composable
fun Testlotti(){
    Lottieingg(Modifier)
    
}

/**
 * Chooses between an unlocked and a closed lock animation using isOpened. Each progress value
 * loops forever only while its isPlaying flag is true, so at most one of the two advances. The
 * progress values are animated against compositions loaded from raw resources. The drawn
 * animations load their own compositions from asset files.
 */
@Composable
// 预览背景
fun Lottieingg(modifier: Modifier) {
    val composition1 = com.airbnb.lottie.compose.rememberLottieComposition(com.airbnb.lottie.compose.LottieCompositionSpec.RawRes(R.raw.lock_unlocked))
    val composition2 = com.airbnb.lottie.compose.rememberLottieComposition(com.airbnb.lottie.compose.LottieCompositionSpec.RawRes(R.raw.lock_close_lottie))
    val isOpened = true
    val  progress1 by animateLottieCompositionAsState(
        composition = composition1.value,
        iterations = LottieConstants.IterateForever,
        isPlaying = isOpened,
        speed = 1f
    )
    val  progress2 by animateLottieCompositionAsState(
        composition = composition2.value,
        iterations = LottieConstants.IterateForever,
        isPlaying = !isOpened,
        speed = 1f
    )
    Box(
        Modifier
            .run25(),
        contentAlignment = Alignment.Center,
    ) {
        if (isOpened)
        {
        // The progress is passed as a lambda, so the animated value is read when the animation
        // draws rather than in this composable's body.
        com.airbnb.lottie.compose.LottieAnimation(
            // 开锁动画
            composition = com.airbnb.lottie.compose.rememberLottieComposition(
                com.airbnb.lottie.compose.LottieCompositionSpec.Asset("lock_unlocked.json")
            ).value,
            progress ={progress1},
            modifier = Modifier.fillMaxSize().run50()
        )
        } else
            com.airbnb.lottie.compose.LottieAnimation(
                // 上锁动画
                composition = com.airbnb.lottie.compose.rememberLottieComposition(
                    com.airbnb.lottie.compose.LottieCompositionSpec.Asset("lock_close_lottie.json")
                ).value,
                progress ={progress2},
                modifier = Modifier.fillMaxSize().run50()
            )
    }

}
