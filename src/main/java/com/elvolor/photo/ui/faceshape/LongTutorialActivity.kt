/*
 * Runs a one-off onboarding flow in Compose. It picks its first screen from a step saved in
 * preferences, then moves forward through the tutorial, camera, report and processing screens.
 * Each forward move pops the screen it leaves, so earlier steps are not kept on the back stack.
 * All four exits from the processing screen go through finishToMain, which clears the tutorial
 * flag, opens the main activity and finishes this one. launchPurchase stores a callback in
 * resultCallback, which runs when the purchase activity returns.
 */
package com.elvolor.photo.ui.faceshape

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.core.view.WindowCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.elvolor.photo.R
import com.elvolor.photo.ui.faceshape.viewmodel.FaceShapeActivityVM
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.purchase.PurchaseActivity
import com.elvolor.photo.utils.SpUtil
import com.elvolor.photo.utils.ToastUtils
import com.google.accompanist.systemuicontroller.rememberSystemUiController

class LongTutorialActivity : ComponentActivity() {

    companion object {
        /**
         * The flags let this start outside an activity task. If an instance already sits in the
         * task, the activities above it are cleared.
         */
        fun startTutorial(activity: Activity) {
            activity.startActivity(Intent(activity, LongTutorialActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
        }
    }

    /**
     * Holds the callback from the latest launchPurchase call. A later launch overwrites it, and it
     * is not cleared after it runs.
     */
    var resultCallback: (() -> Unit)? = null
    /**
     * Registration happens at field initialisation, before the activity is created, which the
     * result API requires.
     */
    private val mIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onPurchaseResult)
    private val mViewModel by viewModels<FaceShapeActivityVM>()

    @Composable
    fun Entrance(navHostController: NavHostController) {
        // Resume the tutorial at the step that was saved last time
        val step = SpUtil.getStringWithDefault("KEY_LONG_TUTORIAL_STEP", "B1")
        // Maps the saved step to a route. "B1" gives tutorial_b1 and "B2" gives camera. Any other
        // value, such as "B3", resumes at tutorial_b3b4.
        val stepUic = when (step) {
            "B1" -> "tutorial_b1"
            "B2" -> "camera"
            else -> "tutorial_b3b4"
        }
        NavHost(navController = navHostController, startDestination = stepUic) {
            composable("tutorial_b1") {
                val onNext = remember(navHostController) {
                    {
                        navHostController.navigate("camera") {
                            // Inclusive popUpTo removes tutorial_b1 itself, so it is no longer on
                            // the back stack once camera is shown.
                            popUpTo("tutorial_b1") { inclusive = true }
                        }
                    }
                }
                val onSkip = remember(navHostController) {
                    {
                        navHostController.navigate("tutorial_b3b4") {
                            popUpTo("tutorial_b1") { inclusive = true }
                        }
                    }
                }
                TutorialB1Screen(onOk = onNext, onSkip = onSkip)
            }
            composable("camera") {
                // onCapture and onFinish ignore both arguments. Like onBack, they go to
                // tutorial_b3b4 and drop camera from the stack, so every camera outcome leads to
                // the same report screen.
                val onCapture = remember(navHostController) {
                    { _: String, _: Int ->
                        navHostController.navigate("tutorial_b3b4") {
                            popUpTo("camera") { inclusive = true }
                        }
                    }
                }
                val onFinish = remember(navHostController) {
                    { _: String, _: Int ->
                        navHostController.navigate("tutorial_b3b4") {
                            popUpTo("camera") { inclusive = true }
                        }
                    }
                }
                val onBack = remember(navHostController) {
                    {
                        navHostController.navigate("tutorial_b3b4") {
                            popUpTo("camera") { inclusive = true }
                        }
                    }
                }
                CameraScreen(onCapture = onCapture, onFinish = onFinish, onBack = onBack)
            }
            composable("tutorial_b3b4") {
                val onNext = remember(navHostController) {
                    {
                        navHostController.navigate("processing") {
                            popUpTo("tutorial_b3b4") { inclusive = true }
                        }
                    }
                }
                TutorialB3B4(onReport = onNext)
            }
            composable("processing") {
                // These callbacks are remembered against the activity rather than the nav
                // controller, because they call activity members instead of navigating.
                val onDone = remember(this@LongTutorialActivity) {
                    {
                        finishToMain()
                    }
                }
                val onUploadSuccess = remember(this@LongTutorialActivity) {
                    {
                        // Stores a timestamp only when none exists, with 0 meaning unset. Later
                        // successful uploads keep the earliest time.
                        if (SpUtil.getLong2("upload_analysis_date", 0L) == 0L) {
                            SpUtil.putLong2("upload_analysis_date", System.currentTimeMillis())
                        }
                        mViewModel.setSpringFlag(true)
                        mViewModel.setFirstVisit(true)
                        finishToMain()
                    }
                }
                val onUploadFailed = remember(this@LongTutorialActivity) {
                    {
                        // A failed upload still leaves the tutorial, after showing the toast.
                        ToastUtils.showToast(this@LongTutorialActivity, getString(R.string.Upload_Fail))
                        finishToMain()
                    }
                }
                val onSkip = remember(this@LongTutorialActivity) {
                    {
                        finishToMain()
                    }
                }
                ProcessingScreen(mViewModel, onDone, onUploadSuccess, onUploadFailed, onSkip)
            }
        }
    }

    fun finishToMain() {
        // Clears the tutorial flag before leaving, so the main activity does not send the user
        // back here.
        SpUtil.putBoolean2("KEY_LONG_TUTORIAL", false)
        MainActivity.start(this@LongTutorialActivity)
        finish()
    }

    fun launchPurchase(sceneName: String, styleName: String, launchSubCallback: (() -> Unit)?) {
        // Stored before the purchase screen starts so that onPurchaseResult finds it when the
        // result arrives.
        resultCallback = launchSubCallback
        PurchaseActivity.start(this@LongTutorialActivity, mIntentLauncher, sceneName, styleName)
    }

    private fun onPurchaseResult(result: ActivityResult) {
        // Runs the callback whatever the result code. The ActivityResult is not read.
        resultCallback?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars. The transparent status bar set below then
        // shows the black background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        setContent {
            val surface = colorResource(R.color.black)
            val uiController = rememberSystemUiController()
            // SideEffect reapplies the transparent status bar with light icons after every
            // successful composition.
            SideEffect {
                uiController.setStatusBarColor(
                    color = Color.Transparent,
                    darkIcons = false
                )
            }
            // Drawn first as a full-screen black layer, with the navigation content composed on
            // top of it.
            Box(modifier = Modifier.fillMaxSize().background(surface))
            Entrance(navHostController = rememberNavController())
        }
    }
}
