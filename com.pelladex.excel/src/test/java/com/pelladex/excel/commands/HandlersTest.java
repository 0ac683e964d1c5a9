/*
 * Runs the command handlers against a real Shell, with the dialogs they open answered by a timer
 * that presses buttons by label and records each dialog's title. The exit and new-order tests
 * check which dialogs appear and what follows each answer. The last test reaches the database,
 * using the real order and order-type components built by reflection with their references set,
 * behind a wrapper order manager that records the discount it receives.
 */
package com.pelladex.excel.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.pelladex.common.db.IDBManager;
import com.pelladex.common.db.inner.DBManager;
import com.pelladex.excel.excel.AExcelManager;
import com.pelladex.excel.excel.AOrderManager;
import com.pelladex.excel.excel.AOrderTypeManager;
import com.pelladex.excel.excel.EventsConstants;
import com.pelladex.excel.excel.inner.ParserData;
import com.pelladex.excel.exception.AExcelException;
import com.pelladex.excel.table.ExcelOrder;
import com.pelladex.excel.table.OrderType;
import com.pelladex.excel.table.Supplier;

import jakarta.persistence.EntityManager;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.e4.ui.workbench.IWorkbench;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.junit.After;
import org.junit.Test;

/**
 * The handlers on a real Shell (under Xvfb): each dialog they open is answered by pressing the
 * named button, and its title is recorded.
 */
public class HandlersTest {

	/**
	 * A fresh Shell per test, disposed after each.
	 */
	private final Shell shell = new Shell(Display.getDefault());
	private final List<String> titles = new ArrayList<>();

	@After
	public void close() {
		shell.dispose();
	}

	/**
	 * Presses the buttons in turn, one on each dialog that opens.
	 */
	private void answer(String... buttons) {
		// Labels still to press; the timer comes back every 100 ms until the queue is empty, so a
		// dialog that has not opened yet is simply tried again on the next tick.
		Deque<String> queue = new ArrayDeque<>(Arrays.asList(buttons));
		Display display = shell.getDisplay();
		display.timerExec(100, new Runnable() {
			public void run() {
				Button pressed = null;
				for (Shell s : display.getShells()) {
					// the newest dialog: one with no dialog open over it
					boolean top = s != shell && s.isVisible() && Arrays.stream(s.getShells()).noneMatch(Shell::isVisible);
					// When the top dialog has no button with the expected label, pressed stays
					// null and the next shell is tried.
					pressed = top ? button(s, queue.peek()) : null;
					if (pressed != null) {
						titles.add(s.getText());
						queue.pop();
						break;
					}
				}
				// scheduled first: pressing may open the next dialog, which runs its own loop
				if (!queue.isEmpty())
					display.timerExec(100, this);
				if (pressed != null)
					pressed.notifyListeners(SWT.Selection, null);
			}
		});
	}

	private static Button button(Composite c, String label) {
		// The first button with that label, found depth-first.
		return (Button)find(c, b -> b instanceof Button && label.equals(((Button)b).getText()));
	}

	private static Control find(Composite c, Predicate<Control> match) {
		for (Control child : c.getChildren()) {
			// Depth-first search; a control that matches is returned without looking at its own
			// children.
			Control inside = match.test(child) ? child : child instanceof Composite ? find((Composite)child, match) : null;
			if (inside != null)
				return inside;
		}
		return null;
	}

	/**
	 * An Excel manager that only reports the given flags and rows; parsing, loading and cleaning
	 * do nothing.
	 */
	private static AExcelManager sheet(boolean errors, boolean warnings, List<ExcelOrder> rows) {
		return new AExcelManager() {
			protected ParserData getParserData(URL file) { return null; }
			public boolean foundErrors() { return errors; }
			public boolean foundWarnings() { return warnings; }
			protected void loadData() {}
			protected void cleanData() {}
			public List<ExcelOrder> getOrderRows() { return rows; }
		};
	}

	private static ExcelOrder row() {
		ExcelOrder row = new ExcelOrder();
		row.setCode("A1");
		row.setQuantity(new BigDecimal("3"));
		row.setPrice(new BigDecimal("2"));
		return row;
	}

