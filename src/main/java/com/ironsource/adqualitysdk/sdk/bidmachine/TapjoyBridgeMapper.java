/*
 * Publishes accessors for Tapjoy placement data, placements, listeners and split web views as
 * named handlers, and maps a fixed set of names to Tapjoy class objects. The handler keys and the
 * names compared in findClass are built at runtime by two string decoders, decryptString and
 * decryptChars, from integer arguments computed through Android platform calls. The public static
 * wrappers call private helpers that make the actual Tapjoy call. Nearly every method also
 * advances the shared static counters stateIndex and lastStateIndex modulo 128. In most of them
 * the parity of that sum decides between returning the value and throwing.
 */
package com.ironsource.adqualitysdk.sdk.bidmachine;

import android.graphics.Color;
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

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJAdUnit;
import com.tapjoy.TJAdUnitActivity;
import com.tapjoy.TJAdUnitJSBridge;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJContentActivity;
import com.tapjoy.TJCurrency;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementData;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJSplitWebView;
import com.tapjoy.TJVideoListener;
import com.tapjoy.TJWebView;
import com.tapjoy.Tapjoy;
import com.tapjoy.mraid.view.ActionHandler;
import com.tapjoy.mraid.view.Browser;
import com.tapjoy.mraid.view.MraidView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides getSdkVersion, getHandlerMap and findClass from AdapterBase. All per-call logic is
 * static, so every instance shares the counters and decoder tables.
 */
public final class TapjoyBridgeMapper extends AdapterBase {
    /**
     * Source characters for decryptChars, read at keyOffset plus the position. Each caller's
     * offset and length must stay inside this array.
     */
    private static char[] keyTable;
    /**
     * Multiplied by the character position and XORed into each decryptChars output character, so
     * equal table entries decode differently at different positions.
     */
    private static long seedKey;
    // Counters driving the opaque branch predicates below.
    private static int stateIndex;
    /**
     * Paired with stateIndex: each method reads one counter, adds a constant and stores the sum
     * modulo 128 in the other, so both stay within 0..127.
     */
    private static int lastStateIndex;
    /**
     * Subtracted from every character in decryptString after xorOffset is added, so the net
     * per-character shift is xorOffset minus this value.
     */
    private static int xorKey;

    static {
        keyTable = new char[]{};
        seedKey = -5742560601874862020L;
        stateIndex = 1;
        xorKey = 105;
        lastStateIndex = 0;
    }

    /**
     * Passes the key unchanged to AdapterBase. This class stores no instance state of its own.
     */
    public TapjoyBridgeMapper(String sdkKey) {
        super(sdkKey);
    }

