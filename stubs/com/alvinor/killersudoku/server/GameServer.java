/*
 * Stand-in for the game's own server, which cannot be had here. It answers every path of
 * api/SudokuServerApi from its own memory, on this machine only, on the port given as its
 * argument. The README says how to start it alone and point the game at it.
 */
package com.alvinor.killersudoku.server;

import com.alvinor.killersudoku.model.SudokuData;
import com.alvinor.killersudoku.model.SudokuSolveRecord;
import com.alvinor.killersudoku.model.User;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

public class GameServer {

    private static final String[] DIFFICULTIES = {"EASY", "NORMAL", "HARD", "EXTREME"};
    private static final long DAY = 24L * 60 * 60 * 1000;
    /** 2017-07-01 00:00 UTC, the day of daily challenge level 1. */
    private static final long FIRST_DAILY = 1498867200000L;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> passcodeOwners = new HashMap<>();
    private final Random random = new Random();

    public GameServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        GameServer gameServer = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Game server stand-in at " + gameServer.getEndpoint());
    }

    public String getEndpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        int status = 200;
        Object reply;
        try {
            reply = answer(path.substring(path.lastIndexOf('/') + 1), query);
        } catch (RuntimeException e) {
            status = 400;
            reply = String.valueOf(e.getMessage());
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String call, Map<String, String> query) {
        User user = users.get(query.get("user_id"));
        switch (call) {
            case "create_account":
                return createAccount();
            case "download_user":
                return user;
            case "getSudokuData":
                return sudokuData(query.get("difficulty"), Integer.parseInt(query.get("level")));
            case "getListSudokuData":
                List<SudokuData> list = new ArrayList<>();
                for (String difficulty : DIFFICULTIES) {
                    for (int level = 1; level <= level(user, difficulty); level++) {
                        list.add(sudokuData(difficulty, level));
                    }
                }
                return list;
            case "getDailySudokuData":
                return sudokuData("DAILY", today());
            case "saveSolveRecord":
                return saveSolveRecord(user, query.get("difficulty"), Integer.parseInt(query.get("level")),
                        Integer.parseInt(query.get("finishTime")));
            case "updateUsername":
                user.setUserName(query.get("username"));
                return user;
            case "createPasscode":
                String passcode;
                do {
                    passcode = String.format("%06d", random.nextInt(1000000));
                } while (passcodeOwners.containsKey(passcode));
                passcodeOwners.put(passcode, user.getUserId());
                return passcode;
            case "loadPasswordByPassword":
                return users.get(passcodeOwners.get(query.get("passcode")));
            case "getLeaderboard":
                return leaderboard();
            default:
                throw new IllegalArgumentException("no such call: " + call);
        }
    }

    private User createAccount() {
        User user = new User();
        user.setUserId(UUID.randomUUID().toString());
        user.setUserName("Player" + (users.size() + 1));
        user.setEasyLevel(1);
        user.setNormalLevel(1);
        user.setHardLevel(1);
        user.setExtremeLevel(1);
        user.setEasyRecord(new ArrayList<>());
        user.setNormalRecord(new ArrayList<>());
        user.setHardRecord(new ArrayList<>());
        user.setExtremeRecord(new ArrayList<>());
        user.setDailyRecord(new ArrayList<>());
        users.put(user.getUserId(), user);
        return user;
    }

    private static int today() {
        return (int) ((System.currentTimeMillis() - FIRST_DAILY) / DAY) + 1;
    }

    private static Integer level(User user, String difficulty) {
        switch (difficulty) {
            case "EASY":
                return user.getEasyLevel();
            case "NORMAL":
                return user.getNormalLevel();
            case "HARD":
                return user.getHardLevel();
            default:
                return user.getExtremeLevel();
        }
    }

    private static List<SudokuSolveRecord> records(User user, String difficulty) {
        switch (difficulty) {
            case "EASY":
                return user.getEasyRecord();
            case "NORMAL":
                return user.getNormalRecord();
            case "HARD":
                return user.getHardRecord();
            case "EXTREME":
                return user.getExtremeRecord();
            default:
                return user.getDailyRecord();
        }
    }

    /** The same update as the game makes on a win: the next level opens, the best time stays. */
    private static User saveSolveRecord(User user, String difficulty, int level, int finishTime) {
        switch (difficulty) {
            case "EASY":
                user.setEasyLevel(Math.max(user.getEasyLevel(), level + 1));
                break;
            case "NORMAL":
                user.setNormalLevel(Math.max(user.getNormalLevel(), level + 1));
                break;
            case "HARD":
                user.setHardLevel(Math.max(user.getHardLevel(), level + 1));
                break;
            case "EXTREME":
                user.setExtremeLevel(Math.max(user.getExtremeLevel(), level + 1));
                break;
            case "DAILY":
                break;
            default:
                return user;
        }
        for (SudokuSolveRecord record : records(user, difficulty)) {
            if (record.getSudokuLevel() == level) {
                record.setFinishedTime(Math.min(record.getFinishedTime(), finishTime));
                return user;
            }
        }
        SudokuSolveRecord record = new SudokuSolveRecord();
        record.setSudokuLevel(level);
        record.setFinishedTime(finishTime);
        records(user, difficulty).add(record);
        return user;
    }

    private static Map<String, Object> detail(User user, int level, Integer finishedTime) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("userId", user.getUserId());
        detail.put("username", user.getUserName());
        detail.put("sudokuLevel", level);
        detail.put("finishedTime", finishedTime);
        return detail;
    }

    private Map<String, Object> leaderboard() {
        Map<String, Object> leaderboard = new LinkedHashMap<>();
        for (String difficulty : DIFFICULTIES) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (User user : users.values()) {
                rows.add(detail(user, level(user, difficulty), null));
            }
            rows.sort(Comparator.comparing((Map<String, Object> row) -> (Integer) row.get("sudokuLevel")).reversed());
            leaderboard.put(difficulty.toLowerCase(), rows);
        }
        int today = today();
        List<Map<String, Object>> todayRows = new ArrayList<>();
        Map<Integer, Map<String, Object>> bestOfDay = new HashMap<>();
        for (User user : users.values()) {
            for (SudokuSolveRecord record : user.getDailyRecord()) {
                Map<String, Object> row = detail(user, record.getSudokuLevel(), record.getFinishedTime());
                if (record.getSudokuLevel() == today) {
                    todayRows.add(row);
                } else if (record.getSudokuLevel() < today) {
                    Map<String, Object> best = bestOfDay.get(record.getSudokuLevel());
                    if (best == null || (Integer) best.get("finishedTime") > record.getFinishedTime()) {
                        bestOfDay.put(record.getSudokuLevel(), row);
                    }
                }
            }
        }
        todayRows.sort(Comparator.comparing(row -> (Integer) row.get("finishedTime")));
        List<Integer> pastDays = new ArrayList<>(bestOfDay.keySet());
        pastDays.sort(Collections.reverseOrder());
        List<Map<String, Object>> history = new ArrayList<>();
        for (Integer day : pastDays) {
            history.add(bestOfDay.get(day));
        }
        leaderboard.put("dailyChallenge", todayRows);
        leaderboard.put("dailyChallengeHistory", history);
        return leaderboard;
    }

    /**
     * The puzzle of a difficulty and level, the same each time it is asked for: a shuffled solved
     * grid cut into connected cages with no digit twice, larger cages for harder difficulties.
     */
    static SudokuData sudokuData(String difficulty, int level) {
        Random random = new Random(Objects.hash(difficulty, level));
        int[] digits = permutation(9, random);
        int[] rows = lineOrder(random);
        int[] columns = lineOrder(random);
        List<List<Integer>> grid = new ArrayList<>();
        for (int y = 0; y < 9; y++) {
            List<Integer> row = new ArrayList<>();
            for (int x = 0; x < 9; x++) {
                row.add(digits[(rows[y] * 3 + rows[y] / 3 + columns[x]) % 9]);
            }
            grid.add(row);
        }

        int largest = "EASY".equals(difficulty) ? 2 : "NORMAL".equals(difficulty) ? 3
                : "HARD".equals(difficulty) ? 4 : "EXTREME".equals(difficulty) ? 5 : 3;
        boolean[][] taken = new boolean[9][9];
        List<Map<String, Object>> cages = new ArrayList<>();
        for (int cell : permutation(81, random)) {
            if (taken[cell / 9][cell % 9]) {
                continue;
            }
            int size = 2 + random.nextInt(largest - 1);
            List<int[]> range = new ArrayList<>();
            List<Integer> used = new ArrayList<>();
            int[] next = {cell % 9, cell / 9};
            while (next != null) {
                taken[next[1]][next[0]] = true;
                range.add(next);
                used.add(grid.get(next[1]).get(next[0]));
                List<int[]> candidates = new ArrayList<>();
                for (int[] member : range) {
                    for (int[] step : new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
                        int x = member[0] + step[0];
                        int y = member[1] + step[1];
                        if (x >= 0 && x < 9 && y >= 0 && y < 9 && !taken[y][x] && !used.contains(grid.get(y).get(x))) {
                            candidates.add(new int[]{x, y});
                        }
                    }
                }
                next = range.size() < size && !candidates.isEmpty()
                        ? candidates.get(random.nextInt(candidates.size())) : null;
            }
            List<Map<String, Integer>> positions = new ArrayList<>();
            int total = 0;
            for (int[] member : range) {
                Map<String, Integer> position = new LinkedHashMap<>();
                position.put("x", member[0]);
                position.put("y", member[1]);
                positions.add(position);
                total += grid.get(member[1]).get(member[0]) + 1;
            }
            Map<String, Object> cage = new LinkedHashMap<>();
            cage.put("range", positions);
            cage.put("total", total);
            cages.add(cage);
        }

        Map<String, Object> board = new LinkedHashMap<>();
        board.put("value", grid);
        board.put("solution", grid);
        board.put("killerConstraint", cages);
        SudokuData sudokuData = new SudokuData();
        sudokuData.setDifficulty(difficulty);
        sudokuData.setSudokuLevel(level);
        sudokuData.setSudokuData(new Gson().toJson(board));
        return sudokuData;
    }

    private static int[] permutation(int size, Random random) {
        List<Integer> values = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            values.add(i);
        }
        Collections.shuffle(values, random);
        return values.stream().mapToInt(Integer::intValue).toArray();
    }

    /** Rows (or columns) in a shuffled order that keeps each band of three together. */
    private static int[] lineOrder(Random random) {
        int[] bands = permutation(3, random);
        int[] order = new int[9];
        for (int band = 0; band < 3; band++) {
            int[] within = permutation(3, random);
            for (int i = 0; i < 3; i++) {
                order[band * 3 + i] = bands[band] * 3 + within[i];
            }
        }
        return order;
    }
}
