/*
 * Asks the user to confirm quitting and closes the workbench only when the confirmation dialog
 * returns true.
 */
package com.pelladex.excel.commands;

import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.workbench.IWorkbench;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Gestisce la chiusura dell'applicazione.
 */
public class ExitHandler  {


	@Execute
	public void execute(IWorkbench workbench, Shell shell) {
		// Cancelling or dismissing the dialog leaves the application running.
		if (MessageDialog.openConfirm(shell,"Conferma","Sei sicuro di voler uscire?")) {
			workbench.close();
		}
	} //execute

} //ExitHandler
