/*
 * Defines an abstract checked exception whose four constructors pass message and cause straight to
 * Exception, so only subclasses can be thrown.
 */
package com.pelladex.excel.exception;

public abstract class AExcelException extends Exception {
	private static final long serialVersionUID = 5086339168673003072L;

	public AExcelException() {
		super();
	}

	public AExcelException(String message, Throwable cause) {
		super(message, cause);
	}

	public AExcelException(String message) {
		super(message);
	}

	public AExcelException(Throwable cause) {
		super(cause);
	}
    
}
