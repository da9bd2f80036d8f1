/*
 * Binds the single text view of the list_item_rankings_header layout. Inflate passes the new root
 * to bind, which looks the view up by id and returns a binding only if it exists, otherwise
 * throwing with the id's resource name.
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

public final class ListItemRankingsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rankingsLastUpdate;

  private ListItemRankingsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rankingsLastUpdate) {
    this.rootView = rootView;
    this.rankingsLastUpdate = rankingsLastUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRankingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRankingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters; it receives the view only if
    // attachToParent is true, which then needs it non-null.
    View root = inflater.inflate(R.layout.list_item_rankings_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRankingsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rankings_lastUpdate;
      TextView rankingsLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rankingsLastUpdate == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ListItemRankingsHeaderBinding((LinearLayout) rootView, rankingsLastUpdate);
    }
    // Only one lookup precedes this, so the message always names rankings_lastUpdate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
