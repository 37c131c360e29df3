/*
 * Declares the game server's HTTP endpoints for Retrofit, each a GET whose annotated arguments
 * become query parameters. Methods taking a Callback run asynchronously and report through it,
 * while saveSolveRecord has no callback and returns the User directly.
 */
package com.alvinor.killersudoku.api;

import com.alvinor.killersudoku.model.Leaderboard;
import com.alvinor.killersudoku.model.SudokuData;
import com.alvinor.killersudoku.model.User;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface SudokuServerApi {

    @GET("/killersudoku/getSudokuData")
    void getSudokuData(@Query("difficulty") String difficulty, @Query("level") int level, Callback<SudokuData> cb);

    @GET("/killersudoku/getDailySudokuData")
    void getDailySudokuData(Callback<SudokuData> cb);

    @GET("/killersudoku/getListSudokuData")
    void getListSudokuData(@Query("user_id") String userId, Callback<List<SudokuData>> cb);

    @GET("/killersudoku/updateUsername")
    void updateUsername(@Query("user_id") String userId, @Query("username") String username, Callback<User> cb);

    @GET("/killersudoku/create_account")
    void createUser(Callback<User> cb);

    /**
     * Without a callback the request runs on the calling thread and blocks it, which on Android
     * must not be the main thread.
     */
    @GET("/killersudoku/saveSolveRecord")
    User saveSolveRecord(@Query("user_id") String userId, @Query("difficulty") String difficulty, @Query("level") int level, @Query("finishTime") int finishTime);

    @GET("/killersudoku/createPasscode")
    void createPasscode(@Query("user_id") String userId, Callback<String> cb);

    /**
     * The Java name differs from the server path; ProfileActivity calls it with the current user
     * id and the passcode the player typed.
     */
    @GET("/killersudoku/loadPasswordByPassword")
    void inputPasscode(@Query("user_id") String userId, @Query("passcode") String passcode, Callback<User> cb);

    @GET("/killersudoku/download_user")
    void downloadUser(@Query("user_id") String userId, Callback<User> cb);

    @GET("/killersudoku/getLeaderboard")
    void getLeaderboard(Callback<Leaderboard> cb);
}
