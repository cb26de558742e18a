/*
 * Wraps one layout's views: the LinearLayout at its root and a required TextView. Inflation and
 * binding are split so the same bind logic serves freshly inflated views and views that already
 * exist; a missing TextView stops binding with a NullPointerException that names the id.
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

public final class ComaixinlianhucomAixinLianhuYusdmt19ActivityKcyzlc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned once in the private constructor, which only bind calls, so it is never null.
   */
  @NonNull
  public final TextView tvTextAkuahx;

  private ComaixinlianhucomAixinLianhuYusdmt19ActivityKcyzlc2Binding(
      @NonNull LinearLayout rootView, @NonNull TextView tvTextAkuahx) {
    this.rootView = rootView;
    this.tvTextAkuahx = tvTextAkuahx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComaixinlianhucomAixinLianhuYusdmt19ActivityKcyzlc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComaixinlianhucomAixinLianhuYusdmt19ActivityKcyzlc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that this method, not the inflater, decides whether to add the
    // view.
    View root = inflater.inflate(R.layout.comaixinlianhucom_aixin_lianhu_yusdmt19_activity_kcyzlc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComaixinlianhucomAixinLianhuYusdmt19ActivityKcyzlc2Binding bind(
      @NonNull View rootView) {
    // Leaves the block when a required view is missing, falling through to the error below.
    int id;
    missingId: {
      id = R.id.tv_text_akuahx;
      TextView tvTextAkuahx = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAkuahx == null) {
        break missingId;
      }

      return new ComaixinlianhucomAixinLianhuYusdmt19ActivityKcyzlc2Binding((LinearLayout) rootView,
          tvTextAkuahx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the id's package-qualified resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
