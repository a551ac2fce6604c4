/*
 * Runs the subscription screen: the companion's start overloads check the VIP level and, only for
 * level 0, launch this activity through a caller's result launcher with the scene, style and a
 * data Bundle as extras. onCreate copies those extras into PurchaseActivityVM, picks a nav start
 * route from the style value and composes a NavHost of style pages plus a follow-up dialog. Every
 * style page's callback goes through navigateToDialog, which either finishes or switches to the
 * dialog route. The view model's purchaseStatus drives the rest: an overlay that swallows taps
 * while it is 1, and finishWithResult once it is 2.
 */
package com.elvolor.photo.ui.purchase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.elvolor.photo.ui.faceshape.LongTutorialActivity
import com.elvolor.photo.ui.faceshape.PagComposeUi
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.purchase.viewmodel.PurchaseActivityVM
import com.elvolor.photo.ui.wangzhuan.WangZComposeFragment
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.PreferenceStore
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * <p>description:  订阅入口界面</p>
 */
class PurchaseActivity : ComponentActivity() {

    /**
     * Launch helpers; every overload ends in the first start, so the VIP check and the extra keys
     * read by onCreate are set in one place.
     */
    companion object {

        /**
         * 启动订阅界面，已经是会员时不启动，只回调 isVipCallback
         *
         * @param activity Activity
         * @param activityResultLauncher ActivityResultLauncher<Intent>
         * @param sceneName 场景
         * @param styleName 订阅页面样式
         * @param photoModelId String? 可能为空，不为空时写入 Bundle
         * @param carPagData Pair<String,String>? PAG 原始与结果 uri，可能为空
         * @param bundle Bundle 订阅页面需要的数据 可能为空
         * @param coroutineScope 启动协程的作用域
         * @param isVipCallback Function0<Unit>? 当已经是vip状态回调函数
         */
        fun start(activity: Activity,
                  activityResultLauncher: ActivityResultLauncher<Intent>,
                  sceneName: String,
                  styleName: String,
                  photoModelId: String? = null,
                  carPagData: Pair<String,String>? = null,
                  bundle: Bundle ? = null,
                  coroutineScope: CoroutineScope = defaultScope, isVipCallback:(() -> Unit) ?= null) {
            AppLogger.infoWithTag(tag = "SubViewModel", msg = "场景:$sceneName, 样式:$styleName photoModelId = $photoModelId")
            // The VIP lookup suspends, so the launch or the callback happens later on the given
            // scope, after start has already returned.
            coroutineScope.launch {
                // Only the first value of the level flow is read; 0 means no membership, and any
                // other value is treated as already a member and skips the screen.
                val vip: Int = PrivilegeUtil.instance.getVipLevel().first()
                if (vip == 0) {
                    Intent(activity, PurchaseActivity::class.java).apply {
                        // With FLAG_ACTIVITY_CLEAR_TOP, if an instance of this activity is already
                        // in the task, the activities above it are cleared instead of another copy
                        // being stacked on top.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra("purchase_scene_key", sceneName)
                        putExtra("purchase_style_key", styleName)
                        // A caller's Bundle is written into directly, so the photo model id and
                        // PAG uris also land in the caller's object; without one a fresh Bundle is
                        // made, so bundle_key is always present.
                        val dataFinal: Bundle = bundle ?: Bundle()
                        photoModelId?.let {dataFinal.putString("purchase_photo_model_id_key",it) }
                        carPagData?.let {
                            dataFinal.putString("purchase_pag_origin_uri",it.first)
                            dataFinal.putString("purchase_pag_result_uri",it.second)
                        }
                        putExtra("bundle_key",dataFinal)
                        // Launching through the caller's launcher delivers the result to that
                        // caller's callback.
                        activityResultLauncher.launch(this)
                    }
                } else {
                    AppLogger.infoWithTag(tag = "SubViewModel", msg = "已经是会员 或金币会员 不需要启动订阅")
                    // The callback runs only on this branch; when the page is launched it is not
                    // called, and this also holds for launchPurchase's onStartCallback.
                    isVipCallback?.invoke()
                }
            }
        }

        /** [start] for callers that may pass a null scope (the shared one is used then). */
        fun startForResult(activity: Activity,
                           activityResultLauncher: ActivityResultLauncher<Intent>,
                           sceneName: String,
                           styleName: String,
                           photoModelId: String? = null,
                           carPagData: Pair<String,String>? = null,
                           bundle: Bundle ? = null,
                           coroutineScope: CoroutineScope? = null, isVipCallback:(() -> Unit) ?= null) =
            start(activity, activityResultLauncher, sceneName, styleName, photoModelId, carPagData, bundle,
                coroutineScope ?: defaultScope, isVipCallback)

        /** [start] under the names some callers use: cid is the scene, iid the style, imagePair the PAG uris. */
        fun start(activity: Activity, activityResultLauncher: ActivityResultLauncher<Intent>,
                  cid: String, iid: String, imagePair: Pair<String,String>?, isVipCallback:(() -> Unit) ?= null) =
            start(activity, activityResultLauncher, cid, iid, carPagData = imagePair, isVipCallback = isVipCallback)

        /**
         * Passes only scene and style: no photo model, PAG uris, Bundle or callback, and the
         * shared default scope.
         */
        fun launch(activity: Activity, activityResultLauncher: ActivityResultLauncher<Intent>, sceneName: String, styleName: String) =
            start(activity, activityResultLauncher, sceneName, styleName)

        /** [start] under the names some callers use: source is the scene, productType the style, moduleId the photo model. */
        fun launchPurchase(activity: Activity, activityResultLauncher: ActivityResultLauncher<Intent>,
                           source: String, productType: String, moduleId: String?, onStartCallback: (() -> Unit)? = null) =
            start(activity, activityResultLauncher, source, productType, moduleId, isVipCallback = onStartCallback)

        // 采购产品的协程
        private val defaultScope: CoroutineScope by lazy { MainScope() }
    }

