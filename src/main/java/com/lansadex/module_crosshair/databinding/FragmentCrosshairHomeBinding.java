/*
 * Wraps fragment_crosshair_home, whose root is a NestedScrollView, and exposes seventeen child
 * views as final fields. They are ad, an image, three ConstraintLayout sections, four SeekBars,
 * five numbered TextViews and three more TextViews. Data takes one path: inflate, or an existing
 * view, goes to bind, which checks every id in declaration order and only then calls the private
 * constructor. Any missing view ends in a NullPointerException naming that view's id.
 */
package com.lansadex.module_crosshair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.module_crosshair.R;

public final class FragmentCrosshairHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout ad;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layout3;

  /**
   * This class sets no range, progress or listener on the four SeekBars; those come from the
   * layout XML or from the code holding the binding.
   */
  @NonNull
  public final SeekBar seekBarAlpha;

  @NonNull
  public final SeekBar seekBarSize;

  @NonNull
  public final SeekBar seekBarX;

  @NonNull
  public final SeekBar seekBarY;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvOpenCrossHair;

  @NonNull
  public final TextView tvOpenMenu;

  @NonNull
  public final TextView tvReset;

  /**
   * Takes the views in the same order bind finds them. Adding a view to the layout means adding a
   * field, a constructor parameter, an assignment and a lookup in bind, keeping the argument order
   * in step.
   */
  private FragmentCrosshairHomeBinding(@NonNull NestedScrollView rootView, @NonNull FrameLayout ad,
      @NonNull ImageView ivTop, @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull ConstraintLayout layout3, @NonNull SeekBar seekBarAlpha,
      @NonNull SeekBar seekBarSize, @NonNull SeekBar seekBarX, @NonNull SeekBar seekBarY,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tv5, @NonNull TextView tvOpenCrossHair, @NonNull TextView tvOpenMenu,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.ad = ad;
    this.ivTop = ivTop;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.seekBarAlpha = seekBarAlpha;
    this.seekBarSize = seekBarSize;
    this.seekBarX = seekBarX;
    this.seekBarY = seekBarY;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvOpenCrossHair = tvOpenCrossHair;
    this.tvOpenMenu = tvOpenMenu;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCrosshairHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the NestedScrollView root's layout_ attributes are not turned into
    // layout parameters, and a later addView gives it the container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrosshairHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for the
    // root without adding it. The manual addView below does the attaching, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_crosshair_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrosshairHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code with id still
    // holding the failing id. For example, if tv3 and tv_reset are both absent, the lookups stop
    // at tv3, the message names tv3, and the later lookups never run.
    missingId: {
      id = R.id.ad;
      FrameLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      ConstraintLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.seek_bar_alpha;
      SeekBar seekBarAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekBarAlpha == null) {
        break missingId;
      }

      id = R.id.seek_bar_size;
      SeekBar seekBarSize = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSize == null) {
        break missingId;
      }

      id = R.id.seek_bar_x;
      SeekBar seekBarX = ViewBindings.findChildViewById(rootView, id);
      if (seekBarX == null) {
        break missingId;
      }

      id = R.id.seek_bar_y;
      SeekBar seekBarY = ViewBindings.findChildViewById(rootView, id);
      if (seekBarY == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_open_cross_hair;
      TextView tvOpenCrossHair = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenCrossHair == null) {
        break missingId;
      }

      id = R.id.tv_open_menu;
      TextView tvOpenMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenMenu == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root; a different root type throws ClassCastException
      // even though all seventeen children were found.
      return new FragmentCrosshairHomeBinding((NestedScrollView) rootView, ad, ivTop, layout1,
          layout2, layout3, seekBarAlpha, seekBarSize, seekBarX, seekBarY, tv1, tv2, tv3, tv4, tv5,
          tvOpenCrossHair, tvOpenMenu, tvReset);
    }
    // Turns the numeric id into its full resource name, ending in id/tv_reset in the example
    // above, so the exception says which XML id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
