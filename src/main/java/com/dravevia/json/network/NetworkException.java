/*
 * Checked exception carrying only a message; its constructor is package-private.
 */
package com.dravevia.json.network;

public class NetworkException extends Exception {

	NetworkException(final String message) {
		super(message);
	}
}
