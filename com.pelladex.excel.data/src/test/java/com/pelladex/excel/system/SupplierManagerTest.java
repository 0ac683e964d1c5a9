/*
 * Loads five suppliers, each spread over four tables, and checks search by prefix and by
 * description, the reading of address, phone and fax from the secondary tables, and that a manager
 * without its database reference fails with a DBException.
 */
package com.pelladex.excel.system;

import static org.junit.Assert.assertEquals;

import com.pelladex.excel.TestDB;
import com.pelladex.excel.exception.DBException;
import com.pelladex.excel.table.Supplier;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

public class SupplierManagerTest {

	private static final SupplierManager MANAGER = new SupplierManager();

	@BeforeClass
	public static void suppliers() throws Exception {
		MANAGER.dbService = TestDB.DB;
		TestDB.exec("DELETE FROM PIANO01E", "DELETE FROM PIANO02F", "DELETE FROM PIANO03F", "DELETE FROM PIANO04F");
		// Two suppliers fall outside every search: code 40 has type 1 and code 50 has status 9;
		// the others have type 2 and status 0.
		supplier(30, "ROSSI SPA", "ROSSI", 2, 0);
		supplier(10, "ROSSINI SRL", "ROSSINI", 2, 0);
		supplier(20, "BIANCHI E ROSSI", "BIANCHI", 2, 0);
		supplier(40, "ROSSO CLIENTE", "ROSSO", 1, 0);
		supplier(50, "ROSSI ANNULLATO", "ROSSIA", 2, 9);
	}

	private static void supplier(long code, String description, String search, int type, int status) throws Exception {
		// The zip code is 4312 followed by code / 10, so supplier 20 gets 43122.
		TestDB.exec("INSERT INTO PIANO01E VALUES (" + code + ", '" + description + "', '" + search + "', " + status + ", " + type + ", '0521 " + code + "')",
				"INSERT INTO PIANO02F VALUES (" + code + ", 'VIA ROMA " + code + "', 'PARMA', 'PR', 4312" + code / 10 + ")",
				"INSERT INTO PIANO03F VALUES (" + code + ")",
				"INSERT INTO PIANO04F VALUES (" + code + ", 'FAX " + code + "')");
	}

	private static List<Long> codes(String search, String description) throws Exception {
		SupplierFilter filter = new SupplierFilter();
		filter.setSearch(search);
		filter.setDescription(description);
		return MANAGER.loadData(filter).stream().map(Supplier::getCode).collect(Collectors.toList());
	}

	@Test
	public void searchesByPrefixAndDescriptionOnlyActiveSuppliersSortedByCode() throws Exception {
		// ROSS matches the start of the search names of 10 and 30 but not of 20, whose search name
		// starts with BIANCHI; description ROSSI matches anywhere in the text, so 20 is found by
		// it.
		assertEquals(List.of(10L, 30L), codes("ROSS", null));
		assertEquals(List.of(10L, 20L, 30L), codes(null, "ROSSI"));
		assertEquals(List.of(30L), codes("ROSSI", "SPA"));
		assertEquals(List.of(), codes("VERDI", null));
	}

	@Test
	public void readsTheSecondaryTables() throws Exception {
		SupplierFilter filter = new SupplierFilter();
		filter.setSearch("BIANCHI");
		Supplier s = MANAGER.loadData(filter).get(0);
		assertEquals("VIA ROMA 20 PARMA PR 43122 0521 20 FAX 20",
				String.join(" ", s.getAddress(), s.getCity(), s.getProvince(), Integer.toString(s.getZipCode()), s.getPhoneNumber(), s.getFaxNumber()));
	}

	@Test(expected = DBException.class)
	public void aFailureIsADBException() throws Exception {
		SupplierManager broken = new SupplierManager();
		broken.loadData(new SupplierFilter());
	}
}
