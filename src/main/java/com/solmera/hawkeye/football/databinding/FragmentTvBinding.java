package com.solmera.hawkeye.football.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmera.hawkeye.football.R;

/**
 * A view binding class for fragments with a WebView and ProgressBar.
 *
 * <p>This class provides direct, type-safe access to the views defined in the
 * {@code fragment_tv.xml} layout file.
 *
 * <h3>Usage Example:</h3>
 *
 * <p>Inside a {@link android.app.Fragment} or an {@link androidx.fragment.app.Fragment}:
 *
 * <pre>{@code
 * // 1. Inflate the binding
 * FragmentTvBinding binding = FragmentTvBinding.inflate(inflater, container, false);
 * View view = binding.getRoot();
 *
 * // 2. Access the views
 * WebView webView = binding.webPage;
 * ProgressBar progressBar = binding.progressBar;
 *
 * // Now you can work with the views directly.
 * // For example: progressBar.setVisibility(View.GONE);
 *
 * return view;
 * }</pre>
 */
public final class FragmentTvBinding implements ViewBinding {


  /** The root view of the layout file. */
  @NonNull private final FrameLayout rootView;
  /**
   * The {@link ProgressBar} that displays a visual indicator for a loading process.
   * This view is a direct map to the XML ID {@code R.id.progressBar}.
   */
  @NonNull public final ProgressBar progressBar;
  /**
   * The {@link WebView} that displays web-based content.
   * This view is a direct map to the XML ID {@code R.id.webPage}.
   */
  @NonNull public final WebView webPage;

  /** Initializes the binding class. */
  private FragmentTvBinding(
      @NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar,
      @NonNull WebView webPage
  ) {
        // Reached only from bind after both views were found, so neither field is ever null.
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webPage = webPage;
  }


  /**
   * Returns the FrameLayout root that bind received. It is the same object on every call.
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
  public static FragmentTvBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the layout_ attributes on the root of fragment_tv.xml unapplied and the
    // view detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and returns a new instance of this binding class, optionally attaching to a parent.
   * @param inflater The LayoutInflater to use.
   * @param parent An optional parent view to attach to.
   * @param attachToParent Whether to attach the inflated view to the parent view.
   */
  @NonNull
  public static FragmentTvBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done by the addView below, never by
    // the inflater.
    View root = inflater.inflate(R.layout.fragment_tv, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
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
  public static FragmentTvBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Unlike the list layouts, progressBar is looked up first, so it is reported before webPage
      // when both are missing.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.webPage;
      WebView webPage = ViewBindings.findChildViewById(rootView, id);
      if (webPage == null) {
        break missingId;
      }
      // The FrameLayout cast follows both lookups. A root of another type throws
      // ClassCastException.
      return new FragmentTvBinding((FrameLayout) rootView, progressBar, webPage);
    }
    // id is the id of the view that was not found.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
