/*
 * Builds requests through calls made by name. A MethodInvoker owns one RequestFactory and one
 * Session.Cursor. Its invoke method maps each recognized method name to a setter on the factory's
 * Request2.Builder, a call on the cursor, or both, and returns the invoker so calls can be
 * chained. One name instead stores the cursor's built Session as the factory context and returns
 * the factory; build(query) then hands the query, name list and offset to the builder. Expected
 * names are decoded at call time by two static decoders whose shared state is guarded by locks.
 */
package com.ironsource.adqualitysdk.sdk.bidmachine;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

public class RequestFactory {

    /**
     * Created by the MethodInvoker constructor; build delegates to it, so a factory made any other
     * way has a null builder and build throws NullPointerException.
     */
    private Request2.Builder builder;
    /**
     * The list reference given to the MethodInvoker constructor is kept as is, so later changes
     * the caller makes to that list are seen by build.
     */
    private List<String> names;
    private int offset;
    /**
     * Null until resolveFactory stores the cursor's built Session here; each later resolve
     * replaces it with a fresh cursor.build() result.
     */
    private Session context;

    public final Session getContext() {
        return context;
    }

    /**
     * Passes the stored names and offset along with the query, so the MethodInvoker constructor
     * must have run first.
     */
    public final Request2 build(Query query) {
        return builder.build(query, names, offset);
    }

    /**
     * Receives invocations by method name and forwards the first argument, read with the expected
     * type through the inherited read method, to the builder or cursor.
     */
    public static final class MethodInvoker extends ArgReader implements Invocable {

        // Control-flow counters; oddCounter always stays odd and evenCounter even.
        private static int oddCounter = 1;
        private static int evenCounter;
        private static int intKey;
        private static char charKey = '\u24b2';
        private static long longKey;
        /**
         * Character table read by decodeXor; each call reads slots start through start plus length
         * minus one, so that range must lie inside this array or indexing throws
         * ArrayIndexOutOfBoundsException.
         */
        private static char[] encodedChars = {};
        /**
         * Multiplied by the output position in decodeXor, so the same table character decodes
         * differently at different positions.
         */
        private static long indexMask = -444198717316242880L;
        /**
         * One factory per invoker; resolveFactory returns this same instance every time, so builds
         * after a second resolve share the builder state from earlier calls.
         */
        private RequestFactory factory = new RequestFactory();
        private Session.Cursor cursor;

        public MethodInvoker(List<String> encoders, int offset) {
            factory.builder = new Request2.Builder();
            factory.names = encoders;
            factory.offset = offset;
            // The cursor collects enter, exit and bind calls until resolveFactory turns them into
            // the factory's Session context.
            cursor = new Session.Cursor();
        }

        /**
         * Snapshots the cursor into the factory context and returns the factory rather than this,
         * so a chain of invoke calls ends here.
         */
        private RequestFactory resolveFactory() {
            // Worked example: with evenCounter at 0, oddCounter becomes 63, next is 120 and
            // evenCounter becomes 120.
            oddCounter = (evenCounter + 63) % 128;
            factory.context = cursor.build();
            RequestFactory result = factory;
            int next = oddCounter + 57;
            evenCounter = next % 128;
            if (next % 2 != 0) {
                int unused = 19 / 0;
            }
            return result;
        }

        // Decodes a string from the shared character table with a position-dependent XOR.
        private static String decodeXor(int start, char key, int length) {
            // The decode position lives in the static XorCipherState.index, so the lock keeps
            // concurrent decodes from advancing each other's position.
            synchronized (XorCipherState.lock) {
                char[] result = new char[length];
                XorCipherState.index = 0;
                while (true) {
                    int position = XorCipherState.index;
                    if (position >= length) {
                        return new String(result);
                    }
                    // Each output char is the table char XOR the position times indexMask XOR the
                    // key, with the cast keeping only the low 16 bits.
                    result[position] = (char) (int) (encodedChars[start + position] ^ position * indexMask ^ key);
                    position++;
                    XorCipherState.index = position;
                }
            }
        }

