package autovalue.shaded.com.google$.common.collect;

/**
 * Null check used by the face renderer on user render data.
 */
public final class d5_2 {
    private d5_2() {
    }

    public static <T> T a(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
