/*
 * Lets the user pick a workbook through a file dialog filtered to .xlsx and .xls files, and hands
 * the chosen file to the excel manager through inputChanged. Cancelling does nothing, any failure
 * is reported in an error dialog, and the method returns null in every case.
 */
package com.pelladex.excel.commands;

import com.pelladex.excel.excel.AExcelManager;

import java.io.File;
import java.util.concurrent.ExecutionException;

import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Apre il dialog per la ricerca del foglio excel da importare
 */
public class OpenExcelSheetHandler {
	
	
	public static final String ID = "com.pelladex.excel.commands.openExcelSheet";
	

	@Execute
	public Object execute(Shell shell,
			              AExcelManager excelManager) throws ExecutionException {
		try {
			FileDialog fd = new FileDialog(shell,SWT.OPEN);
			// Extensions and filter names are matched by position in their arrays.
			fd.setFilterExtensions(new String[]{"*.xlsx","*.xls"});
			fd.setFilterNames(new String[]{"Excel 2007-365(xlsx)","Excel XP/2000/2003(xls)"});
			fd.setText("Scegliere il file da importare");
			String f = fd.open();
			if (f == null) {
				return null; //nessun file
			} //if file da trattare
			File file = new File(f);
			excelManager.inputChanged(file);
		} catch (Exception e) {
			MessageDialog.openError(shell,"Errore!",e.toString());
		}
		return null;
	} //execute

} //OpenExcelSheetHandler
