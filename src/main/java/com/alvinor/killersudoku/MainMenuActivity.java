/*
 * Runs the app's entry screen. It applies the saved light or dark theme, shows a splash layout
 * and, in parallel, gathers ad consent and starts the ads SDK once ads may be requested. Startup
 * runs as a chain: prepareInit uploads any queued solve records in the background, and only after
 * that succeeds does tryInit fetch or create the user, compare the user's levels with locally
 * stored puzzles, and download either a puzzle list or the daily puzzle. Each failed network step
 * shows an error dialog, and dismissing it restarts that step, so the main menu replaces the
 * splash only after the chain completes. The menu buttons and toolbar then open other screens or
 * toggle and save the theme.
 */
package com.alvinor.killersudoku;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.alvinor.killersudoku.api.SudokuServerApi;
import com.alvinor.killersudoku.api.SudokuServerApiUtil;
import com.alvinor.killersudoku.db.SudokuDbHelper;
import com.alvinor.killersudoku.model.SudokuData;
import com.alvinor.killersudoku.model.SudokuSolveRecordSubmission;
import com.alvinor.killersudoku.model.User;
import com.alvinor.killersudoku.util.ApplicationUtil;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The activity is its own toolbar menu listener. It is attached in tryInit's success callbacks
 * after the menu layout has been inflated.
 */
public class MainMenuActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {
    /**
     * Keys placed in the intent extras when dailyChallenge opens GameActivity.
     */
    private static final String ARG_DIFFICULTY = "difficulty";
    private static final String ARG_LEVEL = "level";
    private FirebaseAnalytics mFirebaseAnalytics;
    private final int SPLASH_DISPLAY_LENGTH = 200;
    /**
     * Kept in a field because the consent callbacks read it after onCreate has returned.
     */
    private ConsentInformation consentInformation;
    /**
     * Name of the active theme. "AppTheme" means light and any other value is treated as dark. It
     * is read when choosing night mode and when titling the theme menu item, and onMenuItemClick
     * toggles it.
     */
    private String theme;
    /**
     * Set once the ads SDK has been started, so the two call sites in onCreate cannot start it
     * twice.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theme = ApplicationUtil.getPreferedTheme(this);
        // Any stored name other than "AppTheme" selects night mode.
        if (theme.equals("AppTheme")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        // The splash layout stays until a tryInit success callback swaps in the main menu layout.
        setContentView(R.layout.activity_splash);


        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Remove a stale cookie-consent flag, if present.
        if (prefs.getInt("gad_has_consent_for_cookies", -1) == 0) {
            prefs.edit().remove("gad_has_consent_for_cookies").apply();
        }

        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("B47E9C1891CE99DC1D9B55DD80248E5B")
                .build();

        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // When the stored TCF strings do not grant every required purpose and vendor flag, the
        // consent state is reset, so the following update starts with no stored consent.
        if (!canShowPersonalizedAds()) {
            consentInformation.reset();
        }
        // The update runs asynchronously. On success the form is loaded and shown only if the
        // platform requires it. Its callback runs whether or not that step failed, and ads are
        // started only when the platform then permits requests.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        this, loadAndShowError -> {
                            if (loadAndShowError != null) {
                                // Consent gathering failed.
                                Log.w("com.alvinor.killersudoku", String.format("%s: %s",
                                        loadAndShowError.getErrorCode(),
                                        loadAndShowError.getMessage()));
                            }

                            // Consent has been gathered.
                            if (consentInformation.canRequestAds()) {
                                initializeMobileAdsSdk();
                                Log.w("com.alvinor.killersudoku", "CP3" + consentInformation.getConsentStatus());
                                Log.w("com.alvinor.killersudoku", "IABTCF CP4 " + canShowPersonalizedAds());
                            }
                        }),
                requestConsentError -> {
                    // Consent gathering failed.
                    Log.w("com.alvinor.killersudoku", String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                });

        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();
        }
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Starts the upload-then-load chain, which runs independently of the consent flow above.
        prepareInit();
    }

    /**
     * Reads the IAB TCF strings from default shared preferences. Each is a string of '0' and '1'
     * characters where position n-1 holds the flag for id n. Returns true only if the vendor at
     * index google has both consent and legitimate interest, purposes 1 to 10 all have consent,
     * and purposes 2, 7, 9 and 10 all have legitimate interest. A missing key reads as "", so with
     * nothing stored the result is false.
     */
    Boolean canShowPersonalizedAds() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String purposeConsents = prefs.getString("IABTCF_PurposeConsents", "");
        String vendorConsents = prefs.getString("IABTCF_VendorConsents", "");
        String vendorLI = prefs.getString("IABTCF_VendorLegitimateInterests", "");
        String purposeLI = prefs.getString("IABTCF_PurposeLegitimateInterests", "");
        // 1 purpose consent
        // 1 Store and/or access information on a device
        // 2 purpose LI
        // 2 Select basic ads
        // 7
        // 7 Measure ad performance
        // 9 purpose LI
        // 9 Apply market research to generate audience insights
        // 10 purpose LI
        // 10 Develop and improve products


