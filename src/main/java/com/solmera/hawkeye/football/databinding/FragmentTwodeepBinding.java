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
 * A view binding class for fragments.
 *
 * <p>This class provides direct, type-safe access to the views defined in the {@code
 * fragment_twodeep.xml} layout file.
 *
 * <h3>Usage Example:</h3>
 *
 * <p>Inside a {@link android.app.Fragment} or an {@link androidx.fragment.app.Fragment} in the
 * {@code onCreateView()} method:
 *
 * <pre>{@code
 * // 1. Inflate the binding
 * FragmentTwodeepBinding binding = FragmentTwodeepBinding.inflate(inflater, container, false);
 * View view = binding.getRoot();
 *
 * // 2. Access the views
 * RecyclerView twodeepListView = binding.listviewTwodeep;
 * RecyclerView twodeepHeaderList = binding.listviewTwodeepHeader;
 *
 * // Now you can work with the views directly.
 * // For example: twodeepListView.setVisibility(View.GONE);
 *
 * return view;
 * }</pre>
 */
public final class FragmentTwodeepBinding implements ViewBinding {


  /** The root view of the layout file. */
  @NonNull private final FrameLayout rootView;
  /** The {@link RecyclerView} that displays the list of items. */
  @NonNull public final RecyclerView listviewTwodeep;
  /** A {@link RecyclerView} that displays the header for the list. */
  @NonNull public final RecyclerView listviewTwodeepHeader;

  /** Initializes the binding class. */
  private FragmentTwodeepBinding(
      @NonNull FrameLayout rootView,
      @NonNull RecyclerView listviewTwodeep,
      @NonNull RecyclerView listviewTwodeepHeader
  ) {
        // Only bind reaches this private constructor, after both lists were found, so these fields
        // are never null.
        this.rootView = rootView;
        this.listviewTwodeep = listviewTwodeep;
        this.listviewTwodeepHeader = listviewTwodeepHeader;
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
  public static FragmentTwodeepBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in fragment_twodeep.xml are not applied and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and returns a new instance of this binding class, optionally attaching to a parent.
   * @param inflater The LayoutInflater to use.
   * @param parent An optional parent view to attach to.
   * @param attachToParent Whether to attach the inflated view to the parent view.
   */
  @NonNull
  public static FragmentTwodeepBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The parent is used only for layout parameters, and
    // addView below attaches.
    View root = inflater.inflate(R.layout.fragment_twodeep, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is then called on it.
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
  public static FragmentTwodeepBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
      missingId: {
        // listview_twodeep is checked first, so it is the id reported when both lists are missing.
        id = R.id.listview_twodeep;
        // Only the root's descendants are searched. A root that is not a ViewGroup fails on this
        // first id.
        RecyclerView listviewTwodeep = ViewBindings.findChildViewById(rootView, id);
        if (listviewTwodeep == null) {
            break missingId;
        }
        id = R.id.listview_twodeep_header;
        RecyclerView listviewTwodeepHeader = ViewBindings.findChildViewById(rootView, id);
        if (listviewTwodeepHeader == null) {
            break missingId;
        }

        // The cast happens after both lookups. A root that is not a FrameLayout throws
        // ClassCastException here.
        return new FragmentTwodeepBinding((FrameLayout) rootView, listviewTwodeep,
                listviewTwodeepHeader);
      }
      // id still holds the id whose lookup failed.
      String missingResourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
