/*
 * Routes tagged log calls from public entry points into four gate helpers, one each for error,
 * debug, info and verbose severity. Each gate first checks the debug flag from SdkConfig and, if
 * it is set, builds a header-prefixed string from the debug tag. Otherwise it builds one from the
 * plain tag, but only if the caller's enabled flag is true (the verbose gate takes no flag) and
 * the configured log level accepts that severity. The header text comes from decode, which works
 * on shared cipher state under a lock. Two static counters, kept in 0..127, are rewritten on most
 * calls and steer several branches by parity.
 */
package com.ironsource.adqualitysdk.sdk.bidmachine;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

public final class AdQualityLogger {
    // Control-flow counters; several branches depend on their parity.
    private static int flowState = 1;
    /**
     * flowStep starts at 0 and flowState at 1; every update is taken mod 128, so non-negative sums
     * keep both in 0..127.
     */
    private static int flowStep;
    /**
     * Multiplier mixed into every character decode transforms, shared by all calls.
     */
    private static long key = -1332387251218876432L;

    public static void logDebug(String tag, String message) {
        // With the initial flowState of 1, step is 16, so flowStep becomes 16 and parity is 0.
        int step = flowState + 15;
        flowStep = step % 128;
        int parity = step % 2;
        // Null details make logDebugWith skip its details branch, and its enabled flag is false,
        // so only debug mode yields a prefix.
        logWithDetails(tag, message, null);
        if (parity != 0) {
            throw null;
        }
        int nextStep = flowState + 3;
        flowStep = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
    }

    public static void logVerbose(String tag, String message) {
        int step = flowStep + 51;
        flowState = step % 128;
        int parity = step % 2;
        // The same tag serves as both the debug-mode tag and the level-gated tag.
        logVerboseIf(tag, tag, message);
        if (parity == 0) {
            throw null;
        }
        int nextStep = flowStep + 103;
        flowState = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
    }

