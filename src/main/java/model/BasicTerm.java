package model;

import java.util.Vector;

// a term with no arguments: a variable or a constant
public class BasicTerm implements CafeTerm {

	String name;

	public BasicTerm(String name) {
		this.name = name;
	}

	public String getOpName() {
		return this.name;
	}

	public Vector<Object> getArgs() {
		return new Vector<Object>();
	}

	public void addArg(Object arg) {
		throw new UnsupportedOperationException("a basic term has no arguments");
	}

	public String termToString() {
		return this.name;
	}

	// CompTerm joins its arguments' output with no separator, so the name ends with a space
	public String termToAthenaString(boolean addp) {
		return this.name + " ";
	}

	public String toString() {
		return this.name;
	}

}
