// Stand-in for the Bigo Ads SDK's R class (the SDK is not served): the two resources the app reads through it, which in a merged build are the app's own ids.
package sg.bigo.ads;

public final class R {
    public static final class id {
        public static final int title = com.elvolor.photo.R.id.title;
    }

    public static final class color {
        public static final int white = com.elvolor.photo.R.color.white;
    }
}
