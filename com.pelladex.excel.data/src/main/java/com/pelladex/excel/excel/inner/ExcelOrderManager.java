/*
 * Reads an order sheet into ExcelOrder rows and checks each row against the article table.
 * loadData walks the parser row by row, and parseRow maps columns to fields. testRow then runs
 * twice per row: first for errors (discount limits, article lookup), then for warnings (missing
 * quantity or price). The errors and warnings flags record whether any row had either. The
 * finished list is published on TOPIC_EXCEL_LOAD and kept for getOrderRows until cleanData clears
 * it.
 */
package com.pelladex.excel.excel.inner;

import com.pelladex.common.db.IDBManager;
import com.pelladex.excel.excel.AExcelManager;
import com.pelladex.excel.excel.EventsConstants;
import com.pelladex.excel.excel.ExcelError;
import com.pelladex.excel.exception.AExcelException;
import com.pelladex.excel.table.Article;
import com.pelladex.excel.table.ExcelOrder;

import jakarta.persistence.EntityManager;
import jakarta.persistence.Query;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.e4.core.services.events.IEventBroker;
import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;

/**
 * Published as the AExcelManager service; the two properties also expose it as a shell command in
 * scope test.
 */
@Component(service=AExcelManager.class, property = {
		"osgi.command.scope=test",
		"osgi.command.function=excelServiceMgr" })
public class ExcelOrderManager extends AExcelManager {
	
	private List<ExcelOrder> orderRows = null;
	private boolean errors = false;
	private boolean warnings = false;
	
	@Reference
	IDBManager dbService;
	
	@Reference
	IEventBroker eventBroker;
	
	
	@Activate
	protected void activateService() {
		errors = false;
		warnings = false;
		orderRows = null;
		super.start();
	}
	
	
	@Deactivate
	protected void deactivateService() {
		super.stop();
	}
	
	@SuppressWarnings("resource")
	@Override
	protected void loadData() throws AExcelException {
		errors = false;
		warnings = false;
		orderRows = new ArrayList<>();
		// With no entity manager the method returns before the event is sent, leaving an empty
		// list and both flags false. The parser is initialised here, so each load reopens the
		// workbook from its start.
		try(EntityManager em = dbService.getEntityManager(IDBManager.DBType.DB2, getClass().getClassLoader())) {
			if (em == null )
				return;
			ExcelParser parser = getParser();
			parser.init();
			Object[] row = null;
			while ((row = parser.getNextRow()) != null) {
				ExcelOrder orderRow = parseRow(row, em);
				if (orderRow == null)
					continue;
				errors = errors || orderRow.getError() != null;
				warnings = warnings || orderRow.getWarning() != null;
				orderRows.add(orderRow);
			}
		}
		// send delivers synchronously after the entity manager is closed, and receivers get the
		// same list object that getOrderRows returns.
		eventBroker.send(EventsConstants.TOPIC_EXCEL_LOAD, orderRows);
	}
	


	private ExcelOrder parseRow(Object[] row, EntityManager em) {
		// Columns: 0 code, 1 description, 2 price, 3 to 5 discounts, 6 quantity, 8 barcode. A row
		// with neither a code nor a barcode is dropped. Index 8 is always present because
		// getParserData asks for columns 0 to 8, giving nine entries.
		if ((row[0] == null || row[0].toString().isEmpty()) && (row[8] == null || row[8].toString().isEmpty()))
			return null;
		ExcelOrder order = new ExcelOrder();
		if (row[0] != null && row[0] instanceof String)
			order.setCode(cut((String)row[0], 15));
		if (row[1] != null && row[1] instanceof String)
			order.setDescription(cut((String)row[1], 35));
		if (row[8] != null && row[8] instanceof String)
			order.setBarcode(cut((String)row[8], 15));
		order.setPrice(parseNumber(row[2]));		
		order.setDiscount1(parseNumber(row[3]));		
		order.setDiscount2(parseNumber(row[4]));		
		order.setDiscount3(parseNumber(row[5]));		
		order.setQuantity(parseNumber(row[6]));	
		// The error pass also replaces code and barcode with the found article's, and fills an
		// empty description. A row stopped by a discount over 100 never reaches the lookup and
		// keeps its sheet values.
		order.setError(testRow(order, em, false));
		order.setWarning(testRow(order, em, true));
		return order;
	}
	
	
	// Upper-cases in the default locale, then truncates, so cut("ab12345", 3) gives "AB1".
	private String cut(String string, int maxLength) {
		if (string == null)
			return null;
		string = string.toUpperCase();
		if (string.length() <= maxLength)
			return string;
		return string.substring(0, maxLength);
	}