    /**
     * Opens a new purchase page from inside this one with scene 14 and style 9, so that instance
     * starts on page_style_9; its result goes to resultLauncher and is ignored.
     */
    fun openDefaultPurchase() {
        start(this,resultLauncher, "14", "9")
    }

    fun openTutorialPurchase() {
        // The flag is cleared before start runs, so it is written even when the user is a member
        // and no page opens.
        PreferenceStore.instance.putBoolean2("KEY_LONG_TUTORIAL_SUB_7",false)
        start(this, resultLauncher, "8", "8")
    }


    private val viewModel: PurchaseActivityVM by viewModels()

    // 订阅结果在此不做处理
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Style values 4 and 5 share one page, as do 7 and 8, and every style page gets
     * navigateToDialog as its callback. The dialog's first action may set the rotary guide flag,
     * then opens tab 3 of MainActivity and finishes; its second action only finishes.
     */
    @Composable
    fun Entrance(navHostController: NavHostController,
                 startDestination: String
    ) {
        NavHost(navController = navHostController,
            startDestination = startDestination) {
            composable(route = "page_style_1") {
                PurchaseStyle1(viewModel) {
                    navigateToDialog(navHostController)
                }
            }
            composable("page_style_2") {
                PurchaseStyle2(viewModel) {
                    navigateToDialog(navHostController)
                }
            }

            composable("page_style_3") {
                PurchaseStyle3(viewModel) {
                    navigateToDialog(navHostController)
                }
            }

            composable("page_style_4") {
                PurchaseStyle4_5(viewModel) {
                    navigateToDialog(navHostController)
                }
            }

            composable("page_style_5") {
                PurchaseStyle4_5(viewModel) {
                    navigateToDialog(navHostController)
                }
            }

            composable("page_style_6") {
                PurchaseStyle6(viewModel) {
                    navigateToDialog(navHostController)
                }
            }
            composable("page_style_7") {
                PurchaseStyle7_8(viewModel) {
                    navigateToDialog(navHostController)
                }
            }
            composable("page_style_8") {
                PurchaseStyle7_8(viewModel) {
                    navigateToDialog(navHostController)
                }
            }

            composable("page_style_9") {
                PurchaseStyle9(viewModel) {
                    navigateToDialog(navHostController)
                }
            }



            composable("page_dialog_wangz") {
                DialogWangZ(false,
                    {
                        // The preference defaults to true, so the guide flag is set unless the key
                        // was stored as false.
                        if (PreferenceStore.instance.getBoolean2("GUIDE_ROTARY_TASK_GUIDE",true)) {
                            WangZComposeFragment.setGuideFlag(true)
                        }
                        MainActivity.openTab(this@PurchaseActivity,3)
                        finish()
                    }, { finish() })
            }
        }
    }

