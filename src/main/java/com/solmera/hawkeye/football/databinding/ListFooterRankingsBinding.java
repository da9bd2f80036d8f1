package com.solmera.hawkeye.football.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmera.hawkeye.football.R;

/**
 * A view binding class for a rankings list footer with a text view and
 * a getting-votes section.
 *
 * <p>This class provides direct, type-safe access to the views defined in the
 * {@code list_footer_rankings.xml} layout file.
 *
 * <h3>Usage in a ListView Adapter:</h3>
 *
 * <p>This class can be used inside a custom
 * {@link android.widget.ArrayAdapter} or an adapter you build from scratch.
 *
 * <pre>{@code
 * public class MyAdapter extends ArrayAdapter<MyDataObject> {
 *
 *     public MyAdapter(Context context, List<MyDataObject> data) {
 *         super(context, 0, data);
 *     }
 *
 *     @NonNull
 *     @Override
 *     public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
 *         ViewHolder holder;
 *
 *         if (convertView == null) {
 *             // 1. Inflate the view using the binding
 *             ListFooterRankingsBinding binding = ListFooterRankingsBinding.inflate(LayoutInflater.from(getContext()), parent, false);
 *             convertView = binding.getRoot();
 *
 *             // 2. Create a ViewHolder to hold all the views
 *             holder = new ViewHolder(binding);
 *             convertView.setTag(holder);
 *         } else {
 *             holder = (ViewHolder) convertView.getTag();
 *         }
 *
 *         // 3. Bind data to the views
 *         MyDataObject data = getItem(position);
 *         holder.binding.footerUsatherestTextview.setText(data.getFooterText());
 *         // ... and so on for other views ...
 *
 *         return convertView;
 *     }
 *
 *     private static class ViewHolder {
 *         final ListFooterRankingsBinding binding;
 *
 *         ViewHolder(ListFooterRankingsBinding binding) {
 *             this.binding = binding;
 *         }
 *     }
 * }
 * }</pre>
 */
public final class ListFooterRankingsBinding implements ViewBinding {


  @NonNull private final RelativeLayout rootView;
  /**
   * This is the same object as rootView. bind passes the root for both.
   */
  @NonNull public final RelativeLayout footerSection;
  @NonNull public final TextView footerUsatherestTextview;
  /**
   * Looked up below the root, so gettingvotes_section must be a descendant of the footer, not the
   * root itself.
   */
  @NonNull public final LinearLayout gettingvotesSection;

  /**
   * Private and reached only through bind, so every field is non-null, and rootView and
   * footerSection always match.
   */
  private ListFooterRankingsBinding(
      @NonNull RelativeLayout rootView,
      @NonNull RelativeLayout footerSection,
      @NonNull TextView footerUsatherestTextview,
      @NonNull LinearLayout gettingvotesSection
  ) {
        this.rootView = rootView;
        this.footerSection = footerSection;
        this.footerUsatherestTextview = footerUsatherestTextview;
        this.gettingvotesSection = gettingvotesSection;
  }


  /**
   * Returns the root, which is also footerSection.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and returns a new instance of this binding class.
   * @param inflater The LayoutInflater to use.
   */
  @NonNull
  public static ListFooterRankingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes in list_footer_rankings.xml are dropped
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and returns a new instance of this binding class, optionally attaching to a parent.
   * @param inflater The LayoutInflater to use.
   * @param parent An optional parent view to attach to.
   * @param attachToParent Whether to attach the inflated view to the parent view.
   */
  @NonNull
  public static ListFooterRankingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, so a list parent can size the row without the
    // inflater attaching it.
    View root = inflater.inflate(R.layout.list_footer_rankings, parent, false);
    // A true attachToParent with a null parent fails on addView.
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
  public static ListFooterRankingsBinding bind(@NonNull View rootView) {
    // The root itself is the footer section; the other views are looked up in turn and
    // the id of the first missing one is reported.
    int id;
    missingId: {
      // The lookup below searches only the root's descendants, so the root section is taken by a
      // cast. The cast runs before any lookup, so a non-RelativeLayout root throws
      // ClassCastException before a missing view is reported.
      RelativeLayout footerSection = (RelativeLayout) rootView;
      // footer_usatherest_textview is looked up first, so it is named if both views are missing.
      id = R.id.footer_usatherest_textview;
      TextView footerUsatherestTextview = ViewBindings.findChildViewById(rootView, id);
      if (footerUsatherestTextview == null) {
        break missingId;
      }
      id = R.id.gettingvotes_section;
      LinearLayout gettingvotesSection = ViewBindings.findChildViewById(rootView, id);
      if (gettingvotesSection == null) {
        break missingId;
      }
      // footerSection is passed twice because the root and the footer section are one view.
      return new ListFooterRankingsBinding(footerSection, footerSection,
              footerUsatherestTextview, gettingvotesSection);
    }
    // id is the id of the view that was not found.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
