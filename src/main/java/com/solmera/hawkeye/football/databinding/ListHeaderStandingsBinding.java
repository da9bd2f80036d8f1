/*
 * Binds the views of the standings list header layout to typed fields so callers can reach them
 * without their own lookups. Either inflate overload inflates the layout and hands the new root to
 * bind, which looks up each required child by id in a fixed order and stores the results through
 * the private constructor. Bind can also be called directly on a view inflated elsewhere. The
 * instance only holds references, so every field points into the view tree that getRoot returns.
 */
package com.solmera.hawkeye.football.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmera.hawkeye.football.R;

public final class ListHeaderStandingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView confLabel;

  @NonNull
  public final RelativeLayout headerSection;

  @NonNull
  public final TextView listItemSpace2Textview;

  @NonNull
  public final TextView listItemSpaceTextview;

  @NonNull
  public final TextView overLabel;

  @NonNull
  public final LinearLayout overallSection;

  @NonNull
  public final TextView pollLabel;

  @NonNull
  public final TextView spaceLabel;

  @NonNull
  public final TextView teamLabel;

  private ListHeaderStandingsBinding(@NonNull RelativeLayout rootView, @NonNull TextView confLabel,
      @NonNull RelativeLayout headerSection, @NonNull TextView listItemSpace2Textview,
      @NonNull TextView listItemSpaceTextview, @NonNull TextView overLabel,
      @NonNull LinearLayout overallSection, @NonNull TextView pollLabel,
      @NonNull TextView spaceLabel, @NonNull TextView teamLabel) {
    this.rootView = rootView;
    this.confLabel = confLabel;
    this.headerSection = headerSection;
    this.listItemSpace2Textview = listItemSpace2Textview;
    this.listItemSpaceTextview = listItemSpaceTextview;
    this.overLabel = overLabel;
    this.overallSection = overallSection;
    this.pollLabel = pollLabel;
    this.spaceLabel = spaceLabel;
    this.teamLabel = teamLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent still supplies layout parameters, then adds
    // the view itself; when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.list_header_standings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderStandingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves the id of the first missing view for the
    // code after the block to report; with both conf_label and over_label missing, conf_label is
    // the one named.
    missingId: {
      id = R.id.conf_label;
      TextView confLabel = ViewBindings.findChildViewById(rootView, id);
      if (confLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout, even when
      // all children exist.
      RelativeLayout headerSection = (RelativeLayout) rootView;

      id = R.id.list_item_space2_textview;
      TextView listItemSpace2Textview = ViewBindings.findChildViewById(rootView, id);
      if (listItemSpace2Textview == null) {
        break missingId;
      }

      id = R.id.list_item_space_textview;
      TextView listItemSpaceTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemSpaceTextview == null) {
        break missingId;
      }

      id = R.id.over_label;
      TextView overLabel = ViewBindings.findChildViewById(rootView, id);
      if (overLabel == null) {
        break missingId;
      }

      id = R.id.overall_section;
      LinearLayout overallSection = ViewBindings.findChildViewById(rootView, id);
      if (overallSection == null) {
        break missingId;
      }

      id = R.id.poll_label;
      TextView pollLabel = ViewBindings.findChildViewById(rootView, id);
      if (pollLabel == null) {
        break missingId;
      }

      id = R.id.space_label;
      TextView spaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaceLabel == null) {
        break missingId;
      }

      id = R.id.team_label;
      TextView teamLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamLabel == null) {
        break missingId;
      }

      // Reached only when all eight child lookups returned views.
      return new ListHeaderStandingsBinding((RelativeLayout) rootView, confLabel, headerSection,
          listItemSpace2Textview, listItemSpaceTextview, overLabel, overallSection, pollLabel,
          spaceLabel, teamLabel);
    }
    // Turns the numeric id into its full name, such as
    // "com.solmera.hawkeye.football:id/conf_label", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Bind never returns a partly filled binding; any missing required view ends here instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