        Integer google = 755;
        // A vendor string shorter than 755 characters yields false here.
        Boolean googleConsent = hasAttribute(vendorConsents, google);
        Boolean googleLI = hasAttribute(vendorLI, google);


        // Every purpose from 1 to 10 must be consented, including those not named in the comment
        // above.
        List<Integer> purposeConsentIds = new ArrayList<>();
        purposeConsentIds.add(1);
        purposeConsentIds.add(2);
        purposeConsentIds.add(3);
        purposeConsentIds.add(4);
        purposeConsentIds.add(5);
        purposeConsentIds.add(6);
        purposeConsentIds.add(7);
        purposeConsentIds.add(8);
        purposeConsentIds.add(9);
        purposeConsentIds.add(10);

        List<Integer> purposeLIIds = new ArrayList<>();
        purposeLIIds.add(2);
        purposeLIIds.add(7);
        purposeLIIds.add(9);
        purposeLIIds.add(10);


        return hasConsentFor(purposeConsentIds, purposeConsents, googleConsent) && hasConsentFor(purposeLIIds, purposeLI, googleLI);
    }


    /**
     * Positions are 1-based: index n reads character n-1, and an input too short to reach that
     * position counts as not granted. For example, with input "1011", index 2 reads '0' and
     * returns false, index 3 reads '1' and returns true, and index 5 returns false because the
     * length of 4 is below 5.
     */
    private Boolean hasAttribute(String input, Integer index) {
        if (input.length() >= index) {
            return input.charAt(index - 1) == '1';
        }
        return false;
    }
    /**
     * Returns false at once when the vendor flag is false. Otherwise it returns true only when
     * every id in the list has '1' at its position, stopping at the first id that does not. An
     * empty list with a true vendor flag yields true.
     */
    private Boolean hasConsentFor(List<Integer> list, String purposeString, Boolean vendor) {
        Boolean hasConsent = false;
        if (!vendor) {
            return hasConsent;
        }
        for (Integer p : list) {
            if (!hasAttribute(purposeString, p)) {
                return hasConsent;
            }
        }
        return true;
    }

    private void initializeMobileAdsSdk() {
        // getAndSet atomically marks the SDK as started and returns the previous value, so only
        // the first caller proceeds, whether that is the consent callback or the direct check in
        // onCreate. The completion listener below is empty, so nothing on this screen waits for
        // the SDK to finish.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    /**
     * Sends locally queued solve records before any server download starts, so tryInit runs only
     * after the queue has gone out. The work runs on an AsyncTask background thread, and its
     * outcome is handled on the main thread in onPostExecute.
     */
    public void prepareInit() {
        MainMenuActivity activity = this;
        class SubmissionOperation extends AsyncTask<Void, Void, Void> {
            /**
             * Set by the background thread on any exception and read in onPostExecute. AsyncTask
             * makes the background result visible to onPostExecute.
             */
            boolean haveError = false;

            @Override
            protected Void doInBackground(Void... params) {
                try {

                    List<SudokuSolveRecordSubmission> pendingSubmissions = ApplicationUtil.getPendingSubmission(activity);
                    // A null list means nothing is queued; haveError stays false, so tryInit still
                    // runs.
                    if (pendingSubmissions == null) {
                        return null;
                    }
                    SudokuServerApi server = SudokuServerApiUtil.getSudokuServerApi();
                    for (SudokuSolveRecordSubmission pending : pendingSubmissions) {
                        // Records are sent one at a time. If any call throws, the rest are skipped
                        // and the stored queue is left unchanged, so the retry sends the whole
                        // list again.
                        server.saveSolveRecord(pending.userId, pending.difficulty, pending.sudokuLevel, pending.finishedTime);
                    }
                    // The queue is emptied and saved only after every record has been sent.
                    pendingSubmissions.clear();
                    ApplicationUtil.savePendingSubmission(activity, pendingSubmissions);
                } catch (Exception e) {
                    haveError = true;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (!haveError) {
                    tryInit();
                } else {
                    // On any exception the network error dialog is shown, and dismissing it sends
                    // the records again; tryInit waits until they are sent.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(R.string.network_error_message)
                            .setTitle(R.string.network_error);
                    AlertDialog dialog = builder.create();
                    // If the activity is finishing, the dialog is never shown or dismissed, so no
                    // retry follows.
                    if (!activity.isFinishing()) {
                        dialog.show();
                    }
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            prepareInit();
                        }
                    });
                }
            }
        }
        new SubmissionOperation().execute();
    }


    /**
     * Loads the user and puzzles the main menu needs. The saved user decides the first call: with
     * none saved, the server creates one; otherwise the saved user id is downloaded. Both answers
     * go to userCallback, which chooses one of the two puzzle callbacks. Every failure shows the
     * network error dialog, and dismissing it restarts tryInit from the user request.
     */
    public void tryInit() {
        SudokuServerApi server = SudokuServerApiUtil.getSudokuServerApi();
        MainMenuActivity mainMenuActivity = this;
        Callback<List<SudokuData>> sudokuDataListCallback = new Callback<List<SudokuData>>() {
            @Override
            public void success(List<SudokuData> sudokuDataList, Response response) {

                // Every downloaded puzzle is inserted into the local database before the menu is
                // shown.
                SudokuDbHelper sudokuDbHelper = new SudokuDbHelper(mainMenuActivity);
                for (SudokuData sudokuData : sudokuDataList) {
                    sudokuDbHelper.insertSudokuData(sudokuData);
                }

                LayoutInflater inflator = getLayoutInflater();
                // The layout is swapped only while the activity is not finishing, since the answer
                // can arrive after the screen is gone.
                if (!mainMenuActivity.isFinishing()) {
                    try {
                        View view = inflator.inflate(R.layout.fragment_main_menu, null, false);
                        view.startAnimation(AnimationUtils.loadAnimation(mainMenuActivity,
                                android.R.anim.fade_in));
                        // This replaces the splash layout, so the toolbar exists only from here on
                        // and must be looked up after this call.
                        setContentView(view);
                        MaterialToolbar topAppBar = findViewById(R.id.topAppBar);
                        topAppBar.setOnMenuItemClickListener(mainMenuActivity);
                        // The menu item at index 1 offers the opposite theme: dark while the light
                        // theme is active, light otherwise.
                        if (theme.equals("AppTheme")) {
                            topAppBar.getMenu().getItem(1).setTitle(R.string.action_dark_theme);
                        } else {
                            topAppBar.getMenu().getItem(1).setTitle(R.string.action_light_theme);
                        }
                    } catch (Exception e) {

                        // Any failure while building the menu goes to failure(null), which shows
                        // the error dialog and retries tryInit. The return skips the rate-us
                        // prompt.
                        e.printStackTrace();
                        failure(null);
                        return;
                    }
                    User user = ApplicationUtil.getUser(mainMenuActivity);
                    boolean haveEverShowRateUs = ApplicationUtil.haveEverShowRateUs(mainMenuActivity);
                    // The user read here was saved by userCallback before this request was made.
                    // The prompt appears once the four level counters sum to more than 50 and it
                    // has never been shown; for example, 20 easy, 15 normal, 10 hard and 6 extreme
                    // give 51. It is marked as shown even when the activity was finishing and the
                    // dialog did not appear.
                    if ((user.getEasyLevel() + user.getHardLevel() + user.getExtremeLevel() + user.getNormalLevel()) > 50 && !haveEverShowRateUs) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mainMenuActivity);
                        builder.setMessage(R.string.rate_us_message)
                                .setTitle(R.string.rate_us_title);
                        AlertDialog dialog = builder.create();
                        dialog.setButton(DialogInterface.BUTTON_POSITIVE, MainMenuActivity.this.getResources().getString(R.string.rate_us),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Opens this app's store page through the market URI
                                        // scheme.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.alvinor.killersudoku")));
                                    }
                                });

                        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, MainMenuActivity.this.getResources().getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                        if (!mainMenuActivity.isFinishing()) {
                            dialog.show();
                        }
                        ApplicationUtil.markShownRateUs(mainMenuActivity);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mainMenuActivity);
                builder.setMessage(R.string.network_error_message)
                        .setTitle(R.string.network_error);
                AlertDialog dialog = builder.create();
                if (!mainMenuActivity.isFinishing()) {
                    dialog.show();
                }
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        tryInit();
                    }
                });
            }
        };
        // Handles the single daily puzzle. It inserts the puzzle and shows the menu the same way
        // the list callback does, but without the rate-us prompt.
        Callback<SudokuData> sudokuDataCallback = new Callback<SudokuData>() {
            @Override
            public void success(SudokuData sudokuData, Response response) {
                Log.d("com.alvinor.killersudoku", "sudokuData.getSudokuData: "+sudokuData.getSudokuData());
                SudokuDbHelper sudokuDbHelper = new SudokuDbHelper(mainMenuActivity);
                sudokuDbHelper.insertSudokuData(sudokuData);
                Log.d("com.alvinor.killersudoku", "sudokuDbHelper.insertSudokuData(sudokuData)");

                LayoutInflater inflator = getLayoutInflater();
                Log.d("com.alvinor.killersudoku", "LayoutInflater inflator=getLayoutInflater();");
                if (!mainMenuActivity.isFinishing()) {
                    try {
                        Log.d("com.alvinor.killersudoku", "before inflator.inflate");
                        View view = inflator.inflate(R.layout.fragment_main_menu, null, false);
                        Log.d("com.alvinor.killersudoku", "inflator.inflate");
                        view.startAnimation(AnimationUtils.loadAnimation(mainMenuActivity,
                                android.R.anim.fade_in));
                        setContentView(view);
                        MaterialToolbar topAppBar = findViewById(R.id.topAppBar);
                        topAppBar.setOnMenuItemClickListener(mainMenuActivity);
                        if (theme.equals("AppTheme")) {
                            topAppBar.getMenu().getItem(1).setTitle(R.string.action_dark_theme);
                        } else {
                            topAppBar.getMenu().getItem(1).setTitle(R.string.action_light_theme);
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                        failure(null);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mainMenuActivity);
                builder.setMessage(R.string.network_error_message)
                        .setTitle(R.string.network_error);
                AlertDialog dialog = builder.create();
                if (!mainMenuActivity.isFinishing()) {
                    dialog.show();
                }
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        tryInit();
                    }
                });
            }
        };
        Callback<User> userCallback = new Callback<User>() {
            @Override
            public void success(User user, Response response) {
                // A successful response with no body is treated as a network failure, so the error
                // dialog and retry follow.
                if (user == null) {
                    Log.d("com.alvinor.killersudoku", "user is null");
                    failure(null);
                } else {
                    // The server copy replaces the saved user before counts are read, so later
                    // reads of the stored user, such as the rate-us check, see it.
                    ApplicationUtil.saveUser(mainMenuActivity, user);
                    SudokuDbHelper sudokuDbHelper = new SudokuDbHelper(mainMenuActivity);
                    // Each count is read with the user's current level and the difficulty name.
                    Integer easyLevelCount = sudokuDbHelper.readSudokuDataCount(user.getEasyLevel(), "EASY");
                    Integer normalLevelCount = sudokuDbHelper.readSudokuDataCount(user.getNormalLevel(), "NORMAL");
                    Integer hardLevelCount = sudokuDbHelper.readSudokuDataCount(user.getHardLevel(), "HARD");
                    Integer extremeLevelCount = sudokuDbHelper.readSudokuDataCount(user.getExtremeLevel(), "EXTREME");
                    Log.d("com.alvinor.sudoku", "" + easyLevelCount);
                    Log.d("com.alvinor.sudoku", "" + normalLevelCount);
                    Log.d("com.alvinor.sudoku", "" + hardLevelCount);
                    Log.d("com.alvinor.sudoku", "" + extremeLevelCount);
                    // If the user's level in any difficulty is above the count reported for it,
                    // the full puzzle list for this user is fetched. For example, an easy level of
                    // 12 with a count of 10 triggers the list download. Otherwise only the daily
                    // puzzle is requested.
                    if (user.getEasyLevel() > easyLevelCount ||
                            user.getNormalLevel() > normalLevelCount ||
                            user.getHardLevel() > hardLevelCount ||
                            user.getExtremeLevel() > extremeLevelCount) {
                        server.getListSudokuData(user.getUserId(), sudokuDataListCallback);
                    } else {
                        server.getDailySudokuData(sudokuDataCallback);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mainMenuActivity);
                builder.setMessage(R.string.network_error_message)
                        .setTitle(R.string.network_error);
                AlertDialog dialog = builder.create();
                if (!mainMenuActivity.isFinishing()) {
                    dialog.show();
                }
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        tryInit();
                    }
                });
            }
        };

        // A null result means no user has been saved yet.
        User user = ApplicationUtil.getUser(this);
        if (user == null) {
            server.createUser(userCallback);
        } else {
            server.downloadUser(user.getUserId(), userCallback);
        }
    }

    public void leaderboard(View v) {
        Log.d("com.alvinor.sudoku", "leaderboard");
        startActivity(new Intent(this, LeaderboardActivity.class));
    }

    public void newGame(View v) {
        Log.d("com.alvinor.sudoku", "newGame");
        Intent intent = new Intent(this, LevelSelectionActivity.class);
        startActivity(intent);
    }

    /**
     * Tries the store app's developer page first. When no activity can handle the market scheme,
     * ActivityNotFoundException leads to the same page on the web.
     */
    public void moreGame(View v) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://dev?id=1234567890123456789")));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789")));
        }
    }

    public void tutorial(View v) {

        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://en.wikipedia.org/wiki/Killer_sudoku")));

    }

    /**
     * Derives the daily puzzle level from the whole days elapsed since a fixed UTC reference day,
     * with that day itself counting as level 1.
     */
    public void dailyChallenge(View v) {
        // The pattern includes a numeric zone offset, so the reference parses as midnight UTC
        // whatever the device's time zone is, and the level changes at UTC midnight.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddZ");
        Date date = null;
        try {
            date = format.parse("20170701+0000");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long diff = new Date().getTime() - date.getTime();
        // Integer division drops partial days: two and a half days after the reference gives 2,
        // which the next line turns into level 3. The day length of 86,400,000 ms fits in an int.
        int days = (int) (diff / (1000 * 60 * 60 * 24));
        // the first day is level 1
        days++;
        Log.d("com.alvinor.sudoku", "dailyChallenge");
        Intent intent = new Intent(this, GameActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(ARG_DIFFICULTY, "DAILY");
        bundle.putInt(ARG_LEVEL, days);
        intent.putExtras(bundle);

        startActivity(intent);
        Log.d("com.alvinor.sudoku", "open game");
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_profile) {
            Log.d("com.alvinor.killersudoku", "profile");
            startActivity(new Intent(this, ProfileActivity.class));
            return true;
        }
        if (itemId == R.id.action_change_theme) {
            Log.d("com.alvinor.killersudoku", "change theme");
            // Toggles between the two names and saves the choice. recreate() then reruns onCreate,
            // which reads the saved name and applies the matching night mode.
            if (theme.equals("AppTheme")) {
                theme = "AppThemeDark";
            } else {
                this.theme = "AppTheme";
            }
            ApplicationUtil.savePreferedTheme(this, theme);
            recreate();
            return true;
        }
        return false;
    }
}