        // Decodes a string with a rolling state seeded from the given character arrays.
        private static String decodeMixed(String data, char key, String state, int shift, String seed) {
            // seed and state must be non-null and have at least four chars, since slots 0 to 3 of
            // both are read; a null data string throws at dataChars.length.
            char[] seedChars = seed != null ? seed.toCharArray() : null;
            char[] stateChars = state != null ? state.toCharArray() : null;
            char[] dataChars = data != null ? data.toCharArray() : null;
            synchronized (MixCipherState.lock) {
                // Works on clones so the per-call rolling state never writes into the arrays built
                // from the arguments.
                char[] mixed = seedChars.clone();
                char[] carry = stateChars.clone();
                // The key is folded into the first seed slot and the shift into the third carry
                // slot, so equal seeds with different key or shift give different streams.
                mixed[0] = (char) (key ^ mixed[0]);
                carry[2] += (char) shift;
                int length = dataChars.length;
                char[] result = new char[length];
                MixCipherState.index = 0;
                while (true) {
                    int position = MixCipherState.index;
                    if (position >= length) {
                        return new String(result);
                    }
                    // The four slots rotate: position p reads seed slot p mod 4 and carry slot
                    // (p+2) mod 4, then writes slot (p+3) mod 4.
                    int next = (position + 2) % 4;
                    int target = (position + 3) % 4;
                    int scaled = mixed[position % 4] * 32718;
                    char carried = carry[next];
                    // Example: seed slot 2 and carry 5 give a scaled value of 65436, so value is
                    // 65441 mod 65535, which is 65441.
                    char value = (char) ((scaled + carried) % 65535);
                    MixCipherState.current = value;
                    // The carry keeps the integer quotient of the next product over 65535, feeding
                    // the high part into a later step.
                    carry[target] = (char) ((mixed[target] * 32718 + carried) / 65535);
                    mixed[target] = value;
                    int slot = MixCipherState.index;
                    // The output char is the rolling value XOR the data char and all three static
                    // keys.
                    result[slot] = (char) (int) (value ^ dataChars[slot] ^ longKey ^ intKey ^ charKey);
                    MixCipherState.index = slot + 1;
                }
            }
        }

