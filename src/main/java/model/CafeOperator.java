package model;

import java.util.Vector;

public class CafeOperator {

	private String name;
	private Vector<String> argSorts = new Vector<String>();
	private String sort;

	public CafeOperator(String name, String[] argSorts, String sort) {
		// "try" is kept as "try1", as CompTerm.setOpName does, so declarations match the terms
		this.name = name.equals("try") ? "try1" : name;
		for (String s : argSorts) {
			this.argSorts.add(this.athenaSort(s));
		}
		this.sort = this.athenaSort(sort);
	}

	public String getName() {
		return this.name;
	}

	// as a constructor of an Athena datatype: the name alone for a constant, (name Sort1 Sort2)
	// otherwise
	public String printConstructor() {
		if (this.argSorts.size() == 0) {
			return this.name;
		}
		return "(" + this.name + " " + String.join(" ", this.argSorts) + ")";
	}

	// as an Athena declaration: declare name: [Sort1 Sort2] -> Result
	public String printDeclaration() {
		return "declare " + this.name + ": [" + String.join(" ", this.argSorts) + "] -> " + this.sort;
	}

	private String athenaSort(String s) {
		if (s.equals("Bool")) {
			return "Boolean";
		}
		return s;
	}

}
