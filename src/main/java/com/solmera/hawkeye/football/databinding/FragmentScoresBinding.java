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
 * A view binding class for fragments with a list view and a progress bar.
 *
 * <p>This class provides direct, type-safe access to the views defined in the {@code
 * fragment_scores.xml} layout file.
 *
 * <h3>Usage Example:</h3>
 *
 * <p>Inside a {@link android.app.Fragment} or an {@link androidx.fragment.app.Fragment} in the
 * {@code onCreateView()} method:
 *
 * <pre>{@code
 * // 1. Inflate the binding
 * FragmentScoresBinding binding = FragmentScoresBinding.inflate(inflater, container, false);
 * View view = binding.getRoot();
 *
 * // 2. Access the view
 * ListView scoresListView = binding.listviewScores;
 *
 * // Now you can work with the view directly.
 * // For example: scoresListView.setVisibility(View.GONE);
 *
 * return view;
 * }</pre>
 */
public final class FragmentScoresBinding implements ViewBinding {


  /** The root view of the layout file. */
  @NonNull private final FrameLayout rootView;
  /** A {@link ListView} used to display a list of scores. */
  @NonNull public final ListView listviewScores;
  /** The {@link ProgressBar} that displays a visual indicator for a loading process. */
  @NonNull public final ProgressBar progressBar;

  /** Initializes the binding class. */
  private FragmentScoresBinding(
      @NonNull FrameLayout rootView,
      @NonNull ListView listviewScores,
      @NonNull ProgressBar progressBar
  ) {
        // This private constructor is reached only through bind, after the list and progressBar
        // were both found. Neither field is ever null.
        this.rootView = rootView;
        this.listviewScores = listviewScores;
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
  public static FragmentScoresBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes in fragment_scores.xml are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and returns a new instance of this binding class, optionally attaching to a parent.
   * @param inflater The LayoutInflater to use.
   * @param parent An optional parent view to attach to.
   * @param attachToParent Whether to attach the inflated view to the parent view.
   */
  @NonNull
  public static FragmentScoresBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout parameters only. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_scores, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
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
  public static FragmentScoresBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
      missingId: {
        // listview_scores is checked before progressBar, so it is the id reported when both are
        // absent.
        id = R.id.listview_scores;
        // The search covers the root's descendants, not the root itself. A root that is not a
        // ViewGroup finds nothing here.
        ListView listviewScores = ViewBindings.findChildViewById(rootView, id);
        if (listviewScores == null) {
            break missingId;
        }
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            break missingId;
        }

        // The FrameLayout cast comes after both lookups. A root of another type throws
        // ClassCastException.
        return new FragmentScoresBinding((FrameLayout) rootView, listviewScores, progressBar);
      }
      // id holds the id of the lookup that failed.
      String missingResourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
