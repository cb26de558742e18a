/*
 * Binds layout_crosshair_menu, whose ShapeConstraintLayout root holds a Flow, five ImageViews
 * (bottom, left, reset, right, top) and three TextViews (big, close, small), all required. The
 * inflate overloads produce the root and pass it to bind. bind resolves the nine children one
 * after another and constructs the binding, or throws an exception naming the first id it cannot
 * find.
 */
package com.lansadex.module_crosshair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.lansadex.module_crosshair.R;

public final class LayoutCrosshairMenuBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Flow is a ConstraintLayout helper that arranges the views it references instead of drawing
   * content of its own. Holding it here lets callers change its referenced ids or its arrangement
   * at run time.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvBig;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSmall;

  /**
   * Private, so bind is the only way in and every field is known to be non-null.
   */
  private LayoutCrosshairMenuBinding(@NonNull ShapeConstraintLayout rootView, @NonNull Flow flow,
      @NonNull ImageView ivBottom, @NonNull ImageView ivLeft, @NonNull ImageView ivReset,
      @NonNull ImageView ivRight, @NonNull ImageView ivTop, @NonNull TextView tvBig,
      @NonNull TextView tvClose, @NonNull TextView tvSmall) {
    this.rootView = rootView;
    this.flow = flow;
    this.ivBottom = ivBottom;
    this.ivLeft = ivLeft;
    this.ivReset = ivReset;
    this.ivRight = ivRight;
    this.ivTop = ivTop;
    this.tvBig = tvBig;
    this.tvClose = tvClose;
    this.tvSmall = tvSmall;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCrosshairMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied until it is added to a
    // container, which then supplies default parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCrosshairMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching is done by addView when requested,
    // which fails with a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_crosshair_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCrosshairMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. For example, if iv_reset is missing,
    // flow, iv_bottom and iv_left are found, then the break leaves id equal to R.id.iv_reset and
    // the remaining lookups are skipped.
    missingId: {
      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_big;
      TextView tvBig = ViewBindings.findChildViewById(rootView, id);
      if (tvBig == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_small;
      TextView tvSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvSmall == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a ShapeConstraintLayout; otherwise it
      // throws ClassCastException.
      return new LayoutCrosshairMenuBinding((ShapeConstraintLayout) rootView, flow, ivBottom,
          ivLeft, ivReset, ivRight, ivTop, tvBig, tvClose, tvSmall);
    }
    // The resource name of the failing id goes into the NullPointerException message, so the
    // failure points at the XML id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
