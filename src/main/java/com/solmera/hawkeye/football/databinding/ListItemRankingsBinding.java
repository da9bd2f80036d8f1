/*
 * Binds the seven text views of the list_item_rankings row layout, all required, to fields under a
 * LinearLayout root. Either inflate overload builds the view tree and passes its root to bind.
 * Bind searches below the root for each id in a fixed order and constructs the binding only if all
 * seven are found. A failed lookup ends in a NullPointerException naming the missing id, so code
 * holding a binding can use every field without null checks.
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

public final class ListItemRankingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemUsalastTextview;

  @NonNull
  public final TextView listItemUsanextTextview;

  @NonNull
  public final TextView listItemUsaptsTextview;

  @NonNull
  public final TextView listItemUsarankTextview;

  @NonNull
  public final TextView listItemUsarecordTextview;

  @NonNull
  public final TextView listItemUsateamTextview;

  /**
   * Last in lookup order, so its absence is reported only when the other six views exist.
   */
  @NonNull
  public final TextView listItemUsatrendTextview;

  private ListItemRankingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemUsalastTextview, @NonNull TextView listItemUsanextTextview,
      @NonNull TextView listItemUsaptsTextview, @NonNull TextView listItemUsarankTextview,
      @NonNull TextView listItemUsarecordTextview, @NonNull TextView listItemUsateamTextview,
      @NonNull TextView listItemUsatrendTextview) {
    this.rootView = rootView;
    this.listItemUsalastTextview = listItemUsalastTextview;
    this.listItemUsanextTextview = listItemUsanextTextview;
    this.listItemUsaptsTextview = listItemUsaptsTextview;
    this.listItemUsarankTextview = listItemUsarankTextview;
    this.listItemUsarecordTextview = listItemUsarecordTextview;
    this.listItemUsateamTextview = listItemUsateamTextview;
    this.listItemUsatrendTextview = listItemUsatrendTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRankingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRankingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root rather than the parent;
    // the addView below does the attaching when requested, given a non-null parent.
    View root = inflater.inflate(R.layout.list_item_rankings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRankingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching; for example, if usapts and usatrend are both
    // absent, id is list_item_usapts_textview at the break, and that is the name in the message.
    missingId: {
      id = R.id.list_item_usalast_textview;
      TextView listItemUsalastTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemUsalastTextview == null) {
        break missingId;
      }

      id = R.id.list_item_usanext_textview;
      TextView listItemUsanextTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemUsanextTextview == null) {
        break missingId;
      }

      id = R.id.list_item_usapts_textview;
      TextView listItemUsaptsTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemUsaptsTextview == null) {
        break missingId;
      }

      id = R.id.list_item_usarank_textview;
      TextView listItemUsarankTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemUsarankTextview == null) {
        break missingId;
      }

      id = R.id.list_item_usarecord_textview;
      TextView listItemUsarecordTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemUsarecordTextview == null) {
        break missingId;
      }

      id = R.id.list_item_usateam_textview;
      TextView listItemUsateamTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemUsateamTextview == null) {
        break missingId;
      }

      id = R.id.list_item_usatrend_textview;
      TextView listItemUsatrendTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemUsatrendTextview == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException when bind is handed a view of another
      // type.
      return new ListItemRankingsBinding((LinearLayout) rootView, listItemUsalastTextview,
          listItemUsanextTextview, listItemUsaptsTextview, listItemUsarankTextview,
          listItemUsarecordTextview, listItemUsateamTextview, listItemUsatrendTextview);
    }
    // Turns the recorded numeric id into its resource name so the message identifies the view, not
    // just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
