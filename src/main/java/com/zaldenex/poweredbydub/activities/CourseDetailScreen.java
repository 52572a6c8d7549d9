/*
 * Shows the details of the course held in the application context: title, description, one row per
 * instructor and one row per section meeting, plus buttons that open the course's other screens.
 * onCreate also starts a campus-list fetch through MapsManager with this screen as listener.
 * processEvent passes results to render, which stores a campus List in the application context and
 * attaches a Feed or RSS to the course. Tapping a meeting row reads that stored campus list at
 * click time to find a VCard for the building before opening SessionDetailsScreen. The refresh
 * menu item asks CoursesManager for the course notifications.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.CoursesManager;
import com.zaldenex.poweredbydub.manager.MapsManager;
import com.zaldenex.poweredbydub.model.Campus;
import com.zaldenex.poweredbydub.model.MoodleCourse;
import com.zaldenex.poweredbydub.model.MoodleInstructor;
import com.zaldenex.poweredbydub.model.SectionMeeting;
import com.zaldenex.poweredbydub.widgets.ActionBar;
import com.zaldenex.poweredbydub.widgets.CustomAlertDialog;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.zaldenex.poweredbydub.service.cache.CachedRequestEvents;
import com.melririx.common.Factory;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;
import com.melririx.model.atom.Feed;
import com.melririx.model.rss.RSS;
import com.melririx.model.vcard.VCard;
import com.melririx.utils.Text;

import java.util.List;
import java.util.Vector;

public class CourseDetailScreen extends Activity implements IDubEventListener {
	private static final ILogger logger = Factory.getLogger(CourseDetailScreen.class);
	private MoodleCourse course;
	private ActionBar actionBar;

	/**
	 * Used only by the refresh menu item to request course notifications.
	 */
	private final CoursesManager coursesManager = CoursesManager.getInstance();
	private String responeType;
	/**
	 * Filled in onCreate just before renderFacultySection, which iterates this field rather than
	 * its argument, so that order must be kept.
	 */
	private Vector instructors;
	private String userName;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			// The Android framework requires window features to be requested before
			// setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			setContentView(R.layout.course_details);
			course = ApplicationContextManager.getInstance().getCurrentCourse();
			// Without a current course the layout is shown with no title, buttons, rows or campus
			// fetch.
			if (null != course) {
				actionBar = (ActionBar) findViewById(R.id.topbar);
				actionBar.setTitle(course.getCourseName());
				findViewById(R.id.course_detail_button).setBackgroundResource(R.drawable.btncenter_pressed);

				Button recentActivitiesButton = (Button) findViewById(R.id.course_recent_button);
				recentActivitiesButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent recentActivitiesNavigationIntent = new Intent(getApplicationContext(),
						        CourseRecentActivitiesScreen.class);
						startActivity(recentActivitiesNavigationIntent);
					}
				});
				Button upcommingButton = (Button) findViewById(R.id.course_upcoming_button);
				upcommingButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent eventsNavigationIntent = new Intent(getApplicationContext(), CourseEventsScreen.class);
						startActivity(eventsNavigationIntent);
					}
				});
				Button rosterButton = (Button) findViewById(R.id.course_roster_button);
				rosterButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent rosterNavigationIntent = new Intent(getApplicationContext(), CourseRosterScreen.class);
						startActivity(rosterNavigationIntent);
					}
				});

				Button gradesButton = (Button) findViewById(R.id.course_grades_button);
				gradesButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent gradesNavigationIntent = new Intent(getApplicationContext(), CourseGradesScreen.class);
						startActivity(gradesNavigationIntent);
					}

				});

				if (null != course) {
					TextView courseTitle = (TextView) findViewById(R.id.courseTitle);
					courseTitle.setText(Text.unescapeText(course.getSectionTitle()));

					instructors = course.getInstructors();
					renderFacultySection(course);

					renderCourseDescription(course);

					renderSectionMeetings(course);

					// Campus data reaches processEvent later; until render stores it, tapping a
					// meeting row shows one of the no-buildings messages instead of opening a
					// session.
					MapsManager.getInstance().getCampusList(false, this);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A null or whitespace-only description hides the view entirely instead of showing a blank
	 * block.
	 */
	private void renderCourseDescription(MoodleCourse course) {
		TextView sessionDescription = null;
		sessionDescription = (TextView) findViewById(R.id.sessionDescription);
		String description = course.getCourseDescription();
		// Check Description if it is null or blank text
		if (null != description && description.trim().length() > 0) {
			sessionDescription.setVisibility(View.VISIBLE);
			sessionDescription.setText(Text.unescapeText(course.getCourseDescription()));
		} else {
			sessionDescription.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds one tappable row per meeting to the sessionDetails container, skipping meetings whose
	 * assembled text is blank.
	 */
	private void renderSectionMeetings(MoodleCourse course) {
		LinearLayout sessionDetails = (LinearLayout) findViewById(R.id.sessionDetails);
		Vector sectionMeetings = course.getSectionMeetings();
		for (int index = 0; index < sectionMeetings.size(); index++) {
			SectionMeeting sectionMeeting = (SectionMeeting) sectionMeetings.get(index);
			LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
			        Context.LAYOUT_INFLATER_SERVICE);
			RelativeLayout sessionViewWrapper = (RelativeLayout) inflater.inflate(
			        R.layout.label_description_rounded_corner, null);
			// The row's position and the total meeting count are passed so the highlight can
			// depend on where the row sits in the list.
			ViewHighlightController.enableHighlight(sessionViewWrapper, index, sectionMeetings.size());
			TextView sessionLabel = (TextView) sessionViewWrapper.getChildAt(0);
			sessionLabel.setText("session");
			TextView sessionDetailsView = (TextView) sessionViewWrapper.getChildAt(1);

			// Example: method "Lecture", days "MWF", pattern "Weekly", times "9:00"/"9:50",
			// building "Hall" and room "101" build "Lecture: MWF (Weekly)\n9:00 -
			// 9:50\n\nHall\nRm: 101".
			StringBuilder sb = new StringBuilder();
			if (!isEmpty(sectionMeeting.getInstructionalMethod())) {
				sb.append(sectionMeeting.getInstructionalMethod()).append(": ");
			}
			if (!isEmpty(sectionMeeting.getDays())) {
				sb.append(sectionMeeting.getDays());
			}

			if (!isEmpty(sectionMeeting.getPattern())) {
				sb.append(" (").append(sectionMeeting.getPattern()).append(")\n");
			}

			if (!isEmpty(sectionMeeting.getTimeStart())) {
				sb.append(sectionMeeting.getTimeStart()).append(" - ").append(sectionMeeting.getTimeEnd()).append("\n");
			}
			// Each meeting's location is dereferenced without a null check, so every meeting must
			// carry one. The building name is final so the click listener can capture it.
			final String buildingName = sectionMeeting.getLocation().getBuildingName();
			if (!isEmpty(buildingName)) {
				sb.append("\n" + buildingName);
			}
			if (!isEmpty(sectionMeeting.getLocation().getRoomId())) {
				sb.append("\nRm: ").append(sectionMeeting.getLocation().getRoomId());
			}

			final String sectionDetailsText = sb.toString();

			// A meeting whose fields are all blank produces empty text, gets no row and no click
			// listener.
			if (!isEmpty(sectionDetailsText)) {
				sessionDetailsView.setText(Text.unescapeText(sb.toString()));

				sessionViewWrapper.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Check session location details and show session screen if we have proper location details
						final List<Campus> campuses = ApplicationContextManager.getInstance().getCampusList();
						if (campuses != null) {
							final VCard vCard = MapsManager.getVCard(campuses, buildingName);
							// When no VCard matches the building name, the tap does nothing and
							// shows no message.
							if (vCard != null) {
								Intent intent = new Intent(getApplicationContext(), SessionDetailsScreen.class);
								intent.putExtra("buildingName", buildingName);
								startActivity(intent);
							}
						} else {
							String noSessionFound;
							// A visible progress bar means a campus fetch started through
							// processEvent is still pending, so the user is told to wait rather
							// than that no buildings exist.
							if (actionBar.isProgressBarVisible()) {
								noSessionFound = getString(R.string.error_buildings_are_being_fetched);
							} else {
								noSessionFound = getString(R.string.error_no_buildings_found);
							}
							CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(
							        CourseDetailScreen.this);
							builder.setMessage(noSessionFound);

							final Dialog alert = builder.create();

							alert.show();

							Button buttonok = (Button) alert.findViewById(R.id.buttonok);

							buttonok.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									alert.cancel();
								}
							});
						}

					}
				});
				// if there is data then render it
				if (index > 0 && index < sectionMeetings.size()) {
					View seperatorView = inflater.inflate(R.layout.transparent_separator, null);
					sessionDetails.addView(seperatorView);
				}
				sessionDetails.addView(sessionViewWrapper);
				sessionDetails.setVisibility(View.VISIBLE);
			} else {
				// A meeting with blank text hides the container only while no row has been added,
				// so earlier meeting rows stay visible.
				if (sessionDetails.getChildCount() == 0) {
					sessionDetails.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Treats null and whitespace-only text alike: isEmpty(null) and isEmpty("  ") return true, and
	 * isEmpty("a") returns false.
	 */
	private boolean isEmpty(String text) {
		if (text != null) {
			if (text.trim().length() == 0) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Adds one tappable row per instructor. A row opens ContactDetailScreen when the instructor
	 * has a user name, otherwise it shows a no-contact alert.
	 */
	private void renderFacultySection(MoodleCourse course) {
		LinearLayout facultyContainer = (LinearLayout) findViewById(R.id.facultylist);
		for (int index = 0; index < instructors.size(); index++) {
			MoodleInstructor instructor = (MoodleInstructor) instructors.get(index);
			LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
			        Context.LAYOUT_INFLATER_SERVICE);
			RelativeLayout facultyViewWrapper = (RelativeLayout) inflater.inflate(
			        R.layout.label_description_rounded_corner, null);
			TextView facultyLabel = (TextView) facultyViewWrapper.getChildAt(0);
			facultyLabel.setText("faculty");

			ViewHighlightController.enableHighlight(facultyViewWrapper, index, instructors.size());
			TextView facultyNameView = (TextView) facultyViewWrapper.getChildAt(1);
			// Separators go before every row but the first, matching the layout of the meeting
			// rows.
			if (index > 0 && index < instructors.size()) {
				View separator = inflater.inflate(R.layout.transparent_separator, null);
				facultyContainer.addView(separator);
			}

			facultyNameView.setText(Text.unescapeText(instructor.getName()));
			facultyContainer.addView(facultyViewWrapper);

			// Copied into finals per loop pass so each row's listener keeps its own instructor's
			// values.
			final String userName = instructor.getUserName();
			final String userEmail = instructor.getEmail();
			facultyViewWrapper.setClickable(true);

			facultyViewWrapper.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (userName != null && userName.trim().length() > 0) {
						Intent contactDetailNavigation = new Intent(getApplicationContext(), ContactDetailScreen.class);
						String url = ApplicationContextManager.getInstance().getConfig().getDirectoryModule()
						        .getProfileUrl(userName);
						String requiredPostCredential = ApplicationContextManager.getInstance()
						        .getApplicationContext().getString(R.string.REQUIRED_POST_CREDENTIALS);
						// When the REQUIRED_POST_CREDENTIALS resource is "1", the directory
						// module's base URL replaces the per-user profile URL and the email is
						// passed as "keyValue".
						if (requiredPostCredential != null && "1".equals(requiredPostCredential)) {
							url = ApplicationContextManager.getInstance().getConfig().getDirectoryModule().getUrl();
							contactDetailNavigation.putExtra("keyValue", userEmail);
						}
						// The course name becomes the back-button label on the contact screen.
						contactDetailNavigation.putExtra("back_button_name", course.getCourseName());
						contactDetailNavigation.putExtra("contact_detail_url", url);
						startActivity(contactDetailNavigation);
					} else {
						CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(CourseDetailScreen.this);
						builder.setMessage(CourseDetailScreen.this.getString(R.string.error_no_contact_entry_found));
						final Dialog alert = builder.create();
						alert.show();
						Button buttonok = (Button) alert.findViewById(R.id.buttonok);
						buttonok.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								alert.cancel();
							}
						});
					}
				}
			});
		}

	}

	@Override
	public void processEvent(boolean success, Object object, int eventType) {

		if (success) {

			if (CachedRequestEvents.NON_CACHED_RESPONSE == eventType) {
				// Got Non Cached Response, meaning show loading icon and wait

				actionBar.startProgress();
			} else if (CachedRequestEvents.NEW_CACHED_RESPONSE == eventType) {
				// Got New Cached Response, meaning remove loading icon and rerender the ui
				if (object != null) {
					// Null payloads are skipped in every success branch, so a null result never
					// reaches render.
					render(object);
				}
				actionBar.stopProgress();

			} else if (CachedRequestEvents.SAME_CACHED_RESPONSE == eventType) {
				// Got Same Cached Response, meaning remove loading icon
				if (object != null) {
					render(object);
				}
				actionBar.stopProgress();

			} else if (CachedRequestEvents.STALE_CACHED_RESPONSE == eventType) {
				// Got Stale Cached Response, meaning render screen with current data, and show loading icon on title
				// bar
				actionBar.startProgress();
				if (object != null) {
					render(object);
				}
			} else if (CachedRequestEvents.VALID_CACHED_RESPONSE == eventType) {
				// Got Valid Cached Response, meaning render screen with current data (no need to show loading icon)
				if (object != null) {
					render(object);
				}
				actionBar.stopProgress();
			}

		} else {
			// A failure only stops the progress icon; no message is shown and any previously
			// stored campus list stays in place.
			actionBar.stopProgress();
		}

	}

	/**
	 * Dispatches on the payload's runtime type: Feed and RSS are attached to the course, a List is
	 * stored as the campus list, and any other type is ignored.
	 */
	protected void render(Object object) {
		if (object instanceof Feed) {
			responeType = "Feed";
			Feed feed = (Feed) object;
			render(feed);
		} else if (object instanceof RSS) {
			responeType = "RSS";
			RSS rss = (RSS) object;
			render(rss);
		} else if (object instanceof List) {
			// when we call fetch campuses data form map manager we got the List object
			ApplicationContextManager.getInstance().setCampusList((List) object);
		}
	}

	private void render(RSS rss) {
		// Attaches the RSS payload to the course object this screen read at creation.
		course.setCourseNotificationRSS(rss);
	}

	protected void render(Feed feed) {
		course.setCourseNotification(feed);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.common_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.refresh:
			if (null != coursesManager && null != course) {
				// Refresh asks for course notifications, not campuses; the results come back
				// through processEvent as a Feed or RSS.
				coursesManager.getCourseNotification(course, true, this);
			}
			break;

		}

		// The superclass result is returned for every item, the handled refresh included.
		return super.onOptionsItemSelected(item);
	}

	private void renderNotifications(int notificationsSize) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
