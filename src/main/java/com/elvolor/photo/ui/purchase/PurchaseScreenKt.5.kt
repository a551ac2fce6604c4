package com.elvolor.photo.ui.purchase

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.elvolor.photo.ui.purchase.viewmodel.PurchaseActivityVM
import com.elvolor.photo.utils.AndroidUtils
import com.elvolor.photo.view.HandleSystemBack
import com.elvolor.photo.view.enterFadeIn
import com.elvolor.photo.view.enterSlideIn
import com.elvolor.photo.view.exitFadeOut
import com.elvolor.photo.view.exitSlideOut
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlin.Unit
import tracking.TrackingSystem

/**
 * Matches by productId rather than by identity. On a match, the passed product is marked chosen,
 * not the list entry, and every other entry is cleared.
 */
fun selectExclusiveItem(offers: SnapshotStateList<Product>, product: Product) {
    offers.forEach {
        if (it.productId == product.productId) {
            product.choose.value = true
        } else {
            it.choose.value = false
        }
    }
}

// Starts the billing flow for the selected offer; only acts when exactly three offers are listed.
fun purchaseSelectedOffer(
    offers: SnapshotStateList<Product>,
    vm: PurchaseActivityVM,
    visible: MutableState<Boolean>,
    context: Context,
) {
    if (offers.size == 3) {
        // Takes the first chosen offer. If none is chosen, nothing happens and the dialog stays
        // visible.
        val productId = offers.firstOrNull { it.choose.value }?.productId
        if (productId != null) {
            // The offer's id must also appear in the view model's product details. Otherwise
            // nothing is launched.
            val details = vm.productDetailsList.firstOrNull { it.productId == productId }
            if (details != null) {
                // Hides the dialog before the billing flow starts.
                visible.value = false
                // The caller must pass an Activity context, or this cast throws.
                vm.launchBilling(context as Activity, details)
            }
        }
    }
}

fun openTermsOfService(context: Context) {
    AndroidUtils.openUrl(context, "https://resource.company.example/app/service.html")
}

fun openPrivacyPolicy(context: Context) {
    AndroidUtils.openUrl(context, "https://resource.company.example/app/privacy.html")
}

@Composable
fun DialogWangZ(type: Boolean = true, closeAction: () -> Unit = {}, recoverAction: () -> Unit = {}) {

    // The Unit key makes this run once each time the dialog enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        TrackingSystem.purchase()
    }
    val visible = remember { mutableStateOf(true) }
    HandleSystemBack {}
    AnimatedVisibility(
        visible = visible.value,
        modifier = Modifier.fillMaxSize(),
        enter = enterSlideIn.plus(enterFadeIn),
        exit = exitSlideOut.plus(exitFadeOut),
        content ={
            val systemUiController = rememberSystemUiController()
            PurchaseActivityModule4(
                closePurchaseActivity = { closeAction() },
                launchJob = {},
                jobSubObjects1 = {},
                SubRestore = {},
                statusBarUpdate = { statusBarColor, navigationBarColor, darkStatusBarIcons ->
                    statusBarUpdate(
                        statusBarColor,
                        navigationBarColor,
                        darkStatusBarIcons,
                        systemUiController
                    )
                }
            )
        }
    )

}

/**
 * The same darkIcons flag applies to both the status bar and the navigation bar.
 */
fun statusBarUpdate(statusBarColor: Int, navigationBarColor: Int, darkStatusBarIcons: Boolean, systemUiController: SystemUiController) {
    // The Int is read as ARGB, so 0xFF000000.toInt() is opaque black.
    systemUiController.setStatusBarColor(
        color = Color(statusBarColor),
        darkIcons =darkStatusBarIcons
    )
    systemUiController.setNavigationBarColor(
        color = Color(navigationBarColor),
        darkIcons =darkStatusBarIcons
    )
}
