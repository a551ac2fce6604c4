/*
 * Two Compose screens drive a long tutorial flow whose progress is saved under the SpUtil key
 * "KEY_LONG_TUTORIAL_STEP" with the values B1 to B4. TutorialB1Screen marks the flow as B1 and
 * hands control back through onSkip or onOk. TutorialB3B4 reads the saved step to choose between
 * an analysis animation (B3) and a report page (B4). Once the B3 animation ends or is cancelled,
 * it saves B4, so a later entry goes straight to the report. Each screen logs page views and
 * button taps through BannerVM.
 */
package com.elvolor.photo.ui.faceshape

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elvolor.photo.R
import com.elvolor.photo.ui.faceshape.viewmodel.BannerVM
import com.elvolor.photo.utils.SpUtil
import kotlinx.coroutines.delay
import org.libpag.PAGImageView

//教程页
@Composable
fun TutorialB1Screen(onSkip: () -> Unit = {}, onOk: () -> Unit = {}) {
    // The view model comes from the enclosing ViewModelStoreOwner, so both screens share one
    // BannerVM instance when hosted under the same owner.
    val tutorialScreenVM: BannerVM = viewModel()
    // Keyed on Unit, so the banner-1 view is logged once each time this screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        tutorialScreenVM.logBanner1()
    }
    // This write sits directly in the composable body, so it runs again on every recomposition,
    // not once per visit.
    SpUtil.putString2("KEY_LONG_TUTORIAL_STEP", "B1")
    preloadPag()

    // The full-screen background animation is emitted as a sibling before the content box, so it
    // sits underneath when the caller's layout stacks them.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        pagPlayer(Modifier.fillMaxSize(), "assets://pag/process_bj.pag", 0, 3)
    }
    Box(Modifier.fillMaxSize().systemBarsPadding(), contentAlignment = Alignment.TopStart) {
        // The click area includes the 12/6 dp padding because padding is applied after clickable.
        // zIndex(1f) draws and hit-tests this label above the full-size Column declared after it,
        // which would otherwise cover it.
        Text(
            stringResource(R.string.skip),
            modifier = Modifier
                .wrapContentSize()
                .offset(x = (-16).dp, y = 12.dp)
                .clip(RoundedCornerShape(17.dp))
                .background(colorResource(R.color.white_alpha_10))
                .clickable {
                    tutorialScreenVM.logEvent("2") //跳过 2
                    onSkip()
                }
                .padding(horizontal = 12.dp, vertical = 6.dp)
                .align(Alignment.TopEnd)
                .zIndex(1f)
            , color = colorResource(R.color.white), fontSize = 12.sp
        )
        // zIndex(0f) keeps this column below the skip label even though it comes later in the Box.
        Column(
            Modifier.fillMaxSize().zIndex(0f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(24.dp))
            pagPlayer(
                Modifier
                    .width(235.dp)
                    .height(420.dp)
                    .clip(RoundedCornerShape(26.dp))
                , "assets://pag/long_b1.pag",
            )
            Spacer(Modifier.height(16.dp))
            Text(
                stringResource(R.string.last_step),
                Modifier.fillMaxWidth().padding(horizontal = 36.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    brush = Brush.linearGradient(
                        listOf(
                            Color(0xFF8D3CFF),
                            Color(0xFFFF54CE),
                            Color(0xFFFDCDB1)
                        )
                    ),
                    fontSize = 20.sp, fontWeight = FontWeight.Bold,
                ),
            )
            Spacer(Modifier.height(28.dp))
            Text(
                stringResource(R.string.open_camera),
                Modifier.fillMaxWidth().padding(horizontal = 36.dp),
                color = colorResource(R.color.white), fontSize = 12.sp, textAlign = TextAlign.Center
            )
            Text(
                stringResource(R.string.find_face_shape),
                Modifier.fillMaxWidth().padding(horizontal = 36.dp),
                color = colorResource(R.color.white), fontSize = 12.sp, textAlign = TextAlign.Center
            )
            // The weighted spacer takes all leftover height, so the OK button and the permission
            // text sit at the bottom whatever the screen height.
            Spacer(Modifier.weight(1f))
            Text(
                stringResource(R.string.ok), Modifier
                    .width(190.dp)
                    .height(64.dp)
                    .clip(RoundedCornerShape(32.dp))
                    .background(
                        brush = Brush.linearGradient(
                            listOf(
                                Color(0xFF8D3CFF),
                                Color(0xFFFF54CE),
                                Color(0xFFFDCDB1)
                            )
                        )
                    )
                    .clickable {
                        // The OK tap and the banner-2 view are logged before onOk runs, so both
                        // are recorded even if the caller navigates away at once.
                        tutorialScreenVM.logEvent("1") //OK 1
                        tutorialScreenVM.logBanner2()
                        onOk()
                    }
                    .wrapContentSize(Alignment.Center)
                , color = colorResource(R.color.white), fontSize = 18.sp, textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(18.dp))
            Text(
                stringResource(R.string.prookie_permission),
                Modifier.fillMaxWidth().padding(horizontal = 36.dp),
                color = colorResource(R.color.white), fontSize = 11.sp, textAlign = TextAlign.Center
            )
            Text(
                stringResource(R.string.prookie_features),
                Modifier.fillMaxWidth().padding(horizontal = 36.dp),
                color = colorResource(R.color.white), fontSize = 11.sp, textAlign = TextAlign.Center
            )
        }
    }
}

