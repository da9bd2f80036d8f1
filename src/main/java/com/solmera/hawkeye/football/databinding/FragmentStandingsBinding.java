package com.solmera.hawkeye.football.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmera.hawkeye.football.R;

/**
 * A view binding class for fragments.
 *
 * <p>This class provides direct, type-safe access to the views defined in the {@code
 * fragment_standings.xml} layout file.
 *
 * <h3>Usage Example:</h3>
 *
 * <p>Inside a {@link android.app.Fragment} or an {@link androidx.fragment.app.Fragment} in the
 * {@code onCreateView()} method:
 *
 * <pre>{@code
 * // 1. Inflate the binding
 * FragmentStandingsBinding binding = FragmentStandingsBinding.inflate(inflater, container, false);
 * View view = binding.getRoot();
 *
 * // 2. Access the views
 * ListView standingsListView = binding.listviewStandings;
 * ProgressBar progressBarView = binding.progressBar;
 *
 * // Now you can work with the views directly.
 * // For example: standingsListView.setVisibility(View.GONE);
 *
 * return view;
 * }</pre>
 */
public final class FragmentStandingsBinding implements ViewBinding {


  /** The root view of the layout file. */
  @NonNull private final FrameLayout rootView;
  /** A {@link ListView} used to display a list of standings. */
  @NonNull public final ListView listviewStandings;
  /** The {@link ProgressBar} that displays a visual indicator for a loading process. */
  @NonNull public final ProgressBar progressBar;

  /** Initializes the binding class. */
  private FragmentStandingsBinding(
      @NonNull FrameLayout rootView,
      @NonNull ListView listviewStandings,
      @NonNull ProgressBar progressBar
  ) {
        // Only bind calls this private constructor, after the list and progressBar were found, so
        // the fields are never null.
        this.rootView = rootView;
        this.listviewStandings = listviewStandings;
        this.progressBar = progressBar;
  }

  /**
   * Returns the root view for the layout file.
   */
  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and returns a new instance of this binding class.
   *
   * @param inflater The {@link LayoutInflater} to use.
   */
  @NonNull
  public static FragmentStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in fragment_standings.xml are dropped and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and returns a new instance of this binding class, optionally attaching to a parent.
   *
   * @param inflater    The {@link LayoutInflater} to use.
   * @param parent      An optional parent view to attach to.
   * @param attachToRoot Whether to attach the inflated view to the parent view.
   */
  @NonNull
  public static FragmentStandingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot here means attach to parent. The inflater's own attach flag is always false,
    // and the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_standings, parent, false);
    // A true attachToRoot with a null parent fails on the addView call.
    if (attachToRoot) {
        parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing view hierarchy to a new instance of this class.
   * This is the core method for creating a class from a generic View.
   */
  @NonNull
  public static FragmentStandingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
      missingId: {
        // listview_standings is looked up before progressBar, so it is the one named if both are
        // missing.
        id = R.id.listview_standings;
        // If an id appears more than once below the root, the first match in child order is bound.
        ListView listviewStandings = ViewBindings.findChildViewById(rootView, id);
        if (listviewStandings == null) {
            break missingId;
        }
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            break missingId;
        }

        // The cast happens only once both views are found. A non-FrameLayout root throws
        // ClassCastException here.
        return new FragmentStandingsBinding((FrameLayout) rootView, listviewStandings, progressBar);
      }
      // id is the id whose lookup failed, so the message names that resource.
      String missingResourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
