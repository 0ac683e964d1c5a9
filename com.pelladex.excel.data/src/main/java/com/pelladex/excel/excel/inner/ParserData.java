/*
 * Immutable settings for an ExcelParser: the file plus zero-based first and last row, column and
 * sheet. A negative last value means no upper limit; for columns, the row's own length sets the
 * end. forceText flags, indexed from the first column, make numeric cells come back as text.
 */
package com.pelladex.excel.excel.inner;

import java.net.URL;

public class ParserData {

	private final URL file;
	private final int firstRow;
	private final int lastRow;
	private final int firstColumn;
	private final int lastColumn;
	private final int firstSheet;
	private final int lastSheet;
	private final boolean[] forceText;
	
	public ParserData(URL file, int firstRow, int lastRow, int firstColumn, int lastColumn, int firstSheet,
			int lastSheet, boolean[] forceText) {
		this.file = file;
		this.firstRow = firstRow;
		this.lastRow = lastRow;
		this.firstColumn = firstColumn;
		this.lastColumn = lastColumn;
		this.firstSheet = firstSheet;
		this.lastSheet = lastSheet;
		this.forceText = forceText;
	}

	public URL getFile() {
		return file;
	}
	
	public int getFirstRow() {
		return firstRow;
	}
	
	public int getLastRow() {
		return lastRow;
	}
	
	public int getFirstSheet() {
		return firstSheet;
	}

	public int getLastSheet() {
		return lastSheet;
	}

	public int getFirstColumn() {
		return firstColumn;
	}
	
	public int getLastColumn() {
		return lastColumn;
	}
	
	public boolean[] getForceText() {
		return forceText;
	}

}