//显示分析报告页
@Composable
fun TutorialB3B4(onReport: () -> Unit = {}) {
    val tutorialScreenVM: BannerVM = viewModel()
    preloadPag()

    // The step is read from storage only once, when first remembered, and defaults to "B1". The !!
    // assumes SpUtil returns non-null when a default is given.
    val step = remember {
        mutableStateOf(SpUtil.getStringWithDefault("KEY_LONG_TUTORIAL_STEP", "B1")!!)
    }
    // Relaunches on every step change. B1 or B2 becomes B3 and is saved. B4 is saved as it arrives
    // from the report branch. A stored B3 leaves nothing to do. Trace: stored B1 gives step B1,
    // the effect sets B3 and saves it, then relaunches with B3 and stops.
    LaunchedEffect(step.value) {
        if(step.value == "B1" || step.value == "B2"){
            step.value = "B3"
            SpUtil.putString2("KEY_LONG_TUTORIAL_STEP", "B3")
        }else if(step.value == "B4"){ //处于 B4 报告页
            SpUtil.putString2("KEY_LONG_TUTORIAL_STEP", "B4")
        }
    }
    // Computed from the step as first read, before the effect above has run. A stored B1, B2 or B3
    // starts the analysis, and only a stored B4 opens the report directly.
    val analyzing = remember {
        mutableStateOf(step.value != "B4")
    }

    if (analyzing.value) { //B3,正在分析中
        LaunchedEffect(Unit) {
            tutorialScreenVM.logBanner3() //分析中页面
        }
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            pagPlayer(Modifier.fillMaxSize(), "assets://pag/process_bj.pag", 0, 3)
        }
        Column(
            Modifier.fillMaxSize().systemBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(170.dp))
            // The listener is the only way out of the analysis branch. A finished or a cancelled
            // animation both flip analyzing to false, so a cancelled run still leads to the
            // report.
            pagPlayer(
                Modifier.size(240.dp).zIndex(0f), "assets://pag/long_b3_speed_of_progress.pag", 1,
                listener = object :PAGImageView.PAGImageViewListener{
                    override fun onAnimationStart(pagView: PAGImageView?) {}
                    override fun onAnimationEnd(pagView: PAGImageView?) {  //B3动画结束
                        analyzing.value = false
                    }
                    override fun onAnimationCancel(pagView: PAGImageView?) {
                        analyzing.value = false
                    }
                    override fun onAnimationRepeat(pagView: PAGImageView?) {}
                    override fun onAnimationUpdate(pagView: PAGImageView?) {}
                }
            )
            Spacer(Modifier.height(70.dp))
            Text(
                stringResource(R.string.analyzing_face),
                Modifier.fillMaxWidth().padding(horizontal = 36.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    brush = Brush.linearGradient(
                        listOf(
                            Color(0xFF8D3CFF),
                            Color(0xFFFF54CE),
                            Color(0xFFFDCDB1)
                        )
                    ),
                    fontSize = 20.sp, fontWeight = FontWeight.Bold,
                ),
            )
        }
    } else {
        // Because this effect lives inside the branch, the report view is logged once, when the
        // branch first enters composition.
        LaunchedEffect(Unit) {
            tutorialScreenVM.logBanner4() //报告页面
        }
        // Setting step to B4 here relaunches the LaunchedEffect keyed on step.value, which
        // persists B4. Later recompositions write the same value and trigger nothing.
        step.value = "B4"
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            pagPlayer(Modifier.fillMaxSize(), "assets://pag/long_b4_bj.pag", 0, 3)
        }
        Column(
            Modifier.fillMaxSize().systemBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(170.dp))
            // The image starts hidden so AnimatedVisibility has a false-to-true change to animate.
            val imgVisible = remember {
                mutableStateOf(false)
            }
            // While hidden, a 250 dp spacer reserves room so the text and button below do not jump
            // when the image appears.
            if(!imgVisible.value){
                Spacer(Modifier.height(250.dp))
            }
            // The image scales from 10% to full size about its center over 300 ms.
            AnimatedVisibility(imgVisible.value,
                enter = scaleIn(animationSpec = tween(300), 0.1f, TransformOrigin.Center),
                content = {
                    Image(painterResource(R.drawable.tutorial_report), contentDescription = null)
                }
            )
            // The 100 ms delay lets the first frame compose with the image hidden before it is
            // made visible. Flipping the flag also drops the placeholder spacer.
            LaunchedEffect(Unit) {
                delay(100L)
                imgVisible.value = true
            }
            Spacer(Modifier.height(40.dp))
            Text(
                stringResource(R.string.generation_success),
                Modifier.fillMaxWidth().padding(horizontal = 44.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    brush = Brush.linearGradient(
                        listOf(
                            Color(0xFF8D3CFF),
                            Color(0xFFFF54CE),
                            Color(0xFFFDCDB1)
                        )
                    ),
                    fontSize = 20.sp, fontWeight = FontWeight.Bold,
                ),
            )
            // The weighted spacer pushes the report button and its 40 dp bottom gap to the lower
            // edge.
            Spacer(Modifier.weight(1f))

            Text(
                stringResource(R.string.get_face_report), Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 44.dp)
                    .height(64.dp)
                    .clip(RoundedCornerShape(32.dp))
                    .background(
                        brush = Brush.linearGradient(
                            listOf(
                                Color(0xFF8D3CFF),
                                Color(0xFFFF54CE),
                                Color(0xFFFDCDB1)
                            )
                        )
                    )
                    .clickable {
                        // Unlike the buttons on the B1 screen, this tap logs no event before
                        // handing off to the caller.
                        onReport()
                    }
                    .wrapContentSize(Alignment.Center)
                , color = colorResource(R.color.white), fontSize = 18.sp, textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(40.dp))
        }
    }
}
