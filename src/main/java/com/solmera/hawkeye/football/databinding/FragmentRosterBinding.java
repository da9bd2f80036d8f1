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
 * A view binding class for fragments with a list view and a header list.
 *
 * <p>This class provides direct, type-safe access to the views defined in the {@code
 * fragment_roster.xml} layout file.
 *
 * <h3>Usage Example:</h3>
 *
 * <p>Inside a {@link android.app.Fragment} or an {@link androidx.fragment.app.Fragment} in the
 * {@code onCreateView()} method:
 *
 * <pre>{@code
 * // 1. Inflate the binding
 * FragmentRosterBinding binding = FragmentRosterBinding.inflate(inflater, container, false);
 * View view = binding.getRoot();
 *
 * // 2. Access the views
 * RecyclerView rosterListView = binding.listviewRoster;
 * RecyclerView rosterListHeaderView = binding.listviewRosterHeader;
 *
 * // Now you can work with the views directly.
 * // For example: rosterListView.setVisibility(View.GONE);
 *
 * return view;
 * }</pre>
 */
public final class FragmentRosterBinding implements ViewBinding {


  /** The root view of the layout file. */
  @NonNull private final FrameLayout rootView;
  /** The {@link RecyclerView} used to display the roster list. */
  @NonNull public final RecyclerView listviewRoster;
  /** A {@link RecyclerView} that displays the header for the roster list. */
  @NonNull public final RecyclerView listviewRosterHeader;

  /** Initializes the binding class. */
  private FragmentRosterBinding(
      @NonNull FrameLayout rootView,
      @NonNull RecyclerView listviewRoster,
      @NonNull RecyclerView listviewRosterHeader
  ) {
        // Only bind calls this private constructor, after both lists were found, so these fields
        // are never null.
        this.rootView = rootView;
        this.listviewRoster = listviewRoster;
        this.listviewRosterHeader = listviewRosterHeader;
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
  public static FragmentRosterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in fragment_roster.xml are dropped and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and returns a new instance of this binding class, optionally attaching to a parent.
   * @param inflater The LayoutInflater to use.
   * @param parent An optional parent view to attach to.
   * @param attachToParent Whether to attach the inflated view to the parent view.
   */
  @NonNull
  public static FragmentRosterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching is done by the addView below, never
    // by the inflater.
    View root = inflater.inflate(R.layout.fragment_roster, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it.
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
  public static FragmentRosterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
      missingId: {
        // listview_roster is looked up first, so it is the one named when both lists are missing.
        id = R.id.listview_roster;
        // Only the root's descendants are searched. A root that is not a ViewGroup fails on this
        // first id.
        RecyclerView listviewRoster = ViewBindings.findChildViewById(rootView, id);
        if (listviewRoster == null) {
            break missingId;
        }
        id = R.id.listview_roster_header;
        RecyclerView listviewRosterHeader = ViewBindings.findChildViewById(rootView, id);
        if (listviewRosterHeader == null) {
            break missingId;
        }

        // The FrameLayout cast happens after both lookups. A root of another type throws
        // ClassCastException here.
        return new FragmentRosterBinding((FrameLayout) rootView, listviewRoster,
                listviewRosterHeader);
      }
      // id is the id whose lookup just failed, so the message names that view.
      String missingResourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
