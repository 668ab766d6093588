/*
 * Moves a LeaderboardOperation off the calling thread.
 */
package com.dravevia.json.threads;

import com.dravevia.json.model.LeaderboardRequest;
import com.dravevia.json.operations.LeaderboardOperation;

public class LeaderboardThread extends Thread {
    LeaderboardOperation leaderboardOperation;

    public LeaderboardThread(LeaderboardOperation.LeaderboardListener listener, LeaderboardRequest request) {
        super();
        leaderboardOperation = new LeaderboardOperation(listener, request);
    }

    @Override
    public void run() {
        // Called on the new thread after Thread.start(); invoking run() directly would execute the
        // operation synchronously on the caller.
        leaderboardOperation.start();
    }
}
