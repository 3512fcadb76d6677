/*
 * Stand-in for com.lihang's ShadowLayout, which no registry here serves: a plain FrameLayout
 * that draws no shadow.
 */
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container that would draw a shadow around its child.
 */
public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        super(context);
    }

    /**
     * Shadow attributes are ignored here, unlike the library's ShadowLayout.
     */
    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
