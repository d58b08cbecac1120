package model;

import java.util.Vector;

// a CafeOBJ module as FileHelper reads it
public class Module {

	boolean tight;
	boolean hidden;
	String classSort;
	Vector<CafeOperator> constructors = new Vector<CafeOperator>();
	Vector<CafeOperator> nonConstructors = new Vector<CafeOperator>();
	Vector<CafeVariable> vars = new Vector<CafeVariable>();
	Vector<CafeEquation> eqs = new Vector<CafeEquation>();
	// paired by index: entry i of effectiveConditions is the operator that entry i of
	// effectiveEquations defines
	Vector<CafeEquation> effectiveEquations = new Vector<CafeEquation>();
	Vector<CafeOperator> effectiveConditions = new Vector<CafeOperator>();

	// declared with mod!
	public boolean isTight() {
		return this.tight;
	}

	// declares a hidden sort *[ S ]*
	public boolean isHidden() {
		return this.hidden;
	}

	public String getClassSort() {
		return this.classSort;
	}

	public Vector<CafeOperator> getConstructors() {
		return this.constructors;
	}

	public Vector<CafeOperator> getNonConstructors() {
		return this.nonConstructors;
	}

	public Vector<CafeVariable> getVars() {
		return this.vars;
	}

	public Vector<CafeEquation> getEqs() {
		return this.eqs;
	}

	public Vector<CafeEquation> getEffectiveEquations() {
		return this.effectiveEquations;
	}

	public Vector<CafeOperator> getEffectiveConditions() {
		return this.effectiveConditions;
	}

	// an effective condition is an operator named c-... that an equation of the module defines
	void findEffective() {
		for (CafeEquation eq : this.eqs) {
			for (CafeOperator op : this.nonConstructors) {
				if (op.getName().startsWith("c-") && op.getName().equals(eq.getLeftTerm().getOpName())) {
					this.effectiveEquations.add(eq);
					this.effectiveConditions.add(op);
				}
			}
		}
	}

}