	// Warning mode checks quantity, then price. Error mode checks discounts over 100, then looks
	// up the article by code, else (code empty) by barcode.
	private ExcelError testRow(ExcelOrder order, EntityManager em, boolean warning) {
		// parseNumber turns an empty or non-numeric cell into 0, so such a cell gives the warning
		// here; null means the row passed.
		if (warning && (order.getQuantity() == null || order.getQuantity().doubleValue() == 0))
			return ExcelError.MISSING_QTY;
		else if (warning && (order.getPrice() == null || order.getPrice().doubleValue() == 0))
			return ExcelError.MISSING_PRICE;
		else if (warning)
			return null;
		if (order.getDiscount1() != null && order.getDiscount1().doubleValue() > 100)
			return ExcelError.TOO_BIG_DISCOUNT;
		if (order.getDiscount2() != null && order.getDiscount2().doubleValue() > 100)
			return ExcelError.TOO_BIG_DISCOUNT;
		if (order.getDiscount3() != null && order.getDiscount3().doubleValue() > 100)
			return ExcelError.TOO_BIG_DISCOUNT;
		Article art = null;
		// A non-empty code is found by primary key; otherwise the barcode named query is used. Any
		// failure there, including no match or several matches, leaves art null and gives
		// ERROR_CODE.
		if (order.getCode() != null && !order.getCode().isEmpty())
			art = em.find(Article.class, order.getCode());
		else {
			Query q = em.createNamedQuery("articlePerBarcode");
			q.setParameter("barcode", order.getBarcode());
			try {
			art = (Article) q.getSingleResult();
			} catch(Exception e) {
				// no article found for the barcode
			}
			
		}
		if (art != null) {
		if (order.getDescription() == null || order.getDescription().isEmpty())
			order.setDescription(art.getDescription());
		order.setCode(art.getCode());
		order.setBarcode(art.getBarcode());
		// Detaching stops the entity manager from tracking the article, so changes to it are not
		// written back.
		em.detach(art);
		}
		else
			return ExcelError.ERROR_CODE;
			return null;
	}


	// Only Double cells give a value. The BigDecimal is built from Double.toString, so 12.5 gives
	// exactly 12.5 rather than its binary expansion. Null, text, dates and booleans all become 0.
	private BigDecimal parseNumber(Object source) {
		if (source == null || !(source instanceof Double))
			return new BigDecimal("0");
		return new BigDecimal(((Double)source).toString());
	}


	@Override
	protected ParserData getParserData(URL file) {
		// Reads sheet 0 only, from row index 1 with no last row, across columns 0 to 8. Columns 0,
		// 1 and 8 are forced to text, so a numeric code such as 123456.0 arrives as "123456".
		boolean[] forceText = new boolean[9];
		forceText[0] = true;
		forceText[1] = true;
		forceText[8] = true;
		return new ParserData(file, 1, -1, 0, 8, 0, 0, forceText);
	}

	@Override
	public boolean foundErrors() {
		return errors;
	}
	
	@Override
	public boolean foundWarnings() {
		return warnings;
	}
	
	@Override
	protected void cleanData() {
		orderRows = null;
	}


	@Override
	public List<ExcelOrder> getOrderRows() {
		return orderRows;
	}

}
