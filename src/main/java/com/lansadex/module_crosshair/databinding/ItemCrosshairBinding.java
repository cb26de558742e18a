/*
 * Binds item_crosshair, a ConstraintLayout root that holds an ImageView named ivImg and a
 * ShapeConstraintLayout named select. Both inflate overloads pass their inflated root to bind,
 * which must find both children before it returns.
 */
package com.lansadex.module_crosshair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.lansadex.module_crosshair.R;

public final class ItemCrosshairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  /**
   * Declared as ShapeConstraintLayout, so the view with id select in this layout must be that type
   * or a subclass. Any other type raises ClassCastException in bind when the lookup result is
   * assigned.
   */
  @NonNull
  public final ShapeConstraintLayout select;

  private ItemCrosshairBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg,
      @NonNull ShapeConstraintLayout select) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.select = select;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrosshairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrosshairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; it is added to parent only when attachToParent
    // is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_crosshair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrosshairBinding bind(@NonNull View rootView) {
    int id;
    // iv_img is checked before select, so if both are missing the exception names iv_img.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.select;
      ShapeConstraintLayout select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout or a subclass.
      return new ItemCrosshairBinding((ConstraintLayout) rootView, ivImg, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
