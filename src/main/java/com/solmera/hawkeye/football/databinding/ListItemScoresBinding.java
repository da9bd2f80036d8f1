/*
 * Binds the scores list-item layout, whose root LinearLayout holds one required TextView. inflate
 * creates the tree and passes it to bind, which looks up that view and either returns a new
 * instance or throws a NullPointerException naming the missing id.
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

public final class ListItemScoresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemScoreTextview;

  private ListItemScoresBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemScoreTextview) {
    this.rootView = rootView;
    this.listItemScoreTextview = listItemScoreTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemScoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemScoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done by the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_scores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemScoresBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // With a single lookup, breaking out can only mean list_item_score_textview is missing, so
    // that is the id reported.
    missingId: {
      id = R.id.list_item_score_textview;
      TextView listItemScoreTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemScoreTextview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ListItemScoresBinding((LinearLayout) rootView, listItemScoreTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
