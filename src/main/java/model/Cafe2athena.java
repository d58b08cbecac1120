package model;

import java.util.Vector;

public class Cafe2athena {

	public Cafe2athena() {
		super();
	}
	
	// return athena spec as string 

	public String translate(Module mod1) {
		// Sections come out in a fixed order: kind, sort with constructors, operators, variables,
		// effective definitions, axioms.
		return this.cafe2athenaTypeofmodule(mod1) + " " + this.cafe2athenaSignature(mod1)
				+ this.cafe2athenaOperators(mod1) + this.cafe2athenaVariables(mod1) + this.cafe2athenaEffective(mod1)
				+ this.cafe2athenaAxioms(mod1) + '\n';

	}
	
	//  to translate the word mod cafeobj into  datatype or structure or domain in athena depending to the case
	
	public String cafe2athenaTypeofmodule(Module mod1) {
		// Hidden wins over tight: a hidden module is always a structure, even with constructors.
		if (mod1.isHidden()) {
			return "structure";
		} else {
			if ((mod1.isTight()) || (mod1.getConstructors().size() > 0)) {
				return "datatype";
			} else {
				return "domain";
			}

		}
	}
	
	// to call functions to take the parts of signature of cafe then joins them and return the whole signature to Athena
	
	public String cafe2athenaSignature(Module mod1) {
		return mod1.getClassSort() + " " + this.printConstr(mod1) + this.printConstrAxioms(mod1);
	}
	
	// to take the constructors from cafeobj and translate them to Athena. If there are two or more constructors we 
	// put the character "|" between them

	public String printConstr(Module mod1) {
		Vector<CafeOperator> constr = mod1.getConstructors();
		String result = "";
		if (constr.size() > 0) {
			result = result + ":= ";
		}
		// With constructors A, B, C this gives ":= A| B| C" plus a newline; with none, only the
		// newline.
		for (int i = 0; i < constr.size() - 1; i++) {
			result = result + constr.get(i).printConstructor() + "|" + " ";
		}
		if (constr.size() > 0) {
			result = result + constr.get(constr.size() - 1).printConstructor();
		}
		return result + '\n';
	}
	
	// to add at the end of the athena's constructors the declaration for the datatype axioms 

	public String printConstrAxioms(Module mod1) {
		String result = "";
		// For sort S and a tight module with constructors: assert S-axioms := (datatype-axioms
		// "S"), with two spaces before the quote.
		if ((mod1.isTight()) && (mod1.getConstructors().size() > 0)) {
			result = result + "assert" + " " + mod1.getClassSort() + "-axioms" + " " + ":=" + " " + "(datatype-axioms" + " "
					+ " \"" + mod1.getClassSort() + "\")" + '\n';
		}
		return result;
	}
	
	// to call the function "printOperators"

	public String cafe2athenaOperators(Module mod1) {
		return this.printOperators(mod1);
	}
	
	// to take the non-constructors from cafeobj and translate them to Athena. Exceptions: the operators 
	// which are in effective equations; those are printed by printEffective
        
	public String printOperators(Module mod1) {
		Vector<CafeOperator> oper = mod1.getNonConstructors();
		String result = "";
		for (int i = 0; i < oper.size(); i++) {
			// Operators with an effective equation are left out here because printEffective
			// defines them.
			if (this.isEffective(oper.get(i).getName(), mod1)) {
				result = result;
			} else {
				result = result + oper.get(i).printDeclaration() + '\n';
			}
		}
		return result;
	}
	
	// to call the function "printVariables"

	public String cafe2athenaVariables(Module mod1) {
		return this.printVariables(mod1);
	}
    
	// to translate the variables from cafeobj to Athena.
 	// each variable A of sort Sort becomes: define A := ?A:Sort
 	
	public String printVariables(Module mod1) {
		Vector<CafeVariable> vars = mod1.getVars();
		String result = "";
		for (int i = 0; i < vars.size(); i++) {

			result = result + "define" + " " + vars.get(i).getName() + " " + ":=" + " " + "?" + vars.get(i).getName() + ":"
					+ vars.get(i).getSort() + '\n';
		}
		return result;
	}
	
	// to call the function "printEffective"

	public String cafe2athenaEffective(Module mod1) {
		return this.printEffective(mod1);
	}
	
	// to translate the effective equations from cafeobj to Athena
	// {op} X -> X'  etc will be: define {op} := lambda (X) X' + etc

	public String printEffective(Module mod1) {
		Vector<CafeOperator> eff = mod1.getEffectiveConditions();
		Vector<CafeEquation> eff2 = mod1.getEffectiveEquations();
		String result = "";
		// eff and eff2 are paired by index, so eff2 needs at least as many entries as eff.
		for (int i = 0; i < eff.size(); i++) {
			String args = eff2.get(i).getLeftTerm().getArgs().toString();
			// A Vector prints as "[X, Y]"; removing commas and brackets leaves "X Y" for the
			// lambda parameters.
			args = args.replace(",", "");
			args = args.replace("[", "");
			args = args.replace("]", "");
			result = result + "define" + " " + eff.get(i).getName() + " " + ":=" + " " + "lambda" + " " + "(" + args + ")"
					+ " " + eff2.get(i).getRightTerm().termToAthenaString(true) + '\n';
		}
		return result;
	}

	// to call the function "printAxioms"

	public String cafe2athenaAxioms(Module mod1) {
		return this.printAxioms(mod1);
	}
    
	// to print the axioms which are in the axiomatizing section in cafeobj
	// as a list after "assert* axioms :=", skipping the effective equations
     
	public String printAxioms(Module mod1) {
		Vector<CafeEquation> eqs = mod1.getEqs();
		String result = "";
		if (eqs.size() > 0) {
			result = "assert* axioms := \n";
		}
		if (eqs.size() > 0) {
			result = result + "[";
			// Every equation but the last ends with a newline; the last one closes the list with
			// "]".
			for (int i = 0; i < eqs.size() - 1; i++) {
				if (this.isEffective(eqs.get(i).getLeftTerm().getOpName(), mod1)) {
					result = result;
				} else {
					result = result + eqs.get(i).printAxiom(mod1) + '\n';
				}
			}
		}
		if (eqs.size() > 0) {
			if (this.isEffective(eqs.get(eqs.size() - 1).getLeftTerm().getOpName(), mod1)) {
				result = result + "]";
			} else {
				result = result + eqs.get(eqs.size() - 1).printAxiom(mod1) + "]";
			}
		}
		return result;
	}

	public boolean isEffective(String name, Module mod1) {					//returns true if the nameop is found in effective eq
		Vector<CafeOperator> eff = mod1.getEffectiveConditions();
		for (int i = 0; i < eff.size(); i++) {
			// Names must match exactly and are case-sensitive.
			if (name.equals(eff.get(i).getName())) {
				return true;
			}
		}
		return false;
	}

}
