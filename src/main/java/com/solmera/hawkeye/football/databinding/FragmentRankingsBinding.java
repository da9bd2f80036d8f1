package com.solmera.hawkeye.football.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmera.hawkeye.football.R;

/**
 * A view binding class for fragments.
 *
 * <p>This class provides direct, type-safe access to the views defined in the {@code
 * fragment_rankings.xml} layout file.
 *
 * <h3>Usage Example:</h3>
 *
 * <p>Inside a {@link android.app.Fragment} or an {@link androidx.fragment.app.Fragment} in the
 * {@code onCreateView()} method:
 *
 * <pre>{@code
 * // 1. Inflate the binding
 * FragmentRankingsBinding binding = FragmentRankingsBinding.inflate(inflater, container, false);
 * View view = binding.getRoot();
 *
 * // 2. Access the views
 * ListView rankingsListView = binding.listviewRankings;
 * RecyclerView rankingsHeaderList = binding.listviewRankingsHeader;
 * ProgressBar progressBarView = binding.progressBar;
 *
 * // Now you can work with the views directly.
 * // For example: rankingsListView.setVisibility(View.GONE);
 *
 * return view;
 * }</pre>
 */
public final class FragmentRankingsBinding implements ViewBinding {


  /** The root view of the layout file. */
  @NonNull private final FrameLayout rootView;
  /** A {@link ListView} used to display a list of rankings. */
  @NonNull public final ListView listviewRankings;
  /** A {@link RecyclerView} used to display a header for the main rankings list. */
  @NonNull public final RecyclerView listviewRankingsHeader;
  /** The {@link ProgressBar} that displays a visual indicator for a loading process. */
  @NonNull public final ProgressBar progressBar;

  /** Initializes the binding class. */
  private FragmentRankingsBinding(
      @NonNull FrameLayout rootView,
      @NonNull ListView listviewRankings,
      @NonNull RecyclerView listviewRankingsHeader,
      @NonNull ProgressBar progressBar
  ) {
        // Only bind reaches this private constructor, and only after it has found all three views.
        // None of the fields can be null.
        this.rootView = rootView;
        this.listviewRankings = listviewRankings;
        this.listviewRankingsHeader = listviewRankingsHeader;
        this.progressBar = progressBar;
  }

  /**
   * Returns the root view of the layout file.
   */
  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and returns a new instance of this binding class.
   * @param inflater The LayoutInflater to use.
   */
  @NonNull
  public static FragmentRankingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes in fragment_rankings.xml unapplied and
    // the view unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and returns a new instance of this binding class, optionally attaching to a parent.
   * @param inflater The LayoutInflater to use.
   * @param parent An optional parent view to attach to.
   * @param attachToParent Whether to attach the inflated view to the parent view.
   */
  @NonNull
  public static FragmentRankingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: the parent shapes the layout parameters, and attaching is done
    // only by the addView below.
    View root = inflater.inflate(R.layout.fragment_rankings, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing view hierarchy to a new instance of this class.
   * This is the core method for creating a class from a generic View.
   */
  @NonNull
  public static FragmentRankingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
      missingId: {
        // The order is listview_rankings, then its header, then progressBar. If several are
        // missing, only the first in this order is reported.
        id = R.id.listview_rankings;
        // If the same id occurs more than once below the root, the first match in child order is
        // the one bound.
        ListView listviewRankings = ViewBindings.findChildViewById(rootView, id);
        if (listviewRankings == null) {
            break missingId;
        }
        id = R.id.listview_rankings_header;
        RecyclerView listviewRankingsHeader = ViewBindings.findChildViewById(rootView, id);
        if (listviewRankingsHeader == null) {
            break missingId;
        }
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            break missingId;
        }

        // The FrameLayout cast comes only after all three views are found. Any other root type
        // fails here with ClassCastException.
        return new FragmentRankingsBinding((FrameLayout) rootView, listviewRankings,
                listviewRankingsHeader, progressBar);
      }
      // id holds the last id tried, which is the one that was not found.
      String missingResourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
