/*
 * Exposes selected fields and listener hooks of the BidMachine ad SDK to the AdapterBase framework
 * by name. getHandlerMap maps decoded string keys to Handler2 callbacks that cast their positional
 * arguments and call the public resolve* or attach* methods. Each of those delegates to a private
 * extract* or set* method that makes one or two SDK or protobuf calls. findClass turns a decoded
 * name into an SDK class, and getSdkVersion asks the shared controller for a value tied to the
 * BidMachine class. Every string key or name is rebuilt at call time by decodeString from
 * lookupTable and lookupKey, which the static initializer fills before any other member can run;
 * the tokenIndex and tokenOffset counters are static and shared across methods.
 */
package com.ironsource.adqualitysdk.sdk.bidmachine;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.explorestack.iab.mraid.MraidActivity;
import com.explorestack.iab.mraid.MraidAdView;
import com.explorestack.iab.mraid.MraidDialogActivity;
import com.explorestack.iab.mraid.MraidInterstitial;
import com.explorestack.iab.mraid.MraidInterstitialListener;
import com.explorestack.iab.mraid.MraidView;
import com.explorestack.iab.mraid.MraidViewListener;
import com.explorestack.iab.vast.VastViewListener;
import com.explorestack.iab.vast.activity.VastActivity;
import com.explorestack.iab.vast.activity.VastView;
import com.explorestack.protobuf.Any;
import com.explorestack.protobuf.ByteString;
import com.explorestack.protobuf.adcom.Ad;

import io.bidmachine.AdContentType;
import io.bidmachine.AdFullScreenListener;
import io.bidmachine.AdListener;
import io.bidmachine.AdRequest;
import io.bidmachine.AdRequestParameters;
import io.bidmachine.AdView;
import io.bidmachine.AdsType;
import io.bidmachine.BidMachine;
import io.bidmachine.BidMachineAd;
import io.bidmachine.CreativeFormat;
import io.bidmachine.FullScreenAd;
import io.bidmachine.ImageData;
import io.bidmachine.MediaAssetType;
import io.bidmachine.banner.BannerListener;
import io.bidmachine.banner.BannerView;
import io.bidmachine.interstitial.InterstitialAd;
import io.bidmachine.interstitial.InterstitialListener;
import io.bidmachine.nativead.NativeAd;
import io.bidmachine.nativead.NativeListener;
import io.bidmachine.nativead.view.MediaView;
import io.bidmachine.nativead.view.NativeMediaView;
import io.bidmachine.nativead.view.VideoPlayerActivity;
import io.bidmachine.protobuf.RequestExtension;
import io.bidmachine.rewarded.RewardedAd;
import io.bidmachine.rewarded.RewardedListener;
import io.bidmachine.richmedia.RichMediaListener;
import io.bidmachine.richmedia.RichMediaView;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declared final, so neither the handler map nor the class lookup can be changed by subclassing;
 * all of its state is static and is shared by every instance and every thread.
 */
public final class BidMachineRegistry extends AdapterBase {
    /**
     * Character source for decodeString: each decoded string is a slice that starts at a given
     * offset, so offset plus length must never exceed this array's length of 1179.
     */
    private static char[] lookupTable;
    /**
     * Per-position multiplier used by decodeString: character i is mixed with i times this value,
     * so position 0 gets nothing from it and only the low 16 bits of each product reach the
     * result.
     */
    private static long lookupKey;
    /**
     * Static counters rewritten by many methods. Each update stores a non-negative sum taken
     * modulo 128, so both values stay between 0 and 127 for the life of the process.
     */
    private static int tokenOffset = 1;
    private static int tokenIndex = 0;

