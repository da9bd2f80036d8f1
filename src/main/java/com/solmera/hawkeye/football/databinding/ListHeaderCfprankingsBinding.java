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
 * {@code list_header_cfprankings.xml} layout file.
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
 *             ListHeaderCfprankingsBinding binding = ListHeaderCfprankingsBinding.inflate(LayoutInflater.from(getContext()), parent, false);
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
 *         holder.binding.cfpLabel.setText(data.getCfpLabelText());
 *         // ... and so on for other views ...
 *
 *         return convertView;
 *     }
 *
 *     private static class ViewHolder {
 *         final ListHeaderCfprankingsBinding binding;
 *
 *         ViewHolder(ListHeaderCfprankingsBinding binding) {
 *             this.binding = binding;
 *         }
 *     }
 * }
 * }</pre>
 */
public final class ListHeaderCfprankingsBinding implements ViewBinding {


  @NonNull private final RelativeLayout rootView;
  /**
   * Looked up below the root, so cfp_label must be a descendant of the root.
   */
  @NonNull public final TextView cfpLabel;
  /**
   * This is the same object as rootView. bind passes the root cast twice.
   */
  @NonNull public final RelativeLayout headerSection;
  @NonNull public final LinearLayout overallSection;

  /**
   * Only bind calls this private constructor, so every field is non-null, and rootView and
   * headerSection are always the same view.
   */
  private ListHeaderCfprankingsBinding(
      @NonNull RelativeLayout rootView,
      @NonNull TextView cfpLabel,
      @NonNull RelativeLayout headerSection,
      @NonNull LinearLayout overallSection
  ) {
        this.rootView = rootView;
        this.cfpLabel = cfpLabel;
        this.headerSection = headerSection;
        this.overallSection = overallSection;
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
  public static ListHeaderCfprankingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes in list_header_cfprankings.xml are not
    // applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and returns a new instance of this binding class, optionally attaching to a parent.
   * @param inflater The LayoutInflater to use.
   * @param parent An optional parent view to attach to.
   * @param attachToParent Whether to attach the inflated view to the parent view.
   */
  @NonNull
  public static ListHeaderCfprankingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters. The inflater never attaches, and any attaching
    // is done by addView below.
    View root = inflater.inflate(R.layout.list_header_cfprankings, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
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
  public static ListHeaderCfprankingsBinding bind(@NonNull View rootView) {
    // The root itself is the header section; the other views are looked up in turn and
    // the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.cfp_label;
      // If the root is not a ViewGroup, this lookup finds nothing and cfp_label is reported as
      // missing.
      TextView cfpLabel = ViewBindings.findChildViewById(rootView, id);
      if (cfpLabel == null) {
        break missingId;
      }
      // The root section is taken by a cast because the lookup skips the root. The cast comes
      // after the cfp_label lookup, so a missing label is reported before a wrong root type.
      RelativeLayout headerSection = (RelativeLayout) rootView;
      id = R.id.overall_section;
      LinearLayout overallSection = ViewBindings.findChildViewById(rootView, id);
      if (overallSection == null) {
        break missingId;
      }
      // The two casts of rootView yield one object, so rootView and headerSection always match.
      return new ListHeaderCfprankingsBinding((RelativeLayout) rootView, cfpLabel, headerSection,
              overallSection);
    }
    // id holds the id whose lookup failed.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
