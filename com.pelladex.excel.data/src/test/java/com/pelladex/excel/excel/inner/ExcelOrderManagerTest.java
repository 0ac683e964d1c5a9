/*
 * Drives the Excel order manager on sheets written to a temporary folder, with the article table
 * refilled before each test and the test database and recording broker set in place of the
 * component references. The tests check the rows built from a sheet, their errors and warnings,
 * the computed amount and the list handed to the broker. One test drives the parser directly on a
 * rewritten file, and another checks how a missing file is reported.
 */
package com.pelladex.excel.excel.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelladex.excel.TestDB;
import com.pelladex.excel.excel.EventsConstants;
import com.pelladex.excel.exception.ParserException;
import com.pelladex.excel.table.ExcelOrder;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelOrderManagerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final ExcelOrderManager manager = new ExcelOrderManager();
	private final TestDB.Broker broker = new TestDB.Broker();

	@Before
	public void articles() throws Exception {
		// C3 differs from the others only in its last column (9, not 0), and the first test
		// expects a lookup by its barcode 8004 to end in the unknown-or-cancelled error.
		TestDB.exec("DELETE FROM ARTIC01F",
				"INSERT INTO ARTIC01F VALUES ('A1', 'VITE 10MM', '8001', 0), ('B2', 'BULLONE', '8002', 0), ('12345', 'DADO', '8003', 0), ('C3', 'RONDELLA', '8004', 9)");
		manager.dbService = TestDB.DB;
		manager.eventBroker = broker;
		// Activation comes last, once both references are in place.
		manager.activateService();
	}

	/**
	 * Columns: code, description, price, discount 1 to 3, quantity, (unused), barcode; row 0 is the
	 * header.
	 */
	private File sheet(Workbook wb, String name, Object[]... rows) throws Exception {
		Sheet sheet = wb.createSheet();
		sheet.createRow(0).createCell(0).setCellValue("Codice");
		for (int r = 0; r < rows.length; r++) {
			Row row = sheet.createRow(r + 1);
			for (int c = 0; c < rows[r].length; c++) {
				// A String becomes a text cell, null leaves the cell out, and any other Number is
				// written as a double, so 12345 becomes the numeric cell 12345.0.
				if (rows[r][c] instanceof String)
					row.createCell(c).setCellValue((String)rows[r][c]);
				else if (rows[r][c] != null)
					row.createCell(c).setCellValue(((Number)rows[r][c]).doubleValue());
			}
		}
		File f = folder.newFile(name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			wb.write(out);
		}
		// The workbook is closed once written, so each call needs a new one.
		wb.close();
		return f;
	}

	private static String show(List<ExcelOrder> rows) {
		return rows.stream().map(o -> o.getCode() + "|" + o.getDescription() + "|" + o.getBarcode() + "|" + o.getError() + "|" + o.getWarning())
				.collect(Collectors.joining("\n"));
	}

	@Test
	public void checksEachXlsxRowAgainstTheArticles() throws Exception {
		// Rows in turn: a lowercase code with its own description, two rows found only by barcode
		// 8002 (code null, then empty), a numeric code, an unknown code, a discount over 100, an
		// empty row, a missing quantity, a missing price, and C3's barcode; ten rows in, nine
		// expected out, so the empty row is skipped.
		manager.inputChanged(sheet(new XSSFWorkbook(), "ordine.xlsx",
				new Object[] { "a1", "Vite speciale", 2.5, 10, 0, 0, 4 },
				new Object[] { null, null, 1, 0, 0, 0, 2, null, "8002" },
				new Object[] { "", null, 1, 0, 0, 0, 2, null, "8002" },
				new Object[] { 12345, null, 1, 0, 0, 0, 3 },
				new Object[] { "ZZ", "Ignoto", 1, 0, 0, 0, 1 },
				new Object[] { "A1", null, 1, 150, 0, 0, 1 },
				new Object[] {},
				new Object[] { "B2", null, 1, 0, 0, 0 },
				new Object[] { "B2", null, null, 0, 0, 0, 1 },
				new Object[] { null, null, 1, 0, 0, 0, 1, null, "8004" }));
		List<ExcelOrder> rows = manager.getOrderRows();
		assertEquals(String.join("\n",
				"A1|VITE SPECIALE|8001|null|null",
				"B2|BULLONE|8002|null|null",
				"B2|BULLONE|8002|null|null",
				"12345|DADO|8003|null|null",
				"ZZ|IGNOTO|null|Codice inesistente o annullato|null",
				"A1|null|null|Sconto maggiore di 100|null",
				"B2|BULLONE|8002|null|Quantità mancante",
				"B2|BULLONE|8002|null|Prezzo mancante",
				"null|null|8004|Codice inesistente o annullato|null"), show(rows));
		// Row 0's amount: 2.5 × 4 = 10, less the 10 percent first discount, is 9.
		assertEquals(0, new BigDecimal("9").compareTo(rows.get(0).getAmount()));
		assertTrue(manager.foundErrors());
		assertTrue(manager.foundWarnings());
		// The broker must receive the very list returned by getOrderRows.
		assertSame(rows, broker.sent.get(EventsConstants.TOPIC_EXCEL_LOAD));
	}

	@Test
	public void readsAnXlsSheet() throws Exception {
		manager.inputChanged(sheet(new HSSFWorkbook(), "ordine.xls", new Object[] { "B2", "Bullone zincato", 1.2, 5, 0, 0, 10 }));
		assertEquals("B2|BULLONE ZINCATO|8002|null|null", show(manager.getOrderRows()));
		// 1.2 × 10 = 12, less 5 percent, is 11.4.
		assertEquals(0, new BigDecimal("11.4").compareTo(manager.getOrderRows().get(0).getAmount()));
		assertFalse(manager.foundErrors());
		assertFalse(manager.foundWarnings());
	}

	/**
	 * Writes a single row with no header, the code in A, the price in B and a formula doubling B1
	 * in C, overwriting the file each time.
	 */
	private File priceAndDouble(File f, double price) throws Exception {
		try (Workbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(f)) {
			Row row = wb.createSheet().createRow(0);
			row.createCell(0).setCellValue("A1");
			row.createCell(1).setCellValue(price);
			row.createCell(2).setCellFormula("B1*2");
			wb.write(out);
		}
		return f;
	}

	@Test
	public void theParserReadsFromTheFirstColumnAndEvaluatesFormulasOfTheWorkbookItOpened() throws Exception {
		File f = priceAndDouble(new File(folder.getRoot(), "formule.xlsx"), 1);
		ExcelParser parser = new ExcelParser(new ParserData(f.toURI().toURL(), 0, -1, 1, 2, 0, 0, null));
		parser.init();
		assertEquals("[1.0, 2.0]", Arrays.toString(parser.getNextRow()));
		// The file is rewritten under the same parser, and the expected [5.0, 10.0] requires init
		// to reopen it and evaluate the formula against the new workbook.
		priceAndDouble(f, 5);
		parser.init();
		assertEquals("[5.0, 10.0]", Arrays.toString(parser.getNextRow()));
	}

	@Test
	public void aMissingFileIsRefused() throws Exception {
		// A missing file must come out as a RuntimeException wrapping a ParserException whose
		// message starts with File inesistente; no exception at all fails the test.
		try {
			manager.inputChanged(new File(folder.getRoot(), "manca.xlsx"));
		} catch (RuntimeException e) {
			assertTrue(e.getCause() instanceof ParserException);
			assertTrue(e.getCause().getMessage().startsWith("File inesistente"));
			return;
		}
		throw new AssertionError("no error");
	}
}
