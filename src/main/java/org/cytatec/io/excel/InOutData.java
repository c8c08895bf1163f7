/*
 * Contract for a row object that parses a column-indexed map, rebuilds one, and reports import
 * errors.
 */
package org.cytatec.io.excel;

import java.util.Map;

public interface InOutData {

	boolean isImportSuccess();

	boolean isFormatSuccess();


	String getMessage();

	boolean parse(Map<Integer, Object> item);

	Map<Integer, Object> buildData();

	void addImportErrorMessage(String message);
}
