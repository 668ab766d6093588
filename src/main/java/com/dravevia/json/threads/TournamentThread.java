/*
 * Defers a TournamentOperation to its own thread; construction only builds it, and run() calls its
 * start().
 */
package com.dravevia.json.threads;

import com.dravevia.json.model.TournamentRequest;
import com.dravevia.json.operations.TournamentOperation;

public class TournamentThread extends Thread {
    TournamentOperation tournamentOperation;

    public TournamentThread(TournamentOperation.TournamentListener listener, TournamentRequest request) {
        super();
        // Built once per thread object, so each thread runs one operation.
        tournamentOperation = new TournamentOperation(listener, request);
    }

    @Override
    public void run() {
        tournamentOperation.start();
    }
}
