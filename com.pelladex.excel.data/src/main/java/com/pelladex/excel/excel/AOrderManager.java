/*
 * Abstract system-manager service that builds an order from parsed Excel rows. The order has a
 * supplier, an order type, order and due dates, a discount and a reference, and failures raise
 * AExcelException.
 */
package com.pelladex.excel.excel;

import com.pelladex.excel.exception.AExcelException;
import com.pelladex.excel.system.ASystemManager;
import com.pelladex.excel.table.ExcelOrder;
import com.pelladex.excel.table.OrderType;
import com.pelladex.excel.table.Supplier;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

public abstract class AOrderManager extends ASystemManager {
	
	public abstract void buildOrder(Supplier supplier, OrderType type, LocalDate orderDate, LocalDate dueDate, BigDecimal disc, String reference, List<ExcelOrder> rows) throws AExcelException;
}
