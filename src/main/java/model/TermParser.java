package model;

public class TermParser {

	// the infix operators, lowest precedence first
	static String[] binary = { "implies", "or", "and", "=" };

	public static boolean isBinary(String name) {
		for (String op : binary) {
			if (op.equals(name)) {
				return true;
			}
		}
		return false;
	}

	// returns the index of the first token outside parentheses, or -1
	public static int find(String text, String token) {
		int depth = 0;
		for (int i = 0; i < text.length(); i++) {
			if (depth == 0 && text.startsWith(token, i)) {
				return i;
			}
			if (text.charAt(i) == '(') {
				depth++;
			} else if (text.charAt(i) == ')') {
				depth--;
			}
		}
		return -1;
	}

	// turns a term in prefix notation, with the binary operators infix, into a tree of
	// CompTerm and BasicTerm
	public static CafeTerm parse(String text) {
		text = text.trim();
		// parentheses around the whole text only group it
		if (text.startsWith("(") && find(text.substring(1), ")") == text.length() - 2) {
			return parse(text.substring(1, text.length() - 1));
		}
		for (String op : binary) {
			int i = find(text, " " + op + " ");
			if (i >= 0) {
				CompTerm term = new CompTerm();
				term.setOpName(op);
				term.addArg(parse(text.substring(0, i)));
				term.addArg(parse(text.substring(i + op.length() + 2)));
				return term;
			}
		}
		int open = text.indexOf("(");
		if (open < 0) {
			return new BasicTerm(text);
		}
		CompTerm term = new CompTerm();
		term.setOpName(text.substring(0, open).trim());
		String args = text.substring(open + 1, text.length() - 1);
		int comma = find(args, ",");
		while (comma >= 0) {
			term.addArg(parse(args.substring(0, comma)));
			args = args.substring(comma + 1);
			comma = find(args, ",");
		}
		term.addArg(parse(args));
		return term;
	}

}
