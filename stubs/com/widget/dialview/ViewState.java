// Stand-in for the dial view library's ViewState: the state a DialView is in (PRE: before its value shows).
package com.widget.dialview;

public enum ViewState {
    PRE
}
