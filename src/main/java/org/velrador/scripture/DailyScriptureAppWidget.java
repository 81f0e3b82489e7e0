/*
 * Shows one scripture per calendar day on every instance of this home-screen widget, taking it
 * from a string-array resource for the current month. Broadcasts from the system or from its own
 * daily alarm reach onReceive, which calls onUpdate; onUpdate redraws each widget through
 * updateWidget and then re-arms the alarm in scheduleUpdates. updateWidget gets the day's entry
 * from fetchQuote, which splits it into at least four pipe-separated fields, and falls back to
 * fixed text when that fails. onDisabled cancels the alarm by rebuilding the same PendingIntent
 * that scheduleUpdates registered.
 */
package org.velrador.scripture;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Calendar;

public class DailyScriptureAppWidget extends AppWidgetProvider {
    private static final String TAG = "DailyScriptureWidget";
    /**
     * Private action set on the alarm intent so that onReceive can tell the daily alarm apart from
     * the widget framework's own broadcasts.
     */
    private static final String UPDATE_ACTION = "org.velrador.DailyScriptureAppWidget.UPDATE_WIDGET";
    /**
     * scheduleUpdates and onDisabled must use the same request code, action and target class, so
     * that both produce the same PendingIntent and the cancel in onDisabled hits the scheduled
     * alarm.
     */
    private static final int ALARM_REQUEST_CODE = 123;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.d(TAG, "Widget enabled");
        
