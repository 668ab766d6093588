/*
 * Holds a PostScoreOperation built from the listener and request and starts it on this thread.
 */
package com.dravevia.json.threads;

import com.dravevia.json.model.PostScoreRequest;
import com.dravevia.json.operations.PostScoreOperation;

public class PostScoreThread extends Thread {
    PostScoreOperation postScoreOperation;

    public PostScoreThread(PostScoreOperation.PostScoreListener listener, PostScoreRequest request) {
        super();
        // Created on the caller's thread, before start().
        postScoreOperation = new PostScoreOperation(listener, request);
    }

    @Override
    public void run() {
        postScoreOperation.start();
    }
}
