/*
 * Exposes Smaato SDK data and listener setters to a generic adapter layer that calls them by
 * string key rather than by direct reference. getHandlerMap registers every public static method
 * as an AdapterBase.Function under a key built by decodeString from the static cipher table, and
 * findClass resolves a qualified name to a Smaato class by switching on its hash and then
 * comparing it with another decoded string. Each public static method delegates to a private
 * helper that makes exactly one SDK call or field read. Most methods also step the shared static
 * counters cursorA and cursorB modulo 128, so the outcome of their parity checks depends on the
 * order and number of earlier calls. decodeString relies on the static initializer having filled
 * cipher and key first.
 */
package com.ironsource.adqualitysdk.sdk.bidmachine;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.banner.model.BannerAdRequest;
import com.smaato.sdk.banner.model.soma.BannerSomaRemoteSource;
import com.smaato.sdk.banner.view.BannerViewDelegate;
import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.SmaatoSdk;
import com.smaato.sdk.core.ad.AdInteractor;
import com.smaato.sdk.core.ad.AdObject;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.ad.BaseAdPresenter;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.ad.RewardedAdPresenter;
import com.smaato.sdk.core.api.ApiAdResponse;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.framework.SimpleModuleInterface;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.mvvm.model.AdRequest;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.model.AdResponseParser;
import com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView;
import com.smaato.sdk.core.mvvm.model.imagead.ImageAdResponseParser;
import com.smaato.sdk.core.mvvm.model.soma.SomaAdRequest;
import com.smaato.sdk.core.mvvm.model.soma.SomaRemoteSource;
import com.smaato.sdk.core.mvvm.model.video.VideoResourceCache;
import com.smaato.sdk.core.mvvm.model.video.VideoWrappedInRichMediaAdResponseParser;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.ui.WatermarkImageButton;
import com.smaato.sdk.core.util.Metadata;
import com.smaato.sdk.core.util.StateMachine;
import com.smaato.sdk.interstitial.AdEvent;
import com.smaato.sdk.interstitial.DiInterstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialAdBase;
import com.smaato.sdk.interstitial.InterstitialBase;
import com.smaato.sdk.interstitial.InterstitialServerAdFormatResolvingFunction;
import com.smaato.sdk.interstitial.ad.InterstitialAdLoaderPlugin;
import com.smaato.sdk.interstitial.framework.InterstitialModuleInterface;
import com.smaato.sdk.interstitial.model.InterstitialAdRequest;
import com.smaato.sdk.interstitial.model.soma.InterstitialSomaRemoteSource;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.interstitial.view.InterstitialAdDelegate;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotificationsInterface;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdViewModel;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.rewarded.repository.RetainedAdPresenterRepository;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdViewModel;
import com.smaato.sdk.rewarded.widget.RewardedInterstitialAdActivity;
import com.smaato.sdk.richmedia.ad.RichMediaAdObject;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.ad.InterstitialVideoAdPresenter;
import com.smaato.sdk.video.ad.RewardedVideoAdPresenter;
import com.smaato.sdk.video.ad.VastParsingResult;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.VastCompanionScenario;
import com.smaato.sdk.video.vast.model.VastMediaFileScenario;
import com.smaato.sdk.video.vast.model.VastScenario;
import com.smaato.sdk.video.vast.model.VastScenarioCreativeData;
import com.smaato.sdk.video.vast.model.VastScenarioResourceData;
import com.smaato.sdk.video.vast.model.VideoClicks;
import com.smaato.sdk.video.vast.player.VastVideoPlayer;
import com.smaato.sdk.video.vast.player.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.player.VideoPlayer;
import com.smaato.sdk.video.vast.player.system.SystemMediaPlayer;
import com.smaato.sdk.video.vast.widget.companion.CompanionPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Its instance methods getHandlerMap, findClass and getSdkVersion serve the AdapterBase contract,
 * while the static helpers do all of the SDK work; an instance keeps no state of its own beyond
 * what the constructor passes to AdapterBase.
 */
public final class SmaatoBridge extends AdapterBase {
    // Counters stepped on every call; their parity selects the throwing paths.
    private static int cursorA = 1;
    /**
     * Partner of cursorA. Both counters stay within 0..127 because every write takes a
     * non-negative sum modulo 128, and each helper sets one counter from the other plus an odd or
     * even constant, so the two interleave from call to call.
     */
    private static int cursorB;
    /**
     * 64-bit mask set once in the static initializer; decodeString multiplies it by the character
     * position and XORs the product into every output character.
     */
    private static long key;
    /**
     * Character table filled once by the static initializer; decodeString reads a window of it
     * that starts at the offset it is given.
     */
    private static char[] cipher;

    static {
        // The catch sends the throwable on unchanged through sneakyRethrow, which is what lets the
        // checked encoding exception declared by getBytes leave a static block that declares
        // nothing.
        try {
            // The table is fixed at 3078 chars, so every offset plus length that decodeString
            // receives must stay at or below 3078, or the read inside its loop goes out of bounds.
            char[] cipherData = new char[3078];
            // The bytes are read as ISO-8859-1 and then viewed through ByteBuffer's default
            // big-endian order as chars, two bytes per char, before being copied into the array.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cipherData, 0, 3078);
            cipher = cipherData;
            // The key is assigned only after the table copy has succeeded, so a failed copy leaves
            // key at its default of zero.
            key = -4320982306824561960L;
        } catch (Throwable th) {
            // sneakyRethrow never returns; writing throw in front of it only satisfies the
            // compiler's flow analysis for this block.
            throw sneakyRethrow(th);
        }
    }

    /**
     * Hands the package string straight to AdapterBase; no Smaato call is made until a handler,
     * findClass or getSdkVersion runs.
     */
    public SmaatoBridge(String pkg) {
        super(pkg);
    }

    /**
     * Fetches the response's click-tracking URL list and returns it typed as Object;
     * clickTrackingUrlsOf is its only caller.
     */
    private static Object readClickTrackingUrls(AdResponse response) {
        // Because 128 is even, taking x % 128 never changes the parity of x, so each parity check
        // here can be read from the parity of the counter on entry plus the constants added.
        // Example: with cursorB = 0, cursorA becomes 7, then i = 72, cursorB = 72, and since 72 is
        // even the odd branch is skipped.
        cursorA = (cursorB + 7) % 128;
        List clickTrackingUrls = response.getClickTrackingUrls();
        int i = cursorA + 65;
        cursorB = i % 128;
        if (i % 2 != 0) {
            int i1 = 48 / 0;
        }
        return clickTrackingUrls;
    }

