package com.elvolor.photo.ui.avatar.fragmet;

public abstract class AvatarSheetKt {

    // Default (empty) implementations of the sheet callbacks
    public static void dismiss(AvatarSheet sheet, boolean exitApp) {
    }

    public static void setCancelable(AvatarSheet sheet, boolean cancelable) {
    }

    // Applies the default argument (exitApp = false) before calling dismiss
    public static void dismissWithDefaults(AvatarSheet sheet, boolean exitApp, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onDismiss");
        }
        boolean _exitApp = (mask & 1) != 0 ? false : exitApp;
        sheet.dismiss(_exitApp);
    }
}
