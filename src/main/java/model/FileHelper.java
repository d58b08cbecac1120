/*
 * Turns a CafeOBJ text file into Module objects in one pass. parseCafeFile reads the whole file
 * through readFileAsTxt, splits it into lines and acts on each trimmed line's first word, filling
 * the module opened by the latest mod line until its closing brace. Operator lines go through
 * readOperators, and equations are cut at their top-level " if " and " = " by TermParser.find
 * before each side is parsed. The closing brace runs the module's findEffective.
 */
package model;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Vector;

// reads a CafeOBJ file, one declaration or equation a line, into modules
public class FileHelper {

	private File file;
	public Vector<Module> modules = new Vector<Module>();

	public FileHelper(File f) {
		this.file = f;
	}

	public File getFile() {
		return this.file;
	}

	// the file's whole text as stored
	public String readFileAsTxt() {
		try {
			// The bytes are decoded with the platform's default charset.
			return new String(Files.readAllBytes(this.file.toPath()));
		} catch (IOException e) {
			e.printStackTrace();
			// On a read failure the text is empty, so a parse yields no modules.
			return "";
		}
	}

	public void parseCafeFile() {
		// A fresh vector on every call makes a second parse replace the modules rather than append
		// to them.
		this.modules = new Vector<Module>();
		Module mod1 = null;
		for (String line : this.readFileAsTxt().split("\n")) {
			line = line.trim();
			String first = line.split("\\s+")[0];
			// The ! in mod! marks a tight module, while mod* gives a loose one.
			if (first.startsWith("mod")) {
				mod1 = new Module();
				mod1.tight = first.endsWith("!");
				this.modules.add(mod1);
			} else if (mod1 == null) {
				// outside a module
			} else if (first.equals("}")) {
				// findEffective runs only when a closing brace is reached while a module is open.
				mod1.findEffective();
				mod1 = null;
			} else if (line.startsWith("[") || line.startsWith("*[")) {
				mod1.hidden = line.startsWith("*[");
				// For "*[ Sys ]*" the text between the first [ and the first ] is " Sys ", trimmed
				// to "Sys".
				mod1.classSort = line.substring(line.indexOf("[") + 1, line.indexOf("]")).trim();
			} else if (first.equals("op") || first.equals("ops") || first.equals("bop") || first.equals("bops")) {
				this.readOperators(mod1, line.substring(first.length()));
			} else if (first.equals("var") || first.equals("vars")) {
				String sort = line.substring(line.indexOf(":") + 1).trim();
				for (String name : line.substring(first.length(), line.indexOf(":")).trim().split("\\s+")) {
					CafeVariable v = new CafeVariable();
					v.setName(name);
					v.setSort(sort);
					mod1.vars.add(v);
				}
			} else if (first.equals("eq") || first.equals("ceq")) {
				// an equation ends with " ." and a ceq's condition follows " if "
				String body = line.substring(first.length(), line.lastIndexOf(" ."));
				CafeTerm condition = null;
				if (first.equals("ceq")) {
					// For " same(X, Y) = true if (X = Y)" the condition is "(X = Y)" and the body
					// becomes " same(X, Y) = true".
					int i = TermParser.find(body, " if ");
					condition = TermParser.parse(body.substring(i + 4));
					body = body.substring(0, i);
				}
				int i = TermParser.find(body, " = ");
				mod1.eqs.add(new CafeEquation(TermParser.parse(body.substring(0, i)),
						TermParser.parse(body.substring(i + 3)), condition));
			}
		}
	}

	// names : Sort1 Sort2 -> Result {attributes}
	private void readOperators(Module mod1, String decl) {
		String attributes = "";
		if (decl.contains("{")) {
			attributes = decl.substring(decl.indexOf("{"));
			decl = decl.substring(0, decl.indexOf("{"));
		}
		String[] names = decl.substring(0, decl.indexOf(":")).trim().split("\\s+");
		String arity = decl.substring(decl.indexOf(":") + 1, decl.indexOf("->")).trim();
		// An empty arity such as in "empty : -> Queue" gives no argument sorts rather than one
		// empty sort.
		String[] argSorts = arity.isEmpty() ? new String[0] : arity.split("\\s+");
		String sort = decl.substring(decl.indexOf("->") + 2).trim();
		// Every name on an ops or bops line gets the same argument sorts, result sort and
		// attributes.
		for (String name : names) {
			CafeOperator op = new CafeOperator(name, argSorts, sort);
			if (attributes.contains("constr")) {
				mod1.constructors.add(op);
			} else {
				mod1.nonConstructors.add(op);
			}
		}
	}

}
