/*
 * Stages of the splash flow, which SplashViewModel queues and emits one at a time.
 */
package com.elvolor.photo.ui.splash.vm

sealed class SplashStep

internal object SplashAnimStep : SplashStep()
internal object SubscriptionStep : SplashStep()
internal object LaunchStep : SplashStep()
internal object SplashAdStep : SplashStep()
internal object HomeStep : SplashStep()
