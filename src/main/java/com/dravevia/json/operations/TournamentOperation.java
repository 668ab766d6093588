package com.dravevia.json.operations;

import com.dravevia.json.DraveviaVariables;
import com.dravevia.json.model.TournamentRequest;
import com.dravevia.json.model.TournamentResponse;
import com.dravevia.json.network.HttpOperation;

import org.json.JSONObject;

public class TournamentOperation extends HttpOperation {

	@Override
	public String getUrl() {
		return DraveviaVariables.TOURNAMENT_URL;
	}

	public TournamentOperation(final TournamentListener tournamentListener, final TournamentRequest tr)
	{
		this.tournamentListener = tournamentListener;

		post = tr.getJSONObject();

	}

	@Override
	public void responseReceived(byte[] bytes){
		// An empty body, like one that does not parse, sets finished and reports null.
		if (bytes == null || bytes.length == 0){
			finished = true;
			tournamentListener.tournamentReceived(null);
			return;
		}

		try{
			JSONObject o = new JSONObject(new String(bytes).trim());
			// TournamentResponse throws when required fields are missing, such as no "opponents"
			// on a non-error reply; the message is printed and null is reported.
			final TournamentResponse r = new TournamentResponse(o.getJSONObject("Response"));

			tournamentListener.tournamentReceived(r);
		}catch(Exception e){
			System.out.println(e.getMessage());
			finished = true;
			tournamentListener.tournamentReceived(null);
		}
	}

	public static interface TournamentListener {

		void tournamentReceived(final TournamentResponse response);
	}

    private final TournamentListener tournamentListener;

}
