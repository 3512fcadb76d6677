/*
 * Implements ViewBinding with no bound views; getRoot returns null and holds no state.
 */
package com.garnevan.zwyqjjcs.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class JunkYqfzclOpporeleaseComShgzlYqfzclBkbnecb28ActivityIholxc2Binding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
