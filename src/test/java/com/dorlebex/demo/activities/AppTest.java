/*
 * Robolectric tests that drive the app from its launcher activity, the splash screen, through the
 * gallery, MainActivity and the settings screens. Each test gets a local product server from
 * StartApp, which points the splash screen's static product and image URLs at it; setUp and
 * tearDown reset the static banner and premium flags that the app code reads. Helpers launch an
 * activity, run pending main looper work with StartApp.idle, and check the next started intent.
 */
package com.dorlebex.demo.activities;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.content.*;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Process;
import android.preference.*;
import android.support.v4.app.ListFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.support.v7.app.AlertDialog;
import android.view.*;

import com.afollestad.appthemeengine.ThemeConfig;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.dorlebex.demo.TimberApp;
import com.dorlebex.demo.eclass.AdDisplayHelper;
import com.dorlebex.demo.videoselectgallery.GallaryListActivity;
import com.musicphotos.musicplayerthemes.myphoto.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Both are read again for each test instance; values written with commit stay for the rest of
     * that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // This must run before any launch, since it sets the URLs the splash screen fetches from.
        server = StartApp.serveProducts();
        AdDisplayHelper.bannerShown = false;
    }

    @After
    public void tearDown() {
        server.stop(0);
        TimberApp.setPremium(false);
    }

    private Splashscreen launch() throws Exception {
        // Builds the launcher activity through create, start and resume; the cast fails if the
        // manifest's launcher is not Splashscreen.
        return (Splashscreen) StartApp.launch().get();
    }

    private Intent next(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each call checks the following
        // start; with none started, the intent is null and the test fails.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void startShowsTheSplashFullScreen() throws Exception {
        // With no active network, the test expects the start and skip buttons but a hidden ads
        // card.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Splashscreen splash = launch();
        assertTrue(splash.findViewById(R.id.btn_start).isShown() && splash.findViewById(R.id.skip).isShown());
        assertFalse(splash.findViewById(R.id.card_view_adsgrid).isShown());
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The test expects splash setup to initialise ImageLoader and record the screen width in
        // AdDisplayHelper.
        assertTrue(ImageLoader.getInstance().isInited() && AdDisplayHelper.screenWidth > 0);
    }

    @Test
    public void adsShowOtherAppsNotInstalledHighestUidFirstAndATapOpensTheUrl() throws Exception {
        Splashscreen splash = launch();
        // The expected order comes from the served stubs/products data; Gamma is expected first in
        // the separate sortedTypeTwo list.
        assertEquals(asList("Delta", "Omega", "Beta", "Alpha"), StartApp.adNames(splash));
        assertEquals("Gamma", Splashscreen.sortedTypeTwo.get(0).get("appname"));
        ((ViewGroup) splash.findViewById(R.id.recyler_grid_ads)).getChildAt(2).performClick();
        // Child 2 is Beta, so the view intent targets its market page.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.beta", intent.getDataString());
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.omega";
        // Once omega is installed, a new launch must leave it out of the grid.
        shadowOf(app.getPackageManager()).installPackage(installed);
        assertEquals(asList("Delta", "Beta", "Alpha"), StartApp.adNames(launch()));
    }

    @Test
    public void aBodyThatIsNotTheProductListShowsAnEmptyGrid() throws Exception {
        // sortedTypeOne is static, so entries from earlier launches are cleared first; a PNG body
        // then yields no products and an empty grid after adNames' wait.
        Splashscreen.sortedTypeOne.clear();
        Splashscreen.productsUrl = Splashscreen.imageBaseUrl + "alpha.png";
        assertEquals(asList(), StartApp.adNames(launch()));
    }

    @Test
    public void startImageOpensTheGalleryOrAsksForThePermission() throws Exception {
        Splashscreen splash = launch();
        splash.findViewById(R.id.btn_start).performClick();
        // Without the storage permission, the first click only requests it, with request code 10;
        // the second click, after the grant, opens the gallery.
        assertEquals(10, shadowOf(splash).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        splash.findViewById(R.id.btn_start).performClick();
        next(splash, GallaryListActivity.class);
    }

    @Test
    public void skipOpensMainActivityWhichClosesTheSplash() throws Exception {
        Splashscreen splash = launch();
        splash.findViewById(R.id.skip).performClick();
        // Creating MainActivity from the skip intent sends message 111; idle runs it so the splash
        // is finishing.
        Robolectric.buildActivity(MainActivity.class, next(splash, MainActivity.class)).setup();
        StartApp.idle(1);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void imageModePicksInterstitialAndBannerOrMainActivity() throws Exception {
        // With the default bitmap mode, no activity starts and the banner shows, since
        // AdDisplayHelper's interstitial sets its closed state at once.
        assertNull(shadowOf(launch()).getNextStartedActivity());
        assertTrue(AdDisplayHelper.bannerShown);
        AdDisplayHelper.bannerShown = false;
        // A premium user gets no banner; image_mode legacy goes straight to MainActivity.
        TimberApp.setPremium(true);
        launch();
        assertFalse(AdDisplayHelper.bannerShown);
        prefs.edit().putString("image_mode", "legacy").commit();
        next(launch(), MainActivity.class);
    }

    // Back, then a button of the exit dialog.
    private AlertDialog answerExit(Splashscreen splash, int button) throws Exception {
        // Back opens the exit dialog; idle runs what the button posts before the caller checks the
        // result.
        splash.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        StartApp.idle(1);
        return dialog;
    }

    @Test
    public void backAsksToExit() throws Exception {
        Splashscreen splash = launch();
        AdDisplayHelper.bannerShown = false;
        // Neutral shows the banner, negative only closes the dialog, and positive finishes the
        // splash and kills the process.
        answerExit(splash, AlertDialog.BUTTON_NEUTRAL);
        assertTrue(AdDisplayHelper.bannerShown);
        assertFalse(answerExit(splash, AlertDialog.BUTTON_NEGATIVE).isShowing() || splash.isFinishing());
        answerExit(splash, AlertDialog.BUTTON_POSITIVE);
        assertTrue(splash.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void pauseDropsTheSplashReceiverFromTheLocalBroadcastRecords() throws Exception {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(app);
        // A null receiver is registered for refresh; after pause, sendBroadcast returning false
        // means no record for refresh is left.
        manager.registerReceiver(null, new IntentFilter("refresh"));
        StartApp.launch().pause();
        assertFalse(manager.sendBroadcast(new Intent("refresh")));
    }

    // The gallery, MainActivity and the settings.

    private <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // setup creates, starts, resumes and shows the activity; one idle runs the work it posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        StartApp.idle(1);
        return activity;
    }

    // Settings as MainActivity's menu opens them.
    private SettingsActivity openSettings() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        // The menu is read from the toolbar, which MainActivity made its action bar.
        Menu menu = main.<Toolbar>findViewById(R.id.toolbar).getMenu();
        assertEquals("Settings", menu.getItem(0).getTitle());
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        // Opens the intent the menu item started, so the action set by MainActivity comes along.
        return open(SettingsActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private void click(SettingsActivity activity, String key) throws Exception {
        PreferenceScreen screen = ((PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_container)).getPreferenceScreen();
        // Uses the preference's order as its list position, which holds only while the screen's
        // items sit flat in that order.
        screen.onItemClick(null, null, screen.findPreference(key).getOrder(), 0);
        StartApp.idle(1);
    }

    @Test
    public void galleryListsThePicturesAndAPickOpensMainActivityWithIt() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (String name : new String[] {"beta.png", "alpha.png", "notes.txt"}) {
            // Three copies of the served PNG are written; the txt name is filtered out, leaving
            // two rows.
            Files.write(new File(pictures, name).toPath(), Files.readAllBytes(new File("stubs/products/image/alpha.png").toPath()));
        }
        AdDisplayHelper.backgroundBitmap = null;
        GallaryListActivity gallery = open(GallaryListActivity.class, null);
        ListView list = gallery.getListView();
        assertEquals(2, list.getCount());
        // Row 1 after sorting is beta.png.
        list.performItemClick(null, 1, 1);
        assertNotNull(AdDisplayHelper.backgroundBitmap);
        next(gallery, MainActivity.class);
    }

    @Test
    public void settingsOpenFromTheMenuAndUpClosesThem() throws Exception {
        SettingsActivity settings = openSettings();
        assertEquals("Settings", settings.getSupportActionBar().getTitle());
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void styleSelectorMarksTheSavedStyleAndSavesATap() throws Exception {
        SettingsActivity settings = openSettings();
        click(settings, "now_playing_style");
        prefs.edit().putString("now_playing_style", "Cover").commit();
        // The style is stored before the selector opens, since it is read when the list view is
        // created; Cover is expected at row 1.
        SettingsActivity selector = open(SettingsActivity.class, shadowOf(settings).getNextStartedActivity());
        assertEquals("Now playing", selector.getSupportActionBar().getTitle());
        ListView list = ((ListFragment) selector.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getListView();
        assertEquals(1, list.getCheckedItemPosition());
        // Row 2 is expected to hold Minimal.
        list.performItemClick(null, 2, 2);
        assertEquals("Minimal", prefs.getString("now_playing_style", null));
    }

    @Test
    public void chosenColoursAreStoredUnderTheThemeKeyAndTintTheActionBar() throws Exception {
        // dark_theme makes ThemeEngineHelper's key dark_theme, so both colours are stored and read
        // under it.
        prefs.edit().putBoolean("dark_theme", true).commit();
        SettingsActivity settings = openSettings();
        click(settings, "primary_color");
        ColorChooserDialog primary = ColorChooserDialog.findVisible(settings.getSupportFragmentManager(), ColorChooserDialog.TAG_PRIMARY);
        assertEquals(R.string.primary_color, primary.getTitle());
        settings.onColorSelection(primary, 0xFF123456);
        StartApp.idle(1);
        // A colour pick is expected to destroy the settings activity; reopening shows the toolbar
        // tinted by BaseThemedActivity.onPostCreate.
        assertTrue(settings.isDestroyed());
        settings = openSettings();
        assertEquals(0xFF123456, ((ColorDrawable) settings.findViewById(R.id.toolbar).getBackground()).getColor());
        click(settings, "accent_color");
        settings.onColorSelection(ColorChooserDialog.findVisible(settings.getSupportFragmentManager(), ColorChooserDialog.TAG_ACCENT), 0xFF654321);
        assertEquals(0xFF654321, ThemeConfig.accentColor(app, "dark_theme"));
    }

    @Test
    public void namedThemesAndTheDarkThemePreferencePickTheStyle() throws Exception {
        // Expected styles: light by default, dark with the dark_theme switch, and the named dark
        // and black styles once theme is set, since BaseThemedActivity then skips the customizer's
        // theme.
        assertEquals(R.style.AppThemeLight, openSettings().getThemeResId());
        prefs.edit().putBoolean("dark_theme", true).commit();
        assertEquals(R.style.AppThemeDark, openSettings().getThemeResId());
        prefs.edit().putString("theme", "dark").commit();
        assertEquals(R.style.AppThemeNormalDark, openSettings().getThemeResId());
        prefs.edit().putString("theme", "black").commit();
        assertEquals(R.style.AppThemeNormalBlack, openSettings().getThemeResId());
    }
}
