/*
 * Binds a layout whose root is a LinearLayout with a single required TextView child and exposes
 * both as typed fields. Both inflate overloads end in bind. bind resolves the child by id and
 * fails with a NullPointerException naming the missing resource, so a caller gets either a
 * complete binding or an exception.
 */
package com.lansadex.baseproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.baseproject.R;

public final class ComaixinlianhucomAixinLianhuZtkmpab26ActivityZkvcob1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextFieyrl;

  private ComaixinlianhucomAixinLianhuZtkmpab26ActivityZkvcob1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextFieyrl) {
    this.rootView = rootView;
    this.tvTextFieyrl = tvTextFieyrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComaixinlianhucomAixinLianhuZtkmpab26ActivityZkvcob1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComaixinlianhucomAixinLianhuZtkmpab26ActivityZkvcob1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached here, so the returned view is always the layout root. Attaching
    // happens in the next step only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.comaixinlianhucom_aixin_lianhu_ztkmpab26_activity_zkvcob1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComaixinlianhucomAixinLianhuZtkmpab26ActivityZkvcob1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_fieyrl;
      TextView tvTextFieyrl = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFieyrl == null) {
        // Control jumps to the error path below, where id still identifies the view that was not
        // found.
        break missingId;
      }

      return new ComaixinlianhucomAixinLianhuZtkmpab26ActivityZkvcob1Binding((LinearLayout) rootView,
          tvTextFieyrl);
    }
    // getResourceName turns the numeric id into its full resource name so that the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
