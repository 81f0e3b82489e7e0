/*
 * Robolectric tests check the view-binding classes for three widget layouts. Inflating each
 * binding must hand every field the view with the matching id. Binding a hand-built tree that
 * lacks a required id must throw a NullPointerException naming the missing resource. layoutWith
 * builds those trees from a list of ids.
 */
package org.velrador.scripture.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.velrador.scripture.R;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final LayoutInflater inflater = LayoutInflater.from(app);

  @Test
  public void inflateHandsOutTheLayoutsViews() {
    DailyScriptureAppWidgetBinding daily = DailyScriptureAppWidgetBinding.inflate(inflater);
    assertEquals(R.id.icon, daily.icon.getId());
    assertEquals(R.id.quote_text, daily.quoteText.getId());
    assertEquals(R.id.word_title, daily.wordTitle.getId());

    DailyScriptureAppWidgetPreviewBinding preview = DailyScriptureAppWidgetPreviewBinding.inflate(inflater);
    // In the preview layout, word_title sits directly under the root.
    assertSame(preview.getRoot(), preview.wordTitle.getParent());
    assertEquals(R.id.word_title, preview.wordTitle.getId());

    FrameLayout parent = new FrameLayout(app);
    // Passing true attaches the inflated root to parent, so it becomes the parent's first child.
    WidgetQuoteBinding quote = WidgetQuoteBinding.inflate(inflater, parent, true);
    assertSame(quote.getRoot(), parent.getChildAt(0));
    // The widget field is the layout's root view itself.
    assertSame(quote.getRoot(), quote.widget);
    assertEquals(R.id.icon, quote.icon.getId());
    assertEquals(R.id.quote_text, quote.quoteText.getId());
    assertEquals(R.id.word_title, quote.wordTitle.getId());
  }

  private View layoutWith(int... ids) {
    RelativeLayout root = new RelativeLayout(app);
    for (int id : ids) {
      // The icon id gets an ImageView and every other id a TextView.
      View child = id == R.id.icon ? new ImageView(app) : new TextView(app);
      child.setId(id);
      root.addView(child);
    }
    return root;
  }

  private void assertMissing(String name, Runnable bind) {
    // assertThrows returns the exception so that its message can be checked. The message names the
    // full resource, package and id.
    NullPointerException e = assertThrows(NullPointerException.class, bind::run);
    assertEquals("Missing required view with ID: org.velrador.scripture:id/" + name, e.getMessage());
  }

  @Test
  public void bindNamesTheFirstMissingView() {
    // Each tree lacks one required id: quote_text first, then word_title in an empty preview tree,
    // then word_title again.
    assertMissing("quote_text", () -> DailyScriptureAppWidgetBinding.bind(layoutWith(R.id.icon, R.id.word_title)));
    assertMissing("word_title", () -> DailyScriptureAppWidgetPreviewBinding.bind(layoutWith()));
    assertMissing("word_title", () -> WidgetQuoteBinding.bind(layoutWith(R.id.icon, R.id.quote_text)));
  }
}
