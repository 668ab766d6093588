/*
 * Runs a GameStatsOperation on its own thread; the operation exists from construction, but its
 * start() is invoked only inside run().
 */
package com.dravevia.json.threads;

import com.dravevia.json.model.GameStatsRequest;
import com.dravevia.json.operations.GameStatsOperation;

public class GameStatsThread extends Thread {
    GameStatsOperation gameStatsOperation;

    public GameStatsThread(GameStatsOperation.GameStatsListener listener, GameStatsRequest request) {
        super();
        gameStatsOperation = new GameStatsOperation(listener, request);
    }

    @Override
    public void run() {
        gameStatsOperation.start();
    }
}