	@Test
	public void exitAsksAndClosesOnlyOnOk() {
		List<String> calls = new ArrayList<>();
		IWorkbench workbench = (IWorkbench)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IWorkbench.class },
				(p, m, a) -> calls.add(m.getName()));
		answer(IDialogConstants.CANCEL_LABEL);
		new ExitHandler().execute(workbench, shell);
		// Both answers face a dialog titled Conferma, and only the OK answer leads to close.
		assertEquals("[]", calls.toString());
		answer(IDialogConstants.OK_LABEL);
		new ExitHandler().execute(workbench, shell);
		assertEquals("[Conferma, Conferma] [close]", titles + " " + calls);
	}

	@Test
	public void newOrderRefusesWithoutSupplierOnErrorsWithoutRowsAndAsksOnWarnings() {
		NewOrderHandler handler = new NewOrderHandler();
		// Four answers for four dialogs; the second call has both errors and warnings and is
		// expected to show only the error dialog, and answering No on the warning dialog keeps the
		// third call from going on to the order dialog.
		answer(IDialogConstants.OK_LABEL, IDialogConstants.OK_LABEL, IDialogConstants.NO_LABEL, IDialogConstants.OK_LABEL);
		handler.execute(null, shell, sheet(false, false, List.of(row())), null, null);
		handler.execute(new Supplier(), shell, sheet(true, true, List.of(row())), null, null);
		handler.execute(new Supplier(), shell, sheet(false, true, List.of(row())), null, null);
		handler.execute(new Supplier(), shell, sheet(false, false, List.of()), null, null);
		assertEquals("[Fornitore mancante!, Righe errate!, Righe con segnalazione!, Attenzione!]", titles.toString());
	}

	@Test
	public void newOrderStoresTheRowsWithTheFirstOrderType() throws Exception {
		DBManager db = new DBManager();
		try (EntityManager em = db.getEntityManager(IDBManager.DBType.DB2, AOrderManager.class.getClassLoader())) {
			// The order table is emptied and a single supplier order type OF is written and
			// committed, so OF is the only type offered.
			em.getTransaction().begin();
			for (String sql : new String[] { "DELETE FROM OF00500F", "DELETE FROM REGISO0F", "INSERT INTO REGISO0F VALUES ('OF', 'ORDINE FORNITORE', 'F')" })
				em.createNativeQuery(sql).executeUpdate();
			em.getTransaction().commit();
		}
		List<Object> memo = new ArrayList<>();
		IEventBroker broker = (IEventBroker)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IEventBroker.class },
				(p, m, a) -> memo.add(a[0]) && memo.add(a[1]));
		AOrderManager stored = manager("com.pelladex.excel.system.OrderManager", db, broker);
		List<BigDecimal> discounts = new ArrayList<>();
		// Wraps the real order manager to capture the discount that the dialog passes on.
		AOrderManager orders = new AOrderManager() {
			public void buildOrder(Supplier s, OrderType t, LocalDate d1, LocalDate d2, BigDecimal disc, String ref, List<ExcelOrder> r) throws AExcelException {
				discounts.add(disc);
				stored.buildOrder(s, t, d1, d2, disc, ref, r);
			}
			public boolean start() { return true; }
			public boolean stop() { return true; }
		};
		AOrderTypeManager types = manager("com.pelladex.excel.system.OrderTypeManager", db, null);
		Supplier supplier = new Supplier();
		supplier.setCode(30);
		supplier.setDescription("ROSSI SPA");
		List<ExcelOrder> rows = List.of(row());
		// a discount of 0.29 in the dialog, which a float holds only as 0.2899999...
		Display display = shell.getDisplay();
		// At 50 ms, before the first button press at 100 ms, every Spinner in any open shell is
		// set to 29, which the test expects to reach buildOrder as 0.29.
		display.timerExec(50, () -> Arrays.stream(display.getShells()).map(s -> (Spinner)find(s, Spinner.class::isInstance))
				.filter(Objects::nonNull).forEach(s -> s.setSelection(29)));
		answer(IDialogConstants.OK_LABEL, IDialogConstants.OK_LABEL);
		new NewOrderHandler().execute(supplier, shell, sheet(false, false, rows), orders, types);
		// Two dialogs are answered with OK, and the second one must be titled Ordine.
		assertEquals("Ordine", titles.get(1));
		assertEquals(EventsConstants.TOPIC_EXCEL_MEMO, memo.get(0));
		assertSame(rows, memo.get(1));
		// BigDecimal's toString shows the value as stored, so this requires exactly 0.29 with
		// scale 2.
		assertEquals("[0.29]", discounts.toString());
		try (EntityManager em = db.getEntityManager(IDBManager.DBType.DB2, AOrderManager.class.getClassLoader())) {
			// getSingleResult also requires exactly one stored row.
			assertEquals("[OF, 30, A1, 3.00]", Arrays.toString((Object[])em.createNativeQuery("SELECT OF5TIO, OF5FOR, OF5ART, OF5QTA FROM OF00500F").getSingleResult()));
		}
	}

	/**
	 * A manager component with its references set, as the component runtime sets them.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T manager(String name, IDBManager db, IEventBroker broker) throws Exception {
		// Every declared field of type IDBManager or IEventBroker gets the given value, whatever
		// its name or access; getDeclaredFields lists only the class's own fields, not inherited
		// ones.
		Class<?> type = Class.forName(name);
		Object manager = type.getConstructor().newInstance();
		for (Field f : type.getDeclaredFields()) {
			f.setAccessible(true);
			if (f.getType() == IDBManager.class)
				f.set(manager, db);
			if (f.getType() == IEventBroker.class)
				f.set(manager, broker);
		}
		return (T)manager;
	}
}
