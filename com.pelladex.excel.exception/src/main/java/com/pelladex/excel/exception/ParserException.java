package com.pelladex.excel.exception;

/**
 * Errore in fase di lettura del foglio di excel.
 */
public class ParserException extends AExcelException {
	private static final long serialVersionUID = 1L;

	public ParserException(String message, Throwable cause) {
		super(message, cause);
	}

	public ParserException(String message) {
		super(message);
	}

}
