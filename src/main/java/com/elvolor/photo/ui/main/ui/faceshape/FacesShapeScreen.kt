/*
 * Draws the result tab once the activity view model holds a user feature: a chip header, the
 * captured photo with its feature labels, the recommendation block, two pick cards and a style
 * row. Three view models feed it: FaceShapeActivityVM gives the feature, recommendation, process
 * state and picks; FaceShapeResultVM holds a try-on loading flag and a cache of results keyed by
 * style name; ResultScreenVM loads the face-shape styles. tryOn writes into that cache and
 * PickCard reads from it, so a finished try-on turns a card's button from making to download. The
 * loading overlay and the download dialog sit above the list in the outer Box.
 */
package com.elvolor.photo.ui.main.ui.faceshape

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.face.HeadData
import app.face.chinLabel
import app.face.eyeLabel
import app.face.faceLabel
import app.face.lipsLabel
import app.face.noseLabel
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.elvolor.photo.R
import com.elvolor.photo.data.faceshape.HairOutfitData
import com.elvolor.photo.ui.faceshape.DownloadPhoto
import com.elvolor.photo.ui.faceshape.Loading
import com.elvolor.photo.ui.faceshape.pagImageAnimateUpdate
import com.elvolor.photo.ui.faceshape.viewmodel.FaceShapeActivityVM
import com.elvolor.photo.ui.faceshape.viewmodel.FaceShapeResultVM
import com.elvolor.photo.ui.faceshape.viewmodel.ResultScreenVM
import com.elvolor.photo.utils.MediaSaveUtils
import com.elvolor.photo.utils.ToastUtils

/**
 * Tab 0 after an analysis: the photo and its feature labels, the daily recommendation (locked until
 * onUnlock runs the questionnaire), the hair and outfit picked for it with try-on and download, the
 * season filter, and styles for the face shape from the result module.
 */
@Composable
fun FacesShapeScreen(
    viewModel: FaceShapeActivityVM,
    onShowSexSelection: () -> Unit,
    onBackToSceneSelector: () -> Unit,
    onAiAssistantDialog: () -> Unit,
    onSelectPhoto: () -> Unit,
    onUnlock: () -> Unit,
    onBeautyFilterSelected: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val resultVM: FaceShapeResultVM = viewModel()
    val resultScreenVM: ResultScreenVM = viewModel()
    // Nothing is drawn, and no effect starts, until a feature exists.
    val feature = viewModel.userFeatureState.value ?: return
    // Read on each analysis: a new photo with an equal feature still gets its own cache key.
    val captured = MediaSaveUtils.captureFile.lastModified()
    val recommendation = viewModel.userRecommendationState.value
    // 2 shows a loader and 1 shows the recommendation; any other value shows the unlock button.
    val processState = viewModel.processStateFlow.value
    val downloadUrl = remember { mutableStateOf<String?>(null) }

    // Keyed on Unit, so it reports once each time the screen enters the composition.
    LaunchedEffect(Unit) { viewModel.reportFirstVisit() }
    // Runs again only when the face shape changes. faceShapeCode maps the name to the module code:
    // "ovalFace" gives 41, and null or an unknown name gives 0.
    LaunchedEffect(feature.faceShape) { resultScreenVM.getFaceCarData(faceShapeCode(feature.faceShape)) }
    // A fresh recommendation brings its hair and outfit; saved picks are reused.
    LaunchedEffect(recommendation, feature.gender) {
        // Each call starts only while its pick is still null. A change of recommendation or gender
        // runs this effect again.
        if (recommendation != null) {
            if (viewModel.hairOutfitState.value == null) viewModel.getSuitableHair(true, feature.gender)
            if (viewModel.outfitState.value == null) viewModel.getSuitableOutfit(true, feature.gender)
        }
    }

    // A pick without moduleName does nothing. Type 0 comes from the hair card and 1 from the
    // outfit card.
    fun tryOn(type: Int, pick: HairOutfitData?) {
        val style = pick?.moduleName ?: return
        resultVM.loading.value = true
        // The URL is stored under the pick's style name, so a pick named X puts its URL at
        // cache[X] and its card switches to download. Loading clears on success and on failure.
        viewModel.handleGenerate(context, type, pick.imgUrl.orEmpty(), { url ->
            resultVM.cache.value[style] = url
            resultVM.loading.value = false
        }, {
            resultVM.loading.value = false
            ToastUtils.showToast(context, context.getString(R.string.generate_error))
        })
    }

    Box(Modifier.fillMaxSize()) {
        LazyColumn(Modifier.fillMaxSize().systemBarsPadding().padding(horizontal = 16.dp)) {
            item {
                Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    ChipText(stringResource(R.string.gender), onShowSexSelection)
                    ChipText(stringResource(R.string.change_photo), onSelectPhoto)
                    pagImageAnimateUpdate(Modifier.size(32.dp).clickable { onAiAssistantDialog() }, "assets://pag/ai_assistant.pag")
                }
            }
            // HeadData takes the feature's shapes by position: face, eye, nose, mouth, chin.
            item { FeatureCard(feature.let { HeadData(it.faceShape, it.eyeShape, it.noseShape, it.mouthShape, it.chin) }, captured) }
            item(content = FacesShapeScreenSingletons.sixteenDpSpacerItem)
            item {
                when {
                    // processState 2 wins even if a recommendation exists. State 1 with a null
                    // recommendation falls through to the unlock button.
                    processState == 2 -> Loading(Modifier.fillMaxWidth().aspectRatio(2f))
                    processState == 1 && recommendation != null -> Column {
                        Title(recommendation.hairstyle.hairstyleLabel)
                        Body(recommendation.hairstyle.recommendationReason)
                        Title(recommendation.outfit.outfitLabel)
                        Body(recommendation.outfit.recommendationReason)
                        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                            ChipText(stringResource(R.string.select_today_scene), onBackToSceneSelector)
                            ChipText(stringResource(R.string.select_today_tone), onBeautyFilterSelected)
                            ChipText(stringResource(R.string.select_today_style)) { viewModel.changeOutfit() }
                        }
                    }
                    else -> Button(stringResource(R.string.get_your_results), onUnlock)
                }
            }
            // The pick cards show only in state 1, the same state that shows the recommendation
            // text.
            if (processState == 1) {
                item(content = FacesShapeScreenSingletons.sixteenDpSpacerItem)
                item {
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        // Tapping download on either card sets downloadUrl, which opens
                        // DownloadPhoto over the list.
                        PickCard(Modifier.weight(1f), viewModel.hairOutfitState.value, resultVM, { tryOn(0, it) }) { downloadUrl.value = it }
                        PickCard(Modifier.weight(1f), viewModel.outfitState.value, resultVM, { tryOn(1, it) }) { downloadUrl.value = it }
                    }
                }
            }
            item(content = FacesShapeScreenSingletons.twentyDpSpacerItem)
            // Any gender other than "male", null included, counts as female here.
            item { StylesRow(resultScreenVM, feature.gender != "male") }
            item { Spacer(Modifier.height(96.dp)) }
        }
        // Either loading flag covers the whole screen and blocks the list beneath it.
        if (resultVM.loading.value || viewModel.outfitLoadingFlagState.value) {
            Loading(Modifier.fillMaxSize())
        }
        // DownloadPhoto's closing callback clears the URL, which removes it from the composition.
        downloadUrl.value?.let { url ->
            DownloadPhoto(url, scope) { downloadUrl.value = null }
        }
    }
}

