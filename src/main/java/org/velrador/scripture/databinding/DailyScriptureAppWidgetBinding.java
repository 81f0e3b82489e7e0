/*
 * Wraps an inflated widget layout so callers reach its icon image and its quote and title text
 * views through typed final fields instead of repeated lookups. Either inflate overload produces
 * the root view and hands it to bind. bind looks up each child by ID and throws a
 * NullPointerException naming the first one it cannot find; otherwise it builds the binding around
 * the root.
 */
package org.velrador.scripture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.velrador.scripture.R;

/** A view binding class for the daily_scripture_app_widget layout. */
public final class DailyScriptureAppWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView quoteText;

  @NonNull
  public final TextView wordTitle;

  private DailyScriptureAppWidgetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView quoteText, @NonNull TextView wordTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.quoteText = quoteText;
    this.wordTitle = wordTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /** Inflates the view bindings including the root. */
  @NonNull
  public static DailyScriptureAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates the view bindings including the root and optionally attaches them to the parent. */
  @NonNull
  public static DailyScriptureAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new root itself rather than the parent, so
    // bind receives the layout's own view; the parent still supplies layout parameters, and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.daily_scripture_app_widget, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyScriptureAppWidgetBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding the ID that failed; for example, if quote_text is absent, the message carries the
    // resource name of R.id.quote_text.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.quote_text;
      TextView quoteText = ViewBindings.findChildViewById(rootView, id);
      if (quoteText == null) {
        break missingId;
      }

      id = R.id.word_title;
      TextView wordTitle = ViewBindings.findChildViewById(rootView, id);
      if (wordTitle == null) {
        break missingId;
      }

      return new DailyScriptureAppWidgetBinding((RelativeLayout) rootView, icon, quoteText,
          wordTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
