/*
 * Runs the home screen: it loads the institution's configuration, then shows a grid of module
 * icons, a notification bar and a login/logout button. ConfigManager, NotificationsManager and
 * MapsManager deliver their results to processEvent, which shows or dismisses the progress dialog
 * by event type and passes the payload to render(Object). That method sends a Config to
 * renderConfig, Notifications to renderNotification, and a List to the campus list. renderConfig
 * stores the config in ApplicationContextManager and sets the shared row, column and modules
 * fields, which renderNotification and setNotificationToZero reuse to redraw the grid. It must run
 * before notifications load, because getNotifications reads the stored config.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zaldenex.poweredbydub.configuration.StaticImageMap;
import com.zaldenex.poweredbydub.database.PoweredByDubDatabase;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.ConfigManager;
import com.zaldenex.poweredbydub.manager.DataBaseManager;
import com.zaldenex.poweredbydub.manager.DubLoginManager;
import com.zaldenex.poweredbydub.manager.FileManager;
import com.zaldenex.poweredbydub.manager.InstitutionManager;
import com.zaldenex.poweredbydub.manager.LoginManager;
import com.zaldenex.poweredbydub.manager.MapsManager;
import com.zaldenex.poweredbydub.manager.NotificationsManager;
import com.zaldenex.poweredbydub.model.Config;
import com.zaldenex.poweredbydub.model.HomeModule;
import com.zaldenex.poweredbydub.model.Module;
import com.zaldenex.poweredbydub.model.MoodleLoginModule;
import com.zaldenex.poweredbydub.model.Notifications;
import com.zaldenex.poweredbydub.widgets.CustomAlertDialog;
import com.zaldenex.poweredbydub.widgets.CustomProgressDialog;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.zaldenex.poweredbydub.service.cache.CachedRequestEvents;
import com.melririx.common.Factory;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class HomeScreen extends Activity implements IDubEventListener
{
    private InstitutionManager instMgr;
    private ConfigManager cfgMgr;
    /**
     * Institution login state: it sets the button label and gates private modules and the
     * notifications screen.
     */
    private LoginManager loginManager = new LoginManager();
    /**
     * DUB login state, checked before any DUB module opens; logout and user-settings reset clear
     * its credentials and token.
     */
    private DubLoginManager dubLoginManager = DubLoginManager.getInstance();
    private Button loginButton;
    /**
     * Dialog id shared by onCreateDialog, showDialog and dismissDialog.
     */
    private static final int INT_PROGRESS_DIALOG = 1;
    /**
     * Request code for SettingsScreen, matched in onActivityResult.
     */
    private static final int SETTINGS_REQUEST = 0;
    private static final ILogger logger = Factory.getLogger(HomeScreen.class);// Logger
    /**
     * Maps a module's type string to the activity its icon opens; a type not listed here gives an
     * icon whose click does nothing.
     */
    private static final Map<String, Class> moduleVsActivityClassMap = new HashMap<String, Class>();
    private Dialog progressDialog;
    private TextView brandName;
    private NotificationsManager notificationManager = NotificationsManager.getInstance();
    private View notificationBorder;
    private TableLayout tableLayout;
    /**
     * Module list from the home module, possibly reordered by getModules, kept so later redraws
     * can rebuild the grid without the config.
     */
    private Vector modules;
    /**
     * Grid size from the home layout; both stay 0 until a layout of "4", "6" or "9" is read, and
     * then the grid has no rows.
     */
    private int column;
    private int row;
    /**
     * Set when notifications have been drawn, cleared on logout, so onRestart reloads them only
     * when needed.
     */
    private boolean isNotificationRendered = false;
    private final boolean isTableRendered = false;

    static
    {
        moduleVsActivityClassMap.put("CoursesRootVC", CoursesScreen.class);
        moduleVsActivityClassMap.put("DatatelDirectoryRootVC", DirectorySearchScreen.class);
        moduleVsActivityClassMap.put("NewsRootVC", NewsScreen.class);
        moduleVsActivityClassMap.put("FriendsRootVC", FriendsScreen.class);
        moduleVsActivityClassMap.put("InfoRootVC", InfoScreen.class);
        moduleVsActivityClassMap.put("EventsRootVC", EventsScreen.class);
        moduleVsActivityClassMap.put("DUBProfileRootVC", MyCardScreen.class);
        moduleVsActivityClassMap.put("MapsRootVC", MapsScreen.class);
        moduleVsActivityClassMap.put("DirectoryRootVC", ImportantNoScreen.class);
    }

    /**
     * Builds the progress dialog for INT_PROGRESS_DIALOG; any other id returns null.
     */
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;
        switch ( id )
        {
            case INT_PROGRESS_DIALOG :
                CustomProgressDialog.Builder builder = new CustomProgressDialog.Builder(this);
                builder.setTitle(R.string.please_wait);
                builder.setMessage(R.string.loading_configuration);
                dialog = builder.create();
                break;
        }
        return dialog;
    }

    protected void onPause()
    {
        super.onPause();
        // Dismisses the progress dialog so it is not left showing while the screen is paused.
        stopProgressDialog();
    }

    /**
     * Called when the activity is first created.
     */
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.home);
        try
        {
            this.brandName = (TextView) findViewById(R.id.brandname);
            this.loginButton = (Button) findViewById(R.id.logbutton);
            this.instMgr = ApplicationContextManager.getInstance().getInstitutionManager();
            this.cfgMgr = new ConfigManager(instMgr.getPreferredConfigUrl());
            this.notificationBorder = findViewById(R.id.notification_border);
            this.tableLayout = (TableLayout) findViewById(R.id.modulesTable);
            // Starts the config load; the result comes back through processEvent, which may show
            // the progress dialog first and later calls renderConfig.
            this.cfgMgr.getConfig(false, this);
            loginButton.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    String loginText = getString(R.string.login);
                    // The button's current label shows the state: "login" opens LoginScreen, any
                    // other label asks to confirm logout.
                    if ( loginText.equals(loginButton.getText()) )
                    {
                        Intent loginIntent = new Intent(getApplicationContext(), LoginScreen.class);
                        // Tells LoginScreen which activity to open once login succeeds, here this
                        // home screen again.
                        loginIntent.putExtra("nextActivityClassName", HomeScreen.class.getName());
                        startActivity(loginIntent);
                    }
                    else
                    {
                        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(HomeScreen.this);
                        builder.setMessage(getString(R.string.logout_alert_message));
                        final Dialog alert = builder.create();
                        alert.show();
                        // The alert's own OK and cancel buttons are relabelled Yes and No; No only
                        // closes the alert.
                        Button buttonok = (Button) alert.findViewById(R.id.buttonok);
                        buttonok.setText(R.string.yes);
                        buttonok.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // Logout clears the flag on both login managers, the DUB
                                // credentials and token, and the user's notifications. It then
                                // updates the button, resets the notification count and
                                // re-renders the grid.
                                loginManager.setValidCredentials(false);
                                notificationManager.setNotifications(null);
                                dubLoginManager.setCredentials(null, null);
                                dubLoginManager.setSecurityToken(null);
                                dubLoginManager.setValidCredentials(false);
                                updateLoginButton();
                                alert.cancel();
                                setNotificationToZero();
                                // Also drops stored contacts and replaces the stored timestamp
                                // with 0, when a database manager is available.
                                DataBaseManager dataBaseManager = DataBaseManager.getInstance(getApplicationContext());
                                if ( null != dataBaseManager )
                                {
                                    dataBaseManager.deleteContacts();
                                    dataBaseManager.deleteTimeStamp();
                                    dataBaseManager.insertTimeStamp(0L);
                                }
                            }
                        });
                        Button buttoncancel = (Button) alert.findViewById(R.id.buttoncancel);
                        buttoncancel.setText(R.string.no);
                        buttoncancel.setVisibility(View.VISIBLE);
                        buttoncancel.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                alert.cancel();
                            }
                        });
                    }
                }
            });
        }
        catch (Exception e)
        {
            // A failure during setup is only logged, so the screen stays up with whatever views
            // and managers were assigned before it.
            Log.e("ERROR", "Got following exception in HomeScreen ");
            e.printStackTrace();
        }
    }

    protected void onResume()
    {
        try
        {
            // Refreshes the label after returning from LoginScreen or a logout; any exception is
            // ignored so super.onResume still runs.
            this.updateLoginButton();
        }
        catch (Exception e)
        {
        }
        super.onResume();
    }

    protected void updateLoginButton()
    {
        if ( this.loginManager.isValidCredentials() )
        {
            this.loginButton.setText(R.string.logout);
        }
        else
        {
            this.loginButton.setText(R.string.login);
        }
    }

    protected void onRestart()
    {
        super.onRestart();
        // Coming back to this screen reloads notifications only if none are drawn, for example
        // after a logout reset the flag.
        if ( !isNotificationRendered )
            getNotifications();
    }

    /**
     * Description : Asks the NotificationsManager to load the notifications
     * when the user is logged in and they have not been rendered yet
     */

    private void getNotifications()
    {
        // Loads only for a logged-in user; the URL comes from the config that renderConfig stored,
        // and the result arrives in processEvent as Notifications.
        if ( loginManager.isValidCredentials() )
        {
            if ( !isNotificationRendered )
            {
                Config config = ApplicationContextManager.getInstance().getConfig();
                String url = config.getNotificationsModule().getUrl();
                notificationManager.load(url, this);
            }
        }
    }

    private void getMaps()
    {
        MapsManager mapsManager = MapsManager.getInstance();
        // The campus list is requested with this activity as listener; a List result is stored in
        // ApplicationContextManager by render(Object).
        mapsManager.getCampusList(false, this);
    }

    protected void renderConfig(Config config)
    {
        if ( config != null )
        {
            // Stored before getNotifications runs, since that method reads the config back from
            // ApplicationContextManager.
            ApplicationContextManager.getInstance().setConfig(config);
            getMaps();
            MoodleLoginModule loginModule = (MoodleLoginModule) config.getLoginModule();
            // Without a login module the notification bar and login button are hidden and
            // notifications are never loaded.
            if ( loginModule == null )
            {
                findViewById(R.id.bottom_notification_bar).setVisibility(View.GONE);
                this.loginButton.setVisibility(View.GONE);
            }
            else
            {
                getNotifications();
                findViewById(R.id.bottom_notification_bar).setVisibility(View.VISIBLE);
                this.loginButton.setVisibility(View.VISIBLE);
            }
            HomeModule homeModule = config.getHomeModule();
            if ( homeModule.isShowUniversityNameLabel() )
            {
                // The label keeps its layout text unless the home module asks for the
                // institution's display name.
                this.brandName.setText(this.instMgr.getPreferredInstituteDisplayName());
            }
            ImageView brandLogo = (ImageView) findViewById(R.id.brandlogo);
            brandLogo.setBackgroundResource(StaticImageMap.getBrandLogo());
            this.modules = homeModule.getModules();
            // A non-null result means a directory module was moved to position 1; otherwise the
            // original order is kept.
            Vector tempModules = getModules(modules);
            if ( tempModules != null )
            {
                this.modules = tempModules;
            }
            try
            {
                Log.d("PoweredByDub", "Read config file successfully");
                String layout = homeModule.getLayout();
                // The layout string picks the grid: "4" gives 2x2, "6" gives 2x3, "9" gives 3x3;
                // any other value leaves row and column as they were.
                if ( "4".equals(layout) )
                {
                    row = 2;
                    column = 2;
                }
                else if ( "6".equals(layout) )
                {
                    row = 2;
                    column = 3;
                }
                else if ( "9".equals(layout) )
                {
                    row = 3;
                    column = 3;
                }
            }
            catch (Exception ex)
            {
                Log.d("PoweredByDub", "Got Exception " + ex.getMessage());
            }
            render(tableLayout, row, column, modules, config);
        }
    }

    /**
     * Swaps the first directory module found with the module at index 1.
     * Returns the reordered vector, or null when there is no directory module.
     */
    private Vector getModules(Vector modules)
    {
        // Example: [A, B, C, Dir] finds Dir at index 3 and the swaps below give [A, Dir, C, B],
        // changing the same vector in place.
        for (int index = 0; index < modules.size(); ++index)
        {
            Module module = (Module) modules.get(index);
            if ( module.getType().equals("DirectoryRootVC") )
            {
                if ( ( index != 1 ) || ( index != 4 ) || ( index != 7 ) )
                {
                    // Removing then re-adding at 1, then at index, swaps the two entries while
                    // positions elsewhere keep their order.
                    Module temp = (Module) modules.get(1);
                    modules.remove(1);
                    modules.add(1, module);
                    modules.remove(index);
                    modules.add(index, temp);
                    return modules;
                }
            }
        }
        return null;
    }

    protected void render(TableLayout tableLayout, int row, int column, Vector modules, Config config)
    {
        // Clears the previous grid so a redraw after notifications or logout does not stack
        // duplicate rows.
        tableLayout.removeAllViews();
        // count walks the module list across rows, so modules past row*column are not shown; with
        // layout "6" a seventh module gets no icon.
        int count = 0;
        for (int rowIndex = 0; rowIndex < row; rowIndex++)
        {
            TableRow tableRow = new TableRow(getBaseContext());
            for (int colIndex = 0; colIndex < column; colIndex++)
            {
                // When modules run out, the remaining cells of the row stay empty.
                if ( modules.size() > count )
                {
                    final Module module = (Module) modules.get(count++);
                    LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
                    LinearLayout moduleIconView = (LinearLayout) inflater.inflate(R.layout.module_icon, null);
                    moduleIconView.setFocusable(true);
                    tableRow.addView(moduleIconView, colIndex);
                    // The module_icon layout is read by position: child 0 is the icon image and
                    // child 1 the title text.
                    final ImageView imageView = (ImageView) moduleIconView.getChildAt(0);
                    TextView textView = (TextView) moduleIconView.getChildAt(1);
                    int resourceId = StaticImageMap.getIcon(module.getType());
                    imageView.setImageResource(resourceId);
                    textView.setText(module.getTitle());
                    moduleIconView.setOnTouchListener(new View.OnTouchListener()
                    {
                        @Override
                        public boolean onTouch(View v, MotionEvent event)
                        {
                            // Press or drag shows the highlighted icon, and any other action such
                            // as release or cancel restores the normal one.
                            if ( ( event.getAction() == MotionEvent.ACTION_DOWN )
                                    || ( MotionEvent.ACTION_MOVE == event.getAction() ) )
                            {
                                imageView.setImageResource(StaticImageMap.getHighlightedIcon(module.getType()));
                            }
                            else
                                imageView.setImageResource(StaticImageMap.getIcon(module.getType()));
                            // Returning false leaves the event unconsumed, so the click listener
                            // below still fires.
                            return false;
                        }
                    });
                    moduleIconView.setOnFocusChangeListener(new View.OnFocusChangeListener()
                    {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus)
                        {
                            // Keyboard or trackball focus uses the same highlighted and normal
                            // icons as touch.
                            if ( hasFocus )
                                imageView.setImageResource(StaticImageMap.getHighlightedIcon(module.getType()));
                            else
                                imageView.setImageResource(StaticImageMap.getIcon(module.getType()));
                        }
                    });
                    moduleIconView.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            Class nextActivityClass = moduleVsActivityClassMap.get(module.getType());
                            if ( nextActivityClass != null )
                            {
                                // Routing picks the first match. A private DUB module needs both
                                // logins: LoginScreen, then DubLoginInfoScreen, then the module.
                                if ( module.isDubModule() && module.isPrivateModule()
                                        && !loginManager.isValidCredentials() )
                                {
                                    Intent loginIntent = new Intent(getApplicationContext(), LoginScreen.class);
                                    loginIntent.putExtra("nextActivityClassName", DubLoginInfoScreen.class.getName());
                                    loginIntent.putExtra("nextDubActivityClassName", nextActivityClass.getName());
                                    startActivity(loginIntent);
                                }
                                else if ( module.isDubModule() && !dubLoginManager.isValidCredentials() )
                                {
                                    // A DUB module without valid DUB credentials goes through
                                    // DubLoginInfoScreen first, which is given the module's
                                    // activity to open next.
                                    Intent loginIntent = new Intent(getApplicationContext(), DubLoginInfoScreen.class);
                                    loginIntent.putExtra("nextDubActivityClassName", nextActivityClass.getName());
                                    startActivity(loginIntent);
                                }
                                else if ( module.isPrivateModule() && !module.isDubModule()
                                        && !loginManager.isValidCredentials() )
                                {
                                    // A private non-DUB module without an institution login goes
                                    // to LoginScreen, which then opens the module.
                                    Intent loginIntent = new Intent(getApplicationContext(), LoginScreen.class);
                                    loginIntent.putExtra("nextActivityClassName", nextActivityClass.getName());
                                    startActivity(loginIntent);
                                }
                                else
                                {
                                    // All needed logins are valid, or the module is public, so the
                                    // module's activity opens directly.
                                    Intent intent = new Intent(getApplicationContext(), nextActivityClass);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                }
            }
            tableLayout.addView(tableRow);
        }
        View notificationBorder = findViewById(R.id.notification_border);
        ViewHighlightController.enableHighlight(notificationBorder);
        // This listener is the only one that passes the notifications URL; because render runs
        // after the other places that set a listener, it is the one left in place.
        notificationBorder.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if ( !loginManager.isValidCredentials() )
                {
                    Intent loginIntent = new Intent(getApplicationContext(), LoginScreen.class);
                    loginIntent.putExtra("nextActivityClassName", NotificationsScreen.class.getName());
                    startActivity(loginIntent);
                }
                else
                {
                    Intent intent = new Intent(getApplicationContext(), NotificationsScreen.class);
                    intent.putExtra("notificiation_url", config.getNotificationsModule().getUrl());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        // Inflates the info and settings menu items handled in onOptionsItemSelected.
        inflater.inflate(R.menu.home_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch ( item.getItemId() )
        {
            case R.id.info :
                Intent infoIntent = new Intent(getApplicationContext(), InfoScreen.class);
                // CLEAR_TOP reuses an InfoScreen already in the back stack and closes the
                // activities above it.
                infoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(infoIntent);
                break;

            case R.id.settings :
                Intent navigationIntent = new Intent(getApplicationContext(), SettingsScreen.class);
                // Settings choices come back through onActivityResult under SETTINGS_REQUEST.
                startActivityForResult(navigationIntent, SETTINGS_REQUEST);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only SETTINGS_RESULT from SettingsScreen is acted on. In that case data is read
        // without a null check, so such a result must carry an Intent.
        if ( ( requestCode == SETTINGS_REQUEST ) && ( SettingsScreen.SETTINGS_RESULT == resultCode ) )
        {
            boolean isFinishRequired = false;
            boolean isNavigationRequired = false;
            Intent navigationIntent = null;
            // Each flag defaults to false, so an extra that is absent means the action was not
            // chosen.
            boolean forgetUniversity = data.getBooleanExtra(SettingsScreen.FORGET_UNIVERSITY, false);
            boolean emptyImageCache = data.getBooleanExtra(SettingsScreen.EMPTY_IMAGE_CACHE, false);
            boolean repairDatabase = data.getBooleanExtra(SettingsScreen.REPAIR_DATABASE, false);
            boolean resetUserSettings = data.getBooleanExtra(SettingsScreen.RESET_USER_SETTINGS, false);
            if ( emptyImageCache )
            {
                // Emptying the image cache clears cached image records and deletes the image
                // files.
                PoweredByDubDatabase.getInstance().resetImageCache();
                FileManager.getInstance().deleteImageFiles();
            }
            if ( repairDatabase )
            {
                // Repair resets the whole database cache and deletes all stored files.
                PoweredByDubDatabase.getInstance().resetCache();
                FileManager.getInstance().deleteAllFiles();
            }
            if ( resetUserSettings )
            {
                this.loginManager.setCredentials(null, null);
                this.loginManager.setValidCredentials(false);
                this.dubLoginManager.setCredentials(null, null);
                this.dubLoginManager.setSecurityToken(null);
                this.dubLoginManager.setValidCredentials(false);
                this.notificationManager.setNotifications(null);
                MapsManager.getInstance().setPreferredCampus(null);
                // After a user-settings reset the same home screen intent is started again and
                // this instance finishes, so it reloads with no login.
                navigationIntent = getIntent();
                isNavigationRequired = true;
                isFinishRequired = true;
            }
            // Checked last, so when both resets are chosen the institution selector replaces the
            // restart intent set above.
            if ( forgetUniversity )
            {
                ApplicationContextManager.getInstance().getInstitutionManager().setPreference(null, null, null);
                navigationIntent = new Intent(getApplicationContext(), InstitutionSelectorScreen.class);
                isNavigationRequired = true;
                isFinishRequired = true;
            }
            if ( isNavigationRequired )
            {
                startActivity(navigationIntent);
            }
            if ( isFinishRequired )
            {
                finish();
            }
        }
    }

    private void stopProgressDialog()
    {
        try
        {
            // dismissDialog throws IllegalArgumentException when this dialog was never shown, so
            // calling this on pause or on a same or failed response is harmless.
            dismissDialog(HomeScreen.INT_PROGRESS_DIALOG);
        }
        catch (IllegalArgumentException iae)
        { /** suppress */
        }
    }

    /** Helper method to start a blocking progress dialog. */
    private void startProgressDialog()
    {
        // The dialog is built once by onCreateDialog and reused on later calls.
        showDialog(HomeScreen.INT_PROGRESS_DIALOG);
    }

    public void processEvent(boolean success, Object object, int eventType)
    {
        if ( success )
        {
            // if event type is non cached response
            if ( CachedRequestEvents.NON_CACHED_RESPONSE == eventType )
            {
                HomeScreen.logger
                        .log(
                                ILogger.DEBUG,
                                "processEvent - Got Non Cached Response, meaning show loading icon and wait");
                if ( ( null != object ) && ( object instanceof Config ) )
                {
                    this.startProgressDialog();
                }
            }
            // if event type is new cached response
            else if ( CachedRequestEvents.NEW_CACHED_RESPONSE == eventType )
            {
                HomeScreen.logger
                        .log(
                                ILogger.DEBUG,
                                "processEvent - Got New Cached Response, meaning remove loading icon and rerender the ui");
                // New cached data replaces what is shown, so the dialog closes and the payload is
                // rendered again.
                stopProgressDialog();
                render(object);
            }
            // if event type is same cached response
            else if ( CachedRequestEvents.SAME_CACHED_RESPONSE == eventType )
            {
                HomeScreen.logger.log(ILogger.DEBUG,
                        "processEvent - Got Same Cached Response, meaning remove loading icon (no need to rerender the ui)");
                stopProgressDialog();
            }
            // if event type is stale cached response
            else if ( CachedRequestEvents.STALE_CACHED_RESPONSE == eventType )
            {
                HomeScreen.logger
                        .log(
                                ILogger.DEBUG,
                                "processEvent - Got Stale Cached Response, meaning render screen with current data, and show loading icon on title bar");
                // Stale data is rendered right away while the progress dialog shows that newer
                // data is still loading.
                if ( ( null != object ) && ( object instanceof Config ) )
                {
                    this.startProgressDialog();
                }
                render(object);
            }
            // if event type is valid cached response
            else if ( CachedRequestEvents.VALID_CACHED_RESPONSE == eventType )
            {
                HomeScreen.logger
                        .log(
                                ILogger.DEBUG,
                                "processEvent - Got Valid Cached Response, meaning render screen with current data (no need to show loading icon)");
                stopProgressDialog();
                render(object);
            }
        }
        else
        // if request is failed
        {
            // On failure only the dialog is dismissed; the screen keeps whatever was last
            // rendered.
            stopProgressDialog();
        }
    }

    /**
     * Description : Checks the type of the loaded object using instanceof and
     * invokes the method which handles that corresponding object
     */
    private void render(Object object)
    {
        // A null payload or one of another type is ignored.
        if ( null != object )
        {
            if ( object instanceof Config )
            {
                renderConfig((Config) object);
            }
            else if ( object instanceof Notifications )
            {
                renderNotification((Notifications) object);
            }
            else if ( object instanceof List )
            {
                ApplicationContextManager.getInstance().setCampusList((List) object);
            }
        }
    }

    private void renderNotification(Notifications object)
    {
        // Marks notifications as drawn so onRestart does not load them again, and hands them to
        // the shared manager for NotificationsScreen.
        isNotificationRendered = true;
        notificationManager.setNotifications(object);
        int notificationSize = object.getNotifications().size();
        TextView notificationNo = (TextView) findViewById(R.id.notificationNo);
        ViewHighlightController.enableHighlight(notificationBorder);
        // Sent to login first when logged out, otherwise opens NotificationsScreen; the render
        // call at the end sets the border's listener again.
        notificationBorder.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if ( !loginManager.isValidCredentials() )
                {
                    Intent loginIntent = new Intent(getApplicationContext(), LoginScreen.class);
                    loginIntent.putExtra("nextActivityClassName", NotificationsScreen.class.getName());
                    startActivity(loginIntent);
                }
                else
                {
                    Intent intent = new Intent(getApplicationContext(), NotificationsScreen.class);
                    startActivity(intent);
                }
            }
        });
        // Example: three notifications show "( 3 New )"; with none the text is "( 0 New )", and
        // the border stays clickable in both cases.
        if ( notificationSize > 0 )
        {
            notificationNo.setText("( " + String.valueOf(notificationSize) + " New )");
            notificationBorder.setClickable(true);
        }
        else
        {
            notificationBorder.setClickable(true);
            notificationNo.setText("( 0 New )");
        }
        Config config = ApplicationContextManager.getInstance().getConfig();
        // Redraws the grid with the row, column and modules kept by renderConfig.
        render(tableLayout, row, column, modules, config);
    }

    public void setNotificationToZero()
    {
        // Used after logout: shows a zero count, keeps the border clickable and redraws the grid.
        TextView notificationNo = (TextView) findViewById(R.id.notificationNo);
        ViewHighlightController.enableHighlight(notificationBorder);
        notificationNo.setText("( 0 New )");
        notificationBorder.setClickable(true);
        notificationBorder.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if ( !loginManager.isValidCredentials() )
                {
                    Intent loginIntent = new Intent(getApplicationContext(), LoginScreen.class);
                    loginIntent.putExtra("nextActivityClassName", NotificationsScreen.class.getName());
                    startActivity(loginIntent);
                }
                else
                {
                    Intent intent = new Intent(getApplicationContext(), NotificationsScreen.class);
                    startActivity(intent);
                }
            }
        });
        Config config = ApplicationContextManager.getInstance().getConfig();
        render(tableLayout, row, column, modules, config);
        // Cleared last so the next onRestart reloads notifications if the user has logged in
        // again.
        isNotificationRendered = false;
    }

    protected void onDestroy()
    {
        super.onDestroy();
        // Drops the references to managers, views and modules once the activity is destroyed.
        this.instMgr = null;
        this.cfgMgr = null;
        this.loginManager = null;
        this.dubLoginManager = null;
        this.loginButton = null;
        this.progressDialog = null;
        this.brandName = null;
        this.notificationManager = null;
        this.notificationBorder = null;
        this.tableLayout = null;
        this.modules = null;
    }
}