    /**
     * Scene 10 skips the dialog and closes the screen at once; every other scene replaces the
     * style page with the dialog route.
     */
    private fun navigateToDialog(navHostController: NavHostController) {
        if (viewModel.productId == "10") {
            finish()
            return
        }
        navHostController.navigate("page_dialog_wangz") {
            // Popping up to and including the start destination removes the style page from the
            // back stack, so back from the dialog does not return to it.
            popUpTo(navHostController.graph.startDestinationId) {
                inclusive = true
            }
            // launchSingleTop keeps a repeated callback from stacking a second dialog on top of
            // the first.
            launchSingleTop = true
            // setting for constructing animation
            anim {
                enter = android.R.anim.fade_in
                exit = android.R.anim.fade_out
            }
        }
    }

    /**
     * productId holds the scene extra, so scenes 7, 8 and 14 (14 is the one openDefaultPurchase
     * uses, 8 the tutorial one) start the long tutorial before this page closes with RESULT_OK.
     */
    private fun finishWithResult() {
        when (viewModel.productId) {
            "7",
            "8",
            "14"-> {
                LongTutorialActivity.startTutorial(this)
            }
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drawing behind the system bars pairs with the transparent status bar set inside
        // setContent.
        WindowCompat.setDecorFitsSystemWindows(window,false)
        // Missing extras become empty strings: an empty scene matches none of the special cases in
        // navigateToDialog and finishWithResult, and an empty style falls through to page_style_1.
        viewModel.productId = intent.getStringExtra("purchase_scene_key") ?: ""
        viewModel.subscriptionId = intent.getStringExtra("purchase_style_key") ?: ""
        // This is null if the intent carries no bundle, although start always supplies one.
        viewModel.detailsState.value = intent.getBundleExtra("bundle_key")
        // Paired with the unregister call in onDestroy.
        viewModel.registerNetworkReceiver(this)
        setContent {
            val systemUiController = rememberSystemUiController()
            // SideEffect reapplies the transparent status bar with light icons after every
            // successful recomposition.
            SideEffect {
                systemUiController.setStatusBarColor(Color.Transparent, darkIcons = false)
            }
            val navController = rememberNavController()
            // Stored on the view model so that code holding the view model reaches the same
            // controller the NavHost uses.
            viewModel.navController = navController
            // Example: style 9 gives page_style_9, while 1, an empty string or any unlisted value
            // gives page_style_1.
            var startDestination = when(viewModel.subscriptionId) {
                         "2" ->  "page_style_2"
                         "3" ->  "page_style_3"
                         "4" ->  "page_style_4"
                         "5" ->  "page_style_5"
                         "6" ->  "page_style_6"
                         "7" ->  "page_style_7"
                         "8" ->  "page_style_8"
                         "9" ->  "page_style_9"
                else ->  "page_style_1"
            }
            Entrance(navController, startDestination)
            // purchaseStatus is read here, so a change recomposes this block; 0 and any unlisted
            // value add nothing over the nav host.
            when (viewModel.purchaseStatus.intValue) {
                -1 ->{
                    // Keyed on Unit, the wait runs once each time the -1 branch enters composition
                    // and then sets the status back to 0 after 100 ms.
                    LaunchedEffect(Unit) {
                        delay(100)
                        viewModel.purchaseStatus.intValue = 0
                    }
                }
                // The overlay is emitted after the NavHost, so it lies over the page, and its
                // empty click handler with no ripple takes every tap.
                1 -> {
                    // 全屏拦截点击，点击不做任何处理
                    PagComposeUi(Modifier.fillMaxSize().clickable(interactionSource = null, indication = null) {})
                }
                // finishWithResult is called straight from composition whenever this block runs
                // with status 2.
                2 -> finishWithResult()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registerNetworkReceiver call made in onCreate.
        viewModel.unregisterNetworkReceiver(this)
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the bundle is refreshed on a new intent; productId, subscriptionId and the chosen
        // start route keep the values set in onCreate.
        viewModel.detailsState.value = intent.getBundleExtra("bundle_key")
    }
}
