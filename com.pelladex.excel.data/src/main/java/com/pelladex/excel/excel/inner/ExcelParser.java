/*
 * Reads an .xls or .xlsx workbook row by row as arrays of cell values, within the sheet, row and
 * column bounds of a ParserData. init must run before getNextRow: it opens the workbook, creates
 * the formula evaluator and resets the position. getNextRow returns one array per existing row,
 * moving on through getNextSheet when a sheet is used up, and returns null once no sheet is left.
 * getValue turns each cell into a String, Double, Date, Boolean or null.
 */
package com.pelladex.excel.excel.inner;

import com.pelladex.excel.exception.AExcelException;
import com.pelladex.excel.exception.ParserException;

import java.io.File;
import java.io.InputStream;
import java.text.DecimalFormat;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelParser {
	
	private FormulaEvaluator formulaEval = null;
	
	/**
	 * The pattern "0" prints numbers with no decimals and no grouping; it is used for text-forced
	 * numeric cells.
	 */
	private DecimalFormat dataFor = null;
	
	private Workbook workBook = null;
	
	private Sheet actualSheet = null;
	
	/**
	 * Zero-based index of the current sheet; rowCount is the next row to read. Both stay -1 until
	 * getNextSheet sets them.
	 */
	private int sheetCount = -1;
	
	private int rowCount = -1;
	
	private final ParserData data;
	
	
	public ExcelParser(ParserData data) throws AExcelException {
		this.data = data;
	}
	
	protected void init() throws AExcelException {
		try {
			// The URL must map to a local file for the existence check. The workbook type is then
			// picked by extension: XSSF for .xlsx and HSSF for anything else.
			File f = new File(data.getFile().toURI());
			if (!f.exists() || !f.isFile())
				throw new ParserException("File inesistente " + data.getFile());
			
			boolean xlsx = data.getFile().getFile().toLowerCase().endsWith(".xlsx");
			try(InputStream stream = data.getFile().openStream()) {
				workBook = xlsx ? new XSSFWorkbook(stream) : new HSSFWorkbook(stream); 
			}
			
			// bound to the workbook just opened
			formulaEval = workBook.getCreationHelper().createFormulaEvaluator();
			if (dataFor == null)
				dataFor = new DecimalFormat("0");
			initCounters();
		} catch(Exception e) {
			// Parser errors pass through unchanged; any other failure, such as an unreadable
			// workbook, is wrapped with the file name.
			if (e instanceof AExcelException)
				throw (AExcelException)e;
			throw new ParserException("Errore in fase di caricamento foglio di excel " + data.getFile(), e);
		}
	}


	private void initCounters() {
		sheetCount = -1;
		rowCount = -1;
		actualSheet = null;
	}

	public Object[] getNextRow() throws AExcelException{
		Row row = null;
		// Keeps reading the current sheet while the row index is within both the sheet's last row
		// and the configured last row; otherwise it advances to the next sheet. Rows absent from
		// the sheet come back null and are skipped, so they produce no array.
		while (((actualSheet != null) && (rowCount <= actualSheet.getLastRowNum()) &&
						((data.getLastRow() < 0) || (rowCount <= data.getLastRow()))) || (getNextSheet())) {
		 	row = actualSheet.getRow(rowCount);
			rowCount++;
			if (row != null) {
				int first = data.getFirstColumn();
				// With a negative lastColumn, the row's own getLastCellNum sets the end. Otherwise
				// the fixed range gives every array the same length; columns 0 to 8 give nine
				// entries even when the row has fewer cells.
				int last = row.getLastCellNum();
				boolean[] forceText = data.getForceText();
				if (data.getLastColumn() >= 0)
					last = data.getLastColumn();
				Object[] objs = new Object[last - first + 1];
				try {
					for (int i = 0; i < objs.length; i++) {
						// forceText is indexed from the first column, and columns beyond its
						// length are read normally.
						objs[i] = getValue(row.getCell(first + i), ((forceText != null) && (i < forceText.length) ? forceText[i] : false));
					}
					return objs;
				} catch(Exception e) {
					// rowCount has already been incremented, so it equals the one-based row number
					// shown in Excel.
					throw new ParserException("Errore in fase di lettura riga excel foglio" + actualSheet.getSheetName() + " riga " + rowCount, e);
				}
			}
		}
		return null;
	}


	private Object getValue(Cell cell, boolean forceText) throws Exception {
		if (cell == null)
			return null;
		CellType type = cell.getCellType();
		// A formula cell is evaluated, and its result type selects the branch below.
		if (type == CellType.FORMULA) 
			type = formulaEval.evaluateFormulaCell(cell);
		switch (type) {
			case NUMERIC:
				// Forced text wins over date formatting, so a date in such a column arrives as its
				// serial number in text.
				if (forceText)
					return dataFor.format(cell.getNumericCellValue());
				else if (DateUtil.isCellDateFormatted(cell)) 
	                return cell.getDateCellValue();
				else
					return cell.getNumericCellValue();
			case STRING:
				return rightTrim(cell.getRichStringCellValue().toString());
			case FORMULA:
				return null;
			case BLANK:
				return null;
			case BOOLEAN:
				return cell.getBooleanCellValue();
			case ERROR:
				return null;
			default:
				return null;
		}
	}
	
	/**
	 * Removes trailing spaces only, not tabs or other whitespace. "AB  " gives "AB", and a string
	 * of only spaces gives null rather than an empty string.
	 */
	private String rightTrim(String string) {
		if (string == null || string.isEmpty())
			return string;
		if (string.charAt(string.length() - 1) == ' ') {
			char[] cs = string.toCharArray();
			int end = 0;
			for (int i = cs.length; i > 0; i--) 
				if (cs[i - 1] != ' ') {
					end = i;
					break;
				}
			if (end == 0)
				return null;
			return string.substring(0, end);
		}
		else
			return string;
	}


	private boolean getNextSheet() {
		// The first call moves from -1 to the first configured sheet. With firstSheet 0 and
		// lastSheet 0, the first call opens sheet 0 and the next call reaches 1 and returns false.
		sheetCount++;
		if (sheetCount < data.getFirstSheet())
			sheetCount = data.getFirstSheet();
		if (sheetCount >= workBook.getNumberOfSheets() || ((data.getLastSheet() >= 0) && (sheetCount > data.getLastSheet())))
			return false;
		actualSheet = workBook.getSheetAt(sheetCount);
		// Reading starts at whichever is later: the sheet's first row or firstRow.
		rowCount = actualSheet.getFirstRowNum();
		if (rowCount < data.getFirstRow())
			rowCount = data.getFirstRow();
		// skip the sheet when its first row to read is past the last row
		if ((rowCount > actualSheet.getLastRowNum()) || ((data.getLastRow() >= 0) && (data.getLastRow() < rowCount)))
			return getNextSheet();
		return true;
	}

}
