/*
 * Shows the tab's start screen before any face analysis: a full-screen PAG background, gender and
 * scene chips, a title, an assistant animation that opens a dialog, and a gradient button that
 * starts the face-shape flow. Each control only calls the lambda it was given; the screen keeps no
 * state of its own. While a child page covers it, it keeps MainViewModel's flag in step and draws
 * nothing.
 */
package com.elvolor.photo.ui.main.ui.faceshape

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvolor.photo.R
import com.elvolor.photo.ui.faceshape.pagImageAnimateUpdate
import com.elvolor.photo.ui.main.vm.MainViewModel

/**
 * Tab 0 before any analysis: the invitation to take the face-shape test, with the gender, scene and
 * AI-assistant entries. While a camera or processing page covers it (noChildFragment false) the tab
 * bar is hidden; it comes back when this screen goes.
 */
@Composable
fun DailyRecommendationsScreen(
    noChildFragment: Boolean,
    onLaunchVM: MainViewModel,
    onShowSexSelection: () -> Unit,
    onSceneReset: () -> Unit,
    onAiAssistantDialog: () -> Unit,
    onStartFaceShape: () -> Unit,
) {
    // Keyed on noChildFragment: when the value changes, the old effect's onDispose sets true
    // before the new one sets the new value. A true-to-false change ends at false; any disposal of
    // this screen leaves the flag at true.
    DisposableEffect(noChildFragment) {
        onLaunchVM.setFlag(noChildFragment)
        onDispose { onLaunchVM.setFlag(true) }
    }
    // The early return comes after the effect, so the flag still follows noChildFragment while
    // nothing is drawn.
    if (!noChildFragment) return
    Box(Modifier.fillMaxSize()) {
        // Drawn first so the column sits over it; scaleMode 3 fills the whole screen.
        pagImageAnimateUpdate(Modifier.fillMaxSize(), "assets://pag/bg_01.pag", scaleMode = 3)
        Column(
            Modifier.fillMaxSize().systemBarsPadding().padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(Modifier.fillMaxWidth().padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                ChipText(stringResource(R.string.gender), onShowSexSelection)
                ChipText(stringResource(R.string.select_today_scene), onSceneReset)
            }
            Spacer(Modifier.height(24.dp))
            Text(
                stringResource(R.string.face_shape_test_title),
                color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(8.dp))
            Text(stringResource(R.string.find_face_shape), color = Color.White, fontSize = 13.sp, textAlign = TextAlign.Center)
            // The clickable modifier covers the whole 240dp animation, so any tap on it opens the
            // assistant dialog.
            pagImageAnimateUpdate(
                Modifier.size(240.dp).clickable { onAiAssistantDialog() },
                "assets://pag/ai_assistant.pag"
            )
            // The weighted spacer takes all the free height and pushes the button toward the
            // bottom.
            Spacer(Modifier.weight(1f))
            Text(
                stringResource(R.string.open_camera),
                Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .clip(RoundedCornerShape(28.dp))
                    .background(Brush.linearGradient(listOf(Color(0xFF8D3CFF), Color(0xFFFF54CE), Color(0xFFFDCDB1))))
                    .clickable { onStartFaceShape() }
                    .wrapContentSize(Alignment.Center),
                color = Color.White, fontSize = 18.sp
            )
            // This keeps the button 96dp above the bottom inset.
            Spacer(Modifier.height(96.dp))
        }
    }
}

/**
 * Also used by FacesShapeScreen. Clip comes before background so the tint is rounded. Padding
 * comes after clickable, so the padded area also takes taps.
 */
@Composable
internal fun ChipText(text: String, onClick: () -> Unit) {
    Text(
        text,
        Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White.copy(alpha = 0.15f))
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        color = Color.White, fontSize = 12.sp
    )
}
