/*
 * Starts a RegisterOperation, built at construction from the listener and registration data, on a
 * separate thread.
 */
package com.dravevia.json.threads;

import com.dravevia.json.model.Register;
import com.dravevia.json.operations.RegisterOperation;

public class RegisterThread extends Thread {
    RegisterOperation registerOperation;

    public RegisterThread(RegisterOperation.RegisterListener listener, Register register) {
        super();
        registerOperation = new RegisterOperation(listener, register);
    }

    @Override
    public void run() {
        // Runs on the new thread after start().
        registerOperation.start();
    }
}
