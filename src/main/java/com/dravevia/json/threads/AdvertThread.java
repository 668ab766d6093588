/*
 * Builds an AdvertOperation from the listener and request at construction, then starts it from
 * run() once this thread is started.
 */
package com.dravevia.json.threads;

import com.dravevia.json.model.AdvertRequest;
import com.dravevia.json.operations.AdvertOperation;

public class AdvertThread extends Thread {
    AdvertOperation advertOperation;

    public AdvertThread(AdvertOperation.AdvertListener listener, AdvertRequest request) {
        super();
        advertOperation = new AdvertOperation(listener, request);
    }

    @Override
    public void run() {
        advertOperation.start();
    }
}
