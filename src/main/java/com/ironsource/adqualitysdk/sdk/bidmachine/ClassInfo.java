package com.ironsource.adqualitysdk.sdk.bidmachine;

import java.util.List;
import java.util.Map;

/** What is known of one class: its name, its fields, and its fields and methods by name. */
public interface ClassInfo {
    String name();

    List<FieldInfo> fields();

    List<String> fieldNames();

    Map<String, FieldEntry> fieldMap();

    Map<String, MethodEntry> methodMap();
}
