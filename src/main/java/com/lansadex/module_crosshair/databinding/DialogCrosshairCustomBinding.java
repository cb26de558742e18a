/*
 * Wraps the inflated dialog_crosshair_custom layout and exposes its ShapeConstraintLayout root and
 * eleven child views as non-null final fields. Callers either inflate the layout through one of
 * the inflate overloads or pass an already inflated root to bind. Both paths end in bind, which
 * looks up every child by id and builds the instance only when all of them are found. The fields
 * never change after construction, so one binding always refers to one fixed view tree.
 */
package com.lansadex.module_crosshair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.lansadex.module_crosshair.CrossHairView;
import com.lansadex.module_crosshair.R;

public final class DialogCrosshairCustomBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final CrossHairView crossHairView;

  /**
   * Holds the view found under R.id.layout. The field name differs from the id name, so searching
   * the XML for layout_2 will not find this view.
   */
  @NonNull
  public final ShapeLinearLayout layout_2;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SeekBar seekBarBorder;

  @NonNull
  public final SeekBar seekBarThickness;

  @NonNull
  public final ShapeTextView stvCancel;

  @NonNull
  public final ShapeTextView stvOk;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private DialogCrosshairCustomBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull CrossHairView crossHairView, @NonNull ShapeLinearLayout layout_2,
      @NonNull RecyclerView rv, @NonNull SeekBar seekBarBorder, @NonNull SeekBar seekBarThickness,
      @NonNull ShapeTextView stvCancel, @NonNull ShapeTextView stvOk, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.crossHairView = crossHairView;
    this.layout_2 = layout_2;
    this.rv = rv;
    this.seekBarBorder = seekBarBorder;
    this.seekBarThickness = seekBarThickness;
    this.stvCancel = stvCancel;
    this.stvOk = stvOk;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCrosshairCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from the XML are not turned into layout
    // parameters; the root gets defaults from whatever container it is added to later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCrosshairCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so it can build matching layout parameters;
    // attaching is always done by hand just below. If attachToParent is true and parent is null,
    // addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_crosshair_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCrosshairCustomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a view is missing the break leaves id
    // naming that view for the code after the block. The order of lookups decides which gap is
    // reported: with both rv and tv4 absent, the search stops at rv and the message names rv.
    missingId: {
      id = R.id.cross_hair_view;
      CrossHairView crossHairView = ViewBindings.findChildViewById(rootView, id);
      if (crossHairView == null) {
        break missingId;
      }

      id = R.id.layout;
      ShapeLinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.seek_bar_border;
      SeekBar seekBarBorder = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBorder == null) {
        break missingId;
      }

      id = R.id.seek_bar_thickness;
      SeekBar seekBarThickness = ViewBindings.findChildViewById(rootView, id);
      if (seekBarThickness == null) {
        break missingId;
      }

      id = R.id.stv_cancel;
      ShapeTextView stvCancel = ViewBindings.findChildViewById(rootView, id);
      if (stvCancel == null) {
        break missingId;
      }

      id = R.id.stv_ok;
      ShapeTextView stvOk = ViewBindings.findChildViewById(rootView, id);
      if (stvOk == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ShapeConstraintLayout; any other root type
      // throws ClassCastException here even when every child was found.
      return new DialogCrosshairCustomBinding((ShapeConstraintLayout) rootView, crossHairView,
          layout2, rv, seekBarBorder, seekBarThickness, stvCancel, stvOk, tv2, tv3, tv4, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
