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
 * fragment_schedule.xml} layout file.
 *
 * <h3>Usage Example:</h3>
 *
 * <p>Inside a {@link android.app.Fragment} or an {@link androidx.fragment.app.Fragment} in the
 * {@code onCreateView()} method:
 *
 * <pre>{@code
 * // 1. Inflate the binding
 * FragmentScheduleBinding binding = FragmentScheduleBinding.inflate(inflater, container, false);
 * View view = binding.getRoot();
 *
 * // 2. Access the view
 * RecyclerView scheduleListView = binding.listviewSchedule;
 *
 * // Now you can work with the view directly.
 * // For example: scheduleListView.setVisibility(View.GONE);
 *
 * return view;
 * }</pre>
 */
public final class FragmentScheduleBinding implements ViewBinding {


  /** The root view of the layout file. */
  @NonNull private final FrameLayout rootView;
  /** The {@link RecyclerView} used to display the schedule. */
  @NonNull public final RecyclerView listviewSchedule;

  /** Initializes the binding class. */
  private FragmentScheduleBinding(
      @NonNull FrameLayout rootView,
      @NonNull RecyclerView listviewSchedule
  ) {
        // Reached only from bind after listview_schedule was found, so the field is never null.
        this.rootView = rootView;
        this.listviewSchedule = listviewSchedule;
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
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the layout_ attributes on the root of fragment_schedule.xml unapplied
    // and the view unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and returns a new instance of this binding class, optionally attaching to a parent.
   * @param inflater The LayoutInflater to use.
   * @param parent An optional parent view to attach to.
   * @param attachToParent Whether to attach the inflated view to the parent view.
   */
  @NonNull
  public static FragmentScheduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The parent only supplies layout parameters, and
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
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
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // The required view is looked up; its id is reported if it is missing.
    int id;
      missingId: {
        id = R.id.listview_schedule;
        RecyclerView listviewSchedule = ViewBindings.findChildViewById(rootView, id);
        if (listviewSchedule == null) {
            break missingId;
        }

        // The cast runs after the lookup succeeds. A non-FrameLayout root throws
        // ClassCastException rather than the missing-view message.
        return new FragmentScheduleBinding((FrameLayout) rootView, listviewSchedule);
      }
      // There is only one lookup, so id here is always R.id.listview_schedule.
      String missingResourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
