/*
 * Carries a ForgotPasswordOperation onto a separate thread: the constructor only creates it from
 * the listener and email, and its start() is called from run().
 */
package com.dravevia.json.threads;

import com.dravevia.json.model.EmailOnly;
import com.dravevia.json.operations.ForgotPasswordOperation;

public class ForgotPasswordThread extends Thread {
    ForgotPasswordOperation forgotPasswordOperation;

    public ForgotPasswordThread(ForgotPasswordOperation.ForgotPasswordListener listener, EmailOnly email) {
        super();
        forgotPasswordOperation = new ForgotPasswordOperation(listener, email);
    }

    @Override
    public void run() {
        // Executes on the new thread.
        forgotPasswordOperation.start();
    }
}