    /**
     * Sums lastStateIndex + 109 into stateIndex. An even sum makes the call and then throws a
     * NullPointerException (throw null), discarding the URL. An odd sum returns getUrl's result.
     */
    private static String fetchUrl(TJPlacementData data) {
        int next = lastStateIndex + 109;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            data.getUrl();
            throw null;
        }
        return data.getUrl();
    }

    /**
     * Uses the opposite parity rule to fetchUrl: an odd stateIndex + 99 throws after calling
     * getLastUrl, and an even one returns it.
     */
    private static String readLastUrl(TJSplitWebView view) {
        int next = stateIndex + 99;
        lastStateIndex = next % 128;
        if (next % 2 != 0) {
            view.getLastUrl();
            throw null;
        }
        return view.getLastUrl();
    }

    /**
     * Throws on an odd sum. After a successful read it also advances stateIndex from the freshly
     * written lastStateIndex, so both counters move on each returning call.
     */
    private static String readPlacementName(TJPlacementData data) {
        int next = stateIndex + 63;
        lastStateIndex = next % 128;
        if (next % 2 != 0) {
            data.getPlacementName();
            throw null;
        }
        String placementName = data.getPlacementName();
        stateIndex = (lastStateIndex + 29) % 128;
        return placementName;
    }

    /**
     * Same pattern as readPlacementName: an odd stateIndex + 75 throws. Otherwise the response is
     * returned and lastStateIndex is updated a second time.
     */
    private static String readHttpResponse(TJPlacementData data) {
        int next = stateIndex + 75;
        lastStateIndex = next % 128;
        if (next % 2 != 0) {
            data.getHttpResponse();
            throw null;
        }
        String httpResponse = data.getHttpResponse();
        lastStateIndex = (stateIndex + 37) % 128;
        return httpResponse;
    }

    /**
     * Has no parity branch, so it always returns getName's result and only moves both counters.
     */
    private static String readPlacementName(TJPlacement placement) {
        lastStateIndex = (stateIndex + 9) % 128;
        String name = placement.getName();
        stateIndex = (lastStateIndex + 123) % 128;
        return name;
    }

    /**
     * Checks parity twice. The first check, on lastStateIndex + 45, happens before the listener is
     * returned. The second, on stateIndex + 71, can still throw after the listener has been read.
     */
    private static TJPlacementVideoListener fetchVideoListener(TJPlacement placement) {
        int next = lastStateIndex + 45;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            placement.getVideoListener();
            throw null;
        }
        TJPlacementVideoListener videoListener = placement.getVideoListener();
        int next2 = stateIndex + 71;
        lastStateIndex = next2 % 128;
        if (next2 % 2 != 0) {
            throw null;
        }
        return videoListener;
    }

    /**
     * Parity is captured before the setter runs, but the throw comes after it. When it throws, the
     * listener has already been installed on the placement.
     */
    private static void applyVideoListener(TJPlacement placement, TJPlacementVideoListener listener) {
        int next = stateIndex + 7;
        lastStateIndex = next % 128;
        int parity = next % 2;
        placement.setVideoListener(listener);
        if (parity != 0) {
            throw null;
        }
    }

    private static TJPlacementListener getListener(TJPlacement placement) {
        int next = lastStateIndex + 125;
        stateIndex = next % 128;
        int parity = next % 2;
        TJPlacementListener listener = placement.getListener();
        if (parity == 0) {
            // Integer division by zero raises ArithmeticException when lastStateIndex + 125 is
            // even, after the listener has been read.
            int i = 96 / 0;
        }
        return listener;
    }

    @Override
    public final String getSdkVersion() {
        int next = stateIndex + 49;
        lastStateIndex = next % 128;
        String version;
        if (next % 2 != 0) {
            version = Tapjoy.getVersion();
            int i = 47 / 0;
        } else {
            version = Tapjoy.getVersion();
        }
        int next2 = lastStateIndex + 71;
        stateIndex = next2 % 128;
        if (next2 % 2 == 0) {
            throw null;
        }
        return version;
    }

    // Decodes an obfuscated string: shifts each char, then optionally rotates and reverses the result.
    private static String decryptString(String name, int count, boolean invertBits, int signedByteCount, int xorOffset) {
        char[] nameChars = name != null ? name.toCharArray() : null;
        synchronized (DecryptState.lock) {
            char[] key = new char[count];

            DecryptState.idx = 0;
            while (DecryptState.idx < count) {
                DecryptState.chr = nameChars[DecryptState.idx];
                // The char cast keeps only 16 bits, so the shift wraps. For example, with
                // xorOffset 207 and xorKey 105, a source char 100 becomes 100 + 207 - 105 = 202.
                key[DecryptState.idx] = (char) (DecryptState.chr + xorOffset);
                key[DecryptState.idx] = (char) (key[DecryptState.idx] - xorKey) ;
                DecryptState.idx = DecryptState.idx + 1;
            }
            // Rotation runs only for a positive count, and the count must not exceed count or
            // System.arraycopy throws IndexOutOfBoundsException.
            if (signedByteCount > 0) {
                DecryptState.shift = signedByteCount;
                char[] temp = new char[count];
                System.arraycopy(key, 0, temp, 0, count);
                // Together with the next copy this rotates left. With count 4 and shift 1,
                // [a,b,c,d] becomes [b,c,d,a]: temp[0] goes to the last slot, and temp[1..3] moves
                // to the front.
                System.arraycopy(temp, 0, key, count - DecryptState.shift, DecryptState.shift);
                System.arraycopy(temp, DecryptState.shift, key, 0, count - DecryptState.shift);
            }

            // Reversal runs after rotation, so the order matters. [b,c,d,a] reversed gives
            // [a,d,c,b], which differs from rotating the reversed input.
            if (invertBits) {
                char[] temp = new char[count];
                DecryptState.idx = 0;
                while (DecryptState.idx < count) {
                    temp[DecryptState.idx] = key[count - DecryptState.idx - 1];
                    DecryptState.idx = DecryptState.idx + 1;
                }
                key = temp;
            }
            return new String(key);
        }
    }

    // Decodes a slice of the key table with a position-dependent XOR.
    private static String decryptChars(int keyOffset, char initialXor, int length) {
        synchronized (DecodeState.lock) {
            char[] result = new char[length];
            DecodeState.kidx = 0;
            while (DecodeState.kidx < length) {
                result[DecodeState.kidx] = (char) (keyTable[keyOffset + DecodeState.kidx] ^ DecodeState.kidx * seedKey ^ initialXor);
                DecodeState.kidx = DecodeState.kidx + 1;
            }
            return new String(result);
        }
    }

    @Override
    public final Map<String, Handler2> getHandlerMap() {
        Map<String, Handler2> mapper = new HashMap<>();
        {
            // The length, rotation and offset come from platform calls combined with constants.
            // intern() yields the canonical String instance for the key.
            String intern = decryptString("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 16, false,
                    12 - (ViewConfiguration.getTapTimeout() >> 16), TextUtils.lastIndexOf("", '0') + 207).intern();
            Handler2 handler2 = new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext ctx) {
                    TJPlacementData placementData = (TJPlacementData) args.get(0);
                    // Chooses the TJPlacementData overload of getPlacementName through the cast's
                    // static type.
                    return TapjoyBridgeMapper.getPlacementName(placementData);
                }
            };
            mapper.put(intern, handler2);
        }
        // This key comes from the key table through decryptChars rather than decryptString, using
        // a computed offset, initial XOR and length.
        String intern = decryptChars(TextUtils.indexOf("", '0', 0, 0) + 194, (char) (-16777216 - Color.rgb(0, 0, 0)),
                (KeyEvent.getMaxKeyCode() >> 16) + 6).intern();
        Handler2 handler2 = new Handler2() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                TJPlacementData placementData = (TJPlacementData) args.get(0);
                // Delegates to getPlacementUrl. Its parity check on lastStateIndex decides whether
                // the URL is returned or a NullPointerException propagates to the caller.
                return TapjoyBridgeMapper.getPlacementUrl(placementData);
            }
        };
        mapper.put(intern, handler2);
        {
            String intern2 = decryptChars(199 - Drawable.resolveOpacity(0, 0),
                    (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 21233),
                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 15).intern();
            Handler2 handler22 = new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext ctx) {
                    TJPlacementData placementData = (TJPlacementData) args.get(0);
                    return TapjoyBridgeMapper.getHttpResponse(placementData);
                }
            };
            mapper.put(intern2, handler22);
        }
        {
            int length = 7 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            long uptimeMillis = SystemClock.uptimeMillis();
            // The rotation count is the sign of uptimeMillis plus one, so it is 2 for positive
            // uptime, and reversal is enabled for this key.
            String intern3 = decryptString("", length, true,
                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1, Color.red(0) + 205).intern();
            Handler2 handler22 = new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext ctx) {
                    TJPlacement placement = (TJPlacement) args.get(0);
                    // The TJPlacement overload of getPlacementName is picked here, unlike the
                    // first handler, because the argument is cast to TJPlacement.
                    return TapjoyBridgeMapper.getPlacementName(placement);
                }
            };
            mapper.put(intern3, handler22);
        }
        {
            String intern4 = decryptString("", (android.os.Process.myTid() >> 22) + 11, false,
                    8 - Drawable.resolveOpacity(0, 0), 210 - KeyEvent.getDeadChar(0, 0)).intern();
            Handler2 handler23 = new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext ctx) {
                    TJPlacement placement = (TJPlacement) args.get(0);
                    // Returns the placement's TJPlacementListener through getPlacementListener,
                    // whose parity branch may throw instead.
                    return TapjoyBridgeMapper.getPlacementListener(placement);
                }
            };
            mapper.put(intern4, handler23);
        }
        {
            float minVolume = AudioTrack.getMinVolume();
            String intern5 = decryptString("", 16 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), false,
                    11 - (ViewConfiguration.getWindowTouchSlop() >> 8), View.resolveSizeAndState(0, 0, 0) + 208).intern();
            Handler2 handler23 = new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext ctx) {
                    TJPlacement placement = (TJPlacement) args.get(0);
                    return TapjoyBridgeMapper.getVideoListener(placement);
                }
            };
            mapper.put(intern5, handler23);
        }
        {
            String intern6 = decryptString("", 16 - View.combineMeasuredStates(0, 0), false,
                    12 - (ViewConfiguration.getTouchSlop() >> 8), -16777007 - Color.rgb(0, 0, 0)).intern();
            Handler2 handler23 = new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext ctx) {
                    TJPlacement placement = (TJPlacement) args.get(0);
                    // This is the only handler reading two arguments, so args needs at least two
                    // elements or get(1) throws IndexOutOfBoundsException.
                    TJPlacementVideoListener videoListener = (TJPlacementVideoListener) args.get(1);

                    TapjoyBridgeMapper.setVideoListener(placement, videoListener);

                    // The setter produces no value, so the handler always returns null once
                    // setVideoListener completes.
                    return null;
                }
            };
            mapper.put(intern6, handler23);
        }
        {
            int length = (byte) KeyEvent.getModifierMetaStateMask() + 11;
            int rotation = KeyEvent.keyCodeFromString("") + 2;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            String intern7 = decryptString("", length, true, rotation,
                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 207).intern();
            Handler2 handler23 = new Handler2() {
                @Override
                public final Object handle(List<Object> args, CallContext ctx) {
                    TJSplitWebView webView = (TJSplitWebView) args.get(0);

                    // Returns the split web view's last URL via resolveLastUrl, which can raise
                    // ArithmeticException after reading it.
                    return TapjoyBridgeMapper.resolveLastUrl(webView);
                }
            };
            mapper.put(intern7, handler23);
        }
        // The parity check runs after all eight entries are put. An even lastStateIndex + 61
        // throws, and the finished map is lost.
        int next = lastStateIndex + 61;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return mapper;
    }

    /**
     * Reads the name first and then tests stateIndex + 67. An odd sum throws and discards the name
     * already fetched.
     */
    public static String getPlacementName(TJPlacement placement) {
        lastStateIndex = (stateIndex + 97) % 128;
        String name = readPlacementName(placement);
        int next = stateIndex + 67;
        lastStateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return name;
    }

    /**
     * Calls getListener in both branches. On an odd stateIndex + 109 it throws afterwards, and
     * getListener's own check can also raise ArithmeticException.
     */
    public static TJPlacementListener getPlacementListener(TJPlacement placement) {
        int next = stateIndex + 109;
        lastStateIndex = next % 128;
        if (next % 2 != 0) {
            getListener(placement);
            throw null;
        }
        return getListener(placement);
    }

    /**
     * Has no branch of its own. Any exception comes only from readHttpResponse's parity check, and
     * stateIndex is advanced after a successful read.
     */
    public static String getHttpResponse(TJPlacementData data) {
        lastStateIndex = (stateIndex + 21) % 128;
        String response = readHttpResponse(data);
        stateIndex = (lastStateIndex + 101) % 128;
        return response;
    }

    /**
     * Throws a NullPointerException on an odd stateIndex + 85. Otherwise it reads the URL and then
     * tests stateIndex + 83.
     */
    public static String resolveLastUrl(TJSplitWebView webView) {
        int next = stateIndex + 85;
        lastStateIndex = next % 128;
        if (next % 2 != 0) {
            readLastUrl(webView);
            throw null;
        }
        String lastUrl = readLastUrl(webView);
        int next2 = stateIndex + 83;
        lastStateIndex = next2 % 128;
        if (next2 % 2 != 0) {
            // Raises ArithmeticException when the second sum is odd, even though lastUrl was
            // already read successfully.
            int i = 21 / 0;
        }
        return lastUrl;
    }

    /**
     * An even lastStateIndex + 105 triggers a throw. Otherwise fetchUrl applies its own check on
     * the new stateIndex.
     */
    public static String getPlacementUrl(TJPlacementData data) {
        int next = lastStateIndex + 105;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            fetchUrl(data);
            throw null;
        }
        return fetchUrl(data);
    }

    /**
     * Shares its name with the TJPlacement overload, and the compile-time argument type selects
     * between them. It throws when lastStateIndex + 71 is even.
     */
    public static String getPlacementName(TJPlacementData data) {
        int next = lastStateIndex + 71;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            readPlacementName(data);
            throw null;
        }
        return readPlacementName(data);
    }

    /**
     * Throws on an odd stateIndex + 89. Otherwise it fetches the listener and then throws again if
     * lastStateIndex + 41 is even.
     */
    public static TJPlacementVideoListener getVideoListener(TJPlacement placement) {
        int next = stateIndex + 89;
        lastStateIndex = next % 128;
        if (next % 2 != 0) {
            fetchVideoListener(placement);
            throw null;
        }
        TJPlacementVideoListener listener = fetchVideoListener(placement);
        int next2 = lastStateIndex + 41;
        stateIndex = next2 % 128;
        if (next2 % 2 == 0) {
            throw null;
        }
        return listener;
    }

    /**
     * Has no branch, so whether the call throws depends only on applyVideoListener's own parity
     * check.
     */
    public static void setVideoListener(TJPlacement placement, TJPlacementVideoListener listener) {
        stateIndex = (lastStateIndex + 59) % 128;
        applyVideoListener(placement, listener);
        lastStateIndex = (stateIndex + 3) % 128;
    }

    @Override
    public final Class findClass(String className) {
        switch (className.hashCode()) {
            case -1983375197:
                if (className.equals(decryptChars(178 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        (char) TextUtils.getOffsetAfter("", 0), 15 - Color.green(0)).intern())) {
                    return TJActionRequest.class;
                }
                return null;
            case -1687314074:
                if (className.equals(decryptString("", View.MeasureSpec.makeMeasureSpec(0, 0) + 29, false,
                        (android.os.Process.myTid() >> 22) + 4, MotionEvent.axisFromString("") + 205).intern())) {
                    return Browser.class;
                }
                return null;
            case -1640254126: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (className.equals(decryptString("",
                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 16, true,
                        4 - TextUtils.getTrimmedLength(""), 207 - View.getDefaultSize(0, 0)).intern())) {
                    // The counter update on a match does not affect the returned class. It only
                    // advances shared state for later calls.
                    lastStateIndex = (stateIndex + 35) % 128;
                    return TJContentActivity.class;
                }
                return null;
            }
            case -1628534628:
                if (className.equals(decryptChars(MotionEvent.axisFromString("") + 78,
                        (char) (25231 - KeyEvent.normalizeMetaState(0)), KeyEvent.keyCodeFromString("") + 9).intern())) {
                    int next = stateIndex + 93;
                    lastStateIndex = next % 128;
                    // Even after a confirmed match, an odd stateIndex + 93 returns null instead of
                    // MraidView.
                    if (next % 2 != 0) {
                        return null;
                    }
                    return MraidView.class;
                }
                return null;
            case -1429063965: {
                int keyOffset = 94 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (className.equals(decryptChars(keyOffset,
                        (char) (63234 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                        Gravity.getAbsoluteGravity(0, 0) + 19).intern())) {
                    return TJPlacementListener.class;
                }
                return null;
            }
            case -1414965228: {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (className.equals(decryptString("",
                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 13, true,
                        12 - Drawable.resolveOpacity(0, 0), 205 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
                    lastStateIndex = (stateIndex + 61) % 128;
                    return ActionHandler.class;
                }
                return null;
            }
            case -1147119309: {
                float maxVolume = AudioTrack.getMaxVolume();
                int length = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 19;
                int rotation = 5 - ExpandableListView.getPackedPositionChild(0L);
                float complexToFloat = TypedValue.complexToFloat(0);
                if (className.equals(decryptString("", length, false, rotation,
                        201 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern())) {
                    return TJWebView.class;
                }
                return null;
            }
            case -872754855: {
                int keyOffset = TextUtils.lastIndexOf("", '0', 0) + 56;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (className.equals(decryptChars(keyOffset,
                        (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1909),
                        15 - View.resolveSize(0, 0)).intern())) {
                    stateIndex = (lastStateIndex + 81) % 128;
                    return TJPlacementData.class;
                }
                return null;
            }
            case -721136035: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (className.equals(decryptChars(
                        85 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                        (char) (12941 - KeyEvent.keyCodeFromString("")),
                        8 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern())) {
                    return TJAdUnit.class;
                }
                return null;
            }
            case -668579974:
                if (className.equals(decryptString("", 31 - TextUtils.indexOf("", "", 0), false,
                        KeyEvent.keyCodeFromString("") + 3, 203 - Color.green(0)).intern())) {
                    return MraidView.class;
                }
                return null;
            case -593336436:
                if (className.equals(decryptString("", KeyEvent.getDeadChar(0, 0) + 23, true,
                        4 - View.getDefaultSize(0, 0), 206 - (ViewConfiguration.getTapTimeout() >> 16)).intern())) {
                    return TJAwardCurrencyListener.class;
                }
                return null;
            case -217417742:
                if (className.equals(decryptString("", KeyEvent.getDeadChar(0, 0) + 35, false,
                        android.os.Process.getGidForName("") + 36, 203 - (android.os.Process.myPid() >> 22)).intern())) {
                    return ActionHandler.class;
                }
                return null;
            case 178410181:
                if (className.equals(decryptString("", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 25, true,
                        16 - (ViewConfiguration.getWindowTouchSlop() >> 8), View.resolveSize(0, 0) + 203).intern())) {
                    return TJSplitWebView.class;
                }
                return null;
            case 206635148:
                if (className.equals(decryptString("", Color.alpha(0) + 16, true, Color.alpha(0) + 4,
                        204 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
                    // break exits the switch instead of returning, so this match returns
                    // TJAdUnitActivity from the statement after the switch.
                    break;
                }
                return null;
            case 268330895:
                if (className.equals(decryptString("", (ViewConfiguration.getJumpTapTimeout() >> 16) + 16, true,
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 10, 196 - TextUtils.lastIndexOf("", '0', 0, 0))
                        .intern())) {
                    stateIndex = (lastStateIndex + 45) % 128;
                    return TJAdUnitJSBridge.class;
                }
                return null;
            case 327820672: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (className.equals(decryptString("",
                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 23, true,
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 13, TextUtils.indexOf("", "") + 205)
                        .intern())) {
                    int next = stateIndex + 27;
                    lastStateIndex = next % 128;
                    if (next % 2 != 0) {
                        // On an odd stateIndex + 27 a confirmed match still yields null rather
                        // than TJPlacementVideoListener.
                        return null;
                    }
                    return TJPlacementVideoListener.class;
                }
                return null;
            }
            case 705136807: {
                int keyOffset = 157 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                float complexToFloat = TypedValue.complexToFloat(0);
                if (className.equals(decryptChars(keyOffset,
                        (char) (4576 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                        Color.alpha(0) + 10).intern())) {
                    return TJCurrency.class;
                }
                return null;
            }
            case 741045788:
                if (className.equals(decryptChars(View.MeasureSpec.getSize(0),
                        (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 20158),
                        26 - TextUtils.indexOf("", '0', 0)).intern())) {
                    // This is the second case that breaks out, so two distinct names resolve to
                    // TJAdUnitActivity.
                    break;
                }
                return null;
            case 832039888:
                if (className.equals(decryptChars((ViewConfiguration.getTapTimeout() >> 16) + 113,
                        (char) (KeyEvent.normalizeMetaState(0) + 31740), TextUtils.indexOf("", '0', 0, 0) + 24).intern())) {
                    int next = lastStateIndex + 113;
                    stateIndex = next % 128;
                    // A confirmed match returns null when lastStateIndex + 113 is even, and
                    // TJAdUnitWebViewListener otherwise.
                    if (next % 2 == 0) {
                        return null;
                    }
                    return TJAdUnit.TJAdUnitWebViewListener.class;
                }
                return null;
            case 906946425:
                if (className.equals(decryptString("", TextUtils.lastIndexOf("", '0') + 16, true,
                        TextUtils.indexOf("", '0') + 15, TextUtils.indexOf("", '0', 0, 0) + 205).intern())) {
                    return TJVideoListener.class;
                }
                return null;
            case 1317517621:
                if (className.equals(decryptString("", 14 - TextUtils.getOffsetBefore("", 0), true,
                        KeyEvent.keyCodeFromString("") + 6, (ViewConfiguration.getWindowTouchSlop() >> 8) + 203).intern())) {
                    return TJSplitWebView.class;
                }
                return null;
            case 1504750787:
                if (className.equals(decryptString("", (ViewConfiguration.getTapTimeout() >> 16) + 9, false,
                        TextUtils.indexOf("", "", 0) + 5, 200 - TextUtils.indexOf("", "", 0, 0)).intern())) {
                    return TJWebView.class;
                }
                return null;
            case 1519750415: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (className.equals(decryptChars(168 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        ExpandableListView.getPackedPositionGroup(0L) + 11).intern())) {
                    return TJPlacement.class;
                }
                return null;
            }
            case 1815593736:
                if (className.equals(decryptChars(118 - AndroidCharacter.getMirror('0'),
                        (char) ((android.os.Process.myTid() >> 22) + 7219), 7 - View.resolveSizeAndState(0, 0, 0))
                        .intern())) {
                    return Browser.class;
                }
                return null;
            case 1891461874: {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (className.equals(decryptChars(
                        137 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                        (char) (18426 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                        Color.alpha(0) + 21).intern())) {
                    lastStateIndex = (stateIndex + 63) % 128;
                    return TJAdUnit.TJAdUnitVideoListener.class;
                }
                return null;
            }
            case 2041573826:
                if (className.equals(decryptChars(27 - View.resolveSizeAndState(0, 0, 0),
                        (char) (10934 - (android.os.Process.myPid() >> 22)), 27 - TextUtils.lastIndexOf("", '0'))
                        .intern())) {
                    return TJContentActivity.class;
                }
                return null;
            default:
                return null;
        }
        // Reached only from the two break cases. Every other path returns inside the switch.
        return TJAdUnitActivity.class;
    }

}
