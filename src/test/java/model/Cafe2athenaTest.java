/*
 * Writes one CafeOBJ text containing three modules to a temporary file and parses it before every
 * test. Each translation test then checks the exact Athena text that Cafe2athena gives for one
 * module, spacing and line breaks included.
 */
package model;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Cafe2athenaTest {

	/**
	 * SPEC also holds lines the parser skips (a comment and pr(NAT)), an operator named try that
	 * must appear as try1, and c-try, which an equation defines and which findEffective therefore
	 * pairs with that equation.
	 */
	static final String SPEC = "-- a queue of naturals\n"
			+ "mod! QUEUE {\n"
			+ "  pr(NAT)\n"
			+ "  [ Queue ]\n"
			+ "  op empty : -> Queue {constr}\n"
			+ "  op put : Queue Nat -> Queue {constr}\n"
			+ "  op isEmpty : Queue -> Bool\n"
			+ "  var Q : Queue\n"
			+ "  var N : Nat\n"
			+ "  eq isEmpty(empty) = true .\n"
			+ "  eq isEmpty(put(Q, N)) = false .\n"
			+ "}\n"
			+ "mod* ELEM {\n"
			+ "  [ Elem ]\n"
			+ "  op same : Elem Elem -> Bool\n"
			+ "  vars X Y : Elem\n"
			+ "  ceq same(X, Y) = true if (X = Y) .\n"
			+ "}\n"
			+ "mod* MUTEX {\n"
			+ "  *[ Sys ]*\n"
			+ "  op init : -> Sys {constr}\n"
			+ "  bops pc pos : Sys Nat -> Label\n"
			+ "  bop try : Sys Nat -> Sys\n"
			+ "  op c-try : Sys Nat -> Bool\n"
			+ "  var S : Sys\n"
			+ "  vars I J : Nat\n"
			+ "  eq pc(init, I) = rs .\n"
			+ "  ceq pc(try(S, J), I) = ws if c-try(S, J) and (I = J) .\n"
			+ "  eq c-try(S, I) = (pc(S, I) = rs) .\n"
			+ "}\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	FileHelper fh;

	@Before
	public void readSpec() throws Exception {
		File file = folder.newFile("spec.mod");
		Files.write(file.toPath(), SPEC.getBytes());
		this.fh = new FileHelper(file);
		// Modules come out in file order: index 0 is QUEUE, 1 is ELEM and 2 is MUTEX.
		this.fh.parseCafeFile();
	}

	@Test
	public void tightModuleIsDatatypeWithConstructorsAndAxioms() {
		// The first equation uses no variables, so it has no forall, while the second binds Q and
		// N.
		assertEquals("datatype Queue := empty| (put Queue Nat)\n"
				+ "assert Queue-axioms := (datatype-axioms  \"Queue\")\n"
				+ "declare isEmpty: [Queue] -> Boolean\n"
				+ "define Q := ?Q:Queue\n"
				+ "define N := ?N:Nat\n"
				+ "assert* axioms := \n"
				+ "[((isEmpty empty) = true)\n"
				+ "(forall Q N . ((isEmpty (put Q N)) = false))]\n", new Cafe2athena().translate(this.fh.modules.get(0)));
	}

	@Test
	public void looseModuleIsDomainWithConditionalAxiom() {
		// The doubled and trailing spaces around X and Y come from each BasicTerm's trailing
		// space, and the condition wraps the equation with ==>.
		assertEquals("domain Elem \n"
				+ "declare same: [Elem Elem] -> Boolean\n"
				+ "define X := ?X:Elem\n"
				+ "define Y := ?Y:Elem\n"
				+ "assert* axioms := \n"
				+ "[(forall X Y . ((X  = Y ) ==> ((same X Y) = true)))]\n", new Cafe2athena().translate(this.fh.modules.get(1)));
	}

	@Test
	public void hiddenModuleIsStructureWithEffectiveDefinitionLastAndClosedAxioms() {
		// The c-try equation appears as a lambda define and not among the axioms. The forall lists
		// S I J in declaration order, not in the order the ceq uses them, and the first axiom
		// binds only I.
		assertEquals("structure Sys := init\n"
				+ "declare pc: [Sys Nat] -> Label\n"
				+ "declare pos: [Sys Nat] -> Label\n"
				+ "declare try1: [Sys Nat] -> Sys\n"
				+ "define S := ?S:Sys\n"
				+ "define I := ?I:Nat\n"
				+ "define J := ?J:Nat\n"
				+ "define c-try := lambda (S I) ((pc S I) = rs )\n"
				+ "assert* axioms := \n"
				+ "[(forall I . ((pc init I) = rs))\n"
				+ "(forall S I J . (((c-try S J) and (I  = J )) ==> ((pc (try1 S J)I) = ws)))\n"
				+ "]\n", new Cafe2athena().translate(this.fh.modules.get(2)));
	}

	@Test
	public void parsingAgainGivesTheSameModules() {
		// This is the second parse of the same file, after the one in readSpec. The counts stay at
		// 3 modules, 2 equations and 1 effective condition rather than doubling, because the
		// modules are rebuilt.
		this.fh.parseCafeFile();
		assertEquals(3, this.fh.modules.size());
		assertEquals(2, this.fh.modules.get(0).getEqs().size());
		assertEquals(1, this.fh.modules.get(2).getEffectiveConditions().size());
	}

}
