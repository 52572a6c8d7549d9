/*
 * Shows the grades for the course held in the application context. onCreate builds one
 * CachedRequest: a POST to the login manager's auth URL when post authentication is required,
 * otherwise a GET to the course assignment URL. It passes the request to the service broker with
 * this activity as listener, and processEvent turns the cache events into list rendering and
 * progress state. For the Teacher role, render and getCoursesUserGrades start a second fetch that
 * fills a per-user list. The Student and Activity buttons switch between the two lists through the
 * studentView flag, which also decides which detail screen an item click opens.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.adapters.CourseGradesAdapter;
import com.zaldenex.poweredbydub.activities.adapters.CourseUserGradesAdapter;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.LoginManager;
import com.zaldenex.poweredbydub.manager.ServiceBroker;
import com.zaldenex.poweredbydub.model.CourseGrades;
import com.zaldenex.poweredbydub.model.CourseModule;
import com.zaldenex.poweredbydub.model.CourseUserGrades;
import com.zaldenex.poweredbydub.model.HomeModule;
import com.zaldenex.poweredbydub.model.Module;
import com.zaldenex.poweredbydub.model.MoodleCourse;
import com.zaldenex.poweredbydub.parsers.CourseGradesParser;
import com.zaldenex.poweredbydub.parsers.CourseUserGradesParser;
import com.zaldenex.poweredbydub.service.cache.CachedRequest;
import com.zaldenex.poweredbydub.widgets.ActionBar;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.zaldenex.poweredbydub.service.cache.CachedRequestEvents;
import com.melririx.common.Factory;
import com.melririx.http.HttpParameters;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;
import com.melririx.utils.Text;

public class CourseGradesScreen extends Activity implements IDubEventListener, OnItemClickListener, OnClickListener {

    private static final ILogger logger = Factory.getLogger(CourseGradesScreen.class);
    private static final String StudentRole = "Student";
    /**
     * Every role check compares this case-insensitively with the course's section role. A matching
     * role gets the per-user grade fetch and, in the post-authentication branch, keeps the
     * Student/Activity selection bar.
     */
    private static final String TeachertRole = "Teacher";
    /**
     * One broker serves both the course-grades request and the per-user request.
     */
    private final ServiceBroker serviceBroker = new ServiceBroker();
    private ListView courseGradeList = null;
    private ListView courseUserGradeList = null;
    private ActionBar actionBar = null;
    /**
     * Kept so the refresh menu can send the same request again. It stays null if onCreate throws
     * before the request is built, and then refresh does nothing.
     */
    private CachedRequest request = null;
    private Button studentButton = null;
    private Button activityButton = null;
    /**
     * False while the activity (course grades) list is visible and true while the per-user list is
     * visible. Only onClick changes it, and onItemClick reads it to pick the detail screen.
     */
    private boolean studentView = false;
    private RelativeLayout gradeListContainer = null;
    private RelativeLayout gradeUserListContainer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is logged at the catch below and skips the remaining steps.
        // The screen then stays partly wired and no fetch is started.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.course_grades);

            // The course comes from the shared context. It supplies the title, section title,
            // URLs, role and short name used in the rest of onCreate.
            MoodleCourse course = ApplicationContextManager.getInstance().getCurrentCourse();

            // The empty-state view starts hidden, and processEvent shows it only on a null new
            // response or a failed status.
            findViewById(R.id.empty0).setVisibility(View.INVISIBLE);

            actionBar = (ActionBar) findViewById(R.id.topbar);
            actionBar.setTitle(course.getCourseName());

            Button detailsButton = (Button) findViewById(R.id.course_detail_button);
            detailsButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent detailsNavigationIntent = new Intent(getApplicationContext(), CourseDetailScreen.class);
                    // setFlags replaces all flags, as on the other tab buttons below.
                    detailsNavigationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(detailsNavigationIntent);
                }
            });

            Button recentActivitiesButton = (Button) findViewById(R.id.course_recent_button);
            recentActivitiesButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent recentActivitiesNavigationIntent = new Intent(getApplicationContext(),
                            CourseRecentActivitiesScreen.class);
                    startActivity(recentActivitiesNavigationIntent);
                }
            });

            Button buttonBack = actionBar.getBackButton();
            buttonBack.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Clearing the top returns to an existing CoursesScreen, and the finish call
                    // below also removes this screen.
                    Intent intentCoursesScreen = new Intent(getApplicationContext(), CoursesScreen.class);
                    intentCoursesScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentCoursesScreen);
                    finish();
                }
            });

            Button eventsButton = (Button) findViewById(R.id.course_upcoming_button);
            eventsButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent eventsNavigationIntent = new Intent(getApplicationContext(), CourseEventsScreen.class);
                    eventsNavigationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(eventsNavigationIntent);

                }
            });

            Button rosterButton = (Button) findViewById(R.id.course_roster_button);
            rosterButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent rosterNavigationIntent = new Intent(getApplicationContext(), CourseRosterScreen.class);
                    rosterNavigationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(rosterNavigationIntent);

                }
            });

            // Draws the grades tab in its pressed state so it reads as the selected tab.
            findViewById(R.id.course_grades_button).setBackgroundResource(R.drawable.btncenter_pressed);

            TextView courseTitle = (TextView) findViewById(R.id.courseTitle);
            courseTitle.setText(Text.unescapeText(course.getSectionTitle()));
            CourseModule courseModule = ApplicationContextManager.getInstance().getConfig().getCourseModule();
            HomeModule homeModule = ApplicationContextManager.getInstance().getConfig().getHomeModule();

            LoginManager loginManager = new LoginManager();

            String baseUrl = courseModule.getUrl();
            // This URL is used only by the GET branch. The POST branch sends to the login
            // manager's auth URL instead.
            String url = course.getCourseAssignmentUrl(courseModule.getUrl());
            // The settings of the "CoursesRootVC" module decide whether a basic authorization
            // header is attached to the request.
            Module module = homeModule.getModule("CoursesRootVC");

            // The header stays null unless the module is private and the credentials are valid.
            // The POST branch below calls setContentType on it only when the header was set here.
            HttpParameters httpParams = null;
            // If private module and valid credentials then set basic
            // Authorization header

            if (module.isPrivateModule() && loginManager.isValidCredentials()) {
                httpParams = loginManager.getBasicAuthorizationHeader();
            }

            gradeListContainer = (RelativeLayout) findViewById(R.id.gradelistcontainer);
            gradeUserListContainer = (RelativeLayout) findViewById(R.id.gradelist0container);
            courseGradeList = (ListView) findViewById(R.id.list0);
            courseGradeList.setOnItemClickListener(this);
            courseUserGradeList = (ListView) findViewById(R.id.list1);
            courseUserGradeList.setOnItemClickListener(this);

            studentButton = (Button) findViewById(R.id.student_button);
            activityButton = (Button) findViewById(R.id.activity_button);
            studentButton.setOnClickListener(this);
            activityButton.setOnClickListener(this);

            // With post authentication the credentials go in the POST body. The resource string
            // chosen depends on the role: teachers request all course grades, other users request
            // their own grades.
            if (loginManager.isRequiredPostAuthentication()) {

                String userCourseRole = course.getSectionUserRole();
                String postContent;
                if (TeachertRole.equalsIgnoreCase(userCourseRole)) {
                    postContent = loginManager.getRequiredAuthPostCredentials(baseUrl,
                            R.string.POST_CREDENTIALS_COURSE_GRADES, course.getSectionShortName());

                } else {

                    // Hide the Student and Activity buttons for
                    // non teachers + adjust padding
                    findViewById(R.id.bottom_selection_bar).setVisibility(View.GONE);
                    // The bottom padding is zeroed because the selection bar it left room for is
                    // gone.
                    gradeListContainer.setPadding(gradeListContainer.getPaddingLeft(), gradeListContainer.getPaddingTop(),
                            gradeListContainer.getPaddingRight(), 0);

                    postContent = loginManager.getRequiredAuthPostCredentials(baseUrl,
                            R.string.POST_CREDENTIALS_COURSE_USER_GRADES, course.getSectionShortName());
                }
                String postURL = loginManager.getAuthPostURL(baseUrl);
                if (httpParams != null) {
                    httpParams.setContentType("application/x-www-form-urlencoded");
                }
                // Both request forms share the cache key "COURSE_ASSIGNMENT_MODULE", so cached
                // data is found under the same key whichever form was used to build it.
                request = new CachedRequest("COURSE_ASSIGNMENT_MODULE", postURL, postContent, httpParams);
                request.setPost(true);
            } else {
                request = new CachedRequest("COURSE_ASSIGNMENT_MODULE", url, httpParams);
            }
            // Passing refresh false lets the cache answer first. Each outcome arrives in
            // processEvent, because this activity is the listener.
            serviceBroker.fetchViaCache(request, new CourseGradesParser(), false, this);
        } catch (Exception e) {
            Log.e("ERROR", "Got Following Exception");
            e.printStackTrace();
        }
    }

    /**
     * Branches on the cache event id. A non-cached fetch starts progress. A new response renders,
     * or shows the empty view when null. Same and valid responses render and stop progress. A
     * stale response renders but leaves progress running until a later event stops it. A false
     * status shows the empty view and stops progress.
     */
    @Override
    public void processEvent(boolean status, Object object, int id) {

        if (status == true) {
            if (CachedRequestEvents.NON_CACHED_RESPONSE == id) {
                actionBar.startProgress();
            } else if (CachedRequestEvents.NEW_CACHED_RESPONSE == id) {

                // A null new response means no grades. Teachers still start the per-user fetch and
                // get the Activity button highlighted, so that list can fill on its own.
                if (object == null) {
                    findViewById(R.id.empty0).setVisibility(View.VISIBLE);
                    MoodleCourse course = ApplicationContextManager.getInstance().getCurrentCourse();
                    String userCourseRole = course.getSectionUserRole();
                    if (TeachertRole.equalsIgnoreCase(userCourseRole)) {
                        getCoursesUserGrades(false);
                        findViewById(R.id.activity_button).setBackgroundResource(R.drawable.btncenter_pressed);
                    }
                } else {
                    render((CourseGrades) object);
                }
                actionBar.stopProgress();
            } else if (CachedRequestEvents.SAME_CACHED_RESPONSE == id) {
                if (object != null) {
                    render((CourseGrades) object);
                    findViewById(R.id.empty0).setVisibility(View.INVISIBLE);
                }
                actionBar.stopProgress();
            } else if (CachedRequestEvents.STALE_CACHED_RESPONSE == id) {
                // start Progress Animation
                actionBar.startProgress();
                // Stale data is shown at once while progress keeps running for the fresh response
                // that follows.
                if (object != null) {
                    render((CourseGrades) object);
                    findViewById(R.id.empty0).setVisibility(View.INVISIBLE);
                }

            } else if (CachedRequestEvents.VALID_CACHED_RESPONSE == id) {
                if (object != null) {
                    render((CourseGrades) object);
                    findViewById(R.id.empty0).setVisibility(View.INVISIBLE);
                }
                // Stop Progress Animation

                actionBar.stopProgress();
            }
        } else {
            // Stop Progress Animation
            // show Error Message
            findViewById(R.id.empty0).setVisibility(View.VISIBLE);
            actionBar.stopProgress();
        }

    }

    /**
     * Stores the grades in the shared context and binds a fresh adapter. For teachers each call
     * also starts the per-user fetch. For example, a stale event followed by a new event calls
     * render twice and so starts two user-grade fetches.
     */
    protected void render(CourseGrades courseGrades) {
        MoodleCourse course = ApplicationContextManager.getInstance().getCurrentCourse();
        String userCourseRole = course.getSectionUserRole();
        if (TeachertRole.equalsIgnoreCase(userCourseRole)) {
            getCoursesUserGrades(false);
            findViewById(R.id.activity_button).setBackgroundResource(R.drawable.btncenter_pressed);

        }
        // The grades are stored before the adapter is set. Item clicks pass only a list position,
        // not the data.
        ApplicationContextManager.getInstance().setCurrentCourseGrades(courseGrades);
        CourseGradesAdapter adapter = new CourseGradesAdapter(getApplicationContext(), courseGrades);
        ViewHighlightController.enableHighlightForList(courseGradeList, R.id.roster_entry_border);
        courseGradeList.setAdapter(adapter);
    }

    /**
     * Stores the per-user grades in the shared context and binds a fresh adapter to the second
     * list.
     */
    protected void renderCourseUserGrades(CourseUserGrades courseUserGrades) {
        ApplicationContextManager.getInstance().setCurrentUserCourseGrades(courseUserGrades);
        CourseUserGradesAdapter adapter = new CourseUserGradesAdapter(getApplicationContext(), courseUserGrades);
        ViewHighlightController.enableHighlightForList(courseUserGradeList, R.id.roster_entry_border);
        courseUserGradeList.setAdapter(adapter);
    }

    /**
     * Both lists share this listener. The visible list, tracked by studentView, decides the target
     * screen, and only the clicked position goes in the "index" extra.
     */
    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {

        Intent navigationIntent;

        if (studentView == false) {
            navigationIntent = new Intent(this, CourseGradeDetailsScreen.class);
        } else {

            navigationIntent = new Intent(this, CourseStudentGradeDetailsScreen.class);
        }
        navigationIntent.putExtra("index", position);
        startActivity(navigationIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.common_menu, menu);
        return true;
    }

    /**
     * Refresh sends the main request again with refresh true and asks for user grades with refresh
     * true as well. Every item then falls through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

        case R.id.refresh:

            // Check Whether Service Broker is initialized or not.
            if (serviceBroker != null && request != null) {

                serviceBroker.fetchViaCache(request, new CourseGradesParser(), true, this);
                getCoursesUserGrades(true);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does anything only when the role is Teacher and post authentication is required. In every
     * other case it returns without a fetch, and the per-user list stays empty.
     */
    public void getCoursesUserGrades(boolean refresh) {

        CourseModule courseModule = ApplicationContextManager.getInstance().getConfig().getCourseModule();
        MoodleCourse course = ApplicationContextManager.getInstance().getCurrentCourse();
        String userCourseRole = course.getSectionUserRole();
        if (TeachertRole.equalsIgnoreCase(userCourseRole)) {
            HomeModule homeModule = ApplicationContextManager.getInstance().getConfig().getHomeModule();
            LoginManager loginManager = new LoginManager();

            String baseUrl = courseModule.getUrl();
            Module module = homeModule.getModule("CoursesRootVC");

            HttpParameters httpParams = null;
            // If private module and valid credentials then set basic
            // Authorization header

            if (module.isPrivateModule() && loginManager.isValidCredentials()) {
                httpParams = loginManager.getBasicAuthorizationHeader();
            }

            if (loginManager.isRequiredPostAuthentication()) {

                // Asks for final grades per user, using the same base URL and course short name as
                // the main request.
                String postContent = loginManager.getRequiredAuthPostCredentials(baseUrl,
                        R.string.POST_CREDENTIALS_COURSE_USER_FINAL_GRADES, course.getSectionShortName());

                String postURL = loginManager.getAuthPostURL(baseUrl);
                if (httpParams != null) {
                    httpParams.setContentType("application/x-www-form-urlencoded");
                }

                // This is a local request under its own cache key. It shadows the field; the
                // refresh menu rebuilds it through getCoursesUserGrades(true).
                CachedRequest request = new CachedRequest("COURSES_MODULE", postURL, postContent, httpParams);
                request.setPost(true);

                // Errors and progress are not handled separately here. Every event that doesn't
                // carry a CourseUserGrades object shows the empty1 view, and a later event with
                // data hides it again.
                serviceBroker.fetchViaCache(request, new CourseUserGradesParser(), refresh, new IDubEventListener() {

                    @Override
                    public void processEvent(boolean status, Object object, int id) {

                        if (status == true && object != null && object instanceof CourseUserGrades) {
                            renderCourseUserGrades((CourseUserGrades) object);
                            findViewById(R.id.empty1).setVisibility(View.INVISIBLE);
                        } else {
                            findViewById(R.id.empty1).setVisibility(View.VISIBLE);
                        }
                    }

                });
            }
        }
    }

    /**
     * Each button switches lists only when the other list is showing, so tapping the button for
     * the visible list does nothing. The container visibility, the flag and both button
     * backgrounds change together.
     */
    @Override
    public void onClick(View v) {
        if (v == studentButton) {

            // Show Student Grade List Container
            if (studentView == false) {
                gradeListContainer.setVisibility(View.INVISIBLE);
                gradeUserListContainer.setVisibility(View.VISIBLE);
                studentView = true;

                // Set Student button Background

                findViewById(R.id.student_button).setBackgroundResource(R.drawable.btncenter_pressed);
                findViewById(R.id.activity_button).setBackgroundResource(R.drawable.custom_btn_default);

            }
        } else if (v == activityButton) {

            // SHow Activity List Container
            if (studentView == true) {
                gradeListContainer.setVisibility(View.VISIBLE);
                gradeUserListContainer.setVisibility(View.INVISIBLE);
                studentView = false;

                findViewById(R.id.activity_button).setBackgroundResource(R.drawable.btncenter_pressed);
                findViewById(R.id.student_button).setBackgroundResource(R.drawable.custom_btn_default);

            }

        }

    }

}
