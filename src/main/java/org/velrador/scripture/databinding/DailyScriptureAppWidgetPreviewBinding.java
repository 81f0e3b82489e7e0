/*
 * Gives typed access to the title text view of the widget preview layout, whose only required
 * child is that view. Inflation produces the root and passes it to bind. bind checks for the title
 * by ID and either wraps the root and title in a binding or throws a NullPointerException naming
 * the missing ID.
 */
package org.velrador.scripture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.velrador.scripture.R;

/**
 * A view binding class for the daily_scripture_app_widget_preview layout.
 */
public final class DailyScriptureAppWidgetPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView wordTitle;

  private DailyScriptureAppWidgetPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView wordTitle) {
    this.rootView = rootView;
    this.wordTitle = wordTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /** Inflates the view bindings including the root. */
  @NonNull
  public static DailyScriptureAppWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates the view bindings including the root and optionally attaches them to the parent. */
  @NonNull
  public static DailyScriptureAppWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the layout's own root; a caller
    // passing attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.daily_scripture_app_widget_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyScriptureAppWidgetPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.word_title;
      TextView wordTitle = ViewBindings.findChildViewById(rootView, id);
      if (wordTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new DailyScriptureAppWidgetPreviewBinding((RelativeLayout) rootView, wordTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
