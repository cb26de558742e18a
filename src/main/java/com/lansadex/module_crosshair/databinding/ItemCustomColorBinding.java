/*
 * Binds item_custom_color: a FrameLayout root holding a ShapeImageView named ivColor and an
 * ImageView named select. bind finds both children by id, whether the tree came from one of the
 * inflate overloads or was inflated elsewhere.
 */
package com.lansadex.module_crosshair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.lib_base.widget.ShapeImageView;
import com.lansadex.module_crosshair.R;

public final class ItemCustomColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeImageView ivColor;

  /**
   * R.id.select is one shared id value, yet item_crosshair declares its select as a
   * ShapeConstraintLayout. Each binding searches only its own root, so the same id resolves to an
   * ImageView here.
   */
  @NonNull
  public final ImageView select;

  private ItemCustomColorBinding(@NonNull FrameLayout rootView, @NonNull ShapeImageView ivColor,
      @NonNull ImageView select) {
    this.rootView = rootView;
    this.ivColor = ivColor;
    this.select = select;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; the addView below does, and only when attachToParent
    // is true with a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomColorBinding bind(@NonNull View rootView) {
    int id;
    // If iv_color is missing, the lookup for select never runs and the error names iv_color.
    missingId: {
      id = R.id.iv_color;
      ShapeImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemCustomColorBinding((FrameLayout) rootView, ivColor, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
