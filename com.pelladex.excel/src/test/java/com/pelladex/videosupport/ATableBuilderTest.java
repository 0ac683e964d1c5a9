/*
 * Builds tables with ATableBuilder from ExcelOrder and Supplier rows and checks column headings
 * and widths, cell text, background colour from the colour provider, formatting by pattern under
 * the Italian locale, sorting on header clicks and editing through the cell editors. Each test
 * puts its viewer in a new Composite on a Shell that is disposed afterwards.
 */
package com.pelladex.videosupport;

import static org.junit.Assert.assertEquals;

import com.pelladex.excel.excel.ExcelError;
import com.pelladex.excel.table.ExcelOrder;
import com.pelladex.excel.table.Supplier;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

/**
 * The table builder on the program's own row classes, on a real Shell (under Xvfb).
 */
public class ATableBuilderTest {

	private final Shell shell = new Shell(Display.getDefault());

	@After
	public void close() {
		shell.dispose();
	}

	private TableViewer table(Class<?> rowClass, ColorProvider colors, Object... rows) {
		TableViewer viewer = new TableViewer(new Composite(shell, SWT.NONE), SWT.FULL_SELECTION);
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		// The builder receives the row class and the colour provider, and init builds the columns
		// before any input arrives.
		ATableBuilder.get(viewer, null, null, rowClass, colors).init();
		viewer.setInput(rows);
		return viewer;
	}

	/**
	 * The cell texts of one item joined with |, an empty cell leaving nothing between two bars.
	 */
	private static String row(Table table, int index) {
		List<String> cells = new ArrayList<>();
		for (int c = 0; c < table.getColumnCount(); c++)
			cells.add(table.getItem(index).getText(c));
		return String.join("|", cells);
	}

	private static ExcelOrder order(String code, String quantity, ExcelError error) {
		ExcelOrder o = new ExcelOrder();
		o.setCode(code);
		o.setQuantity(new BigDecimal(quantity));
		o.setPrice(new BigDecimal("2.5"));
		o.setDiscount1(new BigDecimal("10"));
		o.setDiscount2(BigDecimal.ZERO);
		o.setDiscount3(BigDecimal.ZERO);
		o.setError(error);
		return o;
	}

	@Test
	public void buildsTheExcelOrderColumnsWithTextAndColours() {
		TableViewer viewer = table(ExcelOrder.class, new ColorProvider() {
			public int getForeground(Object row, Method getter) {
				return 0;
			}
			public int getBackground(Object row, Method getter) {
				// Red only for rows with an error; for 0 the assertions on column 5 expect the
				// table's own background.
				return ((ExcelOrder)row).getError() != null ? SWT.COLOR_RED : 0;
			}
		}, order("A1", "4", null), order("ZZ", "1", ExcelError.ERROR_CODE));
		Table table = viewer.getTable();
		List<String> heads = new ArrayList<>();
		for (int c = 0; c < table.getColumnCount(); c++)
			heads.add(table.getColumn(c).getText() + " " + table.getColumn(c).getWidth());
		assertEquals("[Codice 90, Descrizione 250, Quantit\u00e0 120, Prezzo 120, Sconto 1 90, Sconto 2 90, Sconto 3 90, Importo 120, Barcode 120, Errore 220, Attenzione 220]", heads.toString());
		// Amount 9.00 is 4 × 2.50 = 10 less 10 percent; numbers show two decimals, and the empty
		// description, barcode, error and warning cells are blank.
		assertEquals("A1||4.00|2.50|10.00|0.00|0.00|9.00|||", row(table, 0));
		// 1 × 2.50 = 2.50, less 10 percent, gives 2.25.
		assertEquals("ZZ||1.00|2.50|10.00|0.00|0.00|2.25||Codice inesistente o annullato|", row(table, 1));
		assertEquals(table.getBackground(), table.getItem(0).getBackground(5));
		assertEquals(table.getDisplay().getSystemColor(SWT.COLOR_RED), table.getItem(1).getBackground(5));
	}

	@Test
	public void formatsTheSupplierColumnsByPattern() {
		// The code 1234567 is expected as 12.34567 and zip code 1100 as 01100, with the dot
		// following the Italian locale; setDefault changes the locale for the rest of the JVM run.
		Locale.setDefault(Locale.ITALY);
		Supplier s = new Supplier();
		s.setCode(1234567);
		s.setZipCode(1100);
		s.setDescription("BULLONERIA");
		Table table = table(Supplier.class, null, s).getTable();
		assertEquals("Codice|Descrizione|Indirizzo|CAP|Citt\u00e0|Prov|Telefono|Fax", String.join("|", Arrays.stream(table.getColumns()).map(TableColumn::getText).toArray(String[]::new)));
		assertEquals("12.34567|BULLONERIA||01100||||", row(table, 0));
	}

	@Test
	public void aHeaderClickSortsUpThenDown() {
		Table table = table(ExcelOrder.class, null, order("B", "2", null), order("C", "3", null), order("A", "1", null)).getTable();
		// Column 2 is the quantity; the first click sorts up (A has 1, B 2, C 3) and the second
		// reverses the order.
		table.getColumn(2).notifyListeners(SWT.Selection, null);
		assertEquals("A B C", table.getItem(0).getText() + " " + table.getItem(1).getText() + " " + table.getItem(2).getText());
		table.getColumn(2).notifyListeners(SWT.Selection, null);
		assertEquals("C B A", table.getItem(0).getText() + " " + table.getItem(1).getText() + " " + table.getItem(2).getText());
	}

	/**
	 * Opens the cell editor, types into the Text it places on the table and applies the value, as
	 * a user edit would.
	 */
	private static void edit(TableViewer viewer, Object row, int column, String text) {
		viewer.editElement(row, column);
		for (Control c : viewer.getTable().getChildren())
			if (c instanceof Text)
				((Text)c).setText(text);
		viewer.applyEditorValue();
	}

	@Test
	public void anEditGoesThroughTheSetterAndAnythingElseLeavesTheValue() {
		ExcelOrder o = order("A1", "4", null);
		TableViewer viewer = table(ExcelOrder.class, null, o);
		edit(viewer, o, 2, "10");
		assertEquals(0, new BigDecimal("10").compareTo(o.getQuantity()));
		TableItem item = viewer.getTable().getItem(0);
		// The new quantity gives 10 × 2.50 = 25, less 10 percent, is 22.50 in the amount column,
		// so the row is redrawn after the setter runs.
		assertEquals("10.00 22.50", item.getText(2) + " " + item.getText(7));
		// Text that is not a number in discount 1 is expected to leave the old value of 10 in
		// place.
		edit(viewer, o, 4, "dieci");
		assertEquals(0, new BigDecimal("10").compareTo(o.getDiscount1()));
	}
}
