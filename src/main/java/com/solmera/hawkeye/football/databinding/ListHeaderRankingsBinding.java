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
 * A view binding class for a rankings list header with a label
 * and an overall section.
 *
 * <p>This class provides direct, type-safe access to the views defined in the
 * {@code list_header_rankings.xml} layout file.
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
 *             ListHeaderRankingsBinding binding = ListHeaderRankingsBinding.inflate(LayoutInflater.from(getContext()), parent, false);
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
 *         holder.binding.usaLabel.setText(data.getUsaLabelText());
 *         // ... and so on for other views ...
 *
 *         return convertView;
 *     }
 *
 *     private static class ViewHolder {
 *         final ListHeaderRankingsBinding binding;
 *
 *         ViewHolder(ListHeaderRankingsBinding binding) {
 *             this.binding = binding;
 *         }
 *     }
 * }
 * }</pre>
 */
public final class ListHeaderRankingsBinding implements ViewBinding {


  @NonNull private final RelativeLayout rootView;

  /**
   * This is the same object as rootView. bind uses the root for both.
   */
  @NonNull public final RelativeLayout headerSection;
  @NonNull public final LinearLayout overallSection;

  /**
   * Looked up below the root, so usa_label must be a descendant of the root.
   */
  @NonNull public final TextView usaLabel;

  /**
   * Only bind calls this private constructor, so every field is non-null, and rootView equals
   * headerSection.
   */
  private ListHeaderRankingsBinding(
      @NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerSection,
      @NonNull LinearLayout overallSection,
      @NonNull TextView usaLabel
  ) {
        this.rootView = rootView;
        this.headerSection = headerSection;
        this.overallSection = overallSection;
        this.usaLabel = usaLabel;
  }

  /**
   * Returns the root, which is also headerSection.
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
  public static ListHeaderRankingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes in list_header_rankings.xml unapplied and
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
  public static ListHeaderRankingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The parent only shapes layout parameters, and
    // addView below attaches.
    View root = inflater.inflate(R.layout.list_header_rankings, parent, false);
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
  public static ListHeaderRankingsBinding bind(@NonNull View rootView) {
    // The root itself is the header section; the other views are looked up in turn and
    // the id of the first missing one is reported.
    int id;
      missingId: {
        // The lookup searches only below the root, so the header section is taken by a cast. The
        // cast runs first, so a non-RelativeLayout root throws ClassCastException before any view
        // is checked.
        RelativeLayout headerSection = (RelativeLayout) rootView;
        // overall_section is looked up before usa_label, so it is the one reported when both are
        // missing.
        id = R.id.overall_section;
        LinearLayout overallSection = ViewBindings.findChildViewById(rootView, id);
        if (overallSection == null) {
            break missingId;
        }
        id = R.id.usa_label;
        TextView usaLabel = ViewBindings.findChildViewById(rootView, id);
        if (usaLabel == null) {
            break missingId;
        }

        // The second cast yields the same object as headerSection, so the root and header section
        // always match.
        return new ListHeaderRankingsBinding((RelativeLayout) rootView, headerSection,
                overallSection, usaLabel);
      }
      // id is the id of the view that was not found.
      String missingResourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
