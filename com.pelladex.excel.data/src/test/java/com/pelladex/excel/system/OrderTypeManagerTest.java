/*
 * Fills the order type table with two supplier types and one customer type and expects loadData to
 * return only the two marked F, compared sorted so their order does not matter.
 */
package com.pelladex.excel.system;

import static org.junit.Assert.assertEquals;

import com.pelladex.excel.TestDB;
import com.pelladex.excel.table.OrderType;

import java.util.stream.Collectors;

import org.junit.Test;

public class OrderTypeManagerTest {

	@Test
	public void listsOnlySupplierOrderTypes() throws Exception {
		TestDB.exec("DELETE FROM REGISO0F",
				"INSERT INTO REGISO0F VALUES ('OF', 'ORDINE FORNITORE', 'F'), ('OC', 'ORDINE CLIENTE', 'C'), ('OFU', 'ORDINE URGENTE', 'F')");
		OrderTypeManager manager = new OrderTypeManager();
		manager.dbService = TestDB.DB;
		assertEquals("[OF, OFU]", manager.loadData().stream().map(OrderType::getCode).sorted().collect(Collectors.toList()).toString());
	}
}
