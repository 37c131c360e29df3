package com.alvinor.killersudoku;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvinor.killersudoku.server.GameServer;

import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

/**
 * Points the game at the game-server stand-in on this machine, started once for all tests unless
 * -Dsudoku.server names one already running. Each Robolectric sandbox loads its own copy of this
 * class, so the way to stop the running stand-in is kept in the system properties.
 */
final class StandIn {

    private static final String STOP = "sudoku.server.stop";

    private StandIn() {
    }

    static synchronized void start() throws IOException {
        if (System.getProperty("sudoku.server") == null) {
            GameServer server = new GameServer(0);
            System.setProperty("sudoku.server", server.getEndpoint());
            System.getProperties().put(STOP, (Runnable) server::stop);
        }
    }

    /** Takes the stand-in down, to test what the game does without its server. */
    static void stop() {
        ((Runnable) System.getProperties().get(STOP)).run();
    }

    /** Starts a fresh stand-in where the stopped one was. */
    static void restart() throws IOException {
        GameServer server = new GameServer(URI.create(System.getProperty("sudoku.server")).getPort());
        System.getProperties().put(STOP, (Runnable) server::stop);
    }

    /** Runs the main looper until the condition holds, while calls to the server are under way. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
