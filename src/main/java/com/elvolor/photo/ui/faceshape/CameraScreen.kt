/*
 * Runs a live front-camera preview through MediaPipe's face mesh and turns either a shutter press
 * or an album pick into a file path for the caller. The pipeline (mesh, camera input, GL view) is
 * built on ON_RESUME once the camera permission is granted and released on ON_PAUSE; startPipeline
 * sets its three states together and releasePipeline clears them together. A shutter press raises
 * takePhotoFlag, and the grabbed frame comes back later through the view's capture listener. save
 * then writes on the IO dispatcher and calls back on the composition's scope with the cache file's
 * path and 0.
 */
package com.elvolor.photo.ui.faceshape

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.opengl.GLSurfaceView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elvolor.photo.R
import com.elvolor.photo.ui.faceshape.viewmodel.FaceShapeTrackVM
import com.elvolor.photo.utils.CameraInput
import com.elvolor.photo.utils.MediaSaveUtils
import com.google.mediapipe.solutioncore.ResultGlRenderer
import com.google.mediapipe.solutions.facemesh.FaceMesh
import com.google.mediapipe.solutions.facemesh.FaceMeshResult
import com.lib.mesh.FaceGlSurfaceView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Front camera through the face mesh, drawn by a FaceGlSurfaceView. The shutter grabs the drawn
 * frame and the album button takes a picked photo; either is written to the capture cache file and
 * handed on by its path (onCapture for a shot, onFinish for a picked photo). Without the camera
 * permission the screen is cancelled.
 */
@Composable
fun CameraScreen(
    onCapture: (String, Int) -> Unit,
    onBack: () -> Unit,
    onFinish: (String, Int) -> Unit = onCapture,
    onCancel: () -> Unit = onBack,
) {
    val context = LocalContext.current
    // rememberUpdatedState lets a save coroutine that is already running read the current context,
    // even if the composition's context changed after the launch.
    val contextState = rememberUpdatedState(context)
    val lifecycleOwner = LocalLifecycleOwner.current
    val trackVM: FaceShapeTrackVM = viewModel()
    // Keyed on Unit, so track runs once each time this screen enters the composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { trackVM.track() }

    val permissions = remember { listOf(Manifest.permission.CAMERA) }
    // Seeded once from the current permission check; after that it changes only through the
    // request result below.
    var granted by remember { mutableStateOf(hasAllPermissions(context, permissions)) }
    if (!granted) {
        // Asked only while not granted. A non-empty all-true map grants; a denial or an empty
        // answer cancels the screen.
        RequestPermission(permissions, { result ->
            granted = result.isNotEmpty() && result.values.all { it } // an interrupted request answers empty
            if (!granted) onCancel()
        }, onCancel)
    }

    // The three pipeline pieces are held as Any? and cast at each use. A null faceMesh is what
    // tells ON_RESUME to build a new pipeline.
    val faceMesh = remember { mutableStateOf<Any?>(null) }
    val cameraInput = remember { mutableStateOf<Any?>(null) }
    val glSurfaceView = remember { mutableStateOf<Any?>(null) }
    // True from a shutter press on: it greys the shutter and blocks a second press while a capture
    // is pending.
    val takePhotoFlag = remember { mutableStateOf(false) }
    // glSurfaceBitmap holds the grabbed frame and photoUri the picked image; both are passed to
    // saveCapturedImage.
    val glSurfaceBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val photoUri = remember { mutableStateOf<Uri?>(null) }
    val scope = rememberCoroutineScope()

    // Writes the shot or the picked photo to the capture cache file, then hands its path on.
    fun save(then: (String, Int) -> Unit) = scope.launch {
        // The callback runs only after withContext returns, back on the composition's dispatcher.
        // It gets the same cache path and 0 whether the source was a shot or a pick.
        withContext(Dispatchers.IO) { saveCapturedImage(glSurfaceBitmap, photoUri, contextState) }
        then(MediaSaveUtils.captureCacheFile.absolutePath, 0)
    }

    // GetContent answers null when the pick is cancelled, and then nothing happens.
    val albumLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            photoUri.value = uri
            // A picked photo goes to onFinish, which defaults to onCapture when the caller gives
            // none.
            save(onFinish)
        }
    }

    // Keyed on granted, so the observer is registered again once permission arrives. A lifecycle
    // that is already resumed replays ON_RESUME to a new observer, so the pipeline starts without
    // waiting for another resume.
    DisposableEffect(lifecycleOwner, granted) {
        val observer = LifecycleEventObserver { owner, event ->
            when (event) {
                // The faceMesh null check keeps a repeated ON_RESUME from building a second
                // pipeline over a live one.
                Lifecycle.Event.ON_RESUME -> if (granted && faceMesh.value == null) {
                    // Each grabbed frame first goes through handleCaptureResult with the flag and
                    // bitmap states. Only when that leaves a bitmap in glSurfaceBitmap is it saved
                    // and sent to onCapture.
                    startPipeline(context as Activity, owner, faceMesh, cameraInput, glSurfaceView) { bitmap ->
                        handleCaptureResult(bitmap, takePhotoFlag, glSurfaceBitmap)
                        if (glSurfaceBitmap.value != null) save(onCapture)
                    }
                }
                // Pause releases everything and nulls faceMesh, so the next resume builds a fresh
                // pipeline.
                Lifecycle.Event.ON_PAUSE -> faceMesh.releasePipeline(cameraInput, glSurfaceView)
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // As the lambda's last expression, its return value is this effect's disposal result; it
        // is given the observer and all three pipeline states.
        CameraDisposableEffect(faceMesh, cameraInput, glSurfaceView, lifecycleOwner, observer)
    }

    // The GL view fills the back layer and the controls sit over it. key(view) gives a rebuilt
    // pipeline's new view its own AndroidView, because factory runs only once per node.
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        (glSurfaceView.value as? GLSurfaceView)?.let { view ->
            key(view) { AndroidView(factory = { view }, modifier = Modifier.fillMaxSize()) }
        }
        Box(Modifier.fillMaxSize().systemBarsPadding()) {
            // Back calls onBack directly, not onCancel.
            Image(
                painter = painterResource(R.drawable.icon_back_no_bj),
                contentDescription = null,
                modifier = Modifier.padding(8.dp).size(30.dp).align(Alignment.TopStart).clickable { onBack() }
            )
            Text(
                stringResource(R.string.album),
                color = Color.White,
                modifier = Modifier.align(Alignment.BottomStart).padding(36.dp).clickable { albumLauncher.launch("image/*") }
            )
            // The shutter's inner circle turns grey while takePhotoFlag is set.
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 28.dp)
                    .size(72.dp)
                    .border(4.dp, Color.White, CircleShape)
                    .padding(8.dp)
                    .background(if (takePhotoFlag.value) Color.Gray else Color.White, CircleShape)
                    .clickable {
                        @Suppress("UNCHECKED_CAST")
                        val view = glSurfaceView.value as? FaceGlSurfaceView<FaceMeshResult>
                        // Nothing happens until the pipeline has a view, or while a capture is
                        // pending.
                        if (view != null && !takePhotoFlag.value) {
                            takePhotoFlag.value = true
                            // The frame itself arrives later, through the capture listener that
                            // startPipeline set.
                            scope.launch { captureAfterDelay(view) }
                        }
                    }
            )
        }
    }
}

