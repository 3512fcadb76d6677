/*
 * Holds the views of a home screen layout as final fields, each set once by the constructor and
 * never changed. The fields include a draggable floating button, five shaped images, four icons, a
 * plain list and an auto-scrolling list, a shadow container and three text views. getRoot returns
 * the FrameLayout passed first, which is the view a caller attaches.
 */
package com.garnevan.zwyqjjcs.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garnevan.zwyqjjcs.widget.AutoScrollRecyclerView;
import com.garnevan.zwyqjjcs.widget.DragFloatActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.lihang.ShadowLayout;

public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the only view the interface exposes.
     */
    public final FrameLayout rootLayout;
    public final DragFloatActionButton dragButton;
    public final ShapeableImageView shapeImage1;
    public final ShapeableImageView shapeImage2;
    public final ShapeableImageView shapeImage3;
    public final ShapeableImageView shapeImage4;
    public final ShapeableImageView shapeImage5;
    public final AppCompatImageView iconImage1;
    public final AppCompatImageView iconImage2;
    public final AppCompatImageView iconImage3;
    public final AppCompatImageView iconImage4;
    public final RecyclerView recyclerView;
    /**
     * Kept apart from recyclerView because it has its own widget type, so the two lists cannot be
     * swapped.
     */
    public final AutoScrollRecyclerView autoScrollRecyclerView;
    public final ShadowLayout shadowLayout;
    public final AppCompatTextView textView1;
    public final AppCompatTextView textView2;
    public final AppCompatTextView textView3;

    /**
     * Stores each argument as given with no null checks or view lookups, so the caller must pass
     * views from the matching layout.
     */
    public FragmentHomeBinding(FrameLayout rootLayout,
                                   DragFloatActionButton dragButton,
                                   ShapeableImageView shapeImage1,
                                   ShapeableImageView shapeImage2,
                                   ShapeableImageView shapeImage3,
                                   ShapeableImageView shapeImage4,
                                   ShapeableImageView shapeImage5,
                                   AppCompatImageView iconImage1,
                                   AppCompatImageView iconImage2,
                                   AppCompatImageView iconImage3,
                                   AppCompatImageView iconImage4,
                                   RecyclerView recyclerView,
                                   AutoScrollRecyclerView autoScrollRecyclerView,
                                   ShadowLayout shadowLayout,
                                   AppCompatTextView textView1,
                                   AppCompatTextView textView2,
                                   AppCompatTextView textView3) {
        this.rootLayout = rootLayout;
        this.dragButton = dragButton;
        this.shapeImage1 = shapeImage1;
        this.shapeImage2 = shapeImage2;
        this.shapeImage3 = shapeImage3;
        this.shapeImage4 = shapeImage4;
        this.shapeImage5 = shapeImage5;
        this.iconImage1 = iconImage1;
        this.iconImage2 = iconImage2;
        this.iconImage3 = iconImage3;
        this.iconImage4 = iconImage4;
        this.recyclerView = recyclerView;
        this.autoScrollRecyclerView = autoScrollRecyclerView;
        this.shadowLayout = shadowLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    public View getRoot() {
        // Returns the first constructor argument itself, not a copy.
        return rootLayout;
    }
}
