package model;

public class StringHelper {

	// returns the text without its last character
	public static String remLastChar(String text) {
		return text.substring(0, text.length() - 1);
	}

}
