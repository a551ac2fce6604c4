/*
 * Maps an ad unit's numeric source and style codes to a concrete AdProcessor, and returns null for
 * any pair it has no processor for. Sources 61 and 62 each cover styles 1, 2, 3, 4 and 8, while
 * source 63 covers only style 8. Callers must handle the null result before setting a listener or
 * loading.
 */
package ad

import admob.AdmobAppOpenProcessor
import admob.AdmobBannerProcessor
import admob.AdmobInterstitialProcessor
import admob.AdmobNativeProcessor
import admob.AdmobRewardedProcessor
import app.ads.loader.MintegralSplashLoader
import com.elvolor.photo.lib.ad.sdk.AdUnit
import com.elvolor.photo.lib.ad.sdk.processor.applovinm.AMBannerAdProcessorImpl
import com.elvolor.photo.lib.ad.sdk.processor.applovinm.AMInterstitialAdProcessorImpl
import com.elvolor.photo.lib.ad.sdk.processor.applovinm.AMNativeAdProcessorImpl
import com.elvolor.photo.lib.ad.sdk.processor.applovinm.AMRewardedAdProcessorImpl
import com.elvolor.photo.lib.ad.sdk.processor.applovinm.AMSplashAdProcessorImpl

object AdProcessorFactory {
    // ad source: 61 AdMob, 62 AppLovin, 63 Mintegral
    // ad style: 1 banner, 2 interstitial, 3 native, 4 rewarded, 8 full screen
    fun createProcessor(adPosition: AdUnit): AdProcessor? {
        // The outer when picks the network by adSource and each inner when picks the format by
        // adStyle; for example source 62 with style 4 yields AMRewardedAdProcessorImpl, while
        // source 63 with style 1 falls to the inner else and yields null.
        return when(adPosition.adSource){
            61->{
                when(adPosition.adStyle){
                    1->{
                        AdmobBannerProcessor(adPosition)
                    }
                    2->{
                        AdmobInterstitialProcessor(adPosition)
                    }
                    3->{
                        AdmobNativeProcessor(adPosition)
                    }
                    4->{
                        AdmobRewardedProcessor(adPosition)
                    }
                    // Style 8 maps to the app-open format for this source, to
                    // AMSplashAdProcessorImpl for source 62 and to MintegralSplashLoader for
                    // source 63.
                    8->{
                        AdmobAppOpenProcessor(adPosition)
                    }
                    else->{
                        null
                    }
                }
            }
            62->{
                when(adPosition.adStyle){
                    1->{
                        AMBannerAdProcessorImpl(adPosition)
                    }
                    2->{
                        AMInterstitialAdProcessorImpl(adPosition)
                    }
                    3->{
                        AMNativeAdProcessorImpl(adPosition)
                    }
                    4->{
                        AMRewardedAdProcessorImpl(adPosition)
                    }
                    8->{
                        AMSplashAdProcessorImpl(adPosition)
                    }
                    else->{
                        null
                    }
                }
            }
            63->{
                when(adPosition.adStyle){
                    8->{
                        MintegralSplashLoader(adPosition)
                    }
                    else->{
                        null
                    }
                }
            }
            else->{
                null
            }
        }
    }
}
