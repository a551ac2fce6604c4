package com.lib.mesh;

/**
 * Modes for scaling an image into the view.
 */
public enum GoodGlSurfaceViewRenderer$Scale {
    FILL, //填充
    FIT, //符合
    FIT_TO_WIDTH, //合适的宽
    FIT_TO_HEIGHT, //合适的高
}
