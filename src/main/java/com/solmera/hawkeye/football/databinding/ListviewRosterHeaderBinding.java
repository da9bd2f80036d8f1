/*
 * Binds the listview_roster_header layout, made of a root LinearLayout and one required TextView,
 * rosterLastUpdate. Both inflate overloads finish in bind, which returns a new instance when the
 * view is found and otherwise throws a NullPointerException with the missing id's resource name.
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

public final class ListviewRosterHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rosterLastUpdate;

  private ListviewRosterHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rosterLastUpdate) {
    this.rootView = rootView;
    this.rosterLastUpdate = rosterLastUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewRosterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewRosterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps LayoutInflater from attaching; parent still shapes the layout params,
    // and the addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.listview_roster_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewRosterHeaderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Breaking out here can only mean roster_lastUpdate was not found, so that id is the one
    // reported.
    missingId: {
      id = R.id.roster_lastUpdate;
      TextView rosterLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rosterLastUpdate == null) {
        break missingId;
      }

      return new ListviewRosterHeaderBinding((LinearLayout) rootView, rosterLastUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
