/*
 * One Robolectric test follows the Scripture provider from an update broadcast through its
 * service. The broadcast must start UpdateService, and the manifest must declare that service.
 * Running the service's create and start command must post a foreground notification on a channel
 * it registers, and then the service must stop itself. Finally, the remote views from buildUpdate,
 * applied to a real view tree, must show today's entry, taken from the helper in
 * DailyScriptureAppWidgetTest.
 */
package org.velrador.scripture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScriptureTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(View views, int viewId) {
        return ((TextView) views.findViewById(viewId)).getText().toString();
    }

    @Test
    public void updateStartsTheServiceThatShowsTodaysVerseInTheForegroundAndStops() {
        ComponentName provider = new ComponentName(app, Scripture.class);
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(1, provider);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {1}));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, Scripture.UpdateService.class), started.getComponent());
        // resolveService returns null unless the manifest declares the service, so a non-null
        // result proves the intent can really start it.
        assertNotNull(app.getPackageManager().resolveService(started, 0));

        Scripture.UpdateService service =
                Robolectric.buildService(Scripture.UpdateService.class, started).create().startCommand(0, 1).get();
        // The channel must be registered under the same id the notification names.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("18300406"));
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("18300406", notification.getChannelId());
        assertEquals(R.mipmap.ic_moroni, notification.getSmallIcon().getResId());
        // The service must stop itself once it has posted the update.
        assertTrue(shadowOf(service).isStoppedBySelf());

        String[] entry = DailyScriptureAppWidgetTest.todaysEntry(app);
        // Applying the remote views inside a throwaway parent inflates real views, so their texts
        // and click handler can be read.
        View views = service.buildUpdate(app).apply(app, new FrameLayout(app));
        assertEquals(entry[1], text(views, R.id.word_title));
        // The word type field is expected to stay blank.
        assertEquals("", text(views, R.id.word_type));
        assertEquals(entry[3], text(views, R.id.definition));
        // Here the click target is the root widget view, not the quote text.
        views.findViewById(R.id.widget).performClick();
        assertEquals(Uri.parse("https://www.churchofjesuschrist.org/scriptures/" + entry[2]),
                shadowOf(app).getNextStartedActivity().getData());
    }
}
