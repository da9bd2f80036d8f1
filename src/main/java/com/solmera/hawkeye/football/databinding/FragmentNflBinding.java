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
 * A view binding class for fragments with a single list view and a header list.
 *
 * <p>This class provides direct, type-safe access to the views defined in the {@code
 * fragment_nfl.xml} layout file.
 *
 * <h3>Usage Example:</h3>
 *
 * <p>Inside a {@link android.app.Fragment} or an {@link androidx.fragment.app.Fragment} in the
 * {@code onCreateView()} method:
 *
 * <pre>{@code
 * // 1. Inflate the binding
 * FragmentNflBinding binding = FragmentNflBinding.inflate(inflater, container, false);
 * View view = binding.getRoot();
 *
 * // 2. Access the views
 * RecyclerView nflListView = binding.listviewNfl;
 * RecyclerView nflHeaderList = binding.listviewNflHeader;
 *
 * // Now you can work with the views directly.
 * // For example: nflListView.setVisibility(View.GONE);
 *
 * return view;
 * }</pre>
 */
public final class FragmentNflBinding implements ViewBinding {


  /** The root view of the layout file. */
  @NonNull private final FrameLayout rootView;
  /** The main {@link RecyclerView} of the layout ({@code R.id.listview_nfl}). */
  @NonNull public final RecyclerView listviewNfl;
  /** A {@link RecyclerView} used as the header of the main list ({@code R.id.listview_nfl_header}). */
  @NonNull public final RecyclerView listviewNflHeader;

  /** Initializes the binding class. */
  private FragmentNflBinding(
      @NonNull FrameLayout rootView,
      @NonNull RecyclerView listviewNfl,
      @NonNull RecyclerView listviewNflHeader
  ) {
        // The constructor is private, so only bind creates instances, and bind has already checked
        // both lists. No field is ever null.
        this.rootView = rootView;
        this.listviewNfl = listviewNfl;
        this.listviewNflHeader = listviewNflHeader;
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
  public static FragmentNflBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root of fragment_nfl.xml have nothing to
    // resolve against, and the view stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and returns a new instance of this binding class, optionally attaching to a parent.
   * @param inflater The LayoutInflater to use.
   * @param parent An optional parent view to attach to.
   * @param attachToParent Whether to attach the inflated view to the parent view.
   */
  @NonNull
  public static FragmentNflBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is left to the explicit addView
    // below, so inflation itself never attaches.
    View root = inflater.inflate(R.layout.fragment_nfl, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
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
  public static FragmentNflBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
      missingId: {
        // Lookups run in this order, so when both lists are missing only listview_nfl is named in
        // the error.
        id = R.id.listview_nfl;
        // The search covers the root's descendants but not the root itself. A root that is not a
        // ViewGroup finds nothing and fails on this first id.
        RecyclerView listviewNfl = ViewBindings.findChildViewById(rootView, id);
        if (listviewNfl == null) {
            break missingId;
        }
        id = R.id.listview_nfl_header;
        RecyclerView listviewNflHeader = ViewBindings.findChildViewById(rootView, id);
        if (listviewNflHeader == null) {
            break missingId;
        }

        // The cast runs only after both lookups succeed. A root of another type throws
        // ClassCastException instead of the missing-view error.
        return new FragmentNflBinding((FrameLayout) rootView, listviewNfl, listviewNflHeader);
      }
      // id still holds the id whose lookup failed, so the message names that resource.
      String missingResourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
