/*
 * Shows the stored player's name and, for five categories (easy, normal, hard, extreme and daily),
 * the number of solve records and their mean finish time. onCreate applies the saved theme, binds
 * the views and calls displayData, which re-reads the stored user so it can be rerun after any
 * change. The public methods are button handlers: createPasscode fetches and shows a passcode,
 * inputPasscode sends a typed passcode and may replace the stored user, and changeName sends a new
 * name. Each request shows a progress dialog until its callback runs, then either saves the
 * returned user and redraws or shows an error dialog.
 */
package com.alvinor.killersudoku;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.alvinor.killersudoku.api.SudokuServerApi;
import com.alvinor.killersudoku.api.SudokuServerApiUtil;
import com.alvinor.killersudoku.model.SudokuSolveRecord;
import com.alvinor.killersudoku.model.User;
import com.alvinor.killersudoku.util.ApplicationUtil;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProfileActivity extends AppCompatActivity {

    TextView usernameView;

    /**
     * Views 1 to 5 follow the order easy, normal, hard, extreme, daily, which displayData uses for
     * both rows.
     */
    TextView completedLevelsView1;
    TextView completedLevelsView2;
    TextView completedLevelsView3;
    TextView completedLevelsView4;
    TextView completedLevelsView5;

    /**
     * Each shows the mean finish time of its category from averageTime, formatted by timerString.
     */
    TextView bestTimeView1;
    TextView bestTimeView2;
    TextView bestTimeView3;
    TextView bestTimeView4;
    TextView bestTimeView5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The night mode is set before setContentView so the layout is inflated with it; any
        // stored theme other than "AppTheme" selects night mode.
        if (ApplicationUtil.getPreferedTheme(this).equals("AppTheme")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        setContentView(R.layout.activity_profile);

        usernameView = findViewById(R.id.username_textview);

        completedLevelsView1 = findViewById(R.id.completeLevelstext1);
        completedLevelsView2 = findViewById(R.id.completeLevelstext2);
        completedLevelsView3 = findViewById(R.id.completeLevelstext3);
        completedLevelsView4 = findViewById(R.id.completeLevelstext4);
        completedLevelsView5 = findViewById(R.id.completeLevelstext5);

        bestTimeView1 = findViewById(R.id.besttimetext1);
        bestTimeView2 = findViewById(R.id.besttimetext2);
        bestTimeView3 = findViewById(R.id.besttimetext3);
        bestTimeView4 = findViewById(R.id.besttimetext4);
        bestTimeView5 = findViewById(R.id.besttimetext5);

        displayData();
    }

    /**
     * Reads the user from local storage on every call, so calling it again after saveUser shows
     * the new name and stats.
     */
    private void displayData() {
        User user = ApplicationUtil.getUser(this);
        if (user == null) {
            // User does not exist, close this screen
            finish();
        } else {
            // Display the values and stats
            usernameView.setText(user.getUserName());

            // Each count is the size of that category's record list, so a category with no records
            // shows zero.
            completedLevelsView1.setText(String.format(getResources().getString(R.string.complete_x_levels), user.getEasyRecord().size()));
            completedLevelsView2.setText(String.format(getResources().getString(R.string.complete_x_levels), user.getNormalRecord().size()));
            completedLevelsView3.setText(String.format(getResources().getString(R.string.complete_x_levels), user.getHardRecord().size()));
            completedLevelsView4.setText(String.format(getResources().getString(R.string.complete_x_levels), user.getExtremeRecord().size()));
            completedLevelsView5.setText(String.format(getResources().getString(R.string.complete_x_levels), user.getDailyRecord().size()));

            // An empty category averages to 0 and prints as "00:00".
            bestTimeView1.setText(String.format(getResources().getString(R.string.best_time_x), timerString(averageTime(user.getEasyRecord()))));
            bestTimeView2.setText(String.format(getResources().getString(R.string.best_time_x), timerString(averageTime(user.getNormalRecord()))));
            bestTimeView3.setText(String.format(getResources().getString(R.string.best_time_x), timerString(averageTime(user.getHardRecord()))));
            bestTimeView4.setText(String.format(getResources().getString(R.string.best_time_x), timerString(averageTime(user.getExtremeRecord()))));
            bestTimeView5.setText(String.format(getResources().getString(R.string.best_time_x), timerString(averageTime(user.getDailyRecord()))));
        }
    }

    /**
     * Asks the server to create a passcode for the stored user and shows it in an editable field
     * so it can be copied; the dialog's OK button only closes it.
     */
    public void createPasscode(View view) {
        User user = ApplicationUtil.getUser(this);

        SudokuServerApi sudokuServerApi = SudokuServerApiUtil.getSudokuServerApi();
        // The progress dialog stays up until a callback dismisses it, so both success and failure
        // dismiss it first.
        final ProgressDialog pd = ProgressDialog.show(ProfileActivity.this, getResources().getString(R.string.load_title),
                getResources().getString(R.string.load_message));

        final Activity mainActive = ProfileActivity.this;
        // Retrofit delivers these callbacks on the main thread, which is what lets them build
        // dialogs and touch views directly.
        sudokuServerApi.createPasscode(user.getUserId(), new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                pd.dismiss();

                LayoutInflater layoutInflaterAndroid = getLayoutInflater();
                View mView = layoutInflaterAndroid.inflate(R.layout.generate_passcode_dialog, null);
                EditText mInput = mView.findViewById(R.id.edit_passcodeview);
                mInput.setText(s);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mainActive);
                alertDialogBuilder.setView(mView).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                });

                alertDialogBuilder.setMessage(R.string.passcode_message).setTitle(R.string.passcode_title);
                AlertDialog dialog = alertDialogBuilder.create();

                // The request can finish after the activity has started closing, so a dialog is
                // only shown while it is not finishing.
                if (!mainActive.isFinishing()) {
                    dialog.show();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                pd.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActive);
                builder.setMessage(R.string.network_error_message).setTitle(R.string.network_error);
                AlertDialog dialog = builder.create();

                if (!mainActive.isFinishing()) {
                    dialog.show();
                }
            }
        });

    }

    /**
     * Lets the player type a passcode; on OK it is sent with the current user id and, if the
     * server returns a user, that user replaces the stored one and the screen is redrawn.
     */
    public void inputPasscode(View view) {
        final User user = ApplicationUtil.getUser(this);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        LayoutInflater layoutInflaterAndroid = getLayoutInflater();
        View mView = layoutInflaterAndroid.inflate(R.layout.input_passcode_dialog, null);
        final EditText mInput = mView.findViewById(R.id.edit_passcodeview);
        final Activity mainActive = ProfileActivity.this;

        alertDialog.setView(mView).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                final ProgressDialog pd = ProgressDialog.show(mainActive, getResources().getString(R.string.load_title),
                        getResources().getString(R.string.load_message));

                SudokuServerApi sudokuServerApi = SudokuServerApiUtil.getSudokuServerApi();
                sudokuServerApi.inputPasscode(user.getUserId(), mInput.getText().toString(), new Callback<User>() {
                    @Override
                    public void success(User user1, Response response) {
                        pd.dismiss();
                        // A successful response with no user means the passcode was not accepted,
                        // so an invalid-passcode dialog is shown and stored data is left as it
                        // was.
                        if (user1 == null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mainActive);
                            builder.setMessage(R.string.invalid_passcode_message).setTitle(R.string.invalid_passcode);
                            AlertDialog dialog = builder.create();

                            if (!mainActive.isFinishing()) {
                                dialog.show();
                            }
                        } else {
                            // Saving must come before displayData, because displayData reads the
                            // stored user rather than user1.
                            ApplicationUtil.saveUser(mainActive, user1);
                            displayData();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        pd.dismiss();

                        AlertDialog.Builder builder = new AlertDialog.Builder(mainActive);
                        builder.setMessage(R.string.network_error_message).setTitle(R.string.network_error);
                        AlertDialog dialog = builder.create();

                        if (!mainActive.isFinishing()) {
                            dialog.show();
                        }
                    }
                });
            }
        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //pop up canceled
            }
        });

        alertDialog.setMessage(R.string.load_passcode_message).setTitle(R.string.passcode_title);
        AlertDialog dialog = alertDialog.create();

        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Opens a dialog prefilled with the current name; OK either rejects a name over 16 characters
     * without a request or sends it to the server and stores the user it returns.
     */
    public void changeName(View view) {
        final User user = ApplicationUtil.getUser(this);

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        LayoutInflater layoutInflaterAndroid = getLayoutInflater();
        View mView = layoutInflaterAndroid.inflate(R.layout.change_name_dialog, null);
        final EditText editText = mView.findViewById(R.id.edit_usernameview);
        editText.setText(user.getUserName());
        final Activity mainActive = ProfileActivity.this;

        alertDialog.setView(mView).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SudokuServerApi sudokuServerApi = SudokuServerApiUtil.getSudokuServerApi();

                // A name of exactly 16 characters passes; 17 or more shows the too-long dialog and
                // sends nothing, and since the input dialog has closed the player must reopen it
                // to try again.
                if (editText.getText().toString().length() > 16) {
                    // Pop out the name is too long message and return back
                    AlertDialog.Builder builder = new AlertDialog.Builder(mainActive);
                    builder.setMessage(R.string.name_too_long_message).setTitle(R.string.name_too_long);
                    AlertDialog dialog1 = builder.create();

                    if (!mainActive.isFinishing()) {
                        dialog1.show();
                    }
                } else {
                    final ProgressDialog pd = ProgressDialog.show(ProfileActivity.this, getResources().getString(R.string.load_title),
                            getResources().getString(R.string.load_message));

                    sudokuServerApi.updateUsername(user.getUserId(), editText.getText().toString(), new Callback<User>() {
                        @Override
                        public void success(User u, Response response) {
                            pd.dismiss();
                            // The returned user replaces the stored one, and displayData then
                            // shows the new name.
                            ApplicationUtil.saveUser(mainActive, u);
                            displayData();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            pd.dismiss();
                            AlertDialog.Builder builder = new AlertDialog.Builder(mainActive);
                            builder.setMessage(R.string.network_error_message).setTitle(R.string.network_error);
                            AlertDialog dialog2 = builder.create();

                            if (!mainActive.isFinishing()) {
                                dialog2.show();
                            }
                        }
                    });
                }
            }
        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //pop up canceled
            }
        });

        alertDialog.setMessage(R.string.change_name_message).setTitle(R.string.change_name);
        AlertDialog dialog = alertDialog.create();

        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Splits a second count into minutes and seconds, each padded to two digits; 125 becomes
     * "02:05" and 3725 becomes "62:05", since minutes are not capped at 59.
     */
    private String timerString(Integer totalSeconds) {
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Returns the mean finish time of the records, truncated by integer division; finish times 100
     * and 131 give 231 / 2 = 115.
     */
    private int averageTime(List<SudokuSolveRecord> list) {
        // Returning 0 for an empty list also keeps the division below from dividing by zero.
        if (list.size() == 0) {
            return 0;
        }

        int sum = 0;
        int counter = 0;
        for (SudokuSolveRecord record : list) {
            sum += record.getFinishedTime();
            counter++;
        }
        return sum / counter;
    }

}