        // When widget is first added, set up the updates and do initial update
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Collects the ids of every placed instance of this provider, so all of them are drawn at
        // once.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(
                new ComponentName(context, DailyScriptureAppWidget.class));
        onUpdate(context, appWidgetManager, appWidgetIds);
        scheduleUpdates(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class turns the standard widget broadcasts into onUpdate, onEnabled and
        // onDisabled calls; the private action and date or time events fall through to the check
        // below.
        super.onReceive(context, intent);
        Log.d(TAG, "Received intent: " + intent.getAction());
        
        // This catches multiple events to ensure updates happen
        if (UPDATE_ACTION.equals(intent.getAction()) || 
            Intent.ACTION_DATE_CHANGED.equals(intent.getAction()) ||
            Intent.ACTION_TIME_CHANGED.equals(intent.getAction()) ||
            Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction()) ||
            Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) ||
            Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
            
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // An empty id array is harmless: onUpdate then draws nothing but still re-arms the
            // alarm.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(
                    new ComponentName(context, DailyScriptureAppWidget.class));
            // Update immediately when date/time changes
            onUpdate(context, appWidgetManager, appWidgetIds);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each pass redraws every id it is given and then moves the alarm forward to the next
        // 00:01.
        Log.d(TAG, "Updating " + appWidgetIds.length + " widgets");
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
        // Reschedule the next update each time widget updates
        scheduleUpdates(context);
    }

    /**
     * Builds a fresh RemoteViews for one widget and hands it to the manager; fields missing from
     * fetchQuote's result lead to fixed fallback text instead.
     */
    private void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Log.d(TAG, "Updating widget ID: " + appWidgetId);
        
        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.daily_scripture_app_widget);

        // fetchQuote catches its own errors, so this catch only sees failures in building the
        // views or the click intent.
        try {
            // Get current scripture
            String[] quote = fetchQuote(context);
            
            // Field 0 is not used; field 1 is the title, field 2 the path part of the link and
            // field 3 the quote text.
            if (quote != null && quote.length >= 4) {
                Log.d(TAG, "Got scripture: " + quote[1]); // Log the title
                
                // Update the text views
                views.setTextViewText(R.id.word_title, quote[1]);
                views.setTextViewText(R.id.quote_text, quote[3]);
                
                // Set up click actions
                String url = "https://www.churchofjesuschrist.org/scriptures/" + quote[2];
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Every widget uses request code 0, and FLAG_UPDATE_CURRENT replaces the stored
                // intent, so widgets showing the same day's link share a single PendingIntent.
                PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, 
                    0, 
                    browserIntent, 
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
                // Only the quote text opens the browser; the fallback and error branches attach no
                // click action to the fresh views.
                views.setOnClickPendingIntent(R.id.quote_text, pendingIntent);
            } else {
                // Reached when the day falls outside the month array or the entry has fewer than
                // four fields.
                Log.w(TAG, "Could not fetch scripture, showing fallback");
                views.setTextViewText(R.id.word_title, "Scripture A Day");
                views.setTextViewText(R.id.quote_text, "Trust in the Lord with all thine heart; and lean not unto thine own understanding. - Proverbs 3:5");
            }
        } catch (Exception e) {
            Log.e(TAG, "Error updating widget", e);
            // Show error message
            views.setTextViewText(R.id.word_title, "Scripture A Day");
            views.setTextViewText(R.id.quote_text, "Error loading scripture. Please try again later.");
        }

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
        Log.d(TAG, "Widget update completed");
    }

    /**
     * Registers one repeating alarm that sends UPDATE_ACTION back to this provider.
     */
    private void scheduleUpdates(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, DailyScriptureAppWidget.class);
        intent.setAction(UPDATE_ACTION);
        // FLAG_UPDATE_CURRENT returns the already registered PendingIntent if one exists, so the
        // cancel below removes the previous alarm before a new one is set.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                ALARM_REQUEST_CODE,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // Cancel any existing alarms
        alarmManager.cancel(pendingIntent);

        // Schedule for just after midnight
        Calendar calendar = Calendar.getInstance();
        // Move to the next day first, then set the time of day. For example, a call at 15:30 on
        // the 10th gives 00:01 on the 11th, and a call at 00:00:30 on the 11th gives 00:01 on the
        // 12th.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 1); // 12:01 AM
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        
        Log.d(TAG, "Scheduling next update for: " + calendar.getTime());
        // With an inexact alarm the system may deliver it later than 00:01, and repeats are only
        // roughly one day apart. The redraw on each delivery reads the date at that moment.
        alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY,
                pendingIntent
        );
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Log.d(TAG, "Widget disabled");
        // Cancel the alarm when the last widget is removed
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, DailyScriptureAppWidget.class);
        intent.setAction(UPDATE_ACTION);
        // Uses the same arguments as scheduleUpdates so that this PendingIntent matches the
        // registered one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                ALARM_REQUEST_CODE,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Returns the split fields of today's entry, or null when the month array, the day index or
     * the entry format does not fit.
     */
    private String[] fetchQuote(Context context) {
        try {
            Resources res = context.getResources();
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH counts from zero, so it is compared with the Calendar month
            // constants, not with 1 to 12.
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            Log.d(TAG, "Fetching scripture for month: " + month + ", day: " + day);

            String[] scriptures;
            switch (month) {
                case Calendar.JANUARY:
                    scriptures = res.getStringArray(R.array.January);
                    break;
                case Calendar.FEBRUARY:
                    scriptures = res.getStringArray(R.array.February);
                    break;
                case Calendar.MARCH:
                    scriptures = res.getStringArray(R.array.March);
                    break;
                case Calendar.APRIL:
                    scriptures = res.getStringArray(R.array.April);
                    break;
                case Calendar.MAY:
                    scriptures = res.getStringArray(R.array.May);
                    break;
                case Calendar.JUNE:
                    scriptures = res.getStringArray(R.array.June);
                    break;
                case Calendar.JULY:
                    scriptures = res.getStringArray(R.array.July);
                    break;
                case Calendar.AUGUST:
                    scriptures = res.getStringArray(R.array.August);
                    break;
                case Calendar.SEPTEMBER:
                    scriptures = res.getStringArray(R.array.September);
                    break;
                case Calendar.OCTOBER:
                    scriptures = res.getStringArray(R.array.October);
                    break;
                case Calendar.NOVEMBER:
                    scriptures = res.getStringArray(R.array.November);
                    break;
                case Calendar.DECEMBER:
                    scriptures = res.getStringArray(R.array.December);
                    break;
                // Any value that is not one of the twelve constants falls back to the January
                // array.
                default:
                    Log.w(TAG, "Unknown month: " + month + ", using January");
                    scriptures = res.getStringArray(R.array.January);
                    break;
            }

            // Validate day and scriptures array
            if (scriptures == null || day <= 0 || day > scriptures.length) {
                // Day of month is 1-based. For example, on the 31st with a 30-entry array this
                // returns null, and updateWidget shows the fallback verse.
                Log.w(TAG, "Invalid day or scriptures array. Day: " + day + ", Array length: " + 
                      (scriptures != null ? scriptures.length : "null"));
                return null;
            }

            // Day 1 maps to index 0.
            String scripture = scriptures[day - 1];
            Log.d(TAG, "Found scripture entry: " + scripture);
            
            // Split into parts and validate
            String[] parts = scripture.split("\\|");
            // split takes a regex, so the pipe must be escaped. Trailing empty fields are dropped,
            // so an entry such as "a|b|c|" yields three parts and is rejected.
            if (parts.length >= 4) {
                Log.d(TAG, "Successfully parsed scripture with " + parts.length + " parts");
                return parts;
            } else {
                Log.w(TAG, "Scripture entry doesn't have enough parts: " + parts.length);
                return null;
            }
        } catch (Exception e) {
            // Any failure, such as a missing resource, becomes null, so updateWidget shows the
            // fallback instead of its error text.
            Log.e(TAG, "Error fetching quote", e);
            return null;
        }
    }
}
