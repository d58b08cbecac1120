/*
 * Represents an operator applied to an ordered list of arguments, each either a BasicTerm or
 * another CompTerm. The term renders itself recursively, either as a comma-separated prefix string
 * or in Athena syntax.
 */
package model;

import java.util.Vector;

public class CompTerm implements CafeTerm {

	String opName;
	Vector<Object> args = new Vector<Object>();

	public CompTerm() {
		super();
	}
	public void setOpName(String name) {
		this.opName = name;
		// An operator named try is stored as try1.
		if (name.equals("try")) {
			this.opName  = "try1";
		}
	}

	public String getOpName() {
		return opName;
	}

	
	public Vector<Object> getArgs() {
		return args;
	}

	public void addArg(Object arg) {
		args.addElement(arg);
	}

	public String termToString() {
		String print = this.getOpName() + "(";
		for (Object o: this.getArgs()) {
			if (o instanceof BasicTerm) {
				print += " "+((BasicTerm)o).termToString()+",";
			}else {
				// Any argument that is not a BasicTerm is cast to CompTerm.
				print += ((CompTerm)o).termToString()+",";
			}
		}
		print=StringHelper.remLastChar(print);
		print +=")";
		return print;
	}
	
	public String termToAthenaString(boolean addp) {
		String print ="";
		//if the opName is binary operator <-> the format is arg[0] opName arg[1]
		if(!TermParser.isBinary(this.getOpName())) {
			print = "("+this.getOpName() + " ";
			for (Object o: this.getArgs()) {
				if (o instanceof BasicTerm) {
					print += ((BasicTerm)o).termToAthenaString(addp);
				}else {
					print +=((CompTerm)o).termToAthenaString(addp);
				}
			}
			// trim removes the trailing space, so an operator with no arguments gives "(op)".
			print=print.trim();
			print +=")";
		}else {
			// Binary operators use only arguments 0 and 1: a op b, or (a op b) when addp is true.
			// The same addp value is passed to both arguments.
			if(!addp) {
				print = ((CafeTerm)this.getArgs().get(0)).termToAthenaString(addp)+" "+this.getOpName() +" "+((CafeTerm)this.getArgs().get(1)).termToAthenaString(addp);
			}else {
				print = "("+((CafeTerm)this.getArgs().get(0)).termToAthenaString(addp)+" "+this.getOpName() +" "+((CafeTerm)this.getArgs().get(1)).termToAthenaString(addp)+")";	
			}
			
		}
		return print;
	}

}
