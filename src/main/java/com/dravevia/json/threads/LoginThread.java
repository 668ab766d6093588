/*
 * Creates a LoginOperation from the listener and login data up front and starts it when this
 * thread runs.
 */
package com.dravevia.json.threads;

import com.dravevia.json.model.Login;
import com.dravevia.json.operations.LoginOperation;

public class LoginThread extends Thread {
    LoginOperation loginOperation;

    public LoginThread(LoginOperation.LoginListener listener, Login login) {
        super();
        loginOperation = new LoginOperation(listener, login);
    }

    @Override
    public void run() {
        loginOperation.start();
    }
}
