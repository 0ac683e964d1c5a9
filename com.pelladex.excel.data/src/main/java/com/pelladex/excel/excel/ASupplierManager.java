/*
 * Abstract system-manager service whose loadData returns the suppliers matching a SupplierFilter,
 * failing with AExcelException.
 */
package com.pelladex.excel.excel;

import com.pelladex.excel.exception.AExcelException;
import com.pelladex.excel.system.ASystemManager;
import com.pelladex.excel.system.SupplierFilter;
import com.pelladex.excel.table.Supplier;

import java.util.List;

public abstract class ASupplierManager extends ASystemManager {

	public abstract List<Supplier> loadData(SupplierFilter filters) throws AExcelException;

}