    static {
        // Reinterprets the string's bytes as chars. ISO-8859-1 encodes each char below 256 as one
        // byte, and asCharBuffer joins each pair of bytes into one big-endian char, so filling
        // 1179 chars needs 2358 bytes; get throws BufferUnderflowException if fewer remain.
        try {
            char[] chars = new char[1179];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1179);
            lookupTable = chars;
            // The key is assigned only after the table has been filled, so a failure during the
            // fill leaves both fields unset together.
            lookupKey = -2464679664084607319L;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Only forwards the name to AdapterBase; this class keeps no per-instance state of its own.
     */
    public BidMachineRegistry(String name) {
        super(name);
    }

    /**
     * Reads the Video message from the Ad. Protobuf message getters return the default instance
     * when the field is unset, so a null result never signals absence here.
     */
    private static Ad.Video extractVideo(Ad ad) {
        tokenOffset = (tokenIndex + 63) % 128;
        Ad.Video video = ad.getVideo();
        int i = tokenIndex + 13;
        tokenOffset = i % 128;
        if (i % 2 == 0) {
            int i2 = 91 / 0;
        }
        return video;
    }

    /**
     * Passes the listener straight to RewardedAd.setListener; it is reached through
     * attachRewardedListener, which the handler map calls.
     */
    private static void setRewardedListener(RewardedAd ad, RewardedListener listener) {
        tokenOffset = (tokenIndex + 55) % 128;
        ad.setListener(listener);
        int i = tokenIndex + 29;
        tokenOffset = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the Ad's id field; an unset protobuf string field comes back as its default value,
     * never as null.
     */
    private static String extractId(Ad ad) {
        int i = tokenOffset + 33;
        tokenIndex = i % 128;
        if (i % 2 != 0) {
            ad.getId();
            throw null;
        }
        String id = ad.getId();
        tokenIndex = (tokenOffset + 103) % 128;
        return id;
    }

    /**
     * Returns the Ad's repeated ext proto field as a list of Any. Protobuf returns an empty,
     * unmodifiable list when nothing is set, so callers must not try to add to it.
     */
    private static List<Any> extractExtProtoList(Ad ad) {
        int i = tokenIndex + 41;
        tokenOffset = i % 128;
        if (i % 2 == 0) {
            ad.getExtProtoList();
            throw null;
        }
        return ad.getExtProtoList();
    }

    /**
     * Public entry used by the handler map; gets the Video through extractVideo and returns it
     * unchanged.
     */
    public static Ad.Video resolveVideo(Ad ad) {
        tokenIndex = (tokenOffset + 55) % 128;
        Ad.Video extractVideo = extractVideo(ad);
        int i = tokenIndex + 81;
        tokenOffset = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return extractVideo;
    }

    /**
     * Returns the bundle entry at the given index from the Ad's repeated bundle field by way of
     * extractBundle. An index outside 0 to count minus 1 makes the protobuf getter throw
     * IndexOutOfBoundsException; the handler supplies the index by unboxing args.get(1).
     */
    public static String resolveBundle(Ad ad, int index) {
        int i = tokenIndex + 41;
        tokenOffset = i % 128;
        int i2 = i % 2;
        String extractBundle = extractBundle(ad, index);
        if (i2 == 0) {
            int i3 = 1 / 0;
        }
        tokenIndex = (tokenOffset + 1) % 128;
        return extractBundle;
    }

    /**
     * Returns the Banner message nested in a Display via extractBanner; as with other protobuf
     * message getters, an unset banner yields the default instance.
     */
    public static Ad.Display.Banner resolveBanner(Ad.Display display) {
        tokenIndex = (tokenOffset + 59) % 128;
        Ad.Display.Banner extractBanner = extractBanner(display);
        tokenIndex = (tokenOffset + 89) % 128;
        return extractBanner;
    }

    /**
     * Returns the serialized payload bytes held inside an Any. The bytes are not unpacked into any
     * message type, so the caller must know what they encode.
     */
    public static ByteString resolveAnyValue(Any any) {
        int i = tokenIndex + 5;
        tokenOffset = i % 128;
        if (i % 2 == 0) {
            extractValue(any);
            throw null;
        }
        ByteString extractValue = extractValue(any);
        int i2 = tokenIndex + 35;
        tokenOffset = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return extractValue;
    }

    /**
     * Returns the Display's adm string via extractAdm; the handler map exposes it under its own
     * decoded key.
     */
    public static String resolveAdm(Ad.Display display) {
        int i = tokenIndex + 107;
        tokenOffset = i % 128;
        if (i % 2 == 0) {
            extractAdm(display);
            throw null;
        }
        return extractAdm(display);
    }

    /**
     * Returns the adomain entry at the given index via extractAdomain; the same index range rule
     * as resolveBundle applies, and out-of-range values throw from the protobuf getter.
     */
    public static String resolveAdomain(Ad ad, int index) {
        int i = tokenOffset + 79;
        tokenIndex = i % 128;
        int i2 = i % 2;
        String extractAdomain = extractAdomain(ad, index);
        if (i2 != 0) {
            int i3 = 1 / 0;
        }
        return extractAdomain;
    }

    /**
     * Returns the Ad's ext proto list with a raw List type; every element is an Any, which is what
     * the resolveAnyValue handler accepts.
     */
    public static List resolveExtProtoList(Ad ad) {
        int i = tokenIndex + 5;
        tokenOffset = i % 128;
        if (i % 2 == 0) {
            extractExtProtoList(ad);
            throw null;
        }
        List<Any> list = extractExtProtoList(ad);
        tokenIndex = (tokenOffset + 47) % 128;
        return list;
    }

    /**
     * Returns the Display message of the Ad; the handlers for adm and banner take this result as
     * their first argument.
     */
    public static Ad.Display resolveDisplay(Ad ad) {
        int i = tokenIndex + 59;
        tokenOffset = i % 128;
        if (i % 2 == 0) {
            extractDisplay(ad);
            throw null;
        }
        return extractDisplay(ad);
    }

    /**
     * Returns the Ad's id through extractId; the result is the protobuf field value as stored.
     */
    public static String resolveId(Ad ad) {
        tokenIndex = (tokenOffset + 21) % 128;
        String extractId = extractId(ad);
        tokenIndex = (tokenOffset + 79) % 128;
        return extractId;
    }

    /**
     * Returns the adm string of a Video message via extractVideoAdm, the video counterpart of
     * resolveAdm.
     */
    public static String resolveVideoAdm(Ad.Video video) {
        tokenOffset = (tokenIndex + 59) % 128;
        String extractVideoAdm = extractVideoAdm(video);
        int i = tokenOffset + 55;
        tokenIndex = i % 128;
        if (i % 2 != 0) {
            int i2 = 6 / 0;
        }
        return extractVideoAdm;
    }

    /**
     * Returns the name of the request's ads type. extractAdsTypeName chains getAdsType and
     * getName, so a null ads type would surface as a NullPointerException.
     */
    public static String resolveAdsTypeName(AdRequestParameters parameters) {
        int i = tokenIndex + 31;
        tokenOffset = i % 128;
        int i2 = i % 2;
        String extractAdsTypeName = extractAdsTypeName(parameters);
        if (i2 == 0) {
            int i3 = 55 / 0;
        }
        return extractAdsTypeName;
    }

    // Decodes an obfuscated string from the lookup table.
    private static String decodeString(int offset, char key, int len) {
        // The whole loop runs under DecodeState.lock because DecodeState.index is a static loop
        // counter shared by all callers; two unsynchronized decodes would advance the same index
        // and mix or skip characters.
        Object lock = DecodeState.lock;
        synchronized (lock) {
            // The result always has exactly len characters; a len of zero returns an empty string
            // without reading the table.
            char[] chars = new char[len];
            DecodeState.index = 0;
            while (DecodeState.index < len) {
                // Character i is (i * lookupKey) XOR lookupTable[offset + i] XOR key, cut to 16
                // bits by the char cast. For i = 0 the product is 0, so the first character is
                // lookupTable[offset] XOR key. An offset plus len above the table length throws
                // ArrayIndexOutOfBoundsException while the lock is held; the lock is still
                // released.
                chars[DecodeState.index] = (char) ((DecodeState.index * lookupKey) ^ lookupTable[DecodeState.index + offset] ^ key);
                DecodeState.index++;
            }
            return new String(chars);
        }
    }

    /**
     * Decodes the bytes as UTF-8 via extractUtf8; ByteString.toStringUtf8 replaces malformed
     * sequences with the replacement character instead of throwing.
     */
    public static String resolveUtf8(ByteString bytes) {
        tokenIndex = (tokenOffset + 81) % 128;
        String extractUtf8 = extractUtf8(bytes);
        int i = tokenIndex + 95;
        tokenOffset = i % 128;
        if (i % 2 == 0) {
            int i2 = 4 / 0;
        }
        return extractUtf8;
    }

    /**
     * Returns the placement id held by the request parameters via extractPlacementId.
     */
    public static String resolvePlacementId(AdRequestParameters parameters) {
        int i = tokenOffset + 95;
        tokenIndex = i % 128;
        if (i % 2 != 0) {
            extractPlacementId(parameters);
            throw null;
        }
        return extractPlacementId(parameters);
    }

    /**
     * Asks the controller held by the SdkHolder singleton for a value keyed by the BidMachine
     * class and a decoded name. Any Exception along the way, from decoding, a null controller or
     * the lookup itself, makes the method return null; Errors still propagate.
     */
    @Override
    public final String getSdkVersion() {
        String str;
        tokenIndex = (tokenOffset + 57) % 128;
        try {
            // The decoded name is interned, so repeated calls hand the controller one shared
            // String instance rather than a fresh copy each time.
            str = SdkHolder.getInstance().getController().get(BidMachine.class, decodeString(ViewConfiguration.getLongPressTimeout() >> 16, (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1), TextUtils.getTrimmedLength("") + 12).intern());
        } catch (Exception e) {
            return null;
        }
        int i = tokenOffset + 85;
        tokenIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return str;
    }

    /**
     * Returns the seller id from a RequestExtension via extractSellerId; the handler map exposes
     * it for callers holding such an extension.
     */
    public static String resolveSellerId(RequestExtension extension) {
        int i = tokenOffset + 25;
        tokenIndex = i % 128;
        if (i % 2 != 0) {
            extractSellerId(extension);
            throw null;
        }
        String extractSellerId = extractSellerId(extension);
        int i2 = tokenIndex + 15;
        tokenOffset = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 57 / 0;
        }
        return extractSellerId;
    }

    /**
     * Void hook used by the handler map; forwards the pair to setInterstitialListener and reports
     * nothing back to the caller.
     */
    public static void attachInterstitialListener(InterstitialAd ad, InterstitialListener listener) {
        tokenOffset = (tokenIndex + 19) % 128;
        setInterstitialListener(ad, listener);
        tokenIndex = (tokenOffset + 45) % 128;
    }

    /**
     * Void hook used by the handler map; forwards the view and listener to setBannerListener.
     */
    public static void attachBannerListener(BannerView view, BannerListener listener) {
        tokenIndex = (tokenOffset + 7) % 128;
        setBannerListener(view, listener);
        int i = tokenOffset + 109;
        tokenIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns the ext proto list of a Banner rather than of the Ad, again with a raw List type
     * whose elements are Any.
     */
    public static List resolveBannerExtProtoList(Ad.Display.Banner banner) {
        tokenOffset = (tokenIndex + 69) % 128;
        List<Any> extractBannerExtProtoList = extractBannerExtProtoList(banner);
        int i = tokenOffset + 13;
        tokenIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return extractBannerExtProtoList;
    }

    /**
     * Returns the Ad's Display message; unset, it is the default instance, whose own fields then
     * read as defaults.
     */
    private static Ad.Display extractDisplay(Ad ad) {
        int i = tokenOffset + 29;
        tokenIndex = i % 128;
        if (i % 2 != 0) {
            ad.getDisplay();
            throw null;
        }
        return ad.getDisplay();
    }

    /**
     * Builds a new HashMap on every call, so a caller may change the result without affecting
     * later calls. There are eighteen put calls; each key is decoded and interned when the map is
     * built. Each value is an anonymous Handler2 that ignores its CallContext, casts args by
     * position and calls one public method of this class. If two decoded keys were equal, the
     * later put would replace the earlier handler.
     */
    @Override
    public final Map<String, AdapterBase.Handler2> getHandlerMap() {
        Map<String, AdapterBase.Handler2> map = new HashMap<>();
        // args.get(0) must be an Ad.Display: a different type throws ClassCastException and an
        // empty list throws IndexOutOfBoundsException, both from inside handle.
        map.put(decodeString(929 - (ViewConfiguration.getFadingEdgeLength() >> 16), (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 64614), (KeyEvent.getMaxKeyCode() >> 16) + 13).intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                return BidMachineRegistry.resolveAdm((Ad.Display) args.get(0));
            }
        });
        // For each entry the offset, key and length are computed from framework calls at the
        // moment the map is built and then handed to decodeString.
        int combineMeasuredStates = View.combineMeasuredStates(0, 0) + 942;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // Expects an Ad.Video at position 0, typically the value returned by the video handler
        // below.
        map.put(decodeString(combineMeasuredStates, (char) (1 - (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1))), 11 - TextUtils.indexOf("", "", 0)).intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                return BidMachineRegistry.resolveVideoAdm((Ad.Video) args.get(0));
            }
        });
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // Needs two arguments: the Ad and a boxed Integer index. A null second argument throws
        // NullPointerException when intValue unboxes it.
        map.put(decodeString(954 - (currentThreadTimeMillis < -1L ? -1 : (currentThreadTimeMillis == -1L ? 0 : 1)), (char) ((globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)) + 38999), Drawable.resolveOpacity(0, 0) + 9).intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                return BidMachineRegistry.resolveBundle((Ad) args.get(0), ((Integer) args.get(1)).intValue());
            }
        });
        float complexToFloat = TypedValue.complexToFloat(0);
        long globalActionKeyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // Expects an Ad at position 0 and returns its Display, which the adm and banner handlers
        // accept.
        map.put(decodeString((complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1)) + 962, (char) ((globalActionKeyTimeout2 < 0L ? -1 : (globalActionKeyTimeout2 == 0L ? 0 : 1)) - 1), (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1)) + 9).intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                return BidMachineRegistry.resolveDisplay((Ad) args.get(0));
            }
        });
        // Expects an Ad.Display and returns its Banner, the input for the banner ext proto
        // handler.
        map.put(decodeString(Color.red(0) + 972, (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1), TextUtils.indexOf("", "", 0, 0) + 16).intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                return BidMachineRegistry.resolveBanner((Ad.Display) args.get(0));
            }
        });
        // Expects an Ad.Display.Banner at position 0 and returns that banner's list of Any.
        map.put(decodeString(ExpandableListView.getPackedPositionGroup(0L) + 988, (char) View.MeasureSpec.getSize(0), 21 - Color.blue(0)).intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                return BidMachineRegistry.resolveBannerExtProtoList((Ad.Display.Banner) args.get(0));
            }
        });
        // Expects an Ad and returns its Video message for the video adm handler.
        map.put(decodeString((ViewConfiguration.getFadingEdgeLength() >> 16) + 1009, (char) (8573 - Color.green(0)), View.resolveSizeAndState(0, 0, 0) + 8).intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                return BidMachineRegistry.resolveVideo((Ad) args.get(0));
            }
        });
        int measureSpecSize = 1017 - View.MeasureSpec.getSize(0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // Same two-argument shape as the bundle handler: an Ad, then a boxed Integer index.
        map.put(decodeString(measureSpecSize, (char) (1 - (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1))), (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)) + 9).intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                return BidMachineRegistry.resolveAdomain((Ad) args.get(0), ((Integer) args.get(1)).intValue());
            }
        });
        // Expects an Ad and returns its id string.
        map.put(decodeString(1027 - (ViewConfiguration.getEdgeSlop() >> 16), (char) (ViewConfiguration.getScrollBarSize() >> 8), KeyEvent.keyCodeFromString("") + 13).intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                return BidMachineRegistry.resolveId((Ad) args.get(0));
            }
        });
        // Expects AdRequestParameters at position 0 and returns its placement id.
        map.put(decodeString((ViewConfiguration.getDoubleTapTimeout() >> 16) + 1040, (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 24982), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 14).intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                return BidMachineRegistry.resolvePlacementId((AdRequestParameters) args.get(0));
            }
        });
        // Expects AdRequestParameters and returns the name of its ads type.
        map.put(decodeString((ViewConfiguration.getJumpTapTimeout() >> 16) + 1054, (char) (24225 - (android.os.Process.myTid() >> 22)), (ViewConfiguration.getTapTimeout() >> 16) + 9).intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                return BidMachineRegistry.resolveAdsTypeName((AdRequestParameters) args.get(0));
            }
        });
        // Expects a RequestExtension at position 0 and returns its seller id.
        map.put(decodeString(1063 - ExpandableListView.getPackedPositionGroup(0L), (char) (8346 - TextUtils.indexOf("", "", 0)), 11 - Color.argb(0, 0, 0, 0)).intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                return BidMachineRegistry.resolveSellerId((RequestExtension) args.get(0));
            }
        });
        int myPid = 1074 - (android.os.Process.myPid() >> 22);
        float complexToFloat2 = TypedValue.complexToFloat(0);
        // Listener handlers return null because the attach methods are void; args.get(0) is the ad
        // and args.get(1) the listener to install on it.
        map.put(decodeString(myPid, (char) ((complexToFloat2 > 0.0f ? 1 : (complexToFloat2 == 0.0f ? 0 : -1)) + 38735), TextUtils.indexOf("", '0') + 24).intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                BidMachineRegistry.attachInterstitialListener((InterstitialAd) args.get(0), (InterstitialListener) args.get(1));
                return null;
            }
        });
        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        // Expects a RewardedAd and a RewardedListener, in that order, and returns null after
        // installing the listener.
        map.put(decodeString((complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1)) + 1097, (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1), Color.blue(0) + 19).intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                BidMachineRegistry.attachRewardedListener((RewardedAd) args.get(0), (RewardedListener) args.get(1));
                return null;
            }
        });
        float complexToFraction2 = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        // Expects a BannerView and a BannerListener, in that order, and returns null.
        map.put(decodeString((complexToFraction2 > 0.0f ? 1 : (complexToFraction2 == 0.0f ? 0 : -1)) + 1116, (char) (android.os.Process.myPid() >> 22), 17 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                BidMachineRegistry.attachBannerListener((BannerView) args.get(0), (BannerListener) args.get(1));
                return null;
            }
        });
        // Expects an Ad and returns its ext proto list, whose Any elements can be passed to the
        // next handler.
        map.put(decodeString(Drawable.resolveOpacity(0, 0) + 1133, (char) Color.blue(0), 15 - Color.red(0)).intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                return BidMachineRegistry.resolveExtProtoList((Ad) args.get(0));
            }
        });
        float maxVolume = AudioTrack.getMaxVolume();
        // Takes one Any and returns its payload as a ByteString, which is the type the UTF-8
        // handler accepts, so the two can be chained.
        map.put(decodeString(1149 - (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)), (char) (Color.argb(0, 0, 0, 0) + 50341), 13 - TextUtils.getCapsMode("", 0, 0)).intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                return BidMachineRegistry.resolveAnyValue((Any) args.get(0));
            }
        });
        int gidForName = android.os.Process.getGidForName("") + 1162;
        float maxVolume2 = AudioTrack.getMaxVolume();
        // Takes a ByteString and returns it decoded as UTF-8 text.
        map.put(decodeString(gidForName, (char) (53027 - (maxVolume2 > 0.0f ? 1 : (maxVolume2 == 0.0f ? 0 : -1))), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 18).intern(), new AdapterBase.Handler2() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                return BidMachineRegistry.resolveUtf8((ByteString) args.get(0));
            }
        });
        tokenOffset = (tokenIndex + 73) % 128;
        // The map is returned without wrapping, so it stays mutable for the caller.
        return map;
    }

    /**
     * Void hook used by the handler map; forwards the ad and listener to setRewardedListener.
     */
    public static void attachRewardedListener(RewardedAd ad, RewardedListener listener) {
        tokenOffset = (tokenIndex + 123) % 128;
        setRewardedListener(ad, listener);
        int i = tokenIndex + 71;
        tokenOffset = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Reads the adomain entry at index from the Ad's repeated field; an index out of range throws
     * IndexOutOfBoundsException from the protobuf getter.
     */
    private static String extractAdomain(Ad ad, int index) {
        int i = tokenOffset + 23;
        tokenIndex = i % 128;
        if (i % 2 != 0) {
            ad.getAdomain(index);
            throw null;
        }
        String adomain = ad.getAdomain(index);
        int i2 = tokenOffset + 115;
        tokenIndex = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return adomain;
    }

    /**
     * Maps a name to an SDK class. The switch on name.hashCode() narrows the choice to one case,
     * then equals against the decoded string confirms the match, since different strings can share
     * a hash. An unknown hash, or a known hash whose string differs, returns null; a null name
     * throws NullPointerException at hashCode.
     */
    @Override
    public final Class findClass(String name) {
        switch (name.hashCode()) {
            case -2127904484:
                // The comparison is done with equals, so interning does not change the outcome
                // here; it only lets repeated lookups share one String instance.
                if (name.equals(decodeString(381 - KeyEvent.normalizeMetaState(0), (char) (6213 - Drawable.resolveOpacity(0, 0)), 17 - (ViewConfiguration.getTapTimeout() >> 16)).intern())) {
                    return RichMediaListener.class;
                }
                return null;
            // Braced cases declare locals for the decode arguments; the braces limit their scope,
            // because several cases reuse names such as offset and key.
            case -2032115546: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (name.equals(decodeString((zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1)) + 188, (char) (37566 - (packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1))), (KeyEvent.getMaxKeyCode() >> 16) + 14).intern())) {
                    return CreativeFormat.class;
                }
                return null;
            }
            case -1921270373:
                if (name.equals(decodeString(TextUtils.indexOf("", "") + 738, (char) View.combineMeasuredStates(0, 0), 11 - TextUtils.indexOf("", '0', 0)).intern())) {
                    return VastActivity.class;
                }
                return null;
            // A second name also maps to VastActivity. The same happens for VastView, MraidView,
            // MraidActivity, MraidDialogActivity, MediaView, RichMediaView, VideoPlayerActivity
            // and BannerView, so the mapping from names to classes is not one-to-one.
            case -1798479256:
                if (name.equals(decodeString(Color.red(0) + 750, (char) (36133 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), ImageFormat.getBitsPerPixel(0) + 48).intern())) {
                    return VastActivity.class;
                }
                return null;
            case -1683121555: {
                int offset = ExpandableListView.getPackedPositionChild(0L) + 178;
                char key = (char) (Color.green(0) + 8853);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (name.equals(decodeString(offset, key, (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1)) + 11).intern())) {
                    return BidMachineAd.class;
                }
                return null;
            }
            case -1628534628:
                if (name.equals(decodeString((android.os.Process.getThreadPriority(0) + 20 >> 6) + 676, (char) (33241 - Color.green(0)), 9 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern())) {
                    tokenIndex = (tokenOffset + 73) % 128;
                    return MraidView.class;
                }
                return null;
            case -1627944928:
                if (name.equals(decodeString(112 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) (Color.rgb(0, 0, 0) + 16777216), 14 - TextUtils.getTrimmedLength("")).intern())) {
                    tokenIndex = (tokenOffset + 49) % 128;
                    return BannerListener.class;
                }
                return null;
            case -1518365947: {
                int offset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 897;
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (name.equals(decodeString(offset, (char) ((currentThreadTimeMillis < -1L ? -1 : (currentThreadTimeMillis == -1L ? 0 : 1)) + 12147), ExpandableListView.getPackedPositionType(0L) + 16).intern())) {
                    return VastViewListener.class;
                }
                return null;
            }
            case -1507727624:
                if (name.equals(decodeString(281 - View.resolveSizeAndState(0, 0, 0), (char) Color.green(0), 37 - TextUtils.getOffsetAfter("", 0)).intern())) {
                    return MediaView.class;
                }
                return null;
            case -1371195010:
                if (name.equals(decodeString(Color.rgb(0, 0, 0) + 16777462, (char) (Gravity.getAbsoluteGravity(0, 0) + 51175), KeyEvent.getDeadChar(0, 0) + 12).intern())) {
                    tokenOffset = (tokenIndex + 19) % 128;
                    return FullScreenAd.class;
                }
                return null;
            case -1246480821:
                if (name.equals(decodeString(448 - (ViewConfiguration.getScrollBarSize() >> 8), (char) (57580 - View.MeasureSpec.getMode(0)), Color.red(0) + 19).intern())) {
                    tokenOffset = (tokenIndex + 115) % 128;
                    return VideoPlayerActivity.class;
                }
                return null;
            case -1146475727:
                if (name.equals(decodeString(796 - (byte) KeyEvent.getModifierMetaStateMask(), (char) (TextUtils.indexOf("", "", 0) + 19686), 8 - ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                    return VastView.class;
                }
                return null;
            case -1087582685: {
                int offset = 634 - View.MeasureSpec.getMode(0);
                long uptimeMillis = SystemClock.uptimeMillis();
                if (name.equals(decodeString(offset, (char) ((uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1)) + 22060), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 17).intern())) {
                    return MraidInterstitial.class;
                }
                return null;
            }
            case -1011229113: {
                int offset = 588 - View.combineMeasuredStates(0, 0);
                char key = (char) (Color.green(0) + 30044);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                if (name.equals(decodeString(offset, key, 46 - (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1))).intern())) {
                    return MraidDialogActivity.class;
                }
                return null;
            }
            case -838844802:
                if (name.equals(decodeString(Gravity.getAbsoluteGravity(0, 0) + 805, (char) (ViewConfiguration.getScrollDefaultDelay() >> 16), 43 - (ViewConfiguration.getScrollBarSize() >> 8)).intern())) {
                    return VastView.class;
                }
                return null;
            case -642689680:
                if (name.equals(decodeString((ViewConfiguration.getScrollDefaultDelay() >> 16) + 721, (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 37772), 16 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                    return MraidViewListener.class;
                }
                return null;
            case -609786639:
                if (name.equals(decodeString((ViewConfiguration.getDoubleTapTimeout() >> 16) + 355, (char) (27285 - TextUtils.indexOf("", "", 0, 0)), 10 - Color.green(0)).intern())) {
                    return RewardedAd.class;
                }
                return null;
            case -589219056:
                if (name.equals(decodeString(View.resolveSize(0, 0) + 12, (char) (ImageFormat.getBitsPerPixel(0) + 1), Color.rgb(0, 0, 0) + 16777229).intern())) {
                    return AdContentType.class;
                }
                return null;
            case -572702516:
                if (name.equals(decodeString(70 - TextUtils.indexOf("", '0', 0, 0), (char) View.resolveSizeAndState(0, 0, 0), (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 9).intern())) {
                    return AdRequest.class;
                }
                return null;
            case -475472046: {
                float length = PointF.length(0.0f, 0.0f);
                int offset = 41 - (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1));
                char key = (char) (Color.red(0) + 64260);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (name.equals(decodeString(offset, key, 21 - (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1))).intern())) {
                    return AdFullScreenListener.class;
                }
                return null;
            }
            case -211807062: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                float complexToFloat = TypedValue.complexToFloat(0);
                if (name.equals(decodeString((packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1)) + 168, (char) (complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1)), 10 - (ViewConfiguration.getTapTimeout() >> 16)).intern())) {
                    return BidMachine.class;
                }
                return null;
            }
            case -150492023:
                if (name.equals(decodeString((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 272, (char) (37011 - KeyEvent.getDeadChar(0, 0)), TextUtils.lastIndexOf("", '0') + 10).intern())) {
                    tokenOffset = (tokenIndex + 59) % 128;
                    return MediaView.class;
                }
                return null;
            case 2115:
                if (name.equals(decodeString(514 - (ViewConfiguration.getScrollBarSize() >> 8), (char) Drawable.resolveOpacity(0, 0), 2 - ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                    return Ad.class;
                }
                return null;
            case 1282165:
                if (name.equals(decodeString((ViewConfiguration.getKeyRepeatDelay() >> 16) + 685, (char) (TextUtils.lastIndexOf("", '0', 0) + 1), 36 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                    return MraidView.class;
                }
                return null;
            case 3368703:
                if (name.equals(decodeString(25 - Color.red(0), (char) (KeyEvent.getMaxKeyCode() >> 16), 9 - (ViewConfiguration.getTouchSlop() >> 8)).intern())) {
                    tokenIndex = (tokenOffset + 109) % 128;
                    return Ad.Display.class;
                }
                return null;
            case 141091039:
                if (name.equals(decodeString(529 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), (char) (30770 - MotionEvent.axisFromString("")), 40 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern())) {
                    return MraidActivity.class;
                }
                return null;
            case 320151695:
                if (name.equals(decodeString(211 - TextUtils.indexOf("", '0', 0, 0), (char) Color.green(0), 14 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern())) {
                    return InterstitialAd.class;
                }
                return null;
            case 503762424:
                if (name.equals(decodeString(33 - TextUtils.lastIndexOf("", '0', 0), (char) (View.MeasureSpec.getMode(0) + 27099), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 7).intern())) {
                    return Ad.Video.class;
                }
                return null;
            case 529939434:
                if (name.equals(decodeString((ViewConfiguration.getJumpTapTimeout() >> 16) + 99, (char) (-1 - ExpandableListView.getPackedPositionChild(0L)), 7 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
                    return AdsType.class;
                }
                return null;
            case 625873720:
                if (name.equals(decodeString(859 - Color.argb(0, 0, 0, 0), (char) (KeyEvent.normalizeMetaState(0) + 43747), View.MeasureSpec.makeMeasureSpec(0, 0) + 38).intern())) {
                    int i = tokenIndex + 91;
                    tokenOffset = i % 128;
                    if (i % 2 == 0) {
                        return BidMachineAd.class;
                    }
                    return MraidAdView.class;
                }
                return null;
            case 713768498:
                if (name.equals(decodeString(TextUtils.getTrimmedLength("") + 340, (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1), (ViewConfiguration.getTouchSlop() >> 8) + 15).intern())) {
                    return NativeMediaView.class;
                }
                return null;
            case 737636858: {
                int offset = Gravity.getAbsoluteGravity(0, 0) + 467;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (name.equals(decodeString(offset, (char) (packedPositionForGroup < 0L ? -1 : (packedPositionForGroup == 0L ? 0 : 1)), (packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1)) + 48).intern())) {
                    return VideoPlayerActivity.class;
                }
                return null;
            }
            case 742497451:
                if (name.equals(decodeString(410 - TextUtils.indexOf("", '0'), (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 43641), TextUtils.getTrimmedLength("") + 37).intern())) {
                    return RichMediaView.class;
                }
                return null;
            case 745946635: {
                int offset = Color.blue(0) + 326;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                float minVolume = AudioTrack.getMinVolume();
                if (name.equals(decodeString(offset, (char) ((elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)) - 1), 14 - (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1))).intern())) {
                    return NativeListener.class;
                }
                return null;
            }
            case 961844241: {
                int offset = (KeyEvent.getMaxKeyCode() >> 16) + 126;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (name.equals(decodeString(offset, (char) ((scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1)) - 1), View.getDefaultSize(0, 0) + 10).intern())) {
                    int i = tokenIndex + 57;
                    tokenOffset = i % 128;
                    if (i % 2 == 0) {
                        return null;
                    }
                    return BannerView.class;
                }
                return null;
            }
            case 1125320581:
                if (name.equals(decodeString(203 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (char) (View.combineMeasuredStates(0, 0) + 45436), 9 - Color.red(0)).intern())) {
                    return ImageData.class;
                }
                return null;
            // A match here breaks out of the switch instead of returning, so control reaches the
            // final return of AdListener.class.
            case 1165508119:
                if (name.equals(decodeString(61 - ExpandableListView.getPackedPositionGroup(0L), (char) (ViewConfiguration.getFadingEdgeLength() >> 16), TextUtils.indexOf("", "", 0, 0) + 10).intern())) {
                    break;
                }
                return null;
            case 1212533506:
                if (name.equals(decodeString(TextUtils.getOffsetBefore("", 0) + 365, (char) (ViewConfiguration.getScrollBarSize() >> 8), (ViewConfiguration.getTouchSlop() >> 8) + 16).intern())) {
                    return RewardedListener.class;
                }
                return null;
            case 1297340448: {
                int offset = 226 - Color.red(0);
                char key = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (name.equals(decodeString(offset, key, (currentThreadTimeMillis < -1L ? -1 : (currentThreadTimeMillis == -1L ? 0 : 1)) + 19).intern())) {
                    tokenOffset = (tokenIndex + 73) % 128;
                    return InterstitialListener.class;
                }
                return null;
            }
            case 1387614166: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                int offset = (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1)) + 80;
                char key = (char) (TextUtils.getCapsMode("", 0, 0) + 47716);
                float complexToFraction2 = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                if (name.equals(decodeString(offset, key, (complexToFraction2 > 0.0f ? 1 : (complexToFraction2 == 0.0f ? 0 : -1)) + 19).intern())) {
                    return AdRequestParameters.class;
                }
                return null;
            }
            case 1395486086: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (name.equals(decodeString(517 - (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1)), (char) ((packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1)) + 8984), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 13).intern())) {
                    return MraidActivity.class;
                }
                return null;
            }
            case 1444286894:
                if (name.equals(decodeString(TextUtils.indexOf("", "", 0, 0) + 569, (char) (Color.blue(0) + 52622), TextUtils.indexOf("", '0') + 20).intern())) {
                    return MraidDialogActivity.class;
                }
                return null;
            case 1461955341:
                if (name.equals(decodeString(398 - TextUtils.getTrimmedLength(""), (char) KeyEvent.getDeadChar(0, 0), 12 - android.os.Process.getGidForName("")).intern())) {
                    return RichMediaView.class;
                }
                return null;
            case 1494941328: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (name.equals(decodeString(914 - (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)), (char) (5430 - View.getDefaultSize(0, 0)), Color.blue(0) + 16).intern())) {
                    return RequestExtension.class;
                }
                return null;
            }
            case 1917129446:
                if (name.equals(decodeString((android.os.Process.myTid() >> 22) + 258, (char) KeyEvent.normalizeMetaState(0), ExpandableListView.getPackedPositionGroup(0L) + 14).intern())) {
                    return MediaAssetType.class;
                }
                return null;
            case 1955913096:
                if (name.equals(decodeString(106 - TextUtils.getTrimmedLength(""), (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 21317), android.os.Process.getGidForName("") + 7).intern())) {
                    return AdView.class;
                }
                return null;
            case 2034998687: {
                int offset = 848 - (ViewConfiguration.getPressedStateDuration() >> 16);
                char key = (char) (-1 - TextUtils.indexOf("", '0', 0));
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (name.equals(decodeString(offset, key, 12 - (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1))).intern())) {
                    return MraidAdView.class;
                }
                return null;
            }
            case 2110329530:
                if (name.equals(decodeString(318 - View.MeasureSpec.getSize(0), (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 8).intern())) {
                    int i = tokenOffset + 71;
                    tokenIndex = i % 128;
                    if (i % 2 != 0) {
                        break;
                    }
                    return NativeAd.class;
                }
                return null;
            case 2112955383:
                if (name.equals(decodeString(651 - Color.alpha(0), (char) View.MeasureSpec.getMode(0), 25 - ExpandableListView.getPackedPositionType(0L)).intern())) {
                    return MraidInterstitialListener.class;
                }
                return null;
            case 2136410007:
                if (name.equals(decodeString((android.os.Process.getThreadPriority(0) + 20 >> 6) + 136, (char) (ViewConfiguration.getFadingEdgeLength() >> 16), 31 - TextUtils.indexOf("", "")).intern())) {
                    return BannerView.class;
                }
                return null;
            default:
                return null;
        }
        // Reached only through a break from inside the switch; the other paths return within their
        // own case.
        return AdListener.class;
    }

    /**
     * Returns the Display's adm string; an unset protobuf string reads as its default, not null.
     */
    private static String extractAdm(Ad.Display display) {
        tokenOffset = (tokenIndex + 11) % 128;
        String adm = display.getAdm();
        int i = tokenOffset + 61;
        tokenIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return adm;
    }

    /**
     * Passes the listener to InterstitialAd.setListener; reached through
     * attachInterstitialListener.
     */
    private static void setInterstitialListener(InterstitialAd ad, InterstitialListener listener) {
        tokenIndex = (tokenOffset + 99) % 128;
        ad.setListener(listener);
        int i = tokenIndex + 123;
        tokenOffset = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the adm string of a Video message, read the same way as the display adm.
     */
    private static String extractVideoAdm(Ad.Video video) {
        tokenIndex = (tokenOffset + 29) % 128;
        String adm = video.getAdm();
        int i = tokenOffset + 37;
        tokenIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return adm;
    }

    /**
     * Returns the raw value bytes of an Any; ByteString is immutable, so the caller can hold it
     * safely across calls.
     */
    private static ByteString extractValue(Any any) {
        tokenIndex = (tokenOffset + 97) % 128;
        ByteString value = any.getValue();
        int i = tokenOffset + 61;
        tokenIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Returns the Banner's repeated ext proto field; as with the Ad version, it comes back empty
     * and unmodifiable when nothing is set.
     */
    private static List<Any> extractBannerExtProtoList(Ad.Display.Banner banner) {
        tokenIndex = (tokenOffset + 109) % 128;
        List<Any> extProtoList = banner.getExtProtoList();
        tokenOffset = (tokenIndex + 63) % 128;
        return extProtoList;
    }

    /**
     * Reads the placement id from the request parameters with a single getter call.
     */
    private static String extractPlacementId(AdRequestParameters parameters) {
        int i = tokenIndex + 33;
        tokenOffset = i % 128;
        int i2 = i % 2;
        String placementId = parameters.getPlacementId();
        if (i2 == 0) {
            int i3 = 87 / 0;
        }
        return placementId;
    }

    /**
     * Reads the seller id from the RequestExtension protobuf message.
     */
    private static String extractSellerId(RequestExtension extension) {
        tokenIndex = (tokenOffset + 57) % 128;
        String sellerId = extension.getSellerId();
        int i = tokenIndex + 23;
        tokenOffset = i % 128;
        if (i % 2 == 0) {
            int i2 = 16 / 0;
        }
        return sellerId;
    }

    /**
     * Reads the bundle entry at index from the Ad; the index must lie within the repeated field's
     * size.
     */
    private static String extractBundle(Ad ad, int index) {
        tokenOffset = (tokenIndex + 45) % 128;
        String bundle = ad.getBundle(index);
        tokenIndex = (tokenOffset + 115) % 128;
        return bundle;
    }

    /**
     * Returns the Banner nested in the Display; unset, it is the default instance.
     */
    private static Ad.Display.Banner extractBanner(Ad.Display display) {
        tokenIndex = (tokenOffset + 7) % 128;
        Ad.Display.Banner banner = display.getBanner();
        tokenOffset = (tokenIndex + 73) % 128;
        return banner;
    }

    /**
     * Converts the bytes to a String with ByteString.toStringUtf8, which decodes as UTF-8.
     */
    private static String extractUtf8(ByteString bytes) {
        int i = tokenOffset + 63;
        tokenIndex = i % 128;
        int i2 = i % 2;
        String stringUtf8 = bytes.toStringUtf8();
        if (i2 != 0) {
            int i3 = 3 / 0;
        }
        tokenOffset = (tokenIndex + 99) % 128;
        return stringUtf8;
    }

    /**
     * Calls getAdsType and then getName on its result; the name is what the handler map returns.
     */
    private static String extractAdsTypeName(AdRequestParameters parameters) {
        tokenOffset = (tokenIndex + 9) % 128;
        String name = parameters.getAdsType().getName();
        tokenOffset = (tokenIndex + 29) % 128;
        return name;
    }

    /**
     * Passes the listener to BannerView.setListener; reached through attachBannerListener.
     */
    private static void setBannerListener(BannerView view, BannerListener listener) {
        int i = tokenOffset + 11;
        tokenIndex = i % 128;
        int i2 = i % 2;
        view.setListener(listener);
        if (i2 != 0) {
            throw null;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is,
        // checked or not. The RuntimeException return type lets callers write throw rethrow(x) so
        // the compiler sees the path end, though the method never returns normally.
        throw (T) thrown;
    }
}
