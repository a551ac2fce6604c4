/*
 * Builds the reward-wheel screen: an optional animated background, a top action row, the turntable
 * and an overlay that shows at most one dialog at a time. Every user action becomes a RewardState
 * passed to viewModel.setDialog. WangZDialogHost collects that state and picks the matching
 * dialog. When a rewarded ad pays out, dispatchAdRequest moves the state on to a success dialog, a
 * chest step or a renewed sign-in. A one-time hand guide over the spin area is shown when a stored
 * preference flag asks for it, and the flag is cleared.
 */
package com.elvolor.photo.ui.wangzhuan.screen

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.zIndex
import com.elvolor.photo.R
import com.elvolor.photo.ui.faceshape.pagImageAnimateUpdate
import com.elvolor.photo.ui.redeem.DialogVip2Hour
import com.elvolor.photo.ui.wangzhuan.WangZViewModel
import com.elvolor.photo.ui.wangzhuan.component.AdType
import com.elvolor.photo.ui.wangzhuan.component.RewardState
import com.elvolor.photo.utils.SpUtil
import com.elvolor.photo.utils.ToastUtils
import com.elvolor.photo.view.FullScreenDialog
import com.elvolor.photo.view.RewardAdScreen
import com.composables.core.rememberDialogState
import kotlinx.coroutines.flow.first

@Composable
fun RewardWheelScreen(
    viewModel: WangZViewModel,
    exchangePage: (Boolean) -> Unit,
) {
    // dialogStateFlow may emit null, and the dialog host maps that to NoReward below.
    val dialogType by viewModel.dialogStateFlow.collectAsState()
    val isShowBg by viewModel.interactiveState.collectAsState()
    val isGuide = remember { mutableStateOf(false) }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The animated background is composed only while interactiveState is true, so toggling
        // that flow adds or removes the animation.
        if (isShowBg) {
            pagImageAnimateUpdate(
                modifier = Modifier.fillMaxSize(),
                rId = "assets://pag/wang_z_the_big_wheel_bg.pag",
            )
        }

        // The gold button opens an ad worth a fixed 950 coins. The floating box opens an ad with
        // goldAdd 0, because its reward is a chest step and not coins.
        TopFunction(
            modifier = Modifier,
            viewModel = viewModel,
            clickSignIn = {
                viewModel.setDialog(RewardState.SignIn())
            },
            clickBox = {
                exchangePage(false)
            },
            clickBoxShowAd = {
                viewModel.setDialog(RewardState.Advertisement(AdType.SuspensionBox, 0))
            },
            clickGold = {
                viewModel.setDialog(RewardState.Advertisement(AdType.GoldButton, 950))
            }
        )
        // The spin button only asks the view model to spin. The won amount comes back later
        // through exchangeRewards as the lambda argument.
        LotteryTurntable(
            modifier = Modifier.align(Alignment.BottomCenter),
            viewModel = viewModel,
            onPrizeDraw = {
                viewModel.triggerSpin()
            },
            exchangeRewards = {
                // The very first spin always grants a fixed amount
                val isFirst = SpUtil.getBoolean2("WANG_Z_FIRST_SPIN", true)
                viewModel.setDialog(
                    RewardState.AdRequired(goldCoins = if (isFirst) 10000L else it))
            }
        )
        // Drawn last and raised to zIndex 10, so any dialog sits above the turntable and the top
        // row.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .zIndex(10f),
            contentAlignment = Alignment.TopStart
        ) {
            WangZDialogHost(
                viewModel = viewModel,
                dialogType = dialogType ?: RewardState.NoReward,

                exchangePage = exchangePage,
            )
        }
    }
    // rememberSaveable keeps the guide open across configuration changes. The stored flag is reset
    // to false when the guide is shown, so later launches skip it.
    val showTasksHandGuide = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        val shouldGuide = SpUtil.getBoolean2(
            "SHOW_TASK_LIST_MASK_GUIDE_3_3",
            false
        )
        if (shouldGuide) {
            showTasksHandGuide.value = true
            SpUtil.putBoolean2(
                "SHOW_TASK_LIST_MASK_GUIDE_3_3",
                false
            )
        }
    }

    if (showTasksHandGuide.value) {
        // The guide is placed from the spin area bounds as they are at this composition.
        val boxRect = viewModel.spinBounds.value
        BoxGuideDialog(
            boxRect = boxRect,
            onClick = {
                showTasksHandGuide.value = false
                viewModel.setDialog(RewardState.Advertisement(AdType.SuspensionBox, 0))
            },
            onDismiss = {
                showTasksHandGuide.value = false
            }
        )
    }
}


/**
 * Renders the dialog for the current RewardState and turns its buttons into view-model calls or
 * page switches. Dismissing a dialog is usually followed by showBeginnerSGuide.
 */
