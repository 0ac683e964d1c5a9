/*
 * Base for services that turn an Excel file into order rows. inputChanged builds an ExcelParser
 * from the ParserData a subclass gives for that file, then calls the subclass's loadData, which
 * reads rows through getParser. start and stop only report success.
 */
package com.pelladex.excel.excel;

import com.pelladex.excel.excel.inner.ExcelParser;
import com.pelladex.excel.excel.inner.ParserData;
import com.pelladex.excel.exception.AExcelException;
import com.pelladex.excel.main.AManager;
import com.pelladex.excel.table.ExcelOrder;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public abstract class AExcelManager extends AManager {
	
	private ExcelParser parser = null;
	
	protected abstract ParserData getParserData(URL file);

	public abstract boolean foundErrors();
	
	public abstract boolean foundWarnings();
	
	protected abstract void loadData() throws AExcelException;

	protected abstract void cleanData();
	
	/**
	 * Failures building the URL or the parser, and any exception from loadData, are rethrown
	 * wrapped in RuntimeException. The lock covers only the parser swap, not the load that
	 * follows.
	 */
	public void inputChanged(File input) {
		synchronized(this) {
			try {
				parser = new ExcelParser(getParserData(input.toURI().toURL()));
			} catch (AExcelException e) {
				throw new RuntimeException(e);
			} catch (MalformedURLException e) {
				throw new RuntimeException(e);
			}
		}
		try {
			loadData();
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}

	protected ExcelParser getParser() {
		return parser;
	}
	
	@Override
	public boolean start() {
		return true;
	}

	@Override
	public boolean stop() {
		return true;
	}

	public abstract List<ExcelOrder> getOrderRows();

}
