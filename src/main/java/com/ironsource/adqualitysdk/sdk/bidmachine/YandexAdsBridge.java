/*
 * Exposes a set of Yandex Mobile Ads SDK operations to the AdapterBase framework by name.
 * getHandlerMap builds a fresh map from decoded string keys to handlers that unpack a List of
 * arguments and call the public static wrappers. Each wrapper delegates to a private helper that
 * calls one SDK getter or setter. findClass resolves a decoded name to an SDK class, and
 * getSdkVersion reports MobileAds.getLibraryVersion(). Most methods advance the two static
 * counters nextSeed and previousSeed modulo 128, and in several of them the parity of a sum
 * decides whether the call returns or throws, so results depend on the order of earlier calls.
 */
package com.ironsource.adqualitysdk.sdk.bidmachine;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.monetization.ads.base.model.reward.RewardData;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdActivity;
import com.yandex.mobile.ads.common.AdInfo;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdType;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.common.VideoController;
import com.yandex.mobile.ads.common.VideoEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.video.playback.VideoAdPlaybackListener;
import com.yandex.mobile.ads.video.playback.model.MediaFile;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class YandexAdsBridge extends AdapterBase {
    /**
     * Shared counter, paired with previousSeed, that most methods rewrite modulo 128; both are
     * plain statics with no locking, so concurrent calls interleave their updates.
     */
    private static int nextSeed = 0;
    /**
     * XORed, together with keyMaskLong and keyMaskChar, into every character decodeKey produces;
     * the XOR runs in long arithmetic and is then narrowed to char, so only the low 16 bits of
     * each mask affect the output.
     */
    private static int keyMaskInt = -744849088;
    private static char keyMaskChar;
    /**
     * The counters start at nextSeed 0 and previousSeed 1; the worked traces in the comments below
     * begin from these values.
     */
    private static int previousSeed = 1;
    private static long keyMaskLong;
    /**
     * The four pairKey characters are the key words of decodePairs: pairKey0 and pairKey1 enter
     * the update of the second character of a pair, pairKey2 and pairKey3 the update of the first.
     */
    private static char pairKey1 = '\ud3cb';
    private static char pairKey0 = '\u3a70';
    private static char pairKey2 = '\u1c83';
    private static char pairKey3 = '\u42a4';

    /**
     * Passes the string unchanged to AdapterBase; no other state is set up here.
     */
    public YandexAdsBridge(String str) {
        super(str);
    }

    /**
     * Trace from the starting counters: nextSeed 0 gives state 63, so previousSeed becomes 63 and,
     * being odd, the call returns the info; an even state calls the helper and then throws
     * NullPointerException without returning.
     */
    public static AdInfo getInterstitialInfo(InterstitialAd interstitialAd) {
        int state = nextSeed + 63;
        previousSeed = state % 128;
        if (state % 2 == 0) {
            interstitialInfoOf(interstitialAd);
            throw null;
        }
        return interstitialInfoOf(interstitialAd);
    }

    /**
     * Same parity scheme as getInterstitialInfo with offset 25: an odd nextSeed + 25 returns the
     * media file, an even one throws after the lookup.
     */
    public static MediaFile getMediaFile(VideoAd videoAd) {
        int state = nextSeed + 25;
        previousSeed = state % 128;
        if (state % 2 == 0) {
            mediaFileOf(videoAd);
            throw null;
        }
        return mediaFileOf(videoAd);
    }

    /**
     * Same scheme with offset 41: an odd sum returns the info string, an even one throws after
     * calling the helper.
     */
    public static String getVideoAdInfo(VideoAd videoAd) {
        int state = nextSeed + 41;
        previousSeed = state % 128;
        if (state % 2 == 0) {
            videoAdInfoOf(videoAd);
            throw null;
        }
        return videoAdInfoOf(videoAd);
    }

    /**
     * Trace from the starting counters: nextSeed becomes 26, rewardedInfoOf then sets previousSeed
     * to 65, so state is 118, which is even, and the info is returned; an odd state throws after
     * the info was already fetched.
     */
    public static AdInfo getRewardedInfo(RewardedAd rewardedAd) {
        nextSeed = (previousSeed + 25) % 128;
        AdInfo info = rewardedInfoOf(rewardedAd);
        int state = previousSeed + 53;
        nextSeed = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return info;
    }

    /**
     * The listener is attached before the parity check, so when nextSeed + 81 is even the call
     * throws but the listener stays set.
     */
    public static void setInterstitialListener(InterstitialAd interstitialAd, InterstitialAdEventListener interstitialAdEventListener) {
        nextSeed = (previousSeed + 35) % 128;
        bindInterstitialListener(interstitialAd, interstitialAdEventListener);
        int state = nextSeed + 81;
        previousSeed = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
    }

    /**
     * Only counter updates surround the binding and this wrapper has no check of its own, though
     * bindRewardedListener can throw ArithmeticException after attaching the listener.
     */
    public static void setRewardedListener(RewardedAd rewardedAd, RewardedAdEventListener rewardedAdEventListener) {
        previousSeed = (nextSeed + 67) % 128;
        bindRewardedListener(rewardedAd, rewardedAdEventListener);
        nextSeed = (previousSeed + 73) % 128;
    }

    /**
     * Parity is computed before binding but tested after, so an odd previousSeed + 35 throws with
     * the listener already attached; a second test on nextSeed + 45, which bindVideoListener has
     * just rewritten, can throw as well.
     */
    public static void setVideoListener(VideoController videoController, VideoEventListener videoEventListener) {
        int state = previousSeed + 35;
        nextSeed = state % 128;
        int parity = state % 2;
        bindVideoListener(videoController, videoEventListener);
        if (parity != 0) {
            throw null;
        }
        int nextState = nextSeed + 45;
        previousSeed = nextState % 128;
        if (nextState % 2 == 0) {
            throw null;
        }
    }

    /**
     * No check of its own; bindBannerListener may throw after the listener is attached.
     */
    public static void setBannerListener(BannerAdView bannerAdView, BannerAdEventListener bannerAdEventListener) {
        nextSeed = (previousSeed + 63) % 128;
        bindBannerListener(bannerAdView, bannerAdEventListener);
        previousSeed = (nextSeed + 97) % 128;
    }

    /**
     * The ad unit ID is fetched before the parity test; an odd previousSeed + 65 ends in
     * ArithmeticException from integer division by zero.
     */
    public static String getAdUnitId(AdInfo adInfo) {
        int state = previousSeed + 65;
        nextSeed = state % 128;
        int parity = state % 2;
        String adUnitIdOf = adUnitIdOf(adInfo);
        if (parity != 0) {
            int trap = 90 / 0;
        }
        return adUnitIdOf;
    }

    /**
     * No parity check here; whether the call returns depends on rewardTypeOf.
     */
    public static String getRewardType(Reward reward) {
        previousSeed = (nextSeed + 117) % 128;
        String rewardTypeOf = rewardTypeOf(reward);
        nextSeed = (previousSeed + 77) % 128;
        return rewardTypeOf;
    }

    /**
     * The raw data is fetched before the test; an odd previousSeed + 73 ends in
     * ArithmeticException from division by zero.
     */
    public static String getRawImpressionData(ImpressionData impressionData) {
        int state = previousSeed + 73;
        nextSeed = state % 128;
        int parity = state % 2;
        String rawDataOf = rawDataOf(impressionData);
        if (parity != 0) {
            int trap = 12 / 0;
        }
        return rawDataOf;
    }

    /**
     * An odd state throws after calling mediaFileUrlOf; an even one returns the URL and sets
     * previousSeed from nextSeed + 31.
     */
    public static String getMediaFileUrl(MediaFile mediaFile) {
        int state = previousSeed + 67;
        nextSeed = state % 128;
        if (state % 2 != 0) {
            mediaFileUrlOf(mediaFile);
            throw null;
        }
        String url = mediaFileUrlOf(mediaFile);
        previousSeed = (nextSeed + 31) % 128;
        return url;
    }

    /**
     * Builds a new HashMap on every call, so each caller gets an independent map with thirteen
     * entries unless two decoded keys are equal, in which case the later put replaces the earlier
     * handler. Keys go through intern(), so equal keys share one String instance. Handlers read
     * arguments by position: index 0 is the SDK object and, for setters, index 1 the listener; a
     * short list or wrong type raises IndexOutOfBoundsException or ClassCastException. Setter
     * handlers return null and every handler ignores CallContext.
     */
    @Override
    public final Map<String, AdapterBase.Handler2> getHandlerMap() {
        Map<String, AdapterBase.Handler2> map = new HashMap<>();
        map.put(decodeKey("",
                (char) View.resolveSizeAndState(0, 0, 0), "\0\0\0\0", -1252069249 - AndroidCharacter.getMirror('0'),
                "").intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return YandexAdsBridge.getAdUnitId((AdInfo) list.get(0));
            }
        });
        map.put(decodePairs("", TextUtils.indexOf("", '0') + 11)
                .intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return YandexAdsBridge.getRawImpressionData((ImpressionData) list.get(0));
            }
        });
        map.put(decodePairs("",
                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 21).intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                YandexAdsBridge.setVideoListener((VideoController) list.get(0), (VideoEventListener) list.get(1));
                return null;
            }
        });
        map.put(decodePairs("",
                (ViewConfiguration.getEdgeSlop() >> 16) + 20).intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return YandexAdsBridge.getInterstitialInfo((InterstitialAd) list.get(0));
            }
        });
        map.put(decodeKey("",
                (char) (56471 - TextUtils.getOffsetAfter("", 0)), "\0\0\0\0", -2120295248 - Color.alpha(0),
                "").intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return YandexAdsBridge.getRewardAmount((Reward) list.get(0));
            }
        });
        // Read once so the sign expression below sees a single value; the conditional maps it to
        // -1, 0 or 1, which is added to 63268 to form the seed mask.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        map.put(decodeKey("",
                (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 63268), "\0\0\0\0",
                KeyEvent.getDeadChar(0, 0) + 616023710, "").intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return YandexAdsBridge.getRewardType((Reward) list.get(0));
            }
        });
        map.put(decodePairs("",
                17 - ExpandableListView.getPackedPositionType(0L)).intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return YandexAdsBridge.getRewardedInfo((RewardedAd) list.get(0));
            }
        });
        // Color.blue(0) is 0, so the mixOffset here is 0 and decodeKey leaves its third mix
        // character unchanged.
        map.put(decodeKey("",
                (char) ((ViewConfiguration.getTapTimeout() >> 16) + 6556), "\0\0\0\0", Color.blue(0),
                "").intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                YandexAdsBridge.setRewardedListener((RewardedAd) list.get(0), (RewardedAdEventListener) list.get(1));
                return null;
            }
        });
        map.put(decodeKey("",
                (char) (16230 - TextUtils.getOffsetBefore("", 0)), "\0\0\0\0",
                ViewConfiguration.getPressedStateDuration() >> 16, "").intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                YandexAdsBridge.setInterstitialListener((InterstitialAd) list.get(0), (InterstitialAdEventListener) list.get(1));
                return null;
            }
        });
        map.put(decodePairs("",
                14 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return YandexAdsBridge.getMediaFileUrl((MediaFile) list.get(0));
            }
        });
        char seedMask = (char) (55005 - (ViewConfiguration.getScrollBarSize() >> 8));
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        map.put(decodeKey("",
                seedMask, "\0\0\0\0", (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 464067433,
                "").intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return YandexAdsBridge.getMediaFile((VideoAd) list.get(0));
            }
        });
        // Color.alpha(0) is 0, so exactly 14 decoded characters are kept for this key.
        map.put(decodePairs("",
                14 - Color.alpha(0)).intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return YandexAdsBridge.getVideoAdInfo((VideoAd) list.get(0));
            }
        });
        map.put(decodePairs("",
                23 - ExpandableListView.getPackedPositionChild(0L)).intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                YandexAdsBridge.setBannerListener((BannerAdView) list.get(0), (BannerAdEventListener) list.get(1));
                return null;
            }
        });
        // The counter moves once, after all puts, by previousSeed + 95 modulo 128.
        nextSeed = (previousSeed + 95) % 128;
        return map;
    }

    // Decodes an obfuscated string with a rolling key derived from the seed and mix characters.
    private static String decodeKey(String data, char seedMask, String mixSource, int mixOffset, String seedSource) {
        // A null argument stays null here, and the later clone or length read then throws
        // NullPointerException.
        char[] seed = (char[]) (seedSource != null ? seedSource.toCharArray() : seedSource);
        char[] mix = (char[]) (mixSource != null ? mixSource.toCharArray() : mixSource);
        char[] input = (char[]) (data != null ? data.toCharArray() : data);
        // The lock guards CharDecodeState.index and lastChar, which are static and written on
        // every step; without it two concurrent decodes would advance the same index.
        synchronized (CharDecodeState.LOCK) {
            char[] seedCopy = (char[]) seed.clone();
            char[] mixCopy = (char[]) mix.clone();
            // The seed mask changes only the first seed character and mixOffset only the third mix
            // character, so two calls with the same sources differ only through these two numbers.
            seedCopy[0] = (char) (seedMask ^ seedCopy[0]);
            mixCopy[2] += (char) mixOffset;
            int length = input.length;
            char[] output = new char[length];
            // The shared index is reset first, so each call decodes from its own first character
            // whatever an earlier call left behind.
            CharDecodeState.index = 0;
            while (true) {
                int index = CharDecodeState.index;
                if (index >= length) {
                    return new String(output);
                }
                // Slots rotate over four positions: step i reads seed[i % 4] and mix[(i + 2) % 4]
                // and rewrites slot (i + 3) % 4, so both arrays must hold at least four characters
                // whenever data is nonempty.
                int mixIndex = (index + 2) % 4;
                int nextIndex = (index + 3) % 4;
                // The largest product, 65535 * 32718 = 2,144,174,130, plus a mix character of at
                // most 65535 stays below Integer.MAX_VALUE, so this int arithmetic cannot
                // overflow. Example: seed char 1 and mix char 5 give (32718 + 5) % 65535 = 32723
                // as the key character.
                int product = seedCopy[index % 4] * 32718;
                char mixChar = mixCopy[mixIndex];
                char keyChar = (char) ((product + mixChar) % 65535);
                // lastChar records each key character in the shared state; nothing in this method
                // reads it back.
                CharDecodeState.lastChar = keyChar;
                // The quotient carries the high part of the product into the next mix slot: with
                // seed char 3 and mix char 5 it is (98154 + 5) / 65535 = 1.
                mixCopy[nextIndex] = (char) ((seedCopy[nextIndex] * 32718 + mixChar) / 65535);
                seedCopy[nextIndex] = keyChar;
                int position = CharDecodeState.index;
                // Each term is XORed exactly once, so applying the same key stream to an output
                // character yields the input character again.
                output[position] = (char) (int) (keyChar ^ input[position] ^ keyMaskLong ^ keyMaskInt ^ keyMaskChar);
                CharDecodeState.index = position + 1;
            }
        }
    }

    /**
     * Dispatches on str.hashCode() and then confirms with equals against the decoded name, so
     * another string with the same hash still yields null. Unknown hashes and failed comparisons
     * return null, and a null str throws NullPointerException at hashCode(). Two cases leave the
     * switch by break and reach the AdInfo.class return, and AdActivity and BannerAdView are each
     * returned from two different cases.
     */
    @Override
    public final Class findClass(String str) {
        // The counter moves on every lookup before any branch, so even a miss changes later parity
        // results.
        previousSeed = (nextSeed + 95) % 128;
        switch (str.hashCode()) {
            case -1850459313:
                if (str.equals(decodeKey("",
                        (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 12906), "\0\0\0\0",
                        ViewConfiguration.getScrollBarSize() >> 8, "").intern())) {
                    return Reward.class;
                }
                return null;
            case -1836618638:
                if (str.equals(decodePairs("",
                        10 - View.resolveSize(0, 0)).intern())) {
                    nextSeed = (previousSeed + 57) % 128;
                    return AdActivity.class;
                }
                return null;
            case -1666698098:
                {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (str.equals(decodePairs("",
                            10 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern())) {
                        return MobileAds.class;
                    }
                    return null;
                }
            case -1401317165:
                if (str.equals(decodeKey("",
                        (char) (22027 - TextUtils.getTrimmedLength("")), "\0\0\0\0",
                        ViewConfiguration.getTapTimeout() >> 16, "").intern())) {
                    // When previousSeed + 21 is odd this match returns null instead of
                    // VideoEventListener.class.
                    int state = previousSeed + 21;
                    nextSeed = state % 128;
                    if (state % 2 != 0) {
                        return null;
                    }
                    return VideoEventListener.class;
                }
                return null;
            case -1338246468:
                if (str.equals(decodePairs("",
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 41).intern())) {
                    nextSeed = (previousSeed + 51) % 128;
                    return BannerAdView.class;
                }
                return null;
            case -1139615429:
                {
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (str.equals(decodeKey("",
                            (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 16864), "\0\0\0\0",
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 863574241, "")
                            .intern())) {
                        previousSeed = (nextSeed + 87) % 128;
                        return AdActivity.class;
                    }
                    return null;
                }
            case -1115843213:
                {
                    char seedMask = (char) (KeyEvent.keyCodeFromString("") + 38997);
                    float minVolume = AudioTrack.getMinVolume();
                    if (str.equals(decodeKey("",
                            seedMask, "\0\0\0\0", minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1,
                            "").intern())) {
                        // An odd previousSeed + 41 breaks out of the switch, so the name resolves
                        // to AdInfo.class rather than ImpressionData.class.
                        int state = previousSeed + 41;
                        nextSeed = state % 128;
                        if (state % 2 != 0) {
                            break;
                        }
                        return ImpressionData.class;
                    }
                    return null;
                }
            case -650052115:
                {
                    char seedMask = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                    float minVolume = AudioTrack.getMinVolume();
                    if (str.equals(decodeKey("",
                            seedMask, "\0\0\0\0", 585494285 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            "").intern())) {
                        return VideoAdPlaybackListener.class;
                    }
                    return null;
                }
            case -610771047:
                {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (str.equals(decodePairs("",
                            11 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern())) {
                        return RewardData.class;
                    }
                    return null;
                }
            case -609786639:
                if (str.equals(decodePairs("",
                        10 - TextUtils.indexOf("", "")).intern())) {
                    return RewardedAd.class;
                }
                return null;
            case -572702516:
                if (str.equals(decodeKey("",
                        (char) View.resolveSizeAndState(0, 0, 0), "\0\0\0\0", Color.alpha(0) + 431532835,
                        "").intern())) {
                    return AdRequest.class;
                }
                return null;
            case -564429827:
                if (str.equals(decodePairs("",
                        (ViewConfiguration.getScrollBarSize() >> 8) + 23).intern())) {
                    return RewardedAdEventListener.class;
                }
                return null;
            case -150968480:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (str.equals(decodeKey("",
                            (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                            "\0\0\0\0", 1767590237 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                            "").intern())) {
                        return MediaFile.class;
                    }
                    return null;
                }
            case 308060116:
                if (str.equals(decodePairs("",
                        View.getDefaultSize(0, 0) + 12).intern())) {
                    return BannerAdView.class;
                }
                return null;
            case 320151695:
                if (str.equals(decodeKey("",
                        (char) (37884 - TextUtils.indexOf("", "", 0, 0)), "\0\0\0\0", View.resolveSizeAndState(0, 0, 0),
                        "").intern())) {
                    return InterstitialAd.class;
                }
                return null;
            case 871099991:
                {
                    char seedMask = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 24482);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (str.equals(decodeKey("",
                            seedMask, "\0\0\0\0",
                            752958201 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            "").intern())) {
                        return VideoController.class;
                    }
                    return null;
                }
            case 957243679:
                if (str.equals(decodePairs("",
                        20 - TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                    return BannerAdEventListener.class;
                }
                return null;
            case 1228411167:
                if (str.equals(decodePairs("",
                        Color.blue(0) + 27).intern())) {
                    nextSeed = (previousSeed + 61) % 128;
                    return InterstitialAdEventListener.class;
                }
                return null;
            case 1955530641:
                {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (str.equals(decodePairs("",
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 6).intern())) {
                        nextSeed = (previousSeed + 19) % 128;
                        // On a match this case sets nextSeed and leaves the switch, so the result
                        // is the AdInfo.class returned below.
                        break;
                    }
                    return null;
                }
            case 1955869213:
                if (str.equals(decodePairs("", 6 - Drawable.resolveOpacity(0, 0)).intern())) {
                    return AdType.class;
                }
                return null;
            case 2117435870:
                if (str.equals(decodeKey("",
                        (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), "\0\0\0\0", -1639309689 - Color.blue(0),
                        "").intern())) {
                    return VideoAd.class;
                }
                return null;
            default:
                return null;
        }
        // Reached only through break: from the 1955530641 case on a match, and from the
        // -1115843213 case when its parity is odd.
        return AdInfo.class;
    }

    /**
     * From the starting counters, nextSeed 0 makes previousSeed 97 and state 108, which is even,
     * so the library version is returned; an odd state throws after the version was read.
     */
    @Override
    public final String getSdkVersion() {
        previousSeed = (nextSeed + 97) % 128;
        String libraryVersion = MobileAds.getLibraryVersion();
        int state = previousSeed + 11;
        nextSeed = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return libraryVersion;
    }

    /**
     * An odd previousSeed + 23 calls getType and throws; an even one returns the type and sets
     * nextSeed from previousSeed + 121. From the start, 1 + 23 = 24 is even.
     */
    private static String rewardTypeOf(Reward reward) {
        int state = previousSeed + 23;
        nextSeed = state % 128;
        if (state % 2 != 0) {
            reward.getType();
            throw null;
        }
        String type = reward.getType();
        nextSeed = (previousSeed + 121) % 128;
        return type;
    }

    /**
     * getRawData runs before the test on previousSeed + 7, so an odd sum throws after the data was
     * read.
     */
    private static String rawDataOf(ImpressionData impressionData) {
        nextSeed = (previousSeed + 107) % 128;
        String rawData = impressionData.getRawData();
        int state = previousSeed + 7;
        nextSeed = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return rawData;
    }

    /**
     * An even nextSeed + 109 throws after getMediaFile has been called; an odd one returns the
     * file.
     */
    private static MediaFile mediaFileOf(VideoAd videoAd) {
        previousSeed = (nextSeed + 85) % 128;
        MediaFile mediaFile = videoAd.getMediaFile();
        int state = nextSeed + 109;
        previousSeed = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return mediaFile;
    }

    /**
     * Two tests: an even nextSeed + 107 calls getInfo and throws NullPointerException, then an
     * even nextSeed + 39 divides by zero while the info is already held.
     */
    private static AdInfo rewardedInfoOf(RewardedAd rewardedAd) {
        int state = nextSeed + 107;
        previousSeed = state % 128;
        if (state % 2 == 0) {
            rewardedAd.getInfo();
            throw null;
        }
        AdInfo info = rewardedAd.getInfo();
        int nextState = nextSeed + 39;
        previousSeed = nextState % 128;
        if (nextState % 2 == 0) {
            int trap = 13 / 0;
        }
        return info;
    }

    /**
     * Returns the String from VideoAd.getInfo(); an even nextSeed + 29 calls it and throws
     * instead.
     */
    private static String videoAdInfoOf(VideoAd videoAd) {
        int state = nextSeed + 29;
        previousSeed = state % 128;
        if (state % 2 == 0) {
            videoAd.getInfo();
            throw null;
        }
        return videoAd.getInfo();
    }

    /**
     * Both updates derive from nextSeed, so previousSeed ends as nextSeed + 77 modulo 128; the
     * binding does not depend on parity.
     */
    private static void bindInterstitialListener(InterstitialAd interstitialAd, InterstitialAdEventListener interstitialAdEventListener) {
        previousSeed = (nextSeed + 85) % 128;
        interstitialAd.setAdEventListener(interstitialAdEventListener);
        previousSeed = (nextSeed + 77) % 128;
    }

    /**
     * The listener is attached before the parity test, so an even nextSeed + 89 raises
     * ArithmeticException with the listener already in place.
     */
    private static void bindRewardedListener(RewardedAd rewardedAd, RewardedAdEventListener rewardedAdEventListener) {
        int state = nextSeed + 89;
        previousSeed = state % 128;
        int parity = state % 2;
        rewardedAd.setAdEventListener(rewardedAdEventListener);
        if (parity == 0) {
            int trap = 71 / 0;
        }
    }

    /**
     * Both tests use previousSeed, which nothing here changes, and 39 and 23 are both odd, so the
     * sums share parity: an odd previousSeed returns the ID, an even one throws at the first test.
     * For example previousSeed 1 gives 40 and 24.
     */
    private static String adUnitIdOf(AdInfo adInfo) {
        int state = previousSeed + 39;
        nextSeed = state % 128;
        if (state % 2 != 0) {
            adInfo.getAdUnitId();
            throw null;
        }
        String adUnitId = adInfo.getAdUnitId();
        int nextState = previousSeed + 23;
        nextSeed = nextState % 128;
        if (nextState % 2 != 0) {
            throw null;
        }
        return adUnitId;
    }

    /**
     * Both writes derive from previousSeed, so nextSeed ends as previousSeed + 115 modulo 128;
     * this helper does not throw on its own account.
     */
    private static void bindVideoListener(VideoController videoController, VideoEventListener videoEventListener) {
        nextSeed = (previousSeed + 103) % 128;
        videoController.setVideoEventListener(videoEventListener);
        nextSeed = (previousSeed + 115) % 128;
    }

    /**
     * An odd nextSeed + 13 reads the info and sets previousSeed from nextSeed + 31; from the
     * start, 0 + 13 = 13 is odd and previousSeed becomes 31.
     */
    private static AdInfo interstitialInfoOf(InterstitialAd interstitialAd) {
        int state = nextSeed + 13;
        previousSeed = state % 128;
        if (state % 2 == 0) {
            interstitialAd.getInfo();
            throw null;
        }
        AdInfo info = interstitialAd.getInfo();
        previousSeed = (nextSeed + 31) % 128;
        return info;
    }

    /**
     * The listener is set before the test on previousSeed + 77, where previousSeed was just set to
     * nextSeed + 11; an odd sum throws afterwards.
     */
    private static void bindBannerListener(BannerAdView bannerAdView, BannerAdEventListener bannerAdEventListener) {
        previousSeed = (nextSeed + 11) % 128;
        bannerAdView.setBannerAdEventListener(bannerAdEventListener);
        int state = previousSeed + 77;
        nextSeed = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
    }

    /**
     * An odd nextSeed + 39 returns the URL; an even one throws after getUrl was called.
     */
    private static String mediaFileUrlOf(MediaFile mediaFile) {
        nextSeed = (previousSeed + 125) % 128;
        String url = mediaFile.getUrl();
        int state = nextSeed + 39;
        previousSeed = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return url;
    }

    /**
     * No parity test here; only previousSeed moves, ending at nextSeed + 103 modulo 128.
     */
    private static int rewardAmountOf(Reward reward) {
        previousSeed = (nextSeed + 65) % 128;
        int amount = reward.getAmount();
        previousSeed = (nextSeed + 103) % 128;
        return amount;
    }

    /**
     * An odd previousSeed + 103 calls the helper and throws; from the start, 1 + 103 = 104 is even
     * and the amount is returned.
     */
    public static int getRewardAmount(Reward reward) {
        int state = previousSeed + 103;
        nextSeed = state % 128;
        if (state % 2 != 0) {
            rewardAmountOf(reward);
            throw null;
        }
        return rewardAmountOf(reward);
    }

    // Decodes an obfuscated string by undoing a 16-round block cipher over character pairs.
    private static String decodePairs(String data, int length) {
        // Null data throws NullPointerException at input.length. The input length must be even,
        // because each step also reads input[position + 1], and length must not exceed the input
        // length or the final String constructor throws.
        char[] input = (char[]) (data != null ? data.toCharArray() : data);
        // The lock guards the static CharCipher.position, which every call resets to zero and
        // advances by two per pair.
        synchronized (CharCipher.LOCK) {
            char[] output = new char[input.length];
            CharCipher.position = 0;
            char[] pair = new char[2];
            while (true) {
                int position = CharCipher.position;
                if (position >= input.length) {
                    // Only the first length decoded characters are returned; the rest of the
                    // even-sized buffer is discarded.
                    return new String(output, 0, length);
                }
                pair[0] = input[position];
                position++;
                pair[1] = input[position];
                // sum starts at 58224 and drops by 40503 per round, reaching 58224 - 16 * 40503 =
                // -589824 after sixteen rounds; the math is int and each char cast keeps only the
                // low 16 bits.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char second = pair[1];
                    char first = pair[0];
                    // Because + binds tighter than ^, this subtracts (first + sum) ^ ((first << 4)
                    // + pairKey0) ^ ((first >>> 5) + pairKey1) from the second character, undoing
                    // that half of one round.
                    char decoded = (char) (second - (first + sum ^ (first << 4) + pairKey0 ^ (first >>> 5) + pairKey1));
                    pair[1] = decoded;
                    int mixed = decoded + sum ^ (decoded << 4) + pairKey2;
                    // The first character is undone with the freshly decoded second one, so the
                    // two updates within a round must stay in this order.
                    pair[0] = (char) (first - ((decoded >>> 5) + pairKey3 ^ mixed));
                    sum -= 40503;
                }
                int start = CharCipher.position;
                output[start] = pair[0];
                output[start + 1] = pair[1];
                CharCipher.position = start + 2;
            }
        }
    }
}
