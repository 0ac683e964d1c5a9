/*
 * Checks the application state before opening the order-entry dialog. A supplier must be the
 * active selection, the loaded rows must carry no errors, warnings need the user's consent, and
 * the row list must not be empty. Only when all checks pass are the supplier, the rows and both
 * managers passed to NewOrderDialog, which performs the order creation. Any exception along the
 * way is shown in an error dialog instead of being propagated.
 */
package com.pelladex.excel.commands;

import com.pelladex.excel.dialog.NewOrderDialog;
import com.pelladex.excel.excel.AExcelManager;
import com.pelladex.excel.excel.AOrderManager;
import com.pelladex.excel.excel.AOrderTypeManager;
import com.pelladex.excel.table.ExcelOrder;
import com.pelladex.excel.table.Supplier;

import jakarta.inject.Named;

import java.util.List;

import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.core.di.annotations.Optional;
import org.eclipse.e4.ui.services.IServiceConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Avvia la generazione di un ordine sulla base di dati forniti in input.
 */
public class NewOrderHandler  {

	public static final String ID = "com.pelladex.excel.commands.newOrder";


	@Execute
	public void execute(@Optional @Named(IServiceConstants.ACTIVE_SELECTION) Supplier supplier, 
			            Shell shell, 
			            AExcelManager eom,
			            AOrderManager orderManager,
			            AOrderTypeManager orderTypeManager) {
		try {
			// The supplier is injected as optional, so null means no supplier is selected.
			if (supplier == null) {
				MessageDialog.openError(shell,"Fornitore mancante!","Selezionare il fornitore per cui fare l'ordine");
				return;
			} else {
				// Errors block the order outright, while warnings only ask, and answering no
				// returns without opening the dialog.
				if (eom.foundErrors()) {
					MessageDialog.openError(shell,"Righe errate!",
							"Esistono righe ordine con valori errati!\nVerificare le righe evidenziate in rosso");
					return;
				} else if (eom.foundWarnings()) {
					if (!MessageDialog.openQuestion(shell, "Righe con segnalazione!", 
							  "Esistono righe ordine con segnalazioni!\n"
							+ "Procedere alla creazione ordine?"))
					return;
				} 
				List<ExcelOrder> rows = eom.getOrderRows();
				// A null list and an empty list are both treated as no sheet loaded.
				if (rows == null || rows.isEmpty()) {
					MessageDialog.openWarning(shell,"Attenzione!","Caricare un foglio di excel valido prima di continuare");
					return;
				}
				NewOrderDialog dialog = new NewOrderDialog(shell,supplier,rows,orderManager,orderTypeManager);
				dialog.open();	
			} //if fornitore non selezionato
		} catch (Exception e) {
			MessageDialog.openError(shell,"Errore!",e.toString());
		}
	} //execute

} //NewOrderHandler
