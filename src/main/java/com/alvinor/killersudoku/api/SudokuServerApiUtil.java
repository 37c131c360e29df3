/*
 * Builds one Retrofit client when the class is first loaded and hands that same SudokuServerApi
 * instance to every caller of getSudokuServerApi. The endpoint comes from the sudoku.server system
 * property, falling back to a built-in default, and request logging is turned off.
 */
package com.alvinor.killersudoku.api;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

public class SudokuServerApiUtil {
    static SudokuServerApi sudokuServerApi;
    static RestAdapter restAdapter;

    static RequestInterceptor requestInterceptor = new RequestInterceptor() {
        @Override
        public void intercept(RequestFacade request) {
            request.addHeader("accept-encoding", "gzip");
        }
    };
    
    static {
        // The setting sudoku.server (a system property) points the game at another server.
        restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("sudoku.server", "https://api.puzzle-backend.example/api/"))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();

        sudokuServerApi = restAdapter.create(SudokuServerApi.class);
    }

    public static SudokuServerApi getSudokuServerApi() {
        return sudokuServerApi;
    }
}
