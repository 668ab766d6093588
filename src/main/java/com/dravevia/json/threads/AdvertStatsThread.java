/*
 * Wraps an AdvertStatsOperation so it runs on its own thread; the operation is built at
 * construction but not started.
 */
package com.dravevia.json.threads;

import com.dravevia.json.model.AdvertStatsRequest;
import com.dravevia.json.operations.AdvertStatsOperation;

public class AdvertStatsThread extends Thread {
    AdvertStatsOperation advertStatsOperation;

    public AdvertStatsThread(AdvertStatsOperation.AdvertStatsListener listener, AdvertStatsRequest request) {
        super();
        advertStatsOperation = new AdvertStatsOperation(listener, request);
    }

    @Override
    public void run() {
        // Runs on the new thread once start() is called.
        advertStatsOperation.start();
    }
}
