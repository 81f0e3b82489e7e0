/*
 * Binds the quote widget layout, exposing its icon, quote text, title text and the root layout
 * under the name widget. The inflate overloads create the root unattached, optionally add it to a
 * parent, then call bind. bind resolves the children in the order icon, quote_text, word_title and
 * stops at the first one missing, throwing a NullPointerException that names it. On success the
 * binding holds final references to these views.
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

/** A view binding class for the widget_quote layout. */
public final class WidgetQuoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView quoteText;

  @NonNull
  public final RelativeLayout widget;

  @NonNull
  public final TextView wordTitle;

  private WidgetQuoteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView quoteText, @NonNull RelativeLayout widget, @NonNull TextView wordTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.quoteText = quoteText;
    this.widget = widget;
    this.wordTitle = wordTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /** Inflates the view bindings including the root. */
  @NonNull
  public static WidgetQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates the view bindings including the root and optionally attaches them to the parent. */
  @NonNull
  public static WidgetQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflate returning the new root rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.widget_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetQuoteBinding bind(@NonNull View rootView) {
    int id;
    // Since widget needs no lookup, a missing child can only be one of the three looked-up IDs,
    // and id holds whichever failed when the block is left early.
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

      // The root layout itself is the "widget" view.
      RelativeLayout widget = (RelativeLayout) rootView;

      id = R.id.word_title;
      TextView wordTitle = ViewBindings.findChildViewById(rootView, id);
      if (wordTitle == null) {
        break missingId;
      }

      // rootView and widget are the same object here, so getRoot() and the widget field refer to
      // one view.
      return new WidgetQuoteBinding((RelativeLayout) rootView, icon, quoteText, widget, wordTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
