package com.solmera.hawkeye.football.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmera.hawkeye.football.R;

/**
 * A view binding class for fragments with a single list view.
 *
 * <p>This class provides direct, type-safe access to the view defined in the {@code
 * fragment_results.xml} layout file.
 *
 * <h3>Usage Example:</h3>
 *
 * <p>Inside a {@link android.app.Fragment} or an {@link androidx.fragment.app.Fragment} in the
 * {@code onCreateView()} method:
 *
 * <pre>{@code
 * // 1. Inflate the binding
 * FragmentResultsBinding binding = FragmentResultsBinding.inflate(inflater, container, false);
 * View view = binding.getRoot();
 *
 * // 2. Access the view
 * RecyclerView resultsListView = binding.listviewResults;
 * 
 * // Now you can work with the view directly.
 * // For example: resultsListView.setVisibility(View.GONE);
 *
 * return view;
 * }</pre>
 */
public final class FragmentResultsBinding implements ViewBinding {


  /** The root view of the layout file. */
  @NonNull private final FrameLayout rootView;
  /** The {@link RecyclerView} used to display the list of game results. */
  @NonNull public final RecyclerView listviewResults;

  /** Initializes the binding class. */
  private FragmentResultsBinding(
      @NonNull FrameLayout rootView,
      @NonNull RecyclerView listviewResults
  ) {
        // Reached only through bind, which has already confirmed that listview_results exists, so
        // the field is never null.
        this.rootView = rootView;
        this.listviewResults = listviewResults;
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
  public static FragmentResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes in fragment_results.xml are not applied
    // and the view is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and returns a new instance of this binding class, optionally attaching to a parent.
   * @param inflater The LayoutInflater to use.
   * @param parent An optional parent view to attach to.
   * @param attachToParent Whether to attach the inflated view to the parent view.
   */
  @NonNull
  public static FragmentResultsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent build the layout parameters without attaching. Attaching
    // happens only through addView below.
    View root = inflater.inflate(R.layout.fragment_results, parent, false);
    // A true attachToParent with a null parent fails on the addView call.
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
  public static FragmentResultsBinding bind(@NonNull View rootView) {
    // The required view is looked up; its id is reported if it is missing.
    int id;
      missingId: {
        id = R.id.listview_results;
        RecyclerView listviewResults = ViewBindings.findChildViewById(rootView, id);
        if (listviewResults == null) {
            break missingId;
        }

        // The cast follows the successful lookup. A root that is not a FrameLayout ends in
        // ClassCastException, not the missing-view message.
        return new FragmentResultsBinding((FrameLayout) rootView, listviewResults);
      }
      // With a single lookup, id can only be R.id.listview_results at this point.
      String missingResourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
