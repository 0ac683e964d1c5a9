/*
 * Checks that building an order stores one row per sheet row with a nonzero quantity, all under
 * one key, submits the host job carrying that key and sends the rows to the broker, and that a
 * failed write leaves no row, no host command and no event. Before each test the order table and
 * the host command log are emptied and the component references are set by hand.
 */
package com.pelladex.excel.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.pelladex.excel.TestDB;
import com.pelladex.excel.excel.EventsConstants;
import com.pelladex.excel.exception.DBException;
import com.pelladex.excel.table.ExcelOrder;
import com.pelladex.excel.table.OrderType;
import com.pelladex.excel.table.Supplier;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class OrderManagerTest {

	private final OrderManager manager = new OrderManager();
	private final TestDB.Broker broker = new TestDB.Broker();
	private final Supplier supplier = new Supplier();
	private final OrderType type = new OrderType();

	@Before
	public void clean() throws Exception {
		TestDB.exec("DELETE FROM OF00500F", "DELETE FROM QSYS2.QCMDEXC_LOG");
		manager.dbService = TestDB.DB;
		manager.eventBroker = broker;
		supplier.setCode(30);
		type.setCode("OF");
	}

	/**
	 * Every row has price 2.50 and a first discount of 10; only the code and quantity vary.
	 */
	private static ExcelOrder row(String code, String quantity) {
		ExcelOrder row = new ExcelOrder();
		row.setCode(code);
		row.setDescription("ART " + code);
		row.setQuantity(new BigDecimal(quantity));
		row.setPrice(new BigDecimal("2.50"));
		row.setDiscount1(new BigDecimal("10"));
		row.setDiscount2(BigDecimal.ZERO);
		row.setDiscount3(BigDecimal.ZERO);
		return row;
	}

	@Test
	public void storesTheRowsWithAQuantityUnderOneKeyAndSubmitsTheJob() throws Exception {
		List<ExcelOrder> rows = List.of(row("A1", "4"), row("B2", "0"), row("C3", "1.5"));
		manager.buildOrder(supplier, type, LocalDate.of(2026, 12, 17), LocalDate.of(2027, 1, 11), new BigDecimal("5.5"), "RIF 1", rows);
		List<List<Object>> stored = TestDB.query("SELECT OF5ID, OF5KEY, OF5FOR, OF5TIO, OF5ART, OF5QTA, OF5PRZ, OF5SC1, OF5SCT, OF5DAO, OF5DAC, OF5RIF FROM OF00500F ORDER BY OF5ID");
		// Three rows in, two stored: B2 with quantity 0 is left out.
		assertEquals(2, stored.size());
		long key = (Long)stored.get(0).get(0);
		// Ids are consecutive, and the first id also serves as the key shared by all the order's
		// rows.
		assertEquals(key + 1, stored.get(1).get(0));
		assertEquals("[" + key + ", 30, OF, A1, 4.00, 2.50, 10.00, 5.50, 2026-12-17, 2027-01-11, RIF 1]", stored.get(0).subList(1, 12).toString());
		assertEquals("[" + key + ", 30, OF, C3, 1.50, 2.50, 10.00, 5.50, 2026-12-17, 2027-01-11, RIF 1]", stored.get(1).subList(1, 12).toString());
		// Exactly one command is logged, and it carries the same key.
		assertEquals("[[SBMJOB CMD(OF005E KEY(" + key + ") PRZAUT(X))]]", TestDB.query("SELECT COMMAND FROM QSYS2.QCMDEXC_LOG").toString());
		assertSame(rows, broker.sent.get(EventsConstants.TOPIC_EXCEL_MEMO));
	}

	@Test
	public void aFailureStoresNothingAndIsADBException() throws Exception {
		try {
			// A reference too long for its column makes the write fail; the counts below then
			// expect neither stored rows nor a logged command, so the rows and the host call fail
			// together.
			manager.buildOrder(supplier, type, LocalDate.now(), LocalDate.now(), BigDecimal.ZERO, "UN RIFERIMENTO TROPPO LUNGO PER LA COLONNA", List.of(row("A1", "1")));
			throw new AssertionError("no error");
		} catch (DBException e) {
			assertEquals("Errore in fase di generazione ordine", e.getMessage());
		}
		assertEquals("[[0]]", TestDB.query("SELECT COUNT(*) FROM OF00500F").toString());
		assertEquals("[[0]]", TestDB.query("SELECT COUNT(*) FROM QSYS2.QCMDEXC_LOG").toString());
		assertEquals(null, broker.sent.get(EventsConstants.TOPIC_EXCEL_MEMO));
	}
}
