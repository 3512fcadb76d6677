/*
 * Implements ViewBinding with no bound views; getRoot returns null and holds no state.
 */
package com.garnevan.zwyqjjcs.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class JunkYqfzclOpporeleaseComShgzlYqfzclBgzippb41ActivityHjkfth7Binding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
