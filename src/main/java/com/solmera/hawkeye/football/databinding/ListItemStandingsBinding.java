/*
 * Holds typed references to the standings list-item layout's root LinearLayout and twelve
 * TextViews, all required, including the two spacing views. inflate builds the layout and passes
 * it to bind, which resolves each id in field-declaration order and constructs the binding only
 * when every lookup succeeds. The first absent view aborts binding with a NullPointerException
 * whose message carries that view's resource name, so a layout edit that drops or renames any of
 * these ids fails at bind time rather than at a later field access.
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

public final class ListItemStandingsBinding implements ViewBinding {
  /**
   * The view given to bind, narrowed to LinearLayout and returned as-is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public TextView here is final and set once in the constructor from a null-checked
   * lookup, so none of the twelve is ever null on a built instance.
   */
  @NonNull
  public final TextView listItemAppollTextview;

  @NonNull
  public final TextView listItemAwayTextview;

  @NonNull
  public final TextView listItemBigTextview;

  @NonNull
  public final TextView listItemHomeTextview;

  @NonNull
  public final TextView listItemOverallTextview;

  @NonNull
  public final TextView listItemPaTextview;

  @NonNull
  public final TextView listItemPfTextview;

  /**
   * Both spacing views are non-null fields, and bind treats the absence of either as fatal like
   * any other.
   */
  @NonNull
  public final TextView listItemSpace2Textview;

  @NonNull
  public final TextView listItemSpaceTextview;

  @NonNull
  public final TextView listItemStreakTextview;

  @NonNull
  public final TextView listItemTeamTextview;

  @NonNull
  public final TextView listItemUsapollTextview;

  /**
   * Takes the twelve views in the same order bind looks them up; swapping two TextView arguments
   * would still compile but bind fields to the wrong views.
   */
  private ListItemStandingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemAppollTextview, @NonNull TextView listItemAwayTextview,
      @NonNull TextView listItemBigTextview, @NonNull TextView listItemHomeTextview,
      @NonNull TextView listItemOverallTextview, @NonNull TextView listItemPaTextview,
      @NonNull TextView listItemPfTextview, @NonNull TextView listItemSpace2Textview,
      @NonNull TextView listItemSpaceTextview, @NonNull TextView listItemStreakTextview,
      @NonNull TextView listItemTeamTextview, @NonNull TextView listItemUsapollTextview) {
    this.rootView = rootView;
    this.listItemAppollTextview = listItemAppollTextview;
    this.listItemAwayTextview = listItemAwayTextview;
    this.listItemBigTextview = listItemBigTextview;
    this.listItemHomeTextview = listItemHomeTextview;
    this.listItemOverallTextview = listItemOverallTextview;
    this.listItemPaTextview = listItemPaTextview;
    this.listItemPfTextview = listItemPfTextview;
    this.listItemSpace2Textview = listItemSpace2Textview;
    this.listItemSpaceTextview = listItemSpaceTextview;
    this.listItemStreakTextview = listItemStreakTextview;
    this.listItemTeamTextview = listItemTeamTextview;
    this.listItemUsapollTextview = listItemUsapollTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachment false lets LayoutInflater derive layout params from parent;
    // the addView below attaches instead and dereferences parent, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_standings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStandingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each null result breaks past the return with id left at the lookup that failed; if only the
    // team view is missing, the first ten lookups, appoll through streak, have passed and id is
    // list_item_team_textview.
    missingId: {
      id = R.id.list_item_appoll_textview;
      TextView listItemAppollTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemAppollTextview == null) {
        break missingId;
      }

      id = R.id.list_item_away_textview;
      TextView listItemAwayTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemAwayTextview == null) {
        break missingId;
      }

      id = R.id.list_item_big_textview;
      TextView listItemBigTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemBigTextview == null) {
        break missingId;
      }

      id = R.id.list_item_home_textview;
      TextView listItemHomeTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemHomeTextview == null) {
        break missingId;
      }

      id = R.id.list_item_overall_textview;
      TextView listItemOverallTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemOverallTextview == null) {
        break missingId;
      }

      id = R.id.list_item_pa_textview;
      TextView listItemPaTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemPaTextview == null) {
        break missingId;
      }

      id = R.id.list_item_pf_textview;
      TextView listItemPfTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemPfTextview == null) {
        break missingId;
      }

      // space2 is checked before space, so if both are missing the reported id is
      // list_item_space2_textview.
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

      id = R.id.list_item_streak_textview;
      TextView listItemStreakTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemStreakTextview == null) {
        break missingId;
      }

      id = R.id.list_item_team_textview;
      TextView listItemTeamTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemTeamTextview == null) {
        break missingId;
      }

      id = R.id.list_item_usapoll_textview;
      TextView listItemUsapollTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemUsapollTextview == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ListItemStandingsBinding((LinearLayout) rootView, listItemAppollTextview,
          listItemAwayTextview, listItemBigTextview, listItemHomeTextview, listItemOverallTextview,
          listItemPaTextview, listItemPfTextview, listItemSpace2Textview, listItemSpaceTextview,
          listItemStreakTextview, listItemTeamTextview, listItemUsapollTextview);
    }
    // For a missing streak view, the message reads "Missing required view with ID:
    // com.solmera.hawkeye.football:id/list_item_streak_textview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
