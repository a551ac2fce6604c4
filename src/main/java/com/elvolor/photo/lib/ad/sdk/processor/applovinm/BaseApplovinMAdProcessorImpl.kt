/*
 * Shared base for AppLovin MAX ad processors. setListener makes sure the AppLovin SDK is
 * initialized, then launches a main-thread coroutine that runs the subclass's loadWithTimeout. It
 * maps the returned MlovinData to loadSuccess or loadFaile on the callback. The initialization
 * flag lives in the companion object, so all processor instances share it, and once it is set
 * later processors go straight to loading.
 */
package com.elvolor.photo.lib.ad.sdk.processor.applovinm

import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import ad.AdProcessor
import com.elvolor.photo.lib.ad.sdk.AdUnit
import com.elvolor.photo.lib.ad.sdk.data.MlovinData
import com.elvolor.photo.utils.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class BaseApplovinMAdProcessorImpl(
    val adPosition: AdUnit
) : AdProcessor.BaseAdProcessor() {

    val scope = CoroutineScope(Dispatchers.Main)

    val tag: String get() = describe()

    /**
     * Set only from the initialization callback and read by every instance, so one completed
     * initialization serves all later loads.
     */
    companion object SdkState {
        var isSdkInitialized = false
    }

    override fun setListener(listener: AdProcessor.AdCallback) {
        super.setListener(listener)
        AppLogger.infoWithTag(
            describe(),
            "当前applovin sdk curr contest  init？= ${AppLovinSdk.getInstance(adPosition.context).isInitialized}"
        )
        // Until the flag is set, loading waits for the SDK's initialize callback, which reaches
        // launchLoad through onSdkInitialized.
        if (isSdkInitialized) {
            launchLoad(listener)
        } else {
            AppLovinSdk.getInstance(adPosition.context).settings.setVerboseLogging(false)
            val initConfig =
                AppLovinSdkInitializationConfiguration.builder("YOUR_APPLOVIN_SDK_KEY", adPosition.context)
                    .setMediationProvider(AppLovinMediationProvider.MAX)
                    .build()
            AppLovinSdk.getInstance(adPosition.context).initialize(initConfig) {
                onSdkInitialized(listener, it)
            }
        }
    }

    abstract suspend fun loadWithTimeout(listener: AdProcessor.AdCallback): MlovinData


    private fun onSdkInitialized(
        listener: AdProcessor.AdCallback,
        configuration: AppLovinSdkConfiguration
    ) {
        isSdkInitialized = true
        AppLogger.infoWithTag(describe(), "当前applovin sdk init callback")
        launchLoad(listener)
    }

    private fun launchLoad(listener: AdProcessor.AdCallback) {
        scope.launch {
            try {
                AppLogger.infoWithTag(describe(), "start load ApplovinM AD : ${adPosition.unitKey}")
                val data: MlovinData = loadWithTimeout(listener)
                // Error 0 means a loaded ad. Any other code, such as -3 for a non-Activity context
                // or a MaxError code, goes to loadFaile with that code.
                if (data.error == 0)
                    listener.loadSuccess(data)
                else
                    listener.loadFaile(
                        data.error,
                        "${adPosition.unitKey} load failed"
                    )
            } catch (e: Exception) {
                // withTimeout's TimeoutCancellationException is an Exception, so a timeout lands
                // here as code -4, as does any other exception thrown during the load.
                AppLogger.errorWithTag(
                    describe(),
                    "load ad error, ${adPosition.unitKey} Ad loading timeout "
                )
                listener.loadFaile(-4, "${adPosition.unitKey} load timeout")
                // Cancelling the scope also stops every other coroutine launched from it by this
                // instance.
                scope.cancel()
            }
        }
    }

}
