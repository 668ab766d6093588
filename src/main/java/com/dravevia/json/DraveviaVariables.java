/*
 * Holds the server endpoint addresses for each mobile request and two independent email-format
 * checks. The constants are public static but not final, so any code can reassign them.
 * validateEmailIDA and validateEmailIDB apply different rule sets and can disagree on the same
 * address.
 */
package com.dravevia.json;

public class DraveviaVariables {
	public static String FORGOT_PASSWORD_URL = "https://game-api.example/mobile/forgotPassword";
	public static String LOGIN_URL = "https://game-api.example/mobile/login";
	public static String REGISTER_URL = "https://game-api.example/mobile/register";
	public static String POST_SCORE_URL = "https://game-api.example/mobile/storeGameScore";
	public static String LEADERBOARDS_URL = "https://game-api.example/mobile/leaderBoard";
	public static String TOURNAMENT_URL = "https://game-api.example/mobile/searchTournament";
	public static String ADVERT_URL = "https://game-api.example/mobile/searchAdverts";
	public static String AD_STATS_URL = "https://game-api.example/mobile/submitAdvertStats";
	public static String GAME_STATS_URL = "https://game-api.example/mobile/submitGameStats";

	public static boolean validateEmailIDA(String emailID) {
		boolean test = false;
		String rev="";
		
		// Trims first, so surrounding whitespace is ignored, and the reversed copy is taken from
		// the trimmed text.
		emailID=emailID.trim();
		rev=new StringBuffer(emailID).reverse().toString();
		
		if((emailID!=null) && (emailID.length()!=0) && (emailID.indexOf("@")!=-1))
		{
	          
	          int i,length=emailID.length();
	          int atIndex=emailID.indexOf("@");
	          int lastDotFromEnd=rev.indexOf(".");
	          
	         
	          
	          String lPart =emailID.substring(0,atIndex);
	          String rPart =emailID.substring(atIndex+1,length);
	           
	           if((lPart.length()==0) || (rPart.length()==0))
	        	   return test;
	          
	           //to check double dots
	           for(i=0;emailID.length()-1>i;i++) {
	        	  
	        	   char current=emailID.charAt(i);        	  
	        	   char next=emailID.charAt(i+1);
	        	   
	        	   if(current=='.' && next=='.')
	        		   return test;
	           }
	           
	           if(emailID.charAt(atIndex-1)=='.'||emailID.charAt(0)=='.'|| emailID.charAt(atIndex+1)=='.'  || rPart.indexOf("@")!=-1 ||  lastDotFromEnd <2)
	        	   return test;
	           else
	        	   return true;
		}

		return test;
	}

	public static boolean validateEmailIDB(String emailID) {
		boolean test = false;

		// Unlike the A variant this does not trim, so any space, including a trailing one, makes
		// the address invalid.
		if ((emailID == null) || (emailID.length() == 0)
				|| (emailID.indexOf("@") == -1)
				|| (emailID.indexOf(" ") != -1)) {
			return test;
		}

		int emailLength = emailID.length();
		int atIndex = emailID.indexOf("@");
		String leftSt = emailID.substring(0, atIndex);
		String rightSt = emailID.substring(atIndex + 1, emailLength);

		if (leftSt.length() == 0 || rightSt.length() == 0)
			return test;

		if (emailID.charAt(atIndex - 1) == '.')
			return test;

		if (emailID.charAt(atIndex + 1) == '.')
			return test;

		// Checking for "."s in rightSt

		int pointLocation = 0;
		int pointLocationOld = 0;

		pointLocation = rightSt.indexOf(".");
		if (pointLocation == -1)
			return test;

		// no double "." in right part of email address

		char prevChar = 0;
		char curChar = 0;

		for (int i = 0; i < rightSt.length(); i++) {
			curChar = rightSt.charAt(i);

			if ((curChar == '.') && (curChar == prevChar)) {
				return test;
			}

			prevChar = curChar;
		}

		if (rightSt.indexOf("@") != -1)
			return test;

		// Encountered another @; not allowed

		while (true) {
			pointLocationOld = pointLocation;
			pointLocation = rightSt.indexOf(".", pointLocation + 1);

			if ((pointLocation == pointLocationOld) || (pointLocation == -1))
				break;
		}

		// pointLocationOld now holds the last "." in the right part

		String extension = rightSt.substring(pointLocationOld + 1);

		// Only extensions of 2 to 5 characters pass: "uk" and "info" are accepted, "c" and
		// "museum" are rejected.
		if ((extension.length() <= 1) || (extension.length() >= 6))

			return test;

		// Check for extension length 2 or 3 or 4 or 5

		prevChar = 0;

		for (int i = 0; i < leftSt.length(); i++) {
			curChar = leftSt.charAt(i);

			if (((curChar < '0') || (curChar > '9'))
					&& ((curChar < 'A') || (curChar > 'Z'))
					&& ((curChar < 'a') || (curChar > 'z'))
					&& curChar != '.' && curChar != '-' && curChar != '_') {
				return test;
			}

			if ((curChar == '.') && (curChar == prevChar)) {
				return test;
			}

			prevChar = curChar;
		}

		return true;
	}


}
