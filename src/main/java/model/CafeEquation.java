package model;

public class CafeEquation {

	private CafeTerm leftTerm;
	private CafeTerm rightTerm;
	// null for an eq, the condition after "if" for a ceq
	private CafeTerm condition;

	public CafeEquation(CafeTerm left, CafeTerm right, CafeTerm condition) {
		this.leftTerm = left;
		this.rightTerm = right;
		this.condition = condition;
	}

	public CafeTerm getLeftTerm() {
		return this.leftTerm;
	}

	public CafeTerm getRightTerm() {
		return this.rightTerm;
	}

	// the Athena axiom (forall V1 V2 . (LHS = RHS)), or (forall V1 V2 . (COND ==> (LHS = RHS)))
	// for a ceq, over the module's variables that occur in the equation
	public String printAxiom(Module mod1) {
		String vars = "";
		for (CafeVariable v : mod1.getVars()) {
			if (this.occurs(v.getName(), this.leftTerm) || this.occurs(v.getName(), this.rightTerm)
					|| this.occurs(v.getName(), this.condition)) {
				vars = vars + v.getName() + " ";
			}
		}
		String result = "(" + this.leftTerm.termToAthenaString(true).trim() + " = "
				+ this.rightTerm.termToAthenaString(true).trim() + ")";
		if (this.condition != null) {
			result = "(" + this.condition.termToAthenaString(true).trim() + " ==> " + result + ")";
		}
		if (vars.length() > 0) {
			result = "(forall " + vars + ". " + result + ")";
		}
		return result;
	}

	private boolean occurs(String name, CafeTerm term) {
		if (term == null) {
			return false;
		}
		if (term instanceof BasicTerm) {
			return term.getOpName().equals(name);
		}
		for (Object arg : term.getArgs()) {
			if (this.occurs(name, (CafeTerm) arg)) {
				return true;
			}
		}
		return false;
	}

}
