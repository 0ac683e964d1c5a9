package com.pelladex.videosupport;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Base delle viste dell'applicazione.
 */
public abstract class APart {

	public abstract void createPartControl(Composite parent);

	public abstract void setFocus();

	/**
	 * Shows the exception's message, or the exception itself when it has none.
	 */
	protected void showErrMsg(Exception e, Control control) {
		MessageDialog.openError(control.getShell(),"Errore!",e.getMessage() != null ? e.getMessage() : e.toString());
	} //showErrMsg

} //APart
