/*
 * Wraps the dialog_crosshair_preset layout: a ShapeConstraintLayout root plus four children,
 * namely rv, the cancel and ok ShapeTextViews and the title TextView, each held in a final field.
 * Both inflate overloads funnel into bind, which builds the instance only after finding all four.
 */
package com.lansadex.module_crosshair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeTextView;
import com.lansadex.module_crosshair.R;

public final class DialogCrosshairPresetBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShapeTextView stvCancel;

  @NonNull
  public final ShapeTextView stvOk;

  @NonNull
  public final TextView tvTitle;

  private DialogCrosshairPresetBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull RecyclerView rv, @NonNull ShapeTextView stvCancel, @NonNull ShapeTextView stvOk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rv = rv;
    this.stvCancel = stvCancel;
    this.stvOk = stvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCrosshairPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCrosshairPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; when attachToParent is true the root is added to
    // parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_crosshair_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCrosshairPresetBinding bind(@NonNull View rootView) {
    int id;
    // On the first lookup that returns null, the block is left with id still set to that view's
    // id, and the lines after the block use it to build the error. If nothing is missing, the
    // return inside the block is taken and those lines never run.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ShapeConstraintLayout.
      return new DialogCrosshairPresetBinding((ShapeConstraintLayout) rootView, rv, stvCancel,
          stvOk, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
