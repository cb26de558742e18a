/*
 * Wraps a layout whose root is a LinearLayout holding one required TextView, and gives typed
 * access to both. The inflate overloads inflate the layout resource, add it to a parent only if
 * asked, and then hand the root to bind. bind finds the TextView by id and throws a
 * NullPointerException naming the resource when it is absent.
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

public final class ComaixinlianhucomAixinLianhuZtkmpab26ActivityQkcepc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextZxuwfb;

  private ComaixinlianhucomAixinLianhuZtkmpab26ActivityQkcepc2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextZxuwfb) {
    this.rootView = rootView;
    this.tvTextZxuwfb = tvTextZxuwfb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComaixinlianhucomAixinLianhuZtkmpab26ActivityQkcepc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComaixinlianhucomAixinLianhuZtkmpab26ActivityQkcepc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent. Attaching is
    // done separately below, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.comaixinlianhucom_aixin_lianhu_ztkmpab26_activity_qkcepc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComaixinlianhucomAixinLianhuZtkmpab26ActivityQkcepc2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_zxuwfb;
      TextView tvTextZxuwfb = ViewBindings.findChildViewById(rootView, id);
      if (tvTextZxuwfb == null) {
        // Breaking out of the labeled block skips the return, and id still holds the id whose
        // lookup failed.
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ComaixinlianhucomAixinLianhuZtkmpab26ActivityQkcepc2Binding((LinearLayout) rootView,
          tvTextZxuwfb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