@Composable
fun WangZDialogHost(
    viewModel: WangZViewModel,
    dialogType: RewardState,
    exchangePage: (Boolean) -> Unit
) {
    // The view model's restTime is passed to the success dialog as its total.
    val cooldown by viewModel.restTime.collectAsState()
    when (dialogType) {
        is RewardState.RewardSuccess -> RewardSuccessView(
            amount = dialogType.goldCoins,
            total = cooldown,
            nextType = dialogType.adType,
            dismiss = {
                viewModel.dismissDialog()
                viewModel.showBeginnerSGuide()
            },
            onClaim = { dismiss ->
                viewModel.onClickGoldButton()
                if (dismiss) {
                    // Claiming first records the gold-button click. It then optionally opens the
                    // exchange page and only after that closes the dialog.
                    exchangePage(true)
                }
                viewModel.dismissDialog()
            },
            onAgain = {
                viewModel.dismissDialog()
                viewModel.triggerSpin()
            }
        )

        is RewardState.AdRequired -> AdSuccessView(
            amount = dialogType.goldCoins,
            onDismissRequest = {
                viewModel.dismissDialog()
                viewModel.showBeginnerSGuide()
            },
            onAdClick = {
                viewModel.setDialog(RewardState.Advertisement(AdType.RewardWheel, dialogType.goldCoins))
            }
        )

        is RewardState.SpinLimitReached -> {
            SpinLimitReachedView(
                onDismiss = { viewModel.dismissDialog() },
                onGoExchange = {
                    viewModel.dismissDialog()
                    exchangePage(true)
                }
            )
        }

        is RewardState.SignIn -> {
            // executeSigIn is set to true by dispatchAdRequest after a sign-in ad, so the reopened
            // dialog can show its ad-free variant.
            SignInView(
                viewModel = viewModel,
                showAdFree = dialogType.executeSigIn,
                onDismiss = {
                    viewModel.dismissDialog()
                    viewModel.showBeginnerSGuide()
                },
                onGo = {
                    viewModel.setDialog(RewardState.Advertisement(AdType.SignIn, 0))
                },
                onConfirm = {
                    viewModel.dismissDialog()
                    exchangePage(true)
                }
            )
        }

        is RewardState.Advertisement -> {
            // The composition's context must be an Activity, because RewardAdScreen receives it
            // through a cast.
            val context = LocalContext.current
            val modalBottomSheetState =
                rememberDialogState()
            // Set on every composition of this branch, so the ad dialog stays open for as long as
            // the state is Advertisement.
            modalBottomSheetState.visible = true
            // Maps the ad type to the tracking id passed to RewardAdScreen.
            val placement = when (dialogType.adType) {
                AdType.RewardWheel -> "reward_draw"
                AdType.GoldButton -> "reward_bubble"
                AdType.SuspensionBox -> "reward_limitvip"
                AdType.SignIn -> "reward_sign"
                else -> ""
            }
            FullScreenDialog(
                dialogState = modalBottomSheetState
            ) {
                // onEarnedReward and a successful close both dispatch. Whichever runs first
                // replaces the Advertisement state, and the other then returns early in
                // dispatchAdRequest.
                RewardAdScreen(
                    activity = context as Activity,
                    trackingId = placement,
                    onEarnedReward = {
                        dispatchAdRequest(viewModel, dialogType.adType, dialogType.goldAdd)
                        modalBottomSheetState.visible = false
                    },
                    onClose = {
                        // A non-zero code means the ad failed to load
                        if (it != 0) {
                            // On a load failure, the dialog is cleared before the toast and the
                            // guide, so the user goes back to the plain wheel with no reward.
                            viewModel.dismissDialog()
                            ToastUtils.showToast(
                                context,
                                context.getString(R.string.exchange_loading_failed_title)
                            )
                            viewModel.showBeginnerSGuide()
                        } else {
                            dispatchAdRequest(viewModel, dialogType.adType, dialogType.goldAdd)
                        }
                        modalBottomSheetState.visible = false
                    }
                )
            }
        }

        is RewardState.Vip2Hour -> {
            // Starts hidden and takes the first value of isShow2HourVipDialog. The sheet therefore
            // opens only once that value is true.
            val isShow2HourVipDialog = remember { mutableStateOf(false) }
            LaunchedEffect(Unit) {
                val value = viewModel.isShow2HourVipDialog().first()
                isShow2HourVipDialog.value = value
            }
            val modalBottomSheetState =
                rememberDialogState()
            modalBottomSheetState.visible = isShow2HourVipDialog.value
            // Clearing showVipDialog stops the NoReward branch from asking for this dialog again.
            viewModel.showVipDialog = false
            // Opening from this dialog switches to the exchange page with false, the same as
            // tapping the box in the top row.
            DialogVip2Hour(modalBottomSheetState, openCaller = {
                viewModel.dismissDialog()
                modalBottomSheetState.visible = false
                exchangePage(false)
            }, onDismiss = {
                viewModel.dismissDialog()
                modalBottomSheetState.visible = false
            })
        }

        is RewardState.NoReward -> {
            // When no dialog is up and the view model has a VIP dialog pending, composition asks
            // the view model to show it.
            if (viewModel.showVipDialog) {
                viewModel.show2HourVipDialog()
            }
        }
    }
}

fun dispatchAdRequest(
    viewModel: WangZViewModel,
    type: AdType,
    addGold: Long
) {
    // RewardWheel and GoldButton turn into a RewardSuccess for addGold. SuspensionBox closes the
    // dialog and completes one chest step. SignIn reopens sign-in with executeSigIn set to true.
    // Any other type leaves the current state unchanged.
    // The rewarded ad reports the reward and then its completed close: only the first report,
    // while the ad's dialog is still up, is dispatched, so one ad pays once.
    if (viewModel.dialogState !is RewardState.Advertisement) return
    when (type) {

        // For example, a wheel ad carrying goldAdd 10000 becomes RewardSuccess(10000,
        // RewardWheel). The success dialog receives the ad type as nextType.
        AdType.RewardWheel, AdType.GoldButton -> {
            viewModel.setDialog(RewardState.RewardSuccess(
                goldCoins = addGold,
                adType = type
            ))
        }

        // The ad dialog is closed first, and then the view model checks and updates the task
        // chest.
        AdType.SuspensionBox -> {
            viewModel.dismissDialog()
            viewModel.checkUpdateTaskChest()
        }

        AdType.SignIn -> {
            viewModel.setDialog(RewardState.SignIn(true))
        }


        else -> {

        }
    }
}