    public static void logWarning(String tag, String message) {
        flowState = (flowStep + 115) % 128;
        // Warnings go through the error gate with enabled true, so they pass whenever the level
        // accepts ERROR.
        logErrorAlways(tag, message, null);
        int step = flowState + 7;
        flowStep = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    private static ISAdQualityLogLevel getLogLevel() {
        int step = flowState + 31;
        flowStep = step % 128;
        if (step % 2 != 0) {
            SdkConfig.getInstance().getLogLevel();
            throw null;
        }
        // The level is read from the config on each call rather than cached, so a changed level
        // applies to the next log call.
        return SdkConfig.getInstance().getLogLevel();
    }

    public static void logError(String tag, String message, Throwable throwable) {
        flowStep = (flowState + 9) % 128;
        // With enabled false, the error gate builds a prefix only in debug mode.
        logErrorIf(tag, tag, message, throwable, false);
        flowState = (flowStep + 85) % 128;
    }

    private static boolean isDebugEnabled() {
        int step = flowStep + 89;
        flowState = step % 128;
        if (step % 2 == 0) {
            SdkConfig.getInstance().isDebugEnabled();
            throw null;
        }
        boolean enabled = SdkConfig.getInstance().isDebugEnabled();
        flowStep = (flowState + 41) % 128;
        return enabled;
    }

    public static void logNotice(String tag, String message) {
        flowState = (flowStep + 57) % 128;
        // logNotice therefore has the same gating as logError: debug mode only.
        logError(tag, message, null);
        int step = flowStep + 93;
        flowState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    public static void logErrorAlways(String tag, String message, Throwable throwable) {
        int step = flowStep + 79;
        flowState = step % 128;
        int parity = step % 2;
        // Enabled true lets the ERROR level threshold decide when debug mode is off.
        logErrorIf(tag, tag, message, throwable, true);
        flowState = (flowStep + 81) % 128;
    }

    public static void logTrace(String tag, String message) {
        flowStep = (flowState + 57) % 128;
        // Goes through the DEBUG gate with enabled true, so the configured level decides outside
        // debug mode.
        logDebugAlways(tag, tag, message, null);
        flowState = (flowStep + 103) % 128;
    }

    public static void logWithFlag(String debugTag, String tag, String message, boolean enabled) {
        flowStep = (flowState + 39) % 128;
        // debugTag is used in debug mode, tag otherwise; the caller's flag gates only the second
        // case.
        logErrorIf(debugTag, tag, message, null, enabled);
        flowState = (flowStep + 109) % 128;
    }

    public static void logThrowable(String tag, String message, Throwable throwable, boolean enabled) {
        int step = flowStep + 69;
        flowState = step % 128;
        int parity = step % 2;
        logErrorIf(tag, tag, message, throwable, enabled);
        if (parity == 0) {
            throw null;
        }
    }

    private static void logDebugAlways(String debugTag, String tag, String message, Object details) {
        flowStep = (flowState + 37) % 128;
        logDebugWith(debugTag, tag, message, details, true);
        int step = flowStep + 37;
        flowState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    public static void logFlagged(String tag, String message, boolean enabled) {
        int step = flowState + 105;
        flowStep = step % 128;
        int parity = step % 2;
        logWithFlag(tag, tag, message, enabled);
        if (parity != 0) {
            int trap = 33 / 0;
        }
        flowState = (flowStep + 23) % 128;
    }

    public static void logWithDetails(String tag, String message, Object details) {
        int step = flowStep + 15;
        flowState = step % 128;
        int parity = step % 2;
        // Enabled false means these details calls pass only in debug mode.
        logDebugWith(tag, tag, message, details, false);
    }

    public static void logSimple(String tag, String message) {
        int step = flowStep + 23;
        flowState = step % 128;
        int parity = step % 2;
        // Enabled false limits logSimple to debug mode, unlike logInfo, which passes true.
        logInfoIf(tag, tag, message, false);
        int nextStep = flowState + 99;
        flowStep = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
    }

    private static void logErrorIf(String debugTag, String tag, String message, Throwable throwable, boolean enabled) {
        int step = flowStep + 67;
        flowState = step % 128;
        if (step % 2 == 0) {
            isDebugEnabled();
            throw null;
        }
        // Debug mode is checked before the flag and returns early, so the log level is never
        // consulted in that case.
        if (isDebugEnabled()) {
            withPrefix(debugTag);
            return;
        }
        // Short-circuit order means the config's level is read only when the caller enabled this
        // call.
        if (enabled && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.ERROR)) {
            withPrefix(tag);
            flowStep = (flowState + 15) % 128;
        }
    }

    public static void logDebugWith(String debugTag, String tag, String message, Object details, boolean enabled) {
        flowState = (flowStep + 123) % 128;
        // Details are touched only when non-null, and the toString result is not kept.
        if (details != null) {
            decode("", ViewConfiguration.getDoubleTapTimeout() >> 16).intern();
            details.toString();
        }
        if (isDebugEnabled()) {
            flowStep = (flowState + 101) % 128;
            withPrefix(debugTag);
            return;
        }
        // Outside debug mode, a DEBUG-level prefix needs both the flag and a level that accepts
        // DEBUG.
        if (enabled && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.DEBUG)) {
            int step = flowStep + 25;
            flowState = step % 128;
            int parity = step % 2;
            withPrefix(tag);
            if (parity == 0) {
                throw null;
            }
        }
        flowState = (flowStep + 67) % 128;
    }

    public static void logDetails(String tag, String message, Object details) {
        int step = flowStep + 31;
        flowState = step % 128;
        int parity = step % 2;
        logDebugAlways(tag, tag, message, details);
        if (parity == 0) {
            int trap = 6 / 0;
        }
    }

    // Builds the tag prefixed with the decoded log header.
    private static String withPrefix(String tag) {
        String line = new StringBuilder()
                .append(decode("",
                -1 - (byte) KeyEvent.getModifierMetaStateMask()).intern()).append(tag).toString();
        flowStep = (flowState + 59) % 128;
        return line;
    }

    // Decodes an obfuscated string by XOR-ing each character with the key material.
    private static String decode(String encoded, int seed) {
        // A null input stays null and is handed to prepare as is.
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        // The lock guards the static index and offset in XorCipherState, so concurrent decodes
        // cannot overwrite each other's position.
        synchronized (XorCipherState.lock) {
            char[] chars = XorCipherState.prepare(key, input, seed);
            // The first four characters are not transformed; they act as per-position key material
            // through target % 4.
            XorCipherState.index = 4;
            while (true) {
                int pos = XorCipherState.index;
                if (pos >= chars.length) {
                    // Those four leading characters are dropped, so an array of exactly four
                    // characters yields an empty string.
                    return new String(chars, 4, chars.length - 4);
                }
                pos -= 4;
                XorCipherState.offset = pos;
                int target = XorCipherState.index;
                // For example, at index 6 the offset is 2, so chars[6] is XORed with chars[2] and
                // with 2 * key, narrowed to its low 16 bits as a char.
                chars[target] = (char) (int) (chars[target] ^ chars[target % 4] ^ XorCipherState.offset * key);
                XorCipherState.index++;
            }
        }
    }

    public static void logInfo(String tag, String message) {
        flowStep = (flowState + 99) % 128;
        logInfoIf(tag, tag, message, true);
        flowState = (flowStep + 103) % 128;
    }

    private static void logInfoIf(String debugTag, String tag, String message, boolean enabled) {
        // Debug mode takes priority here as well, and the prefix uses debugTag.
        if (isDebugEnabled()) {
            int step = flowStep + 23;
            flowState = step % 128;
            if (step % 2 == 0) {
                withPrefix(debugTag);
                int trap = 38 / 0;
                return;
            }
            withPrefix(debugTag);
            return;
        }
        // Outside debug mode, info needs the caller's flag and a level that accepts INFO.
        if (enabled && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.INFO)) {
            int step = flowStep + 77;
            flowState = step % 128;
            int parity = step % 2;
            withPrefix(tag);
            if (parity == 0) {
                throw null;
            }
            return;
        }
    }

    private static void logVerboseIf(String debugTag, String tag, String message) {
        int step = flowState + 93;
        flowStep = step % 128;
        if (step % 2 != 0) {
            isDebugEnabled();
            throw null;
        }
        if (isDebugEnabled()) {
            withPrefix(debugTag);
            return;
        }
        // Verbose has no caller flag; only the configured level's VERBOSE check gates it.
        if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.VERBOSE)) {
            flowState = (flowStep + 47) % 128;
            withPrefix(tag);
            flowState = (flowStep + 111) % 128;
        }
    }
}
