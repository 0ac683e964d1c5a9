/*
 * Abstract system-manager service whose loadData returns the available order types or fails with
 * AExcelException.
 */
package com.pelladex.excel.excel;

import com.pelladex.excel.exception.AExcelException;
import com.pelladex.excel.system.ASystemManager;
import com.pelladex.excel.table.OrderType;

import java.util.List;

public abstract class AOrderTypeManager extends ASystemManager {

	
	public abstract List<OrderType> loadData() throws AExcelException;

}
