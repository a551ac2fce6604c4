package com.ironsource.adqualitysdk.sdk.bidmachine;

/** Holds the SDK's shared parts; its controller reads values out of network SDK classes. */
public final class SdkHolder {
    private static final SdkHolder INSTANCE = new SdkHolder();

    private final Controller controller = new Controller();

    public static SdkHolder getInstance() {
        return INSTANCE;
    }

    public Controller getController() {
        return controller;
    }

    public static final class Controller {
        /** The value of the named public static String field of the class. */
        public String get(Class<?> type, String fieldName) throws ReflectiveOperationException {
            return (String) type.getField(fieldName).get(null);
        }
    }
}
