/*
 * Holds the criteria for picking methods by reflection: a required return type (exact or
 * assignable), excluded return types, a parameter count, an exact parameter type list and a match
 * limit, on top of the modifier and supertype settings kept by FilterBase. The nested Builder is
 * driven by name through Invocable.invoke and edits a single MethodFilter instance, which build
 * hands back without copying. MethodFinder's matcher reads these criteria through the getters.
 * reset restores the defaults: any return type with exact matching, no exclusions, any parameters
 * and a limit of zero.
 */
package com.ironsource.adqualitysdk.sdk.bidmachine;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class MethodFilter extends FilterBase {

    /**
     * Required return type; null turns the return type check off.
     */
    private Class returnType;
    /**
     * True requires the return type to equal returnType; false accepts any return type assignable
     * to returnType.
     */
    private boolean exactReturnType;
    /**
     * Created once and only cleared by reset, so each withExcludedReturnType call adds to the same
     * list.
     */
    private List<Class> excludedReturnTypes = new ArrayList();
    /**
     * Exact ordered parameter types; null turns the check off. The builder stores the caller's
     * list as given.
     */
    private List<Class> parameterTypes;
    /**
     * Required parameter count; -1, the reset value, accepts any count.
     */
    private int parameterCount;
    /**
     * Number of otherwise matching methods the matcher rejects before it starts accepting; 0
     * accepts from the first match.
     */
    private int limit;

    /**
     * Defaults come from reset, which also runs FilterBase.reset.
     */
    public MethodFilter() {
        reset();
    }

    public final int getParameterCount() {
        return this.parameterCount;
    }

    public final Class getReturnType() {
        return this.returnType;
    }

    public final boolean isExactReturnType() {
        return this.exactReturnType;
    }

    public final List<Class> getParameterTypes() {
        return this.parameterTypes;
    }

    public final List<Class> getExcludedReturnTypes() {
        return this.excludedReturnTypes;
    }

    public final int getLimit() {
        return this.limit;
    }

    @Override
    public final void reset() {
        // The base criteria are cleared first; exactReturnType then defaults to true, so a return
        // type set without withExactReturnType needs an exact match.
        super.reset();
        this.returnType = null;
        this.limit = 0;
        this.exactReturnType = true;
        // Cleared in place, so a list obtained earlier from getExcludedReturnTypes is emptied as
        // well.
        this.excludedReturnTypes.clear();
        this.parameterTypes = null;
        this.parameterCount = -1;
    }

    /**
     * Its with* methods are private and are reached through invoke, which maps a name and an
     * argument list to one of them and returns the builder for chaining.
     */
    public static final class Builder extends FilterBase.FilterBuilderBase implements Invocable {

        private static char teaKey1 = '\uda83';
        private static char teaKey3 = '\u40e1';
        private static long xorKey = 4954593078587967919L;
        private static char teaKey0 = '\u7a47';
        private static char teaKey2 = '\u315e';

        /**
         * The one filter this builder edits; later builder calls keep changing an instance already
         * returned by build.
         */
        private  MethodFilter filter = new MethodFilter();

        private  Builder withLimit(int limit) {
            this.filter.limit = limit;
            return (Builder) this;
        }

        private  Builder withExactReturnType(boolean exact) {
            this.filter.exactReturnType = exact;
            return (Builder) this;
        }

        private  Builder withParameterCount(int count) {
            this.filter.parameterCount = count;
            return (Builder) this;
        }

        private  Builder withModifierMask(int modifiers) {
            // Bits are ORed into the existing mask, so calls add requirements instead of replacing
            // them; 0x1 and then 0x8 leaves 0x9.
            this.filter.modifierMask = modifiers | this.filter.modifierMask;
            return (Builder) this;
        }

        private  Builder withReturnType(Class type) {
            this.filter.returnType = type;
            return (Builder) this;
        }

        private  Builder withParameterTypes(List<Class> types) {
            this.filter.parameterTypes = types;
            return (Builder) this;
        }

        private  Builder withExcludedReturnType(Class type) {
            this.filter.excludedReturnTypes.add(type);
            return (Builder) this;
        }

        private  Builder withFlags(boolean searchSupers, int maxDepth) {
            this.filter.searchSupers = searchSupers;
            this.filter.maxDepth = maxDepth;
            return (Builder) this;
        }

        private  Builder withExcludedModifiers(int modifiers) {
            // ORed like the modifier mask, so each call adds more excluded bits.
            this.filter.excludedModifiers = modifiers | this.filter.excludedModifiers;
            return (Builder) this;
        }

        private  Builder resetFilter() {
            // Clears the same instance, so a filter returned by an earlier build is reset too.
            this.filter.reset();
            return (Builder) this;
        }

        private  MethodFilter build() {
            return this.filter;
        }

        // Decodes an obfuscated string with a TEA-like routine over pairs of chars
        private static String decryptPairs(String encoded, int length) {
            char[] input = encoded != null ? encoded.toCharArray() : null;
            // The read position lives in the static PairCipherState.index, so the lock keeps
            // concurrent calls from moving each other's position.
            synchronized (PairCipherState.lock) {
                char[] output = new char[input.length];
                PairCipherState.index = 0;
                char[] pair = new char[2];
                while (true) {
                    int position = PairCipherState.index;
                    if (position >= input.length) {
                        // Only the first length chars are kept, which drops any trailing chars
                        // left over from decoding whole pairs.
                        return new String(output, 0, length);
                    }
                    pair[0] = input[position];
                    position++;
                    pair[1] = input[position];
                    int sum = 58224;
                    // Sixteen rounds per pair; each round updates the second char from the first,
                    // then the first from the new second, using the four char keys, and lowers sum
                    // by a fixed step.
                    for (int round = 0; round < 16; round++) {
                        char second = pair[1];
                        char first = pair[0];
                        char newSecond = (char) (second - (first + sum ^ (first << 4) + teaKey0 ^ (first >>> 5) + teaKey1));
                        pair[1] = newSecond;
                        int mixed = newSecond + sum ^ (newSecond << 4) + teaKey2;
                        pair[0] = (char) (first - ((newSecond >>> 5) + teaKey3 ^ mixed));
                        sum -= 40503;
                    }
                    int target = PairCipherState.index;
                    output[target] = pair[0];
                    output[target + 1] = pair[1];
                    // The two decoded chars go to the same positions they were read from, and the
                    // position moves on by two.
                    PairCipherState.index = target + 2;
                }
            }
        }

        // Decodes an obfuscated string by XOR with a key-derived stream; the first four chars are a header
        private static String decryptXor(String encoded, int length) {
            char[] input = encoded != null ? encoded.toCharArray() : null;
            // The lock guards the static index and offset in XorCipherState, which every call
            // reuses.
            synchronized (XorCipherState.lock) {
                char[] buffer = XorCipherState.prepare(xorKey, input, length);
                XorCipherState.index = 4;
                while (true) {
                    int position = XorCipherState.index;
                    if (position >= buffer.length) {
                        return new String(buffer, 4, buffer.length - 4);
                    }
                    // offset counts from the end of the header, so the first char after the header
                    // uses offset 0 and its key term is zero.
                    XorCipherState.offset = position - 4;
                    int current = XorCipherState.index;
                    // Each char after the header is XORed with one of the four header chars,
                    // picked by position modulo 4, and with the low 16 bits of offset times the
                    // key; position 5 uses header char 1 and offset 1.
                    buffer[current] = (char) (buffer[current] ^ buffer[current % 4] ^ XorCipherState.offset * xorKey);
                    XorCipherState.index++;
                }
            }
        }

        @Override
        public final Object invoke(String method, List<Object> args, CallContext ctx) {
            // Names are matched by hash first, then against the decoded name; an unmatched name
            // leaves the loop and returns null
            do {
                // Comparing hashes first means a name is decoded only when its hash already
                // matches one of the cases.
                switch (method.hashCode()) {
                    case -2020212392:
                        if (method.equals(decryptXor("",
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 1).intern())) {
                            return withExcludedReturnType(ArgReader.<Class>read(args, 0, Class.class));
                        }
                        continue;
                    case -600792781:
                        if (method.equals(decryptXor("",
                                1 - View.combineMeasuredStates(0, 0)).intern())) {
                            return withLimit(ArgReader.<Integer>read(args, 0, Integer.class));
                        }
                        continue;
                    case 94094958:
                        if (method.equals(decryptXor("",
                                -ExpandableListView.getPackedPositionChild(0L)).intern())) {
                            // Only this branch returns the filter itself; every other branch
                            // returns the builder.
                            return build();
                        }
                        continue;
                    case 108404047:
                        if (method.equals(decryptXor("",
                                TextUtils.getTrimmedLength("") + 1).intern())) {
                            return resetFilter();
                        }
                        continue;
                    case 132643084:
                        if (method.equals(decryptPairs("",
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 21).intern())) {
                            return withParameterCount(ArgReader.<Integer>read(args, 0, Integer.class));
                        }
                        continue;
                    case 200590504:
                        if (method.equals(decryptXor("",
                                1 - TextUtils.getCapsMode("", 0, 0)).intern())) {
                            return withExactReturnType(ArgReader.<Boolean>read(args, 0, Boolean.class));
                        }
                        continue;
                    case 387034026:
                        if (method.equals(decryptXor("",
                                1 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                            // The depth argument is optional; with one argument maxDepth is -1,
                            // which MethodFinder's depth walk never reaches, so the search of
                            // superclasses is unbounded.
                            return withFlags(
                                    ArgReader.<Boolean>read(args, 0, Boolean.class),
                                    args.size() > 1 ? ArgReader.<Integer>read(args, 1, Integer.class) : -1);
                        }
                        continue;
                    case 391966482:
                        if (method.equals(decryptPairs("",
                                21 - Color.red(0)).intern())) {
                            return withModifierMask(ArgReader.<Integer>read(args, 0, Integer.class));
                        }
                        continue;
                    case 393987200:
                        if (method.equals(decryptXor("",
                                1 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
                            return withReturnType(ArgReader.<Class>read(args, 0, Class.class));
                        }
                        continue;
                    case 1423210564:
                        {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            if (method.equals(decryptXor("",
                                    scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1).intern())) {
                                return withExcludedModifiers(ArgReader.<Integer>read(args, 0, Integer.class));
                            }
                            continue;
                        }
                    case 1773646829:
                        if (method.equals(decryptPairs("",
                                18 - TextUtils.indexOf("", "")).intern())) {
                            return withParameterTypes(ArgReader.<List>read(args, 0, List.class));
                        }
                        continue;
                    default:
                        continue;
                }
            } while (false);
            return null;
        }
    }
}