// Face-shape codes of the result module (ResultScreenVM.getFaceCarData); round is the default.
private fun faceShapeCode(faceShape: String?) = when (faceShape) {
    "diamondFace" -> 11
    "invertedTriangleFace" -> 12
    "triangleFace" -> 13
    "rectangularFace" -> 14
    "squareFace" -> 15
    "heartShapedFace" -> 21
    "ovalFace" -> 41
    "ovalShapedEggFace" -> 51
    else -> 0
}

@Composable
private fun FeatureCard(head: HeadData, captured: Long) {
    val context = LocalContext.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The memory cache key joins the file path with its modified time, so a new capture
        // written to the same path does not show the old cached image.
        AsyncImage(
            model = ImageRequest.Builder(context).data(MediaSaveUtils.captureFile)
                .memoryCacheKey("${MediaSaveUtils.captureFile}:$captured").build(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(96.dp).clip(CircleShape)
        )
        Column(Modifier.padding(start = 16.dp)) {
            Title(faceLabel(context, head.face))
            // The four feature labels each get a Body line under the face label.
            listOf(eyeLabel(context, head.eye), noseLabel(context, head.nose), lipsLabel(context, head.lips), chinLabel(context, head.chin))
                .forEach { Body(it) }
        }
    }
}

/**
 * The picked hair or outfit, or its try-on result once made; tapping the result downloads it.
 */
@Composable
private fun PickCard(
    modifier: Modifier,
    pick: HairOutfitData?,
    resultVM: FaceShapeResultVM,
    onTryOn: (HairOutfitData?) -> Unit,
    onDownload: (String) -> Unit,
) {
    // A finished try-on is looked up by style name. A null pick or a null moduleName gives no
    // result, and the make button then hands null to onTryOn.
    val result = pick?.moduleName?.let { resultVM.cache.value[it] }
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        AsyncImage(
            model = result ?: pick?.imgUrl,
            contentDescription = pick?.moduleName,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(0.75f).clip(RoundedCornerShape(12.dp)).background(Color.DarkGray)
        )
        // With no result the card offers making; with one it offers download of that URL.
        if (result == null) {
            Button(stringResource(R.string.startMaking)) { onTryOn(pick) }
        } else {
            Button(stringResource(R.string.download)) { onDownload(result) }
        }
    }
}

@Composable
private fun StylesRow(resultScreenVM: ResultScreenVM, female: Boolean) {
    // Reads 0 until the LiveData has a value, and the row shows only at 2.
    val state by resultScreenVM.selectedIndexState.observeAsState(0)
    if (state != 2) return
    // Female picks the recommendations list, any other case the faceShapes list.
    val styles = if (female) resultScreenVM.recommendations else resultScreenVM.faceShapes
    Title(stringResource(R.string.wangz_exclusive_hairstyle_recommendation))
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(styles.toList()) { style ->
            AsyncImage(
                model = style.imgUrl,
                contentDescription = style.disPlayText,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(96.dp, 128.dp).clip(RoundedCornerShape(8.dp))
            )
        }
    }
}

@Composable
private fun Title(text: String) =
    Text(text, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(vertical = 4.dp))

@Composable
private fun Body(text: String) = Text(text, color = Color.White.copy(alpha = 0.8f), fontSize = 13.sp)

/**
 * A clickable Text styled as a pill. Clip comes before background and clickable, so both the fill
 * and the tap ripple stay rounded.
 */
@Composable
private fun Button(text: String, onClick: () -> Unit) = Text(
    text,
    Modifier
        .padding(vertical = 8.dp)
        .clip(RoundedCornerShape(20.dp))
        .background(Color(0xFF8D3CFF))
        .clickable { onClick() }
        .padding(horizontal = 20.dp, vertical = 10.dp),
    color = Color.White, fontSize = 14.sp
)
