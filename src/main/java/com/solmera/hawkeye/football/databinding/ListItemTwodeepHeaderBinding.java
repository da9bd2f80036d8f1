/*
 * Binds the twodeep header layout, a root LinearLayout with one required TextView,
 * twodeepLastUpdate. inflate builds the tree and passes it to bind, which returns an instance only
 * if that view is found and otherwise throws a NullPointerException naming its id.
 */
package com.solmera.hawkeye.football.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmera.hawkeye.football.R;

public final class ListItemTwodeepHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView twodeepLastUpdate;

  private ListItemTwodeepHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView twodeepLastUpdate) {
    this.rootView = rootView;
    this.twodeepLastUpdate = twodeepLastUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTwodeepHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTwodeepHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params; the addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_twodeep_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTwodeepHeaderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // With just one lookup, the only way out of this block without returning is a missing
    // twodeep_lastUpdate, which is then the reported id.
    missingId: {
      id = R.id.twodeep_lastUpdate;
      TextView twodeepLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (twodeepLastUpdate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ListItemTwodeepHeaderBinding((LinearLayout) rootView, twodeepLastUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