    /**
     * The parity flag is captured before the list is fetched, so the SDK getter runs on every call
     * and only the code after it depends on the flag. Example: with cursorA = 1, i = 36 and
     * cursorB = 36; then i2 = 49, cursorA = 49, and the list is returned.
     */
    private static Object readImpressionTrackingUrls(AdResponse response) {
        int i = cursorA + 35;
        cursorB = i % 128;
        int i1 = i % 2;
        List impressionTrackingUrls = response.getImpressionTrackingUrls();
        if (i1 != 0) {
            int i2 = 47 / 0;
        }
        int i2 = cursorB + 13;
        cursorA = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 23 / 0;
        }
        return impressionTrackingUrls;
    }

    /**
     * Returns the publisher id that SmaatoSdk reports, and backs the first handler in
     * getHandlerMap. Example: with cursorB = 0, cursorA = 43; readPublisherId leaves cursorB at
     * 62; then i = 120, cursorB = 120, which is even, so the method returns.
     */
    public static String publisherId() {
        cursorA = (cursorB + 43) % 128;
        String s = readPublisherId();
        int i = cursorA + 77;
        cursorB = i % 128;
        if (i % 2 != 0) {
            int i1 = 33 / 0;
        }
        return s;
    }

    /**
     * Has no parity check of its own; it wraps readImpressionTrackingUrls between two writes to
     * cursorA, and the second write replaces the value the helper left. Example: with cursorB = 0
     * the helper ends with cursorB = 72, and the final cursorA is (72 + 89) % 128 = 33.
     */
    public static Object impressionTrackingUrlsOf(AdResponse response) {
        cursorA = (cursorB + 37) % 128;
        Object o = readImpressionTrackingUrls(response);
        cursorA = (cursorB + 89) % 128;
        return o;
    }

    /**
     * Returns the response's image URL. Since cursorB picks up cursorA + 113 and i adds another
     * 113, the parity of i equals the parity of cursorA on entry, so the even branch is taken
     * exactly when cursorA arrives even.
     */
    private static String readImageUrl(AdResponse response) {
        cursorB = (cursorA + 113) % 128;
        String imageUrl = response.getImageUrl();
        int i = cursorB + 113;
        cursorA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return imageUrl;
    }

    /**
     * Both writes set cursorB from the same cursorA, so after the call cursorB holds (cursorA +
     * 19) % 128; cursorA is left unchanged.
     */
    private static String readPublisherId() {
        cursorB = (cursorA + 83) % 128;
        String publisherId = SmaatoSdk.getPublisherId();
        cursorB = (cursorA + 19) % 128;
        return publisherId;
    }

    /**
     * Returns the response's VAST object typed as Object. i is cursorB + 109, so the even branch
     * is taken exactly when cursorB arrives odd.
     */
    private static Object readVastObject(AdResponse response) {
        cursorA = (cursorB + 65) % 128;
        Object vastObject = response.getVastObject();
        int i = cursorB + 109;
        cursorA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return vastObject;
    }

    /**
     * The check after the helper uses cursorA, which the helper has just set to (cursorB + 109) %
     * 128, so it is met exactly when the helper's own check is, namely when cursorB is odd.
     * Example: with cursorB = 0, the helper leaves cursorA = 109; then i = 186, cursorB = 58, and
     * the VAST object is returned.
     */
    public static Object vastObjectOf(AdResponse response) {
        cursorA = (cursorB + 75) % 128;
        Object o = readVastObject(response);
        int i = cursorA + 77;
        cursorB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return o;
    }

    /**
     * Returns the scenario's videoClicks field. On the odd-sum path cursorA is odd, so
     * readVideoClicks computes an even cursorB and an odd i, and neither later check is met.
     * Example: with cursorB = 0, cursorA = 125; the helper sets cursorB = 120 and cursorA = 33; i1
     * = 90 and the clicks are returned.
     */
    public static VideoClicks videoClicksOf(VastMediaFileScenario scenario) {
        int i = cursorB + 125;
        cursorA = i % 128;
        if (i % 2 == 0) {
            // The helper still runs on this path, so its counter writes and field read take effect
            // before the branch ends.
            readVideoClicks(scenario);
            throw null;
        }
        VideoClicks clicks = readVideoClicks(scenario);
        int i1 = cursorA + 57;
        cursorB = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 73 / 0;
        }
        return clicks;
    }

    /**
     * Returns the resource data's staticResources field as a StaticResource. Example: with cursorB
     * = 0, cursorA = 21; the helper leaves cursorB = 8; i = 23 and cursorA = 23, which is odd, so
     * the method returns.
     */
    public static StaticResource staticResourceOf(VastScenarioResourceData data) {
        cursorA = (cursorB + 21) % 128;
        StaticResource resource = readStaticResource(data);
        int i = cursorB + 15;
        cursorA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return resource;
    }

    /**
     * Returns the scenario's media-file scenario, which is the start of the chain that
     * creativeDataOf and videoClicksOf walk. Example: with cursorA = 1, cursorB = 120; the helper
     * sets cursorB = 90; the final cursorA is (90 + 125) % 128 = 87.
     */
    public static VastMediaFileScenario mediaFileScenarioOf(VastScenario scenario) {
        cursorB = (cursorA + 119) % 128;
        VastMediaFileScenario scenario1 = readMediaFileScenario(scenario);
        cursorA = (cursorB + 125) % 128;
        return scenario1;
    }

    /**
     * Returns the clicks' clickThrough beacon, whose URI is then read through beaconUri or
     * beaconUriOf. Example: with cursorB = 0, cursorA = 57; the helper sets cursorA = 3 and
     * cursorB = 96; then i = 32 and cursorB = 32, which is even, so the beacon is returned.
     */
    public static VastBeacon clickThroughOf(VideoClicks clicks) {
        cursorA = (cursorB + 57) % 128;
        VastBeacon beacon = readClickThrough(clicks);
        int i = cursorA + 29;
        cursorB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return beacon;
    }

    /**
     * Fetches the response's rich-media markup. The even branch is taken when cursorB arrives odd;
     * on the other path the getter runs once and cursorB is set to (cursorA + 111) % 128.
     */
    private static String readRichMediaContent(AdResponse response) {
        int i = cursorB + 79;
        cursorA = i % 128;
        if (i % 2 == 0) {
            response.getRichMediaContent();
            throw null;
        }
        String richMediaContent = response.getRichMediaContent();
        cursorB = (cursorA + 111) % 128;
        return richMediaContent;
    }

    /**
     * Returns the interstitial's creative id. i is cursorA + 89, so the odd branch is taken
     * exactly when cursorA arrives even; the getter is called on that path too, before the branch
     * ends.
     */
    private static String readInterstitialCreativeId(InterstitialAdBase base) {
        int i = cursorA + 89;
        cursorB = i % 128;
        if (i % 2 != 0) {
            base.getCreativeId();
            throw null;
        }
        return base.getCreativeId();
    }

    /**
     * Returns the presenter's creative id. i is cursorB + 91, so the even branch is taken exactly
     * when cursorB arrives odd.
     */
    private static String readPresenterCreativeId(AdPresenter presenter) {
        int i = cursorB + 91;
        cursorA = i % 128;
        if (i % 2 == 0) {
            presenter.getCreativeId();
            throw null;
        }
        return presenter.getCreativeId();
    }

    /**
     * Returns the banner view's ad space id. Example: with cursorA = 1, cursorB = 112; the helper
     * sets cursorB = 126 and cursorA = 45; then i = 165 and cursorA = 37, which is odd, so the id
     * is returned.
     */
    public static String bannerAdSpaceId(BannerView view) {
        cursorB = (cursorA + 111) % 128;
        String s = readBannerAdSpaceId(view);
        int i = cursorB + 39;
        cursorA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return s;
    }

    /**
     * Returns the API response's creative id. Example: with cursorA = 1, cursorB = 74; the helper
     * computes i = 52, which is even, so it fetches the id and sets cursorA = 105; back here, i =
     * 177 and cursorA = 49, which is odd, so the id is returned.
     */
    public static String apiCreativeId(ApiAdResponse response) {
        cursorB = (cursorA + 73) % 128;
        String s = readApiCreativeId(response);
        int i = cursorB + 125;
        cursorA = i % 128;
        if (i % 2 == 0) {
            int i1 = 7 / 0;
        }
        return s;
    }

    /**
     * Captures the parity flag before the field read, so the companion scenario is read on every
     * call. Example: with cursorA = 1, i = 86 and the flag is 0; the helper sets cursorB = 24 and
     * cursorA = 51; the scenario is returned.
     */
    public static VastCompanionScenario companionScenarioOf(VastScenario scenario) {
        int i = cursorA + 85;
        cursorB = i % 128;
        int i1 = i % 2;
        VastCompanionScenario scenario1 = readCompanionScenario(scenario);
        if (i1 != 0) {
            int i2 = 18 / 0;
        }
        return scenario1;
    }

    /**
     * readCreativeData does not change cursorA, so its check (cursorA + 77) and the one here
     * (cursorA + 107) share a parity and are both met only when cursorA arrives even. Example:
     * with cursorA = 1, the sums are 78 and 108, so the creative data is returned.
     */
    public static VastScenarioCreativeData creativeDataOf(VastMediaFileScenario scenario) {
        cursorB = (cursorA + 117) % 128;
        VastScenarioCreativeData data = readCreativeData(scenario);
        int i = cursorA + 107;
        cursorB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return data;
    }

    /**
     * Returns the presenter's creative id. Example: with cursorA = 1, cursorB = 48; the helper
     * computes 139 and sets cursorA = 11; the final cursorB is (11 + 119) % 128 = 2.
     */
    public static String presenterCreativeId(AdPresenter presenter) {
        cursorB = (cursorA + 47) % 128;
        String s = readPresenterCreativeId(presenter);
        cursorB = (cursorA + 119) % 128;
        return s;
    }

    /**
     * Returns the response's click URL with no parity check; it adds 9 and then 19 on the way
     * through, so cursorA ends at its entry value plus 28, modulo 128.
     */
    private static String readClickUrl(AdResponse response) {
        cursorB = (cursorA + 9) % 128;
        String clickUrl = response.getClickUrl();
        cursorA = (cursorB + 19) % 128;
        return clickUrl;
    }

    /**
     * cursorB becomes cursorA + 13 inside the helper, so the check here (cursorB + 27) has the
     * same parity as cursorA, and both checks are met only when cursorA arrives even. Example:
     * with cursorA = 1, the helper sets cursorB = 14; then i = 41, and the ad space id is
     * returned.
     */
    public static String interstitialAdSpaceId(InterstitialAdBase base) {
        cursorB = (cursorA + 99) % 128;
        String s = readInterstitialAdSpaceId(base);
        int i = cursorB + 27;
        cursorA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return s;
    }

    /**
     * Returns the response's image URL. When the first check is not met, cursorA is odd on the way
     * into readImageUrl, so that helper's even check is not met either. Example: with cursorB = 0,
     * cursorA = 107; the helper sets cursorB = 92 and cursorA = 77, and the URL is returned.
     */
    public static String imageUrlOf(AdResponse response) {
        int i = cursorB + 107;
        cursorA = i % 128;
        if (i % 2 == 0) {
            readImageUrl(response);
            throw null;
        }
        return readImageUrl(response);
    }

    /**
     * Returns the parsing result's vastScenario, the root of the VAST chain. Example: with cursorA
     * = 1, the helper computes 110, which is even, so the scenario is read; the final cursorA is
     * (110 + 53) % 128 = 35.
     */
    public static VastScenario scenarioOf(VastParsingResult result) {
        cursorB = (cursorA + 29) % 128;
        VastScenario scenario = readVastScenario(result);
        cursorA = (cursorB + 53) % 128;
        return scenario;
    }

    /**
     * Both checks reduce to whether cursorB is odd on entry, because the helper sets cursorA =
     * cursorB + 53 and this method adds another 125. Example: with cursorB = 0, the helper leaves
     * cursorA = 53; i = 178 and cursorB = 50, so the resource data is returned.
     */
    public static VastScenarioResourceData resourceDataOf(VastCompanionScenario scenario) {
        cursorA = (cursorB + 45) % 128;
        VastScenarioResourceData data = readResourceData(scenario);
        int i = cursorA + 125;
        cursorB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return data;
    }

    /**
     * On the path that reaches the second call, cursorA is odd, and readClickUrl adds 28, so i1 =
     * cursorA + 61 is always even there and the odd check is never met. Example: with cursorB = 0,
     * cursorA = 39; the helper sets cursorB = 48 and cursorA = 67; i1 = 128 and cursorB = 0.
     */
    public static String clickUrlOf(AdResponse response) {
        int i = cursorB + 39;
        cursorA = i % 128;
        if (i % 2 == 0) {
            readClickUrl(response);
            throw null;
        }
        String s = readClickUrl(response);
        int i1 = cursorA + 61;
        cursorB = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return s;
    }

    /**
     * Fetches the presenter's ad space id before acting on the flag and never changes cursorB. The
     * even branch is taken exactly when cursorB arrives odd; otherwise cursorA ends at (cursorB +
     * 105) % 128.
     */
    private static String readAdSpaceId(AdPresenter presenter) {
        int i = cursorB + 75;
        cursorA = i % 128;
        int i1 = i % 2;
        String adSpaceId = presenter.getAdSpaceId();
        if (i1 == 0) {
            int i2 = 29 / 0;
        }
        cursorA = (cursorB + 105) % 128;
        return adSpaceId;
    }

    /**
     * Neither the wrapper nor readResourceUri writes cursorB, so all three checks test cursorB +
     * odd and are met only when cursorB arrives odd. Example: with cursorB = 0, cursorA passes
     * through 85, 45 and 105, and the URI is returned.
     */
    public static String resourceUriOf(StaticResource resource) {
        int i = cursorB + 85;
        cursorA = i % 128;
        if (i % 2 == 0) {
            readResourceUri(resource);
            throw null;
        }
        String s = readResourceUri(resource);
        int i1 = cursorB + 105;
        cursorA = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return s;
    }

    /**
     * Returns the presenter's session id. Example: with cursorB = 0, cursorA = 31; readSessionId
     * sets cursorB = 114, then i = 153 and cursorA = 25, which is odd, so the id is returned.
     */
    public static String sessionIdOf(AdPresenter presenter) {
        int i = cursorB + 31;
        cursorA = i % 128;
        if (i % 2 == 0) {
            readSessionId(presenter);
            throw null;
        }
        return readSessionId(presenter);
    }

    /**
     * With cursorB even on the main path, the helper computes an odd cursorA and an even i, so its
     * odd check is skipped; i1 = even + 51 is then odd, so the even check here is skipped as well.
     * Example: with cursorB = 0, the helper sets cursorB = 72, then cursorA = 123, and the list is
     * returned.
     */
    public static Object clickTrackingUrlsOf(AdResponse response) {
        int i = cursorB + 79;
        cursorA = i % 128;
        if (i % 2 == 0) {
            readClickTrackingUrls(response);
            throw null;
        }
        Object o = readClickTrackingUrls(response);
        int i1 = cursorB + 51;
        cursorA = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return o;
    }

    /**
     * Returns the rich-media ad object's content string. Example: with cursorB = 0, cursorA = 103,
     * which is odd; readContent sets cursorA = 23 and cursorB = 104.
     */
    public static String contentOfRichMedia(RichMediaAdObject adObject) {
        int i = cursorB + 103;
        cursorA = i % 128;
        if (i % 2 == 0) {
            readContent(adObject);
            throw null;
        }
        return readContent(adObject);
    }

    /**
     * Has no parity check; it only steps cursorA from cursorB and then cursorB from the new
     * cursorA around the getter.
     */
    private static String readContent(RichMediaAdObject adObject) {
        cursorA = (cursorB + 23) % 128;
        String content = adObject.getContent();
        cursorB = (cursorA + 81) % 128;
        return content;
    }

    /**
     * Reads the beacon's uri field through readBeaconUri; beaconUriOf reads the same field through
     * readUri under a separate handler key. Example: with cursorB = 0, cursorA = 39; the helper
     * sets cursorB = 36 and cursorA = 49; i1 = 50 and cursorB = 50, so the URI is returned.
     */
    public static String beaconUri(VastBeacon beacon) {
        int i = cursorB + 39;
        cursorA = i % 128;
        if (i % 2 == 0) {
            readBeaconUri(beacon);
            throw null;
        }
        String s = readBeaconUri(beacon);
        int i1 = cursorA + 1;
        cursorB = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 12 / 0;
        }
        return s;
    }

    /**
     * Example: with cursorB = 0, cursorA = 59; readRichMediaContent computes 79, which is odd,
     * fetches the content and sets cursorB = 62; then i = 162 and cursorB = 34, which is even, so
     * the content is returned.
     */
    public static String richMediaContentOf(AdResponse response) {
        cursorA = (cursorB + 59) % 128;
        String s = readRichMediaContent(response);
        int i = cursorA + 83;
        cursorB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return s;
    }

    /**
     * The flag is taken before the view is queried, and readBannerCreativeId leaves cursorB
     * untouched, so both checks are met only when cursorB arrives odd. Example: with cursorB = 0,
     * cursorA moves to 51, then 85, then 93, and the creative id is returned.
     */
    public static String bannerCreativeId(BannerView view) {
        int i = cursorB + 51;
        cursorA = i % 128;
        int i1 = i % 2;
        String s = readBannerCreativeId(view);
        if (i1 == 0) {
            int i2 = 84 / 0;
        }
        return s;
    }

    /**
     * Returns the creative data's adId field, which is a different field from the id that
     * creativeDataId returns. Example: with cursorA = 1, cursorB = 126; the helper sets cursorA =
     * 1 and cursorB = 110; the final cursorB is 12.
     */
    public static String adIdOf(VastScenarioCreativeData data) {
        cursorB = (cursorA + 125) % 128;
        String s = readAdId(data);
        cursorB = (cursorA + 11) % 128;
        return s;
    }

    /**
     * The listener is installed before either check, so it is in place even when a branch is
     * taken. cursorB is not written here, so both checks test whether cursorB arrived odd.
     */
    private static void setPresenterListener(InterstitialVideoAdPresenter presenter,
            InterstitialAdPresenter.Listener listener) {
        int i = cursorB + 101;
        cursorA = i % 128;
        int i1 = i % 2;
        presenter.setListener(listener);
        if (i1 == 0) {
            int i2 = 28 / 0;
        }
        int i2 = cursorB + 19;
        cursorA = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Has no check of its own, and neither this method nor its helper writes cursorB. Example:
     * with cursorB = 0, cursorA moves through 57 and 73 to 95, with the listener set in between.
     */
    public static void bindBannerListener(BannerView view, BannerView.EventListener listener) {
        cursorA = (cursorB + 57) % 128;
        setBannerListener(view, listener);
        cursorA = (cursorB + 95) % 128;
    }

    /**
     * Example: with cursorB = 0, cursorA = 55; readInterstitialSessionId sets cursorB = 104, then
     * i = 171 and cursorA = 43, so its even check is skipped; the final cursorB is 54.
     */
    public static String interstitialSessionId(InterstitialAdBase base) {
        int i = cursorB + 55;
        cursorA = i % 128;
        if (i % 2 == 0) {
            readInterstitialSessionId(base);
            throw null;
        }
        String s = readInterstitialSessionId(base);
        cursorB = (cursorA + 11) % 128;
        return s;
    }

    /**
     * Wraps readAdSpaceId between two writes to cursorA and never writes cursorB. Example: with
     * cursorB = 0, cursorA moves through 19, 75 and 105 and ends at 57.
     */
    public static String adSpaceIdOf(AdPresenter presenter) {
        cursorA = (cursorB + 19) % 128;
        String s = readAdSpaceId(presenter);
        cursorA = (cursorB + 57) % 128;
        return s;
    }

    /**
     * cursorB is set to cursorA + 17 before the helper adds 63, so the helper's check and the one
     * here are both met only when cursorA arrives even. Example: with cursorA = 1, cursorB = 18
     * and cursorA = 81; the listener is set and the method returns.
     */
    public static void bindRewardedListener(RewardedAdEventListenerNotifications notifications,
            EventListener listener) {
        int i = cursorA + 17;
        cursorB = i % 128;
        int i1 = i % 2;
        setRewardedListener(notifications, listener);
        if (i1 != 0) {
            int i2 = 4 / 0;
        }
    }

    /**
     * Sets the banner's event listener before the check; the even branch is taken exactly when
     * cursorB arrives odd.
     */
    private static void setBannerListener(BannerView view, BannerView.EventListener listener) {
        int i = cursorB + 73;
        cursorA = i % 128;
        int i1 = i % 2;
        view.setEventListener(listener);
        if (i1 == 0) {
            throw null;
        }
    }

    /**
     * setPresenterListener sees cursorB = cursorA + 49, so all three checks reduce to whether
     * cursorA arrived even. Example: with cursorA = 1, cursorB = 50; the helper sets cursorA = 23
     * and then 69, and the listener is installed.
     */
    public static void bindInterstitialListener(InterstitialVideoAdPresenter presenter,
            InterstitialAdPresenter.Listener listener) {
        int i = cursorA + 49;
        cursorB = i % 128;
        int i1 = i % 2;
        setPresenterListener(presenter, listener);
        if (i1 != 0) {
            int i2 = 86 / 0;
        }
    }

    /**
     * On the path that reaches the second call, cursorA is odd, so cursorB is even, readUri's
     * cursorA is odd and its i is even, and its odd check is not met. Example: with cursorA = 1,
     * cursorB = 114; readUri sets cursorA = 35 and cursorB = 116.
     */
    public static String beaconUriOf(VastBeacon beacon) {
        int i = cursorA + 113;
        cursorB = i % 128;
        if (i % 2 != 0) {
            readUri(beacon);
            throw null;
        }
        return readUri(beacon);
    }

    /**
     * Example: with cursorB = 0, cursorA = 63; the helper computes 152 and sets cursorB = 24; then
     * i = 65 and cursorA = 65, which is odd, so the creative id is returned.
     */
    public static String interstitialCreativeId(InterstitialAdBase base) {
        cursorA = (cursorB + 63) % 128;
        String s = readInterstitialCreativeId(base);
        int i = cursorB + 41;
        cursorA = i % 128;
        if (i % 2 == 0) {
            int i1 = 29 / 0;
        }
        return s;
    }

    /**
     * Fetches the interstitial's ad space id before acting on the flag, which is set when cursorA
     * + 13 is odd, that is when cursorA arrives even.
     */
    private static String readInterstitialAdSpaceId(InterstitialAdBase base) {
        int i = cursorA + 13;
        cursorB = i % 128;
        int i1 = i % 2;
        String adSpaceId = base.getAdSpaceId();
        if (i1 != 0) {
            int i2 = 71 / 0;
        }
        return adSpaceId;
    }

    /**
     * Reads the scenario's companion field directly, so a null scenario fails at that read; the
     * even check is met when cursorA arrives odd.
     */
    private static VastCompanionScenario readCompanionScenario(VastScenario scenario) {
        cursorB = (cursorA + 23) % 128;
        VastCompanionScenario vastCompanionScenario = scenario.vastCompanionScenario;
        int i = cursorB + 27;
        cursorA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return vastCompanionScenario;
    }

    /**
     * Fetches the presenter's session id. Because cursorB becomes cursorA + 83, the check on
     * cursorB + 39 is met only when cursorA arrives odd.
     */
    private static String readSessionId(AdPresenter presenter) {
        cursorB = (cursorA + 83) % 128;
        String sessionId = presenter.getSessionId();
        int i = cursorB + 39;
        cursorA = i % 128;
        if (i % 2 == 0) {
            int i1 = 96 / 0;
        }
        return sessionId;
    }

    /**
     * Returns the companion's click-through string. Example: with cursorA = 1, i = 48, which is
     * even; the helper sets cursorB = 2 and cursorA = 113.
     */
    public static String companionClickThroughOf(VastCompanionScenario scenario) {
        int i = cursorA + 47;
        cursorB = i % 128;
        if (i % 2 != 0) {
            readCompanionClickThrough(scenario);
            throw null;
        }
        return readCompanionClickThrough(scenario);
    }

    /**
     * Returns the clicks' tracking beacons as a raw List. Example: with cursorA = 1, cursorB =
     * 114; readClickTrackings computes 235, sets cursorA = 107 and cursorB = 96, and returns the
     * list.
     */
    public static List clickTrackingsOf(VideoClicks clicks) {
        int i = cursorA + 113;
        cursorB = i % 128;
        if (i % 2 != 0) {
            readClickTrackings(clicks);
            throw null;
        }
        return readClickTrackings(clicks);
    }

    /**
     * Has no check; it sets cursorB from cursorA and then cursorA from the new cursorB around the
     * getter.
     */
    private static String readBannerAdSpaceId(BannerView view) {
        cursorB = (cursorA + 125) % 128;
        String adSpaceId = view.getAdSpaceId();
        cursorA = (cursorB + 47) % 128;
        return adSpaceId;
    }

    /**
     * Both writes set cursorB from the same cursorA, so after the call cursorB holds (cursorA +
     * 115) % 128.
     */
    private static StaticResource readStaticResource(VastScenarioResourceData data) {
        cursorB = (cursorA + 101) % 128;
        StaticResource staticResources = data.staticResources;
        cursorB = (cursorA + 115) % 128;
        return staticResources;
    }

    /**
     * Fetches the session id before the check, which is met when cursorA + 116 is even, that is
     * when cursorA arrives even.
     */
    private static String readInterstitialSessionId(InterstitialAdBase base) {
        cursorB = (cursorA + 49) % 128;
        String sessionId = base.getSessionId();
        int i = cursorB + 67;
        cursorA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return sessionId;
    }

    /**
     * Returns the creative data's id field. Example: with cursorA = 1, cursorB = 38; readDataId
     * sets cursorA = 19 and cursorB = 48; then i = 147 and cursorA = 19, so the id is returned.
     */
    public static String creativeDataId(VastScenarioCreativeData data) {
        cursorB = (cursorA + 37) % 128;
        String s = readDataId(data);
        int i = cursorB + 99;
        cursorA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return s;
    }

    /**
     * The helper sets cursorB to the entry cursorB plus 132, so i = cursorB + 187 and the even
     * check is met only when cursorB arrives odd. Example: with cursorB = 0, cursorB becomes 4 and
     * cursorA becomes 59.
     */
    public static void addInteractorListener(AdInteractor interactor, StateMachine.Listener listener) {
        cursorA = (cursorB + 53) % 128;
        addStateListener(interactor, listener);
        int i = cursorB + 55;
        cursorA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the response body array exactly as getBody gives it. The check on cursorA + 55,
     * where cursorA = cursorB + 87, is met only when cursorB arrives odd.
     */
    private static byte[] readBody(ApiAdResponse response) {
        cursorA = (cursorB + 87) % 128;
        byte[] body = response.getBody();
        int i = cursorA + 55;
        cursorB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return body;
    }

    /**
     * Reads adId directly from the creative data; the odd check is met when cursorB + 112 is odd,
     * that is when cursorB arrives odd.
     */
    private static String readAdId(VastScenarioCreativeData data) {
        cursorA = (cursorB + 3) % 128;
        String adId = data.adId;
        int i = cursorA + 109;
        cursorB = i % 128;
        if (i % 2 != 0) {
            int i1 = 52 / 0;
        }
        return adId;
    }

    /**
     * Has no check; cursorA ends at the entry cursorA plus 112, modulo 128.
     */
    private static String readCompanionClickThrough(VastCompanionScenario scenario) {
        cursorB = (cursorA + 1) % 128;
        String companionClickThrough = scenario.companionClickThrough;
        cursorA = (cursorB + 111) % 128;
        return companionClickThrough;
    }

    /**
     * Example: with cursorA = 1, cursorB = 58; setInterstitialListener computes 111, installs the
     * listener and sets cursorB = 124; the final cursorB is (111 + 47) % 128 = 30.
     */
    public static void bindInterstitialEvents(EventListenerNotificationsInterface notifications,
            com.smaato.sdk.interstitial.EventListener listener) {
        cursorB = (cursorA + 57) % 128;
        setInterstitialListener(notifications, listener);
        cursorB = (cursorA + 47) % 128;
    }

    /**
     * The first write to cursorA is replaced by the second before it is used; the even check on
     * cursorB + 53 is met when cursorB arrives odd.
     */
    private static VastScenarioResourceData readResourceData(VastCompanionScenario scenario) {
        cursorA = (cursorB + 55) % 128;
        VastScenarioResourceData resourceData = scenario.resourceData;
        int i = cursorB + 53;
        cursorA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return resourceData;
    }

    /**
     * Builds a new map on each call, so callers do not share entries; every public static method
     * gets one entry, and no Function reads its CallContext. A handler given too few arguments
     * fails at List.get with IndexOutOfBoundsException, and an argument of the wrong type fails at
     * the cast with ClassCastException.
     */
    @Override
    public final Map<String, AdapterBase.Function> getHandlerMap() {
        // Plain HashMap, so if two computed keys were ever equal, the later put would replace the
        // earlier handler.
        Map<String, AdapterBase.Function> map = new HashMap<>();
        SmaatoBridge self = this;
        // The offset, mask character and length for each key come from a constant combined with a
        // platform call; a lookup in this map succeeds only for a string equal to the decoded
        // result.
        int i = 2143 - (ViewConfiguration.getScrollBarSize() >> 8);
        float maxVolume = AudioTrack.getMaxVolume();
        // The publisher-id handler takes no arguments and ignores the list entirely.
        map.put(decodeString(i, (char) (44574 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), Color.alpha(0) + 14)
                .intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.publisherId();
            }
        });
        // The ad-space-id handler expects an AdPresenter at index 0.
        map.put(decodeString(2157 - TextUtils.indexOf("", "", 0), (char) (View.combineMeasuredStates(0, 0) + 25348),
                View.MeasureSpec.getMode(0) + 12).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.adSpaceIdOf((AdPresenter) list.get(0));
            }
        });
        // The session-id handler below also expects an AdPresenter at index 0.
        int i1 = TextUtils.indexOf("", '0', 0, 0) + 2170;
        char c = (char) (-1 - TextUtils.indexOf("", '0', 0));
        long uptimeMillis = SystemClock.uptimeMillis();
        map.put(decodeString(i1, c, 13 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern(),
                new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.sessionIdOf((AdPresenter) list.get(0));
            }
        });
        int i2 = 2181 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        float minVolume = AudioTrack.getMinVolume();
        // The creative-id handler for presenters reads index 0 as an AdPresenter.
        map.put(decodeString(i2, (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                12 - TextUtils.lastIndexOf("", '0')).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.presenterCreativeId((AdPresenter) list.get(0));
            }
        });
        // Handler for the interstitial ad space id; index 0 must be an InterstitialAdBase.
        map.put(decodeString(TextUtils.indexOf("", "") + 2194,
                (char) (36444 - (ViewConfiguration.getScrollBarSize() >> 8)),
                30 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.interstitialAdSpaceId((InterstitialAdBase) list.get(0));
            }
        });
        // The session-id handler for interstitials follows, with an InterstitialAdBase at index 0.
        int i3 = 2223 - ImageFormat.getBitsPerPixel(0);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        map.put(decodeString(i3,
                (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 7101),
                View.resolveSize(0, 0) + 30).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.interstitialSessionId((InterstitialAdBase) list.get(0));
            }
        });
        // Handler for the interstitial creative id, which also casts index 0 to
        // InterstitialAdBase.
        map.put(decodeString((ViewConfiguration.getEdgeSlop() >> 16) + 2254,
                (char) (55645 - android.os.Process.getGidForName("")),
                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 31).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.interstitialCreativeId((InterstitialAdBase) list.get(0));
            }
        });
        // The companion click-through handler expects a VastCompanionScenario, as produced by the
        // companion-scenario handler.
        int i4 = 2284 - TextUtils.indexOf("", '0');
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        map.put(decodeString(i4, (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                TextUtils.indexOf("", "") + 24).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.companionClickThroughOf((VastCompanionScenario) list.get(0));
            }
        });
        // Reads a beacon's URI via beaconUriOf; the handler for beaconUri further down reads the
        // same field.
        map.put(decodeString(2308 - TextUtils.lastIndexOf("", '0'), (char) View.resolveSize(0, 0),
                16 - Gravity.getAbsoluteGravity(0, 0)).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.beaconUriOf((VastBeacon) list.get(0));
            }
        });
        // The banner ad-space-id handler casts index 0 to BannerView.
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        map.put(decodeString((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 2324,
                (char) TextUtils.getTrimmedLength(""), 22 - (KeyEvent.getMaxKeyCode() >> 16)).intern(),
                new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.bannerAdSpaceId((BannerView) list.get(0));
            }
        });
        // Handler that returns the content of a RichMediaAdObject given at index 0.
        int i5 = 2347 - TextUtils.getOffsetBefore("", 0);
        char c1 = (char) (38581 - ExpandableListView.getPackedPositionChild(0L));
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        map.put(decodeString(i5, c1, 28 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern(),
                new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.contentOfRichMedia((RichMediaAdObject) list.get(0));
            }
        });
        // Two-argument setter: index 0 is the video presenter and index 1 its listener; the
        // handler returns null because there is nothing to report.
        int i6 = 2374 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        char c2 = (char) (44265 - (ViewConfiguration.getLongPressTimeout() >> 16));
        long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
        map.put(decodeString(i6, c2, (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1) + 38).intern(),
                new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                SmaatoBridge.bindInterstitialListener((InterstitialVideoAdPresenter) list.get(0),
                        (InterstitialAdPresenter.Listener) list.get(1));
                return null;
            }
        });
        // Two-argument setter for banners that also returns null: index 0 is the BannerView and
        // index 1 the event listener.
        int i7 = 2413 - (KeyEvent.getMaxKeyCode() >> 16);
        char c3 = (char) KeyEvent.normalizeMetaState(0);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        map.put(decodeString(i7, c3,
                25 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern(),
                new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                SmaatoBridge.bindBannerListener((BannerView) list.get(0), (BannerView.EventListener) list.get(1));
                return null;
            }
        });
        // Registers a state listener on an AdInteractor; index 0 is the interactor and index 1 the
        // listener.
        map.put(decodeString(AndroidCharacter.getMirror('0') + 2391, (char) (18109 - View.resolveSize(0, 0)),
                16 - View.combineMeasuredStates(0, 0)).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                SmaatoBridge.addInteractorListener((AdInteractor) list.get(0), (StateMachine.Listener) list.get(1));
                return null;
            }
        });
        // The body handler returns the raw byte array from an ApiAdResponse at index 0.
        long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
        map.put(decodeString(2456 - (globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1),
                (char) Color.red(0), 15 - Color.argb(0, 0, 0, 0)).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.bodyOf((ApiAdResponse) list.get(0));
            }
        });
        // Handler for the API response's creative id, with the response at index 0.
        float complexToFloat = TypedValue.complexToFloat(0);
        map.put(decodeString(2470 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 44061), (KeyEvent.getMaxKeyCode() >> 16) + 21).intern(),
                new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.apiCreativeId((ApiAdResponse) list.get(0));
            }
        });
        // The next four handlers all take an AdResponse at index 0; this first one returns the
        // click URL.
        map.put(decodeString(2491 - (android.os.Process.myPid() >> 22), (char) Color.argb(0, 0, 0, 0),
                TextUtils.indexOf("", '0', 0, 0) + 22).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.clickUrlOf((AdResponse) list.get(0));
            }
        });
        // Returns the response's image URL.
        int i8 = 2512 - KeyEvent.keyCodeFromString("");
        float scrollFriction = ViewConfiguration.getScrollFriction();
        map.put(decodeString(i8, (char) (62916 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                21 - TextUtils.getOffsetAfter("", 0)).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.imageUrlOf((AdResponse) list.get(0));
            }
        });
        // Returns the response's VAST object as an untyped Object.
        map.put(decodeString(-16774683 - Color.rgb(0, 0, 0), (char) ((ViewConfiguration.getTouchSlop() >> 8) + 53513),
                23 - View.resolveSize(0, 0)).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.vastObjectOf((AdResponse) list.get(0));
            }
        });
        // Returns the response's rich-media markup string.
        int i9 = -16774660 - Color.rgb(0, 0, 0);
        long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        map.put(decodeString(i9,
                (char) (1 - (currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1)),
                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 28).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.richMediaContentOf((AdResponse) list.get(0));
            }
        });
        // Returns the click-tracking URL list as an untyped Object.
        map.put(decodeString(2584 - TextUtils.lastIndexOf("", '0', 0, 0),
                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), 30 - Color.red(0)).intern(),
                new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.clickTrackingUrlsOf((AdResponse) list.get(0));
            }
        });
        // Returns the impression-tracking URL list as an untyped Object.
        map.put(decodeString(2615 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                (char) (TextUtils.indexOf("", '0', 0, 0) + 1), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 35)
                .intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.impressionTrackingUrlsOf((AdResponse) list.get(0));
            }
        });
        // This and the later VAST handlers let a caller walk the model one step at a time: parsing
        // result to scenario, scenario to media-file or companion scenario, then to creative data,
        // video clicks or resource data, and down to beacons and URIs.
        long zoomControlsTimeout2 = ViewConfiguration.getZoomControlsTimeout();
        map.put(decodeString((zoomControlsTimeout2 < 0L ? -1 : zoomControlsTimeout2 == 0L ? 0 : 1) + 2649,
                (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                14 - (byte) KeyEvent.getModifierMetaStateMask()).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.scenarioOf((VastParsingResult) list.get(0));
            }
        });
        // Second step for companions: a VastScenario in, its companion scenario out.
        int i10 = TextUtils.getOffsetAfter("", 0) + 2665;
        float scrollFriction1 = ViewConfiguration.getScrollFriction();
        long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis();
        map.put(decodeString(i10, (char) (41481 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1)),
                25 - (currentThreadTimeMillis2 < -1L ? -1 : currentThreadTimeMillis2 == -1L ? 0 : 1)).intern(),
                new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.companionScenarioOf((VastScenario) list.get(0));
            }
        });
        // Takes a VastCompanionScenario and returns its resource data.
        map.put(decodeString(2689 - KeyEvent.getDeadChar(0, 0), (char) (34637 - TextUtils.indexOf("", '0', 0, 0)),
                android.os.Process.getGidForName("") + 28).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.resourceDataOf((VastCompanionScenario) list.get(0));
            }
        });
        // Takes resource data and returns its static resource.
        long currentThreadTimeMillis3 = SystemClock.currentThreadTimeMillis();
        float complexToFloat1 = TypedValue.complexToFloat(0);
        map.put(decodeString(2717 - (currentThreadTimeMillis3 < -1L ? -1 : currentThreadTimeMillis3 == -1L ? 0 : 1),
                (char) (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1),
                (ViewConfiguration.getTouchSlop() >> 8) + 17).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.staticResourceOf((VastScenarioResourceData) list.get(0));
            }
        });
        // Takes a StaticResource and returns its URI string, which ends the companion branch.
        map.put(decodeString(KeyEvent.normalizeMetaState(0) + 2733, (char) (16689 - AndroidCharacter.getMirror('0')),
                20 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.resourceUriOf((StaticResource) list.get(0));
            }
        });
        // From a VastMediaFileScenario to its creative data.
        map.put(decodeString(2753 - Color.red(0), (char) ((android.os.Process.myTid() >> 22) + 9644),
                -16777189 - Color.rgb(0, 0, 0)).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.creativeDataOf((VastMediaFileScenario) list.get(0));
            }
        });
        // Returns the creative data's id field; the next handler returns its separate adId field.
        int i11 = 2780 - Drawable.resolveOpacity(0, 0);
        float length = PointF.length(0.0F, 0.0F);
        map.put(decodeString(i11, (char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 36771),
                28 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.creativeDataId((VastScenarioCreativeData) list.get(0));
            }
        });
        // Handler for the adId field of VastScenarioCreativeData.
        map.put(decodeString((ViewConfiguration.getPressedStateDuration() >> 16) + 2809,
                (char) (-1 - ExpandableListView.getPackedPositionChild(0L)), View.getDefaultSize(0, 0) + 31).intern(),
                new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.adIdOf((VastScenarioCreativeData) list.get(0));
            }
        });
        // From a VastScenario to its media-file scenario, the entry point of the video branch.
        map.put(decodeString(2840 - (android.os.Process.myTid() >> 22), (char) TextUtils.indexOf("", ""),
                Color.green(0) + 24).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.mediaFileScenarioOf((VastScenario) list.get(0));
            }
        });
        // From a media-file scenario to its VideoClicks.
        long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
        map.put(decodeString(2865 - (elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1),
                (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 14).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.videoClicksOf((VastMediaFileScenario) list.get(0));
            }
        });
        // From VideoClicks to the click-through beacon.
        map.put(decodeString(android.os.Process.getGidForName("") + 2879, (char) (61231 - KeyEvent.normalizeMetaState(0)),
                (ViewConfiguration.getLongPressTimeout() >> 16) + 26).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.clickThroughOf((VideoClicks) list.get(0));
            }
        });
        // From VideoClicks to the list of click-tracking beacons.
        map.put(decodeString((ViewConfiguration.getEdgeSlop() >> 16) + 2904,
                (char) (51648 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                31 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.clickTrackingsOf((VideoClicks) list.get(0));
            }
        });
        // Beacon URI through beaconUri; it reads the same field as the beaconUriOf handler, by way
        // of a different helper.
        map.put(decodeString(TextUtils.getOffsetBefore("", 0) + 2935,
                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                12 - KeyEvent.keyCodeFromString("")).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.beaconUri((VastBeacon) list.get(0));
            }
        });
        // Rewarded listener setter: index 0 is the notifications object and index 1 the rewarded
        // EventListener; it returns null.
        long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
        map.put(decodeString((packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1) + 2948,
                (char) (Color.blue(0) + 23598), 52 - Color.green(0)).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                SmaatoBridge.bindRewardedListener((RewardedAdEventListenerNotifications) list.get(0),
                        (EventListener) list.get(1));
                return null;
            }
        });
        // Interstitial event setter: index 0 is the notifications interface and index 1 the
        // interstitial EventListener; it returns null.
        map.put(decodeString(2999 - Gravity.getAbsoluteGravity(0, 0),
                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                56 - (ViewConfiguration.getTapTimeout() >> 16)).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                SmaatoBridge.bindInterstitialEvents((EventListenerNotificationsInterface) list.get(0),
                        (com.smaato.sdk.interstitial.EventListener) list.get(1));
                return null;
            }
        });
        // The last handler returns the BannerView's creative id.
        map.put(decodeString((android.os.Process.myPid() >> 22) + 3055, (char) View.MeasureSpec.getMode(0),
                23 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern(), new AdapterBase.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return SmaatoBridge.bannerCreativeId((BannerView) list.get(0));
            }
        });
        // The only counter write in getHandlerMap; building the map itself runs no parity check,
        // since the handlers only call into the static methods when they are invoked.
        cursorB = (cursorA + 97) % 128;
        return map;
    }

    /**
     * Reads videoClicks from the scenario directly; the even check on cursorA + 164 is met when
     * cursorA arrives even.
     */
    private static VideoClicks readVideoClicks(VastMediaFileScenario scenario) {
        cursorB = (cursorA + 123) % 128;
        VideoClicks videoClicks = scenario.videoClicks;
        int i = cursorB + 41;
        cursorA = i % 128;
        if (i % 2 == 0) {
            int i1 = 17 / 0;
        }
        return videoClicks;
    }

    /**
     * Reads vastScenario before acting on the flag, which is set when cursorA + 109 is odd, that
     * is when cursorA arrives even.
     */
    private static VastScenario readVastScenario(VastParsingResult result) {
        int i = cursorA + 109;
        cursorB = i % 128;
        int i1 = i % 2;
        VastScenario vastScenario = result.vastScenario;
        if (i1 != 0) {
            int i2 = 3 / 0;
        }
        return vastScenario;
    }

    /**
     * Example: with cursorA = 1, i = 48, so cursorB = 48; readBody sets cursorA = 7 and cursorB =
     * 62, and its odd check is skipped; the final cursorA is 17.
     */
    public static byte[] bodyOf(ApiAdResponse response) {
        int i = cursorA + 47;
        cursorB = i % 128;
        if (i % 2 != 0) {
            readBody(response);
            throw null;
        }
        byte[] bs = readBody(response);
        cursorA = (cursorB + 83) % 128;
        return bs;
    }

    /**
     * Reads the creative data field before the check, which is met when cursorA + 77 is odd, that
     * is when cursorA arrives even.
     */
    private static VastScenarioCreativeData readCreativeData(VastMediaFileScenario scenario) {
        int i = cursorA + 77;
        cursorB = i % 128;
        int i1 = i % 2;
        VastScenarioCreativeData vastScenarioCreativeData = scenario.vastScenarioCreativeData;
        if (i1 != 0) {
            throw null;
        }
        return vastScenarioCreativeData;
    }

    /**
     * Sets the rewarded listener before the check; the flag is 0 when cursorB + 63 is even, that
     * is when cursorB arrives odd.
     */
    private static void setRewardedListener(RewardedAdEventListenerNotifications notifications,
            EventListener listener) {
        int i = cursorB + 63;
        cursorA = i % 128;
        int i1 = i % 2;
        notifications.setEventListener(listener);
        if (i1 == 0) {
            int i2 = 36 / 0;
        }
    }

    /**
     * Reads the id field; because cursorA becomes cursorB + 109, the check on cursorA + 29 is met
     * when cursorB arrives odd.
     */
    private static String readDataId(VastScenarioCreativeData data) {
        cursorA = (cursorB + 109) % 128;
        String id = data.id;
        int i = cursorA + 29;
        cursorB = i % 128;
        if (i % 2 != 0) {
            int i1 = 43 / 0;
        }
        return id;
    }

    /**
     * Reads uri; because cursorB becomes cursorA + 125, the check on cursorB + 13 is met when
     * cursorA arrives even.
     */
    private static String readBeaconUri(VastBeacon beacon) {
        cursorB = (cursorA + 125) % 128;
        String uri = beacon.uri;
        int i = cursorB + 13;
        cursorA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return uri;
    }

    /**
     * Returns the version string that SmaatoSdk reports, with no helper in between. Example: with
     * cursorA = 1, cursorB = 12 and then 126; 126 is even, so the odd check is skipped and the
     * version is returned.
     */
    @Override
    public final String getSdkVersion() {
        cursorB = (cursorA + 11) % 128;
        String version = SmaatoSdk.getVersion();
        int i = cursorA + 125;
        cursorB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return version;
    }

    /**
     * Reads vastMediaFileScenario before acting on the flag, which is set when cursorA + 89 is
     * odd, that is when cursorA arrives even.
     */
    private static VastMediaFileScenario readMediaFileScenario(VastScenario scenario) {
        int i = cursorA + 89;
        cursorB = i % 128;
        int i1 = i % 2;
        VastMediaFileScenario vastMediaFileScenario = scenario.vastMediaFileScenario;
        if (i1 != 0) {
            int i2 = 58 / 0;
        }
        return vastMediaFileScenario;
    }

    // Decodes a lookup key from the cipher table.
    private static String decodeString(int idx, char secondary, int len) {
        // The whole loop holds DecodeState.lock because its position counter lives in the shared
        // static DecodeState.index; two threads decoding at once would otherwise overwrite each
        // other's position.
        synchronized (DecodeState.lock) {
            // len sets the result length: zero gives an empty string because the loop exits at
            // once, and a negative value throws NegativeArraySizeException here.
            char[] out = new char[len];
            // The index is reset under the lock so that each decode starts at position 0 whatever
            // the previous call left behind.
            DecodeState.index = 0;
            while (true) {
                int i = DecodeState.index;
                if (i >= len) {
                    return new String(out);
                }
                // Multiplication binds tighter than XOR, so each char is the table char XOR (i *
                // key) XOR secondary, computed as a long and cut to its low 16 bits by the char
                // cast. Example: at i = 0 the key term is zero, so out[0] is just cipher[idx] ^
                // secondary.
                out[i] = (char) (int) (cipher[idx + i] ^ i * key ^ secondary);
                i++;
                // The advanced position is written back to the shared field, and the next pass
                // reads it from there rather than from the local copy.
                DecodeState.index = i;
            }
        }
    }

    /**
     * Resolves a name in two stages: the hashCode switch picks at most one candidate, and equals
     * against the decoded string confirms it, so a name that merely shares a hash still yields
     * null. A null name throws NullPointerException at hashCode, and hashes with no case go to
     * default.
     */
    @Override
    public final Class findClass(String qualified) {
        // The case labels are compared as exact int values; adding a class means adding both its
        // hash case and its decoded comparison string.
        switch (qualified.hashCode()) {
            case -2049897434:
                {
                    int i = TextUtils.lastIndexOf("", '0') + 627;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (qualified.equals(decodeString(i,
                            (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 19810),
                            10 - TextUtils.indexOf("", '0')).intern())) {
                        // The VideoClicks class is returned only when both the hash and the
                        // decoded text match.
                        return VideoClicks.class;
                    }
                    return null;
                }
            case -1900544603:
                if (qualified.equals(decodeString((android.os.Process.myPid() >> 22) + 1344,
                        (char) TextUtils.indexOf("", "", 0),
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 26).intern())) {
                    // Every case has the same shape: one decodeString call, intern, equals, and
                    // null when the text differs.
                    return InterstitialAdBaseDelegate.class;
                }
                return null;
            case -1861698122:
                {
                    int i = TextUtils.lastIndexOf("", '0', 0, 0) + 369;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (qualified.equals(decodeString(i,
                            (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                            28 - Drawable.resolveOpacity(0, 0)).intern())) {
                        return InterstitialVideoAdPresenter.class;
                    }
                    return null;
                }
            case -1769924254:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (qualified.equals(decodeString((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 770,
                            (char) (TextUtils.lastIndexOf("", '0', 0) + 45892), TextUtils.getTrimmedLength("") + 8)
                            .intern())) {
                        return AdObject.class;
                    }
                    return null;
                }
            case -1677935844:
                {
                    int i = 511 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (qualified.equals(decodeString(i,
                            (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                            TextUtils.getOffsetAfter("", 0) + 11).intern())) {
                        return VideoPlayer.class;
                    }
                    return null;
                }
            // The interstitial package's own EventListener is returned here; the rewarded
            // EventListener has its own case further down.
            case -1675718270:
                if (qualified.equals(decodeString(2118 - (android.os.Process.myTid() >> 22),
                        (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        (android.os.Process.myPid() >> 22) + 25).intern())) {
                    return com.smaato.sdk.interstitial.EventListener.class;
                }
                return null;
            case -1674650815:
                if (qualified.equals(decodeString(330 - (KeyEvent.getMaxKeyCode() >> 16),
                        (char) (5562 - (byte) KeyEvent.getModifierMetaStateMask()),
                        26 - TextUtils.lastIndexOf("", '0')).intern())) {
                    // One of the few cases that steps a counter on a match; it returns the same
                    // InterstitialModuleInterface as the 496581789 case.
                    cursorA = (cursorB + 35) % 128;
                    return InterstitialModuleInterface.class;
                }
                return null;
            case -1605194088:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    if (qualified.equals(decodeString((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 747,
                            (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 47866), 24 - Color.argb(0, 0, 0, 0))
                            .intern())) {
                        // On a match the class returned depends on counter parity: i is cursorB +
                        // 121, so an odd cursorB gives InterstitialVideoAdPresenter. Example: with
                        // cursorB = 0, i = 121, cursorA = 121, and RewardedVideoAdPresenter is
                        // returned.
                        int i = cursorB + 121;
                        cursorA = i % 128;
                        if (i % 2 == 0) {
                            return InterstitialVideoAdPresenter.class;
                        }
                        return RewardedVideoAdPresenter.class;
                    }
                    return null;
                }
            case -1584225191:
                {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (qualified.equals(decodeString((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 805,
                            (char) (Color.argb(0, 0, 0, 0) + 17156),
                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 39).intern())) {
                        // On a match, cursorA is stepped before BannerView is returned; the
                        // 961844241 case returns the same class with no counter change.
                        cursorA = (cursorB + 83) % 128;
                        return BannerView.class;
                    }
                    return null;
                }
            case -1583575161:
                if (qualified.equals(decodeString(419 - ExpandableListView.getPackedPositionChild(0L),
                        (char) (20076 - ExpandableListView.getPackedPositionType(0L)),
                        52 - Gravity.getAbsoluteGravity(0, 0)).intern())) {
                    // SmaatoSdkBrowserActivity is also returned by the 1529031602 case, so two
                    // distinct names resolve to it.
                    return SmaatoSdkBrowserActivity.class;
                }
                return null;
            case -1571835843:
                if (qualified.equals(decodeString(1158 - TextUtils.indexOf("", '0'),
                        (char) (TextUtils.indexOf("", '0') + 43503),
                        -16777200 - Color.rgb(0, 0, 0)).intern())) {
                    return InterstitialBase.class;
                }
                return null;
            case -1503687848:
                {
                    int i = KeyEvent.normalizeMetaState(0) + 487;
                    char c = (char) (Gravity.getAbsoluteGravity(0, 0) + 62952);
                    float minVolume = AudioTrack.getMinVolume();
                    if (qualified.equals(decodeString(i, c,
                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 24).intern())) {
                        return VastVideoPlayerPresenter.class;
                    }
                    return null;
                }
            case -1440136784:
                {
                    int i = TextUtils.indexOf("", "") + 585;
                    char c = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (qualified.equals(decodeString(i, c,
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 20).intern())) {
                        return VastCompanionScenario.class;
                    }
                    return null;
                }
            case -1436015311:
                {
                    int i = TextUtils.indexOf("", "", 0) + 1453;
                    char c = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (qualified.equals(decodeString(i, c,
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 16).intern())) {
                        return SomaRemoteSource.class;
                    }
                    return null;
                }
            case -1402220894:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (qualified.equals(decodeString(
                            1954 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 35745),
                            21 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern())) {
                        // Returns the LifecycleListener nested in the vastplayer package's
                        // VideoPlayer, which is a different type from the player package's
                        // VideoPlayer.LifecycleListener returned by the -1219148258 case.
                        return com.smaato.sdk.video.vast.vastplayer.VideoPlayer.LifecycleListener.class;
                    }
                    return null;
                }
            case -1341412401:
                if (qualified.equals(decodeString(AndroidCharacter.getMirror('0') + 1322,
                        (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        TextUtils.getOffsetBefore("", 0) + 21).intern())) {
                    return SmaatoSdkViewDelegate.class;
                }
                return null;
            case -1233246005:
                {
                    int i = 699 - (android.os.Process.myPid() >> 22);
                    char c = (char) (38557 - View.resolveSizeAndState(0, 0, 0));
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (qualified.equals(decodeString(i, c,
                            30 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern())) {
                        return RetainedAdPresenterRepository.class;
                    }
                    return null;
                }
            case -1219148258:
                {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int i = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 778;
                    char c = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (qualified.equals(decodeString(i, c,
                            18 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern())) {
                        // Returns the player package's VideoPlayer.LifecycleListener.
                        return VideoPlayer.LifecycleListener.class;
                    }
                    return null;
                }
            case -1087751373:
                {
                    int i = 858 - (ViewConfiguration.getEdgeSlop() >> 16);
                    char c = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (qualified.equals(decodeString(i, c,
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 22).intern())) {
                        return RichMediaAdContentView.class;
                    }
                    return null;
                }
            case -1071862731:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (qualified.equals(decodeString((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 2034,
                            (char) (36182 - KeyEvent.keyCodeFromString("")), TextUtils.lastIndexOf("", '0', 0) + 25)
                            .intern())) {
                        return VastScenarioCreativeData.class;
                    }
                    return null;
                }
            case -1040892388:
                {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (qualified.equals(decodeString(
                            1993 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            (char) (Color.blue(0) + 58424), 12 - Gravity.getAbsoluteGravity(0, 0)).intern())) {
                        return VastScenario.class;
                    }
                    return null;
                }
            case -1025547468:
                if (qualified.equals(decodeString(1322 - (ViewConfiguration.getTouchSlop() >> 8),
                        (char) (41120 - MotionEvent.axisFromString("")),
                        22 - TextUtils.getOffsetAfter("", 0)).intern())) {
                    return InterstitialAdDelegate.class;
                }
                return null;
            case -1013665366:
                if (qualified.equals(decodeString(923 - Color.green(0),
                        (char) (17371 - (byte) KeyEvent.getModifierMetaStateMask()),
                        TextUtils.getCapsMode("", 0, 0) + 17).intern())) {
                    return RichMediaAdObject.class;
                }
                return null;
            case -920640106:
                if (qualified.equals(decodeString((ViewConfiguration.getDoubleTapTimeout() >> 16) + 1582,
                        (char) View.MeasureSpec.getSize(0), 17 - TextUtils.indexOf("", '0')).intern())) {
                    return RewardedAdDelegate.class;
                }
                return null;
            case -787846165:
                {
                    int i = Color.green(0) + 1546;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (qualified.equals(decodeString(i,
                            (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 36).intern())) {
                        return RewardedAdEventListenerNotifications.class;
                    }
                    return null;
                }
            case -742272100:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (qualified.equals(decodeString((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1789,
                            (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 39).intern())) {
                        return VideoWrappedInRichMediaAdResponseParser.class;
                    }
                    return null;
                }
            case -712253219:
                {
                    int i = 900 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (qualified.equals(decodeString(i,
                            (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                            23 - KeyEvent.normalizeMetaState(0)).intern())) {
                        return BannerView.EventListener.class;
                    }
                    return null;
                }
            case -589175173:
                {
                    int i = Drawable.resolveOpacity(0, 0) + 845;
                    char c = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 61049);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (qualified.equals(decodeString(i, c,
                            13 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern())) {
                        return AdContentView.class;
                    }
                    return null;
                }
            case -572702516:
                {
                    int i = 1747 - TextUtils.getOffsetAfter("", 0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (qualified.equals(decodeString(i,
                            (char) (47795 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                            8 - TextUtils.indexOf("", '0', 0)).intern())) {
                        return AdRequest.class;
                    }
                    return null;
                }
            case -541270242:
                if (qualified.equals(decodeString(972 - View.getDefaultSize(0, 0),
                        (char) (android.os.Process.myPid() >> 22),
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 13).intern())) {
                    return ApiAdResponse.class;
                }
                return null;
            case -520974940:
                {
                    int i = 1737 - (ViewConfiguration.getScrollBarSize() >> 8);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (qualified.equals(decodeString(i,
                            (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                            View.MeasureSpec.getSize(0) + 10).intern())) {
                        return AdResponse.class;
                    }
                    return null;
                }
            case -385360049:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (qualified.equals(decodeString(
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 692,
                            (char) (16755 - TextUtils.indexOf("", '0', 0)), 8 - View.getDefaultSize(0, 0)).intern())) {
                        return Metadata.class;
                    }
                    return null;
                }
            case -323297896:
                if (qualified.equals(decodeString(606 - TextUtils.indexOf("", "", 0),
                        (char) (KeyEvent.normalizeMetaState(0) + 19411), 20 - Color.red(0)).intern())) {
                    return VastElementPresenter.class;
                }
                return null;
            case -284636416:
                if (qualified.equals(decodeString(1669 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        (char) (TextUtils.lastIndexOf("", '0') + 59082), 15 - Color.argb(0, 0, 0, 0)).intern())) {
                    return BannerAdRequest.class;
                }
                return null;
            case -273562919:
                {
                    int i = View.MeasureSpec.getSize(0) + 955;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (qualified.equals(decodeString(i,
                            (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 57725),
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 16).intern())) {
                        return BannerAdPresenter.class;
                    }
                    return null;
                }
            case -270120119:
                if (qualified.equals(decodeString(TextUtils.lastIndexOf("", '0', 0, 0) + 1869,
                        (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 45347),
                        (android.os.Process.myPid() >> 22) + 28).intern())) {
                    return MvvmCommonInterface.class;
                }
                return null;
            case -19118816:
                if (qualified.equals(decodeString(1829 - KeyEvent.normalizeMetaState(0),
                        (char) (54146 - Drawable.resolveOpacity(0, 0)),
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 18).intern())) {
                    // On a match the result depends on parity: i is cursorA + 103, so an even
                    // cursorA gives StaticResource. Example: with cursorA = 1, i = 104, cursorB =
                    // 104, and ImageAdContentView is returned.
                    int i = cursorA + 103;
                    cursorB = i % 128;
                    if (i % 2 != 0) {
                        return StaticResource.class;
                    }
                    return ImageAdContentView.class;
                }
                return null;
            case -6319260:
                {
                    int i = (ViewConfiguration.getLongPressTimeout() >> 16) + 1216;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (qualified.equals(decodeString(i,
                            (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 21824),
                            27 - KeyEvent.getDeadChar(0, 0)).intern())) {
                        return InterstitialAdBaseViewModel.class;
                    }
                    return null;
                }
            case 8254577:
                if (qualified.equals(decodeString(316 - TextUtils.getCapsMode("", 0, 0),
                        (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        TextUtils.getOffsetBefore("", 0) + 14).intern())) {
                    return DiInterstitial.class;
                }
                return null;
            case 35040560:
                {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (qualified.equals(decodeString(
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 472,
                            (char) TextUtils.getOffsetAfter("", 0), 15 - TextUtils.indexOf("", "")).intern())) {
                        return VastVideoPlayer.class;
                    }
                    return null;
                }
            case 38686469:
                if (qualified.equals(decodeString(1011 - TextUtils.getOffsetBefore("", 0),
                        (char) (ViewConfiguration.getEdgeSlop() >> 16),
                        TextUtils.getCapsMode("", 0, 0) + 55).intern())) {
                    // The view package's InterstitialAdActivity; the 578263171 case returns the
                    // same class, and the 794130622 and 847197472 cases return the interstitial
                    // package's class of the same simple name.
                    return InterstitialAdActivity.class;
                }
                return null;
            case 73990117:
                if (qualified.equals(decodeString(ViewConfiguration.getScrollBarFadeDuration() >> 16,
                        (char) (android.os.Process.getGidForName("") + 1112), KeyEvent.keyCodeFromString("") + 9)
                        .intern())) {
                    // A match steps cursorA before returning SmaatoSdk.
                    cursorA = (cursorB + 45) % 128;
                    return SmaatoSdk.class;
                }
                return null;
            case 114527097:
                if (qualified.equals(decodeString(1772 - ExpandableListView.getPackedPositionType(0L),
                        (char) (ViewConfiguration.getScrollBarSize() >> 8),
                        18 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
                    return VideoResourceCache.class;
                }
                return null;
            case 144295720:
                {
                    int i = 1914 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    char c = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (qualified.equals(decodeString(i, c,
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 27).intern())) {
                        // Returns the vastplayer package's VastVideoPlayerPresenter, which is
                        // distinct from the player package's class returned by the -1503687848
                        // case.
                        return com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter.class;
                    }
                    return null;
                }
            case 181475721:
                {
                    int i = 880 - TextUtils.getCapsMode("", 0, 0);
                    char c = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 62107);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (qualified.equals(decodeString(i, c,
                            20 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern())) {
                        return WatermarkImageButton.class;
                    }
                    return null;
                }
            case 204897024:
                if (qualified.equals(decodeString(TextUtils.lastIndexOf("", '0', 0) + 1392,
                        (char) (39901 - TextUtils.indexOf("", '0', 0)),
                        (ViewConfiguration.getEdgeSlop() >> 16) + 21).intern())) {
                    return InterstitialAdRequest.class;
                }
                return null;
            case 216348240:
                if (qualified.equals(decodeString(1895 - android.os.Process.getGidForName(""),
                        (char) (62379 - TextUtils.indexOf("", '0', 0)), Drawable.resolveOpacity(0, 0) + 18).intern())) {
                    // vastplayer package's VastVideoPlayer; the 35040560 case returns the player
                    // package's class of the same simple name.
                    return com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer.class;
                }
                return null;
            case 280670893:
                {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (qualified.equals(decodeString(
                            195 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            (char) (12085 - View.combineMeasuredStates(0, 0)), 31 - TextUtils.getCapsMode("", 0, 0))
                            .intern())) {
                        return InterstitialAdPresenter.Listener.class;
                    }
                    return null;
                }
            case 305949075:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (qualified.equals(decodeString(
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1526,
                            (char) (-1 - TextUtils.indexOf("", '0')), 19 - View.MeasureSpec.getSize(0)).intern())) {
                        return RewardedAdViewModel.class;
                    }
                    return null;
                }
            case 312751073:
                if (qualified.equals(decodeString(TextUtils.indexOf("", '0') + 1976,
                        (char) (Gravity.getAbsoluteGravity(0, 0) + 5077),
                        17 - TextUtils.getOffsetAfter("", 0)).intern())) {
                    return VastParsingResult.class;
                }
                return null;
            case 320151695:
                {
                    float length = PointF.length(0.0F, 0.0F);
                    if (qualified.equals(decodeString((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 226,
                            (char) KeyEvent.keyCodeFromString(""), 14 - TextUtils.indexOf("", "")).intern())) {
                        return InterstitialAd.class;
                    }
                    return null;
                }
            case 349056031:
                {
                    int i = View.combineMeasuredStates(0, 0) + 1287;
                    char c = (char) (42207 - (ViewConfiguration.getTouchSlop() >> 8));
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (qualified.equals(decodeString(i, c,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 36).intern())) {
                        return EventListenerNotificationsInterface.class;
                    }
                    return null;
                }
            case 452090875:
                {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (qualified.equals(decodeString(
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 1505,
                            (char) (View.resolveSizeAndState(0, 0, 0) + 8490), 21 - KeyEvent.getDeadChar(0, 0))
                            .intern())) {
                        return SimpleModuleInterface.class;
                    }
                    return null;
                }
            case 488451095:
                {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int i = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 283;
                    char c = (char) (46888 - TextUtils.indexOf("", "", 0, 0));
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (qualified.equals(decodeString(i, c,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 8).intern())) {
                        return AdEvent.class;
                    }
                    return null;
                }
            case 496581789:
                if (qualified.equals(decodeString(1469 - (ViewConfiguration.getPressedStateDuration() >> 16),
                        (char) ExpandableListView.getPackedPositionGroup(0L),
                        37 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                    return InterstitialModuleInterface.class;
                }
                return null;
            case 578263171:
                {
                    int i = TextUtils.getTrimmedLength("") + 985;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (qualified.equals(decodeString(i,
                            (char) (2594 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                            27 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())) {
                        return InterstitialAdActivity.class;
                    }
                    return null;
                }
            case 588580693:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (qualified.equals(decodeString(
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 289,
                            (char) (AndroidCharacter.getMirror('0') - 48), TextUtils.indexOf("", '0') + 27).intern())) {
                        return InterstitialAdLoaderPlugin.class;
                    }
                    return null;
                }
            case 597879523:
                {
                    int i = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1756;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (qualified.equals(decodeString(i,
                            (char) (10761 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                            16 - TextUtils.indexOf("", "")).intern())) {
                        return AdResponseParser.class;
                    }
                    return null;
                }
            case 623119894:
                if (qualified.equals(decodeString(521 - TextUtils.lastIndexOf("", '0'), (char) (20553 - Color.red(0)),
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 17).intern())) {
                    return SystemMediaPlayer.class;
                }
                return null;
            case 650807658:
                {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int i = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 670;
                    char c = (char) (Color.red(0) + 7754);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (qualified.equals(decodeString(i, c,
                            21 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern())) {
                        return StateMachine.Listener.class;
                    }
                    return null;
                }
            case 675758650:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (qualified.equals(decodeString(
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1260,
                            (char) (-16753779 - Color.rgb(0, 0, 0)),
                            26 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern())) {
                        return EventListenerNotifications.class;
                    }
                    return null;
                }
            case 676623548:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (qualified.equals(decodeString(
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 2084,
                            (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 62748),
                            14 - Gravity.getAbsoluteGravity(0, 0)).intern())) {
                        // StaticResource is returned here unconditionally, and by the -19118816
                        // case only when cursorA + 103 is odd.
                        return StaticResource.class;
                    }
                    return null;
                }
            case 702241176:
                {
                    int i = 1636 - Color.red(0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (qualified.equals(decodeString(i,
                            (char) (28613 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                            15 - ExpandableListView.getPackedPositionType(0L)).intern())) {
                        return BannerViewModel.class;
                    }
                    return null;
                }
            case 794130622:
                if (qualified.equals(decodeString(9 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), 22 - TextUtils.indexOf("", "", 0))
                        .intern())) {
                    return com.smaato.sdk.interstitial.InterstitialAdActivity.class;
                }
                return null;
            case 812241244:
                {
                    int i = 538 - TextUtils.indexOf("", '0');
                    char c = (char) (30733 - TextUtils.indexOf("", '0', 0));
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (qualified.equals(decodeString(i, c,
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 22).intern())) {
                        return CompanionPresenterImpl.class;
                    }
                    return null;
                }
            case 835423389:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    if (qualified.equals(decodeString((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1706,
                            (char) (ViewConfiguration.getTouchSlop() >> 8), KeyEvent.keyCodeFromString("") + 31)
                            .intern())) {
                        return BannerModuleInterface.class;
                    }
                    return null;
                }
            case 846122526:
                {
                    int i = Drawable.resolveOpacity(0, 0) + 1847;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (qualified.equals(decodeString(i,
                            (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            21 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern())) {
                        return ImageAdResponseParser.class;
                    }
                    return null;
                }
            case 847197472:
                if (qualified.equals(decodeString(View.resolveSize(0, 0) + 31, (char) TextUtils.getTrimmedLength(""),
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 50).intern())) {
                    return com.smaato.sdk.interstitial.InterstitialAdActivity.class;
                }
                return null;
            case 847587288:
                if (qualified.equals(decodeString(561 - View.getDefaultSize(0, 0), (char) Color.alpha(0),
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 24).intern())) {
                    return VastElementPresenterImpl.class;
                }
                return null;
            case 884316988:
                if (qualified.equals(decodeString(Drawable.resolveOpacity(0, 0) + 647,
                        (char) KeyEvent.normalizeMetaState(0),
                        ExpandableListView.getPackedPositionGroup(0L) + 12).intern())) {
                    return AdInteractor.class;
                }
                return null;
            case 916971807:
                if (qualified.equals(decodeString(1243 - Color.green(0),
                        (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                        18 - KeyEvent.keyCodeFromString("")).intern())) {
                    return SmaatoSdkViewModel.class;
                }
                return null;
            case 961844241:
                if (qualified.equals(decodeString(796 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        (char) Color.alpha(0), (android.os.Process.myTid() >> 22) + 10).intern())) {
                    return BannerView.class;
                }
                return null;
            case 967684716:
                {
                    int i = MotionEvent.axisFromString("") + 82;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (qualified.equals(decodeString(i,
                            (char) (19779 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                            TextUtils.indexOf("", '0') + 31).intern())) {
                        return RewardedInterstitialAdActivity.class;
                    }
                    return null;
                }
            case 973798583:
                if (qualified.equals(decodeString((ViewConfiguration.getWindowTouchSlop() >> 8) + 728,
                        (char) (-1 - TextUtils.indexOf("", '0', 0)),
                        (android.os.Process.myTid() >> 22) + 19).intern())) {
                    return RewardedAdPresenter.class;
                }
                return null;
            case 1060616468:
                if (qualified.equals(decodeString((ViewConfiguration.getFadingEdgeLength() >> 16) + 2059,
                        (char) Color.red(0), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 24).intern())) {
                    return VastScenarioResourceData.class;
                }
                return null;
            case 1119630518:
                if (qualified.equals(decodeString((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1651,
                        (char) (35469 - Color.argb(0, 0, 0, 0)), 17 - MotionEvent.axisFromString("")).intern())) {
                    return BannerViewDelegate.class;
                }
                return null;
            case 1162892950:
                if (qualified.equals(decodeString(android.os.Process.getGidForName("") + 660,
                        (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                        12 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern())) {
                    return StateMachine.class;
                }
                return null;
            case 1178278880:
                if (qualified.equals(decodeString(2097 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        (char) Color.red(0), 20 - TextUtils.indexOf("", '0')).intern())) {
                    return EventListener.class;
                }
                return null;
            case 1266924544:
                if (qualified.equals(decodeString((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1175,
                        (char) ((android.os.Process.myTid() >> 22) + 49071),
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 18).intern())) {
                    return InterstitialAdBase.class;
                }
                return null;
            case 1348788149:
                if (qualified.equals(decodeString(TextUtils.indexOf("", '0', 0) + 1194, (char) Color.green(0),
                        22 - android.os.Process.getGidForName("")).intern())) {
                    // A match steps cursorB before returning InterstitialAdViewModel.
                    cursorB = (cursorA + 123) % 128;
                    return InterstitialAdViewModel.class;
                }
                return null;
            case 1404027096:
                {
                    int i = 240 - (android.os.Process.myPid() >> 22);
                    char c = (char) ExpandableListView.getPackedPositionType(0L);
                    float length = PointF.length(0.0F, 0.0F);
                    if (qualified.equals(decodeString(i, c,
                            43 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern())) {
                        return InterstitialServerAdFormatResolvingFunction.class;
                    }
                    return null;
                }
            case 1467009488:
                {
                    int i = 637 - (ViewConfiguration.getScrollBarSize() >> 8);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (qualified.equals(decodeString(i,
                            (char) (58625 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                            TextUtils.getTrimmedLength("") + 10).intern())) {
                        return VastBeacon.class;
                    }
                    return null;
                }
            case 1512520214:
                if (qualified.equals(decodeString(111 - ExpandableListView.getPackedPositionType(0L),
                        (char) (ViewConfiguration.getEdgeSlop() >> 16), View.MeasureSpec.makeMeasureSpec(0, 0) + 61)
                        .intern())) {
                    // On a match, i is cursorB + 45, so an odd cursorB gives
                    // InterstitialAdPresenter. Example: with cursorB = 0, i = 45, cursorA = 45,
                    // and the widget package's RewardedInterstitialAdActivity is returned.
                    int i = cursorB + 45;
                    cursorA = i % 128;
                    if (i % 2 == 0) {
                        return InterstitialAdPresenter.class;
                    }
                    return RewardedInterstitialAdActivity.class;
                }
                return null;
            case 1529031602:
                if (qualified.equals(decodeString(TextUtils.indexOf("", "", 0, 0) + 396,
                        (char) (33783 - TextUtils.lastIndexOf("", '0', 0)),
                        23 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                    return SmaatoSdkBrowserActivity.class;
                }
                return null;
            case 1607887623:
                {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (qualified.equals(decodeString(
                            1600 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            TextUtils.lastIndexOf("", '0', 0) + 37).intern())) {
                        return RewardedAdsModuleInterface.class;
                    }
                    return null;
                }
            case 1682698788:
                {
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (qualified.equals(decodeString(2005 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 21).intern())) {
                        return VastMediaFileScenario.class;
                    }
                    return null;
                }
            case 1737707748:
                if (qualified.equals(decodeString((KeyEvent.getMaxKeyCode() >> 16) + 1941,
                        (char) ((android.os.Process.myTid() >> 22) + 15550), View.combineMeasuredStates(0, 0) + 14)
                        .intern())) {
                    return com.smaato.sdk.video.vast.vastplayer.VideoPlayer.class;
                }
                return null;
            case 1758259732:
                if (qualified.equals(decodeString((ViewConfiguration.getEdgeSlop() >> 16) + 940,
                        (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 19531),
                        Color.argb(0, 0, 0, 0) + 15).intern())) {
                    // A match steps cursorB before returning BaseAdPresenter.
                    cursorB = (cursorA + 57) % 128;
                    return BaseAdPresenter.class;
                }
                return null;
            case 1839156017:
                {
                    int i = 1066 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    float minVolume = AudioTrack.getMinVolume();
                    if (qualified.equals(decodeString(i,
                            (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 47857),
                            View.combineMeasuredStates(0, 0) + 34).intern())) {
                        // On a match, an odd cursorB gives an even i and BannerAdPresenter;
                        // otherwise control breaks out of the switch. Example: with cursorB = 0, i
                        // = 33, cursorA = 33, and the break path is taken.
                        int i1 = cursorB + 33;
                        cursorA = i1 % 128;
                        if (i1 % 2 == 0) {
                            return BannerAdPresenter.class;
                        }
                        break;
                    }
                    return null;
                }
            case 1943455869:
                {
                    int i = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1425;
                    float length = PointF.length(0.0F, 0.0F);
                    if (qualified.equals(decodeString(i, (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            View.MeasureSpec.getSize(0) + 28).intern())) {
                        return InterstitialSomaRemoteSource.class;
                    }
                    return null;
                }
            case 2016637657:
                {
                    int i = Color.rgb(0, 0, 0) + 16777388;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (qualified.equals(decodeString(i,
                            (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 33479),
                            23 - TextUtils.getTrimmedLength("")).intern())) {
                        return InterstitialAdPresenter.class;
                    }
                    return null;
                }
            case 2025864597:
                if (qualified.equals(decodeString((ViewConfiguration.getTouchSlop() >> 8) + 1100,
                        (char) View.resolveSize(0, 0), ImageFormat.getBitsPerPixel(0) + 60).intern())) {
                    // A match here leaves the switch through break rather than a return.
                    break;
                }
                return null;
            case 2065545547:
                {
                    int i = (ViewConfiguration.getTapTimeout() >> 16) + 2025;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (qualified.equals(decodeString(i,
                            (char) (51462 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                            10 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                        return Advertiser.class;
                    }
                    return null;
                }
            case 2067789221:
                if (qualified.equals(decodeString(357 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        (char) KeyEvent.getDeadChar(0, 0),
                        11 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern())) {
                    return AdPresenter.class;
                }
                return null;
            case 2106788284:
                if (qualified.equals(decodeString(1412 - ExpandableListView.getPackedPositionType(0L),
                        (char) (Color.argb(0, 0, 0, 0) + 27299),
                        13 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
                    // On a match, i is cursorB + 107, so an odd cursorB gives
                    // VastScenarioResourceData. Example: with cursorB = 0, i = 107, cursorA = 107,
                    // and SomaAdRequest is returned.
                    int i = cursorB + 107;
                    cursorA = i % 128;
                    if (i % 2 == 0) {
                        return VastScenarioResourceData.class;
                    }
                    return SomaAdRequest.class;
                }
                return null;
            case 2127198333:
                if (qualified.equals(decodeString(1684 - Color.argb(0, 0, 0, 0),
                        (char) TextUtils.indexOf("", "", 0, 0),
                        ExpandableListView.getPackedPositionType(0L) + 22).intern())) {
                    return BannerSomaRemoteSource.class;
                }
                return null;
            default:
                return null;
        }
        // Reached only through the two breaks: a match in case 2025864597, or a match in case
        // 1839156017 when cursorB + 33 is odd. It returns the rewarded.view class, which is
        // distinct from the imported rewarded.widget RewardedInterstitialAdActivity.
        return com.smaato.sdk.rewarded.view.RewardedInterstitialAdActivity.class;
    }

    /**
     * Reads clickThrough before acting on the flag, which is 0 when cursorB + 3 is even, that is
     * when cursorB arrives odd; otherwise cursorB becomes (cursorA + 93) % 128.
     */
    private static VastBeacon readClickThrough(VideoClicks clicks) {
        int i = cursorB + 3;
        cursorA = i % 128;
        int i1 = i % 2;
        VastBeacon clickThrough = clicks.clickThrough;
        if (i1 == 0) {
            throw null;
        }
        cursorB = (cursorA + 93) % 128;
        return clickThrough;
    }

    /**
     * Sets the listener before the check, which is met when cursorB + 53 is even, that is when
     * cursorB arrives odd; otherwise cursorB is then set to (cursorA + 13) % 128.
     */
    private static void setInterstitialListener(EventListenerNotificationsInterface notifications,
            com.smaato.sdk.interstitial.EventListener listener) {
        int i = cursorB + 53;
        cursorA = i % 128;
        int i1 = i % 2;
        notifications.setEventListener(listener);
        if (i1 == 0) {
            int i2 = 88 / 0;
        }
        cursorB = (cursorA + 13) % 128;
    }

    /**
     * Has no check: cursorA becomes cursorB + 53, the listener is added, and cursorB becomes
     * cursorA + 79, for a net step of 132 modulo 128, that is 4.
     */
    private static void addStateListener(AdInteractor interactor, StateMachine.Listener listener) {
        cursorA = (cursorB + 53) % 128;
        interactor.addStateListener(listener);
        cursorB = (cursorA + 79) % 128;
    }

    /**
     * The first check is met when cursorA arrives even; on the other path cursorB is even, so i1 =
     * cursorB + 53 is odd, the second check is skipped, and the id from the single getter call is
     * returned.
     */
    private static String readApiCreativeId(ApiAdResponse response) {
        int i = cursorA + 51;
        cursorB = i % 128;
        if (i % 2 != 0) {
            response.getCreativeId();
            throw null;
        }
        String creativeId = response.getCreativeId();
        int i1 = cursorB + 53;
        cursorA = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return creativeId;
    }

    /**
     * Reads the clickTrackings list before acting on the flag, which is 0 when cursorB arrives
     * odd; the raw list is returned under the List<VastBeacon> type.
     */
    private static List<VastBeacon> readClickTrackings(VideoClicks clicks) {
        int i = cursorB + 121;
        cursorA = i % 128;
        int i1 = i % 2;
        List clickTrackings = clicks.clickTrackings;
        if (i1 == 0) {
            int i2 = 98 / 0;
        }
        cursorB = (cursorA + 117) % 128;
        return clickTrackings;
    }

    /**
     * The first write to cursorA is replaced before it is used; the check on cursorB + 93 is met
     * when cursorB arrives odd.
     */
    private static String readBannerCreativeId(BannerView view) {
        cursorA = (cursorB + 85) % 128;
        String creativeId = view.getCreativeId();
        int i = cursorB + 93;
        cursorA = i % 128;
        if (i % 2 == 0) {
            int i1 = 65 / 0;
        }
        return creativeId;
    }

    /**
     * Reads uri; because cursorA becomes cursorB + 49, the check on cursorA + 81 is met when
     * cursorB arrives even.
     */
    private static String readUri(VastBeacon beacon) {
        cursorA = (cursorB + 49) % 128;
        String uri = beacon.uri;
        int i = cursorA + 81;
        cursorB = i % 128;
        if (i % 2 != 0) {
            int i1 = 65 / 0;
        }
        return uri;
    }

    /**
     * Reads uri before acting on the flag, which is 0 when cursorB + 45 is even, that is when
     * cursorB arrives odd.
     */
    private static String readResourceUri(StaticResource resource) {
        int i = cursorB + 45;
        cursorA = i % 128;
        int i1 = i % 2;
        String uri = resource.uri;
        if (i1 == 0) {
            throw null;
        }
        return uri;
    }

    /**
     * The cast to T is erased at runtime, so the original throwable propagates as is while the
     * compiler asks for no throws clause; the RuntimeException return type exists only so callers
     * can write throw before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
