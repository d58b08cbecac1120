/*
 * Holds one CafeOBJ variable's name and sort. setSort must run before getSort, which rewrites sort
 * Bool to Boolean and keeps that value.
 */
package model;

public class CafeVariable {

	private String sort;
	private String name;
	private String type = "var";

	public void setName(String n) {
		this.name = n;
	}

	public String getName() {
		return this.name;
	}

	public void setSort(String s) {
		this.sort = s;
	}

	public String getSort() {
		if (this.sort.equals("Bool")) {
			this.sort = "Boolean";
		}

		return this.sort;
	}

	public String getType() {
		return this.type;
	}
}
