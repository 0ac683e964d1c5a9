package com.pelladex.excel.exception;

/**
 * Errore in fase di accesso al database.
 */
public class DBException extends AExcelException {
	private static final long serialVersionUID = 1L;

	public DBException(String message, Throwable cause) {
		super(message, cause);
	}

}
