package com.alvinor.killersudoku.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.alvinor.killersudoku.R;
import com.alvinor.killersudoku.model.SudokuSolveRecordSubmission;
import com.alvinor.killersudoku.model.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Class that store some of the general use of static method
 */
public class ApplicationUtil {

  /**
   * Method that returned the theme that user prefer to be applied in the app.
   *
   * @param activity The activity used to access the preferences
   * @return The saved theme name, or "AppTheme" when none has been saved
   */
  public static String getPreferedTheme(Activity activity) {
    // The same name serves as both the file and the key. The default AppTheme is also the value
    // ConstraintView compares against to pick its text color.
    SharedPreferences sharedPreferences = activity.getSharedPreferences(
        "theme_key_v2", Context.MODE_PRIVATE);
    return sharedPreferences.getString("theme_key_v2", "AppTheme");
  }

  /**
   * Stores the chosen theme name under theme_key_v2 and returns the name it was given.
   */
  public static String savePreferedTheme(Activity activity, String title) {
    SharedPreferences sharedPreferences = activity.getSharedPreferences(
        "theme_key_v2", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString("theme_key_v2", title);
    // commit writes synchronously on the calling thread, so the value is stored before the method
    // returns.
    editor.commit();
    return title;
  }

  /**
   * Method that used to load the user information
   *
   * @param activity The activity used to access the preferences
   * @return The saved user, or null when none has been saved
   */
  public static User getUser(Activity activity) {
    SharedPreferences sharedPreferences = activity.getSharedPreferences(
        activity.getString(R.string.data_file_key), Context.MODE_PRIVATE);
    String serializedString = sharedPreferences.getString(
        activity.getString(R.string.user_data_key), "");
    // The empty default marks a user that was never saved; callers must handle the null result.
    if (serializedString.isEmpty()) {
      return null;
    } else {
      Gson gson = new Gson();
      return gson.fromJson(serializedString, User.class);
    }
  }

  /**
   * Serializes the whole user and replaces any stored copy, then returns the argument unchanged.
   */
  public static User saveUser(Activity activity, User user) {
    Gson gson = new Gson();
    // Gson writes a null user as the text null, which getUser then reads back as null.
    String serializedString = gson.toJson(user);
    SharedPreferences sharedPreferences = activity.getSharedPreferences(
        activity.getString(R.string.data_file_key), Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString(activity.getString(R.string.user_data_key), serializedString);
    editor.commit();
    return user;
  }

  /**
   * Method that used to check if the user have already been asked to rate this apps or not.
   *
   * @param activity The activity used to access the preferences
   * @return true if user have already been asked to rate this apps or false if user not yet
   * been asked to rate
   */
  public static boolean haveEverShowRateUs(Activity activity) {
    SharedPreferences sharedPreferences = activity.getSharedPreferences(
        activity.getString(R.string.data_file_key), Context.MODE_PRIVATE);
    // Defaults to false, so a fresh install counts as never asked.
    return sharedPreferences.getBoolean(
        activity.getString(R.string.rated_key), false);
  }

  /**
   * Method that used to mark that user have already been asked to rate this apps.
   *
   * @param activity The activity class that support the rated actions
   */
  public static void markShownRateUs(Activity activity) {
    SharedPreferences sharedPreferences = activity.getSharedPreferences(
        activity.getString(R.string.data_file_key), Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putBoolean(activity.getString(R.string.rated_key), true);
    editor.commit();
  }

  /**
   * Method that used to get list of the pending records that are not submitted yet.
   *
   * @param activity mParent Activity that currently running.
   * @return The list of the solving records saved on this app, or null when none has been saved
   */
  public static List<SudokuSolveRecordSubmission> getPendingSubmission(Activity activity) {
    SharedPreferences sharedPreferences = activity.getSharedPreferences(
        activity.getString(R.string.data_file_key), Context.MODE_PRIVATE);
    String serializedString = sharedPreferences.getString(
        activity.getString(R.string.pending_submission_key), "");
    // An empty default means nothing was ever saved, so callers get null instead of an empty list
    // and must check for it.
    if (serializedString.isEmpty()) {
      return null;
    } else {
      Gson gson = new Gson();
      // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
      // SudokuSolveRecordSubmission elements rather than plain maps.
      Type type = new TypeToken<List<SudokuSolveRecordSubmission>>() {
      }.getType();
      return gson.fromJson(serializedString, type);
    }
  }

  /**
   * Method that used to save list of the pending records that are not submitted yet
   *
   * @param activity activity mParent Activity that currently running.
   * @param pendingSubmission The list of the pending submission records to store on the local
   * storage.
   */
  public static List<SudokuSolveRecordSubmission> savePendingSubmission(Activity activity,
      List<SudokuSolveRecordSubmission> pendingSubmission) {
    Gson gson = new Gson();
    // The whole list is serialized and replaces the stored one, so callers must pass the complete
    // pending list, not only the new records.
    String serializedString = gson.toJson(pendingSubmission);
    SharedPreferences sharedPreferences = activity.getSharedPreferences(
        activity.getString(R.string.data_file_key), Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString(activity.getString(R.string.pending_submission_key), serializedString);
    editor.commit();
    return pendingSubmission;
  }

  /**
   * Method that used to get the contraint value (bitmask of the digits that can take part in the
   * area, bit n-1 standing for digit n) based on size of cell of the area and the total value
   * result (expectation)
   *
   * @param sizeOfCell Is Size of the cell of total is area that wanted to determine the possibility
   * @param total The total value of the area in the puzzle
   * @return The bitmask of possible digits, or 0 when the combination is not possible
   */
  public static int getContraintValues(int sizeOfCell, int total) {
    // Bit n-1 is set when digit n appears in at least one set of sizeOfCell distinct digits from 1
    // to 9 that sums to total. For example, size 2 with total 3 only fits {1,2}, giving 1+2 = 3.
    // Size 3 with total 24 only fits {7,8,9}, giving 64+128+256 = 448. Size 2 with total 10 allows
    // every digit except 5, giving 511-16 = 495.
    switch (sizeOfCell) {
      case 2:
        switch (total) {
          case 3:
            return 3;
          case 4:
            return 5;
          case 5:
            return 15;
          case 6:
            return 27;
          case 7:
            return 63;
          case 8:
            return 119;
          case 9:
            return 255;
          case 10:
            return 495;
          case 11:
            return 510;
          case 12:
            return 476;
          case 13:
            return 504;
          case 14:
            return 432;
          case 15:
            return 480;
          case 16:
            return 320;
          case 17:
            return 384;
          default:
            return 0;
        }
      case 3:
        switch (total) {
          case 6:
            return 7;
          case 7:
            return 11;
          case 8:
            return 31;
          case 9:
            return 63;
          case 10:
            return 127;
          case 11:
            return 255;
          case 12:
          case 13:
          case 14:
          case 15:
          case 16:
          case 17:
          case 18:
            // Every total from 12 to 18 has some triple using each digit, so the full mask 511 is
            // returned.
            return 511;
          case 19:
            return 510;
          case 20:
            return 508;
          case 21:
            return 504;
          case 22:
            return 496;
          case 23:
            return 416;
          case 24:
            return 448;
          default:
            return 0;
        }
      case 4:
        switch (total) {
          case 10:
            return 15;
          case 11:
            return 23;
          case 12:
            return 63;
          case 13:
            return 127;
          case 14:
            return 255;
          case 15:
          case 16:
          case 17:
          case 18:
          case 19:
          case 20:
          case 21:
          case 22:
          case 23:
          case 24:
          case 25:
            return 511;
          case 26:
            return 510;
          case 27:
            return 508;
          case 28:
            return 504;
          case 29:
            return 464;
          case 30:
            return 480;
          default:
            return 0;
        }
      case 5:
        switch (total) {
          case 15:
            return 31;
          case 16:
            return 47;
          case 17:
            return 127;
          case 18:
            return 255;
          case 19:
          case 20:
          case 21:
          case 22:
          case 23:
          case 24:
          case 25:
          case 26:
          case 27:
          case 28:
          case 29:
          case 30:
          case 31:
            return 511;
          case 32:
            return 510;
          case 33:
            return 508;
          case 34:
            return 488;
          case 35:
            return 496;
          default:
            return 0;
        }
      case 6:
        switch (total) {
          case 21:
            return 63;
          case 22:
            return 95;
          case 23:
            return 255;
          case 24:
          case 25:
          case 26:
          case 27:
          case 28:
          case 29:
          case 30:
          case 31:
          case 32:
          case 33:
          case 34:
          case 35:
          case 36:
            return 511;
          case 37:
            return 510;
          case 38:
            return 500;
          case 39:
            return 504;
          default:
            return 0;
        }
      case 7:
        switch (total) {
          case 28:
            return 127;
          case 29:
            return 191;
          case 30:
          case 31:
          case 32:
          case 33:
          case 34:
          case 35:
          case 36:
          case 37:
          case 38:
          case 39:
          case 40:
            return 511;
          case 41:
            return 506;
          case 42:
            return 508;
          default:
            return 0;
        }
      case 8:
        switch (total) {
          case 36:
            return 255;
          case 37:
            return 383;
          case 38:
            return 447;
          case 39:
            return 479;
          case 40:
            return 495;
          case 41:
            return 503;
          case 42:
            return 507;
          case 43:
            return 509;
          case 44:
            return 510;
          default:
            return 0;
        }
      // Nine distinct digits always use all of 1 to 9, so every digit is possible and total is not
      // checked here.
      case 9:
        return 511;
      // A single cell can only hold its own total, so the mask is 1 shifted left by total-1; total
      // 5 gives 16.
      case 1:
        switch (total) {
          case 1:
            return 1;
          case 2:
            return 2;
          case 3:
            return 4;
          case 4:
            return 8;
          case 5:
            return 16;
          case 6:
            return 32;
          case 7:
            return 64;
          case 8:
            return 128;
          case 9:
            return 256;
          default:
            return 0;
        }
      // Sizes below 1 or above 9 give 0, as do totals not listed in the branches above.
      default:
        return 0;
    }
  }
}
