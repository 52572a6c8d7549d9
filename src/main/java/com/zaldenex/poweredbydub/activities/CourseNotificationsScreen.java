/*
 * Lists the current course's notifications in one of two formats, chosen by the "Type" intent
 * extra. "Feed" renders the course's Atom feed and "RSS" renders its RSS channel. Only the feed
 * path stores the feed field, so item clicks open NotificationDetailsScreen only in feed mode.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zaldenex.poweredbydub.activities.adapters.CourseNotificationsAdapter;
import com.zaldenex.poweredbydub.activities.adapters.CourseRSSNotificationsAdapter;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.model.MoodleCourse;
import com.zaldenex.poweredbydub.widgets.ActionBar;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Factory;
import com.melririx.logging.ILogger;
import com.melririx.model.atom.Feed;
import com.melririx.model.rss.RSS;

public class CourseNotificationsScreen extends ListActivity implements OnItemClickListener {
    private ActionBar actionBar = null;
    private final ILogger logger = Factory.getLogger(DirectorySearchScreen.class);
    private Feed feed = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If the layout or action bar setup throws, the exception is logged and onCreate returns
        // before any data is rendered.
        try {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.notifications);
            actionBar = (ActionBar) findViewById(R.id.topbar);
            actionBar.setTitle("Notifications");
            actionBar.setProgressBarVisible(false);

        } catch (Exception e) {
            Log.e("ERROR", "Got following exception");
            e.printStackTrace();
            return;
        }
        // A missing "Type" extra or a missing course throws here. The exception is swallowed, and
        // the list stays empty.
        try {
            String type = getIntent().getStringExtra("Type");
            MoodleCourse currentCourse = ApplicationContextManager.getInstance().getCurrentCourse();
            if (type.equals("Feed")) {
                render(currentCourse.getCourseNotification());
            }
            if (type.equals("RSS")) {
                render(currentCourse.getCourseNotificationRSS());
            }

        } catch (Exception e) {
            // missing type or current course
        }
    }

    /**
     * The RSS path leaves the feed field null, so onItemClick ignores clicks on RSS rows.
     */
    private void render(RSS courseNotificationRSS) {
        CourseRSSNotificationsAdapter adapter = new CourseRSSNotificationsAdapter(getApplicationContext(), courseNotificationRSS);
        getListView().setAdapter(adapter);
        ViewHighlightController.enableHighlightForList(getListView(), R.id.entry_border);
        getListView().setOnItemClickListener(this);
    }

    /*
     * Renders the course notification feed.
     */
    protected void render(Feed feed) {
        // Kept so onItemClick can check the clicked position against the feed's entry count.
        this.feed = feed;

        CourseNotificationsAdapter adapter = new CourseNotificationsAdapter(getApplicationContext(), feed);
        ViewHighlightController.enableHighlightForList(getListView(), R.id.entry_border);
        getListView().setAdapter(adapter);
        getListView().setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Check for valid list click

        if (feed != null && feed.getEntries() != null && position >= 0 && position < feed.getEntries().size()) {
            // The detail screen gets only the "courses" invoker tag and the position, so it has to
            // look up the entry itself.
            Intent intent = new Intent(CourseNotificationsScreen.this, NotificationDetailsScreen.class);
            intent.putExtra("invoker", "courses");
            intent.putExtra("index", position);

            startActivity(intent);
        }

    }

}
