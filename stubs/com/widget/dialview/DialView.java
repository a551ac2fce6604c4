// Stand-in for the dial view library's DialView: a plain View whose state the project's dial painters read (nothing in the project creates one or sets its state, so it stays PRE).
package com.widget.dialview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DialView extends View {
    private final ViewState viewState = ViewState.PRE;

    public DialView(Context context) {
        super(context);
    }

    public DialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewState getViewState() {
        return viewState;
    }
}
