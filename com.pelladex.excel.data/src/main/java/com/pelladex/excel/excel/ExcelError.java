/*
 * Problems a parsed order row can carry; toString returns the user-facing description, which is
 * empty for NONE.
 */
package com.pelladex.excel.excel;

public enum ExcelError {
	NONE(""),
	ERROR_CODE("Codice inesistente o annullato"),
	MISSING_PRICE("Prezzo mancante"),
	MISSING_QTY("Quantità mancante"),
	TOO_BIG_DISCOUNT("Sconto maggiore di 100");
	
	private String description = null;
	
	ExcelError(String description) {
		this.description = description;
	}
	
	@Override
	public String toString() {
		return description;
	}

}
