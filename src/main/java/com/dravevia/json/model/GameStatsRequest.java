/*
 * Builds the game statistics submission, nesting the three counters under game_stats inside the
 * "Request" wrapper next to game_code. Any put failure is swallowed.
 */
package com.dravevia.json.model;

import org.json.JSONObject;

public class GameStatsRequest extends DraveviaModel implements
		DraveviaModelInterface {

	/**
	 * Counters filled by the constructor and written as JSON numbers.
	 */
	int total_games_played;
	int total_time_spent;
	int highest_score_gotten;

	/**
	 * first_name, last_name and password are not written by getJSONObject, and email_address is
	 * not sent either.
	 */
	public String first_name;
	public String last_name;
	public String password;

	

	public GameStatsRequest(String game_code, int total_games_played,
			int total_time_spent, int highest_score_gotten) {
		super();
		this.game_code = game_code;
		this.total_games_played = total_games_played;
		this.total_time_spent = total_time_spent;
		this.highest_score_gotten = highest_score_gotten;
	}

	@Override
	public JSONObject getJSONObject() {

		JSONObject jSONObject = new JSONObject();

		try {
			JSONObject requestJSONObject = new JSONObject();

			requestJSONObject.put("game_code", game_code);

			// Example output: {"Request": {"game_code": ..., "game_stats": {"total_games_played":
			// 3, "total_time_spent": 120, "highest_score_gotten": 900}}}.
			JSONObject statsJSONObject = new JSONObject();
			
			statsJSONObject.put("total_games_played", total_games_played);
			statsJSONObject.put("total_time_spent", total_time_spent);
			statsJSONObject.put("highest_score_gotten", highest_score_gotten);
			
			requestJSONObject.put("game_stats", statsJSONObject);

			jSONObject.put("Request", requestJSONObject);
			
			
		} catch (Exception e) {

		}
		System.out.println("Json= " + jSONObject.toString());
		return jSONObject;
	}

}
