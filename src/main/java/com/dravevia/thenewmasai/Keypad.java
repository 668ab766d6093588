package com.dravevia.thenewmasai;

/**
 * The on-screen keyboard of the sign-up and login forms. Each of keys1, keys2 and keys3 holds its
 * letters in the first half and as many digits or symbols in the second, shown while
 * IsSpecialCharacters is set; keys4 follows the space bar on the bottom row.
 */
public class Keypad {

	public static char[] keys1 = "qwertyuiop1234567890".toCharArray();
	public static char[] keys2 = "asdfghjkl#$%&*+=/?".toCharArray();
	public static char[] keys3 = "zxcvbnm()!,;:'".toCharArray();
	public static char[] keys4 = "@.-_~".toCharArray();

	public static boolean IsLowerCase = true;
	public static boolean IsSpecialCharacters = false;

	/**
	 * The key drawn pressed: 75 for none, 13 for caps lock, 8 for backspace, else the character.
	 */
	public static char SelectedChar = 75;
}
