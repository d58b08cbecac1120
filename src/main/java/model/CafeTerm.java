/*
 * Common view of terms: operator name, arguments and Athena rendering.
 */
package model;

import java.util.Vector;

public interface CafeTerm{
	
	public String getOpName();

	public Vector<?> getArgs();

	public void addArg(Object X);

	public String termToAthenaString(boolean addp);

}
