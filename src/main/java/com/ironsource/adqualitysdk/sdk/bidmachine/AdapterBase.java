package com.ironsource.adqualitysdk.sdk.bidmachine;

import java.util.List;
import java.util.Map;

/**
 * A bridge to one ad network's SDK. It provides: the network SDK's version, the named handlers that read its
 * objects, and its classes looked up by name.
 */
public abstract class AdapterBase {
    private final String name;

    /** name: the network this bridge is for. */
    protected AdapterBase(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public abstract String getSdkVersion();

    public abstract Map<String, ?> getHandlerMap();

    public abstract Class findClass(String name);

    /** One named operation on the arguments it is given. */
    public interface Handler2 {
        Object handle(List<Object> args, CallContext ctx);
    }

    /** One named operation on the arguments it is given. */
    public interface Function {
        Object invoke(List<Object> args, CallContext ctx);
    }
}