/**
 * Face mesh, front camera and GL view, wired as MediaPipe's camera examples do: camera frames go
 * to the mesh, and each mesh result is drawn by the view.
 */
private fun startPipeline(
    activity: Activity,
    owner: LifecycleOwner,
    faceMesh: MutableState<Any?>,
    cameraInput: MutableState<Any?>,
    glSurfaceView: MutableState<Any?>,
    onCaptured: (Bitmap?) -> Unit,
) {
    // If no mesh is made, the function returns with all three states still null, so a later
    // ON_RESUME tries again.
    val mesh = createFaceMesh(activity) ?: return
    // The view is built on the mesh's GL context and GL major version, as the mesh's output frames
    // need.
    val view = FaceGlSurfaceView<FaceMeshResult>(activity, mesh.glContext, mesh.glMajorVersion)
    view.setImageCaptureListener { onCaptured(it) }
    // The picture is drawn as it comes; nothing is drawn over it.
    view.setSolutionResultRenderer(object : ResultGlRenderer<FaceMeshResult> {
        override fun setupRendering() {}
        override fun renderResult(result: FaceMeshResult?, projectionMatrix: FloatArray?) {}
    })
    // Each mesh result is stored in the view and a redraw is requested. This is the only way
    // frames reach the screen.
    mesh.setResultListener { result ->
        view.setRenderData(result)
        view.requestRender()
    }
    val input = CameraInput(activity)
    // Camera frames go straight into the mesh. startCamera is given the mesh's GL context and the
    // front camera.
    input.setFrameConsumer { mesh.send(it) }
    input.startCamera(
        activity, owner, mesh.glContext,
        com.google.mediapipe.solutioncore.CameraInput.CameraFacing.FRONT, 0, 0
    )
    // The states are set only after the camera has started. Setting the view makes the Box above
    // show it.
    faceMesh.value = mesh
    cameraInput.value = input
    glSurfaceView.value = view
}

/**
 * Stops the camera, closes the mesh and pauses the GL view; all three states are cleared.
 */
fun MutableState<Any?>.releasePipeline(cameraInput: MutableState<Any?>, glSurfaceView: MutableState<Any?>) {
    (cameraInput.value as? CameraInput)?.close()
    (value as? FaceMesh)?.close()
    (glSurfaceView.value as? GLSurfaceView)?.onPause()
    // Clearing faceMesh lets the next ON_RESUME rebuild. Clearing the view removes it from the
    // composed Box.
    value = null
    cameraInput.value = null
    glSurfaceView.value = null
}