        @Override
        public final Object invoke(String methodName, List<Object> args, CallContext context) {
            // The hash only selects a candidate case; the equals check against the decoded name
            // confirms it, since different strings can share a hash code.
            switch (methodName.hashCode()) {
                case -1930334554: {
                    // The offsets and keys below are built from framework calls on zero or empty
                    // inputs; for instance, TextUtils.indexOf on "" finds nothing and returns -1,
                    // making start 46.
                    int start = 45 - TextUtils.indexOf("", '0', 0, 0);
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    if (methodName.equals(decodeXor(start,
                            (char) (19449 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                            15 - View.resolveSizeAndState(0, 0, 0)).intern())) {
                        Request2.Builder builder15 = factory.builder;
                        // Reads argument 0 as a Boolean and unboxes it, so a null argument would
                        // throw NullPointerException on unboxing.
                        builder15.put(read(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                    break;
                }
                case -1826216039: {
                    float length = PointF.length(0.0F, 0.0F);
                    if (methodName.equals(decodeMixed("",
                            (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), "\0\0\0\0",
                            View.MeasureSpec.makeMeasureSpec(0, 0), "").intern())) {
                        // Cursor calls take the argument as a Class and leave the builder
                        // untouched.
                        cursor.enter(read(args, 0, Class.class));
                        return this;
                    }
                    break;
                }
                case 1689765750:
                    if (methodName.equals(decodeXor(TextUtils.lastIndexOf("", '0', 0) + 1,
                            (char) View.combineMeasuredStates(0, 0),
                            27 - TextUtils.indexOf("", '0', 0)).intern())) {
                        Request2.Builder builder = factory.builder;
                        // Same builder method name as the Boolean case further down, but this one
                        // passes an int, so which overload runs depends on the matched name.
                        builder.remove(read(args, 0, Integer.class).intValue());
                        return this;
                    }
                    break;
                case 1083215325:
                    if (methodName.equals(decodeXor(Color.argb(0, 0, 0, 0) + 146,
                            (char) (37837 - KeyEvent.keyCodeFromString("")),
                            -16777200 - Color.rgb(0, 0, 0)).intern())) {
                        evenCounter = (oddCounter + 99) % 128;
                        cursor.bind(read(args, 0, Class.class));
                        return this;
                    }
                    break;
                case -994397843: {
                    int start = 28 - View.resolveSizeAndState(0, 0, 0);
                    char key = (char) TextUtils.getOffsetAfter("", 0);
                    long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                    if (methodName.equals(decodeXor(start, key,
                            18 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1)).intern())) {
                        Request2.Builder builder3 = factory.builder;
                        builder3.apply(read(args, 0, Integer.class).intValue());
                        return this;
                    }
                    break;
                }
                case -941967812: {
                    char key = (char) (44655 - (ViewConfiguration.getTapTimeout() >> 16));
                    long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (methodName.equals(decodeMixed("",
                            key, "\0\0\0\0",
                            (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1) + 1,
                            "").intern())) {
                        Request2.Builder builder4 = factory.builder;
                        builder4.add(read(args, 0, Integer.class).intValue());
                        return this;
                    }
                    break;
                }
                case -770599694: {
                    char key = (char) (ImageFormat.getBitsPerPixel(0) + 27282);
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (methodName.equals(decodeMixed("",
                            key, "\0\0\0\0", (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 2143483745,
                            "").intern())) {
                        oddCounter = (evenCounter + 61) % 128;
                        Request2.Builder builder5 = factory.builder;
                        builder5.put(read(args, 0, Integer.class).intValue());
                        return this;
                    }
                    break;
                }
                case -235079533:
                    if (methodName.equals(decodeXor(176 - AndroidCharacter.getMirror('0'),
                            (char) (17050 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                            AndroidCharacter.getMirror('0') - 30).intern())) {
                        evenCounter = (oddCounter + 83) % 128;
                        Request2.Builder builder6 = factory.builder;
                        builder6.set(read(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                    break;
                case -213689933:
                    if (methodName.equals(decodeMixed("",
                            (char) (ViewConfiguration.getTouchSlop() >> 8), "\0\0\0\0",
                            Color.argb(0, 0, 0, 0) + 1844207268, "").intern())) {
                        Request2.Builder builder7 = factory.builder;
                        builder7.update(read(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                    break;
                case 46561673:
                    if (methodName.equals(decodeMixed("",
                            (char) (21841 - Color.blue(0)), "\0\0\0\0", Color.argb(0, 0, 0, 0) + 588975164,
                            "").intern())) {
                        Request2.Builder builder8 = factory.builder;
                        builder8.apply(read(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                    break;
                case 94094958:
                    if (methodName.equals(decodeXor(189 - View.MeasureSpec.getSize(0),
                            (char) (42807 - TextUtils.indexOf("", "", 0)),
                            View.resolveSize(0, 0) + 5).intern())) {
                        // The only case that does not return this; callers get the RequestFactory
                        // with its context set.
                        return resolveFactory();
                    }
                    break;
                case 841006591:
                    if (methodName.equals(decodeXor(61 - View.MeasureSpec.getMode(0),
                            (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 50217),
                            KeyEvent.normalizeMetaState(0) + 25).intern())) {
                        Request2.Builder builder9 = factory.builder;
                        builder9.set(read(args, 0, Integer.class).intValue());
                        return this;
                    }
                    break;
                case 902024524:
                    if (methodName.equals(decodeXor(View.combineMeasuredStates(0, 0) + 162,
                            (char) (ViewConfiguration.getScrollBarSize() >> 8),
                            Color.argb(0, 0, 0, 0) + 10).intern())) {
                        // Updates oddCounter first and then derives evenCounter from the new
                        // value; from evenCounter 0, oddCounter becomes 97 and evenCounter becomes
                        // 70.
                        evenCounter = ((oddCounter = (evenCounter + 97) % 128) + 101) % 128;
                        cursor.exit(read(args, 0, Class.class));
                        return this;
                    }
                    break;
                case 923334616: {
                    int start = (KeyEvent.getMaxKeyCode() >> 16) + 172;
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    if (methodName.equals(decodeXor(start,
                            (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                            18 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)).intern())) {
                        // One FieldEntry goes to both the cursor and the builder, so the Session
                        // built later and the request both see the same object.
                        FieldEntry entry = read(args, 0, FieldEntry.class);
                        cursor.bind(entry);
                        Request2.Builder builder10 = factory.builder;
                        builder10.add(entry);
                        return this;
                    }
                    break;
                }
                case 1080975014: {
                    int start = 86 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    float complexValue = TypedValue.complexToFloat(0);
                    if (methodName.equals(decodeXor(start,
                            (char) (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1),
                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 22).intern())) {
                        evenCounter = (oddCounter + 73) % 128;
                        Request2.Builder builder11 = factory.builder;
                        builder11.add(read(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                    break;
                }
                case 1202614773:
                    if (methodName.equals(decodeMixed("",
                            (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), "\0\0\0\0",
                            468841437 - ExpandableListView.getPackedPositionType(0L), "").intern())) {
                        evenCounter = (oddCounter + 13) % 128;
                        Request2.Builder builder12 = factory.builder;
                        builder12.remove(read(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                    break;
                case 1766229249:
                    if (methodName.equals(decodeMixed("",
                            (char) (37119 - (ViewConfiguration.getTapTimeout() >> 16)), "\0\0\0\0",
                            -1 - android.os.Process.getGidForName(""), "").intern())) {
                        Request2.Builder builder13 = factory.builder;
                        builder13.update(read(args, 0, Integer.class).intValue());
                        return this;
                    }
                    break;
                case 1833576080: {
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    if (methodName.equals(decodeXor(109 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1),
                            (char) (View.MeasureSpec.getSize(0) + 60943),
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 20).intern())) {
                        Request2.Builder builder14 = factory.builder;
                        builder14.append(read(args, 0, Integer.class).intValue());
                        return this;
                    }
                    break;
                }
                default:
                    break;
            }
            // Reached when the hash is unknown or the decoded name does not match; null tells the
            // caller the name was not handled.
            return null;
        }
    }
}
