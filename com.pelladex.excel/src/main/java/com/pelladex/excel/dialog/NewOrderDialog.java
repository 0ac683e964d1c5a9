/*
 * Collects the header data for a new order, namely order type, issue and due dates, discount and
 * reference. On OK it passes these, together with the supplier and sheet rows given by the caller,
 * to AOrderManager.buildOrder. The widgets are built in createDialogArea and read back in
 * okPressed, so the fields holding them stay null until the dialog area exists. Order types come
 * from AOrderTypeManager and are stored on the combo under their position, which okPressed uses to
 * map the selection back to an OrderType.
 */
package com.pelladex.excel.dialog;

import com.pelladex.excel.excel.AOrderManager;
import com.pelladex.excel.excel.AOrderTypeManager;
import com.pelladex.excel.exception.AExcelException;
import com.pelladex.excel.table.ExcelOrder;
import com.pelladex.excel.table.OrderType;
import com.pelladex.excel.table.Supplier;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * Consente di inserire i parametri base dell'ordine da emettere
 */
public class NewOrderDialog extends TitleAreaDialog {
	
	private DateTime dOrderDate = null;
	private DateTime dDueDate = null;
	private Spinner sDiscount = null;
	private Text tReference = null;
	private Combo cTypes = null;
	private final Supplier supplier;
	private final List<ExcelOrder> orderRows;
	private final AOrderManager orderManager;
	private final AOrderTypeManager orderTypeManager;

	public NewOrderDialog(Shell parentShell,
			              Supplier supplier,
			              List<ExcelOrder> orderRows,
			              AOrderManager orderManager,
			              AOrderTypeManager orderTypeManager) {
		super(parentShell);
		this.supplier = supplier;
		this.orderRows = orderRows;
		this.orderManager = orderManager;
		this.orderTypeManager = orderTypeManager;
	} //NewOrderDialog
	

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		this.createButton(parent,OK,IDialogConstants.OK_LABEL,true);
		this.createButton(parent,CANCEL,IDialogConstants.CANCEL_LABEL,false);
	} //createButtonsForButtonBar
	
	
	@Override
	protected Control createDialogArea(Composite parent) {
		try {
			this.setTitle("Caricamento ordine");
			//creazione layout
			parent.setLayout(new GridLayout(2,false));
			Label l = new Label(parent,SWT.NONE);
			l.setText("Fornitore");
			l = new Label(parent,SWT.NONE);
			l.setText(this.supplier.getDescription());
			l = new Label(parent,SWT.NONE);
			l.setText("Tipo ordine");
			this.cTypes = new Combo(parent,SWT.DROP_DOWN | SWT.READ_ONLY);
			setTypesValue();
			l = new Label(parent,SWT.NONE);
			l.setText("Data Emissione");
			this.dOrderDate = new DateTime(parent,SWT.DROP_DOWN | SWT.DATE | SWT.MEDIUM);
			l = new Label(parent,SWT.NONE);
			l.setText("Data Consegna");
			this.dDueDate = new DateTime(parent,SWT.DROP_DOWN | SWT.DATE | SWT.MEDIUM);
			l = new Label(parent,SWT.NONE);
			l.setText("Sconto");
			this.sDiscount = new Spinner(parent,SWT.NONE);
			// With two digits the range -10000..10000 shows as -100.00 to 100.00, and the
			// increment of 100 steps by 1.00.
			this.sDiscount.setMaximum(10000);
			this.sDiscount.setMinimum(-10000);
			this.sDiscount.setDigits(2);
			this.sDiscount.setIncrement(100);
			this.sDiscount.setSelection(0);
			GridData gd = new GridData();
			gd.widthHint = 90;
			this.sDiscount.setLayoutData(gd);
			l = new Label(parent,SWT.NONE);
			l.setText("Rif.Ordine");
			this.tReference = new Text(parent,SWT.BORDER);
			this.tReference.setTextLimit(24);
			this.tReference.addVerifyListener(new VerifyListener() {
				@Override
				public void verifyText(VerifyEvent e) {
					// Upper-cases text as it is typed or pasted, so the reference reaches
					// buildOrder in capitals.
					e.text = e.text.toUpperCase();
				}
			});
			this.tReference.setLayoutData(new GridData(SWT.FILL,SWT.NONE,true,false));
			//set date
			Calendar cal = GregorianCalendar.getInstance();
			// Calendar months are zero-based like DateTime.setDate expects, so both dates start on
			// today.
			this.dOrderDate.setDate(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH));
			this.dDueDate.setDate(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH));
		} catch (Exception e) {
			MessageDialog.openError(this.getShell(),"Errore",e.getMessage() != null ? e.getMessage() : e.toString());
		}
		return null;
	} //createDialogArea
	
	
	/**
	 * Adds each type's description in loading order and stores the type under the keys "0", "1"
	 * and so on, so each key equals the item's index in the combo. It then selects the first item.
	 */
	private void setTypesValue() throws AExcelException {
		int i = 0;
		for (OrderType ot : this.orderTypeManager.loadData()) {
			this.cTypes.add(ot.getDescription());
			this.cTypes.setData(Integer.toString(i++),ot);
		} //for 
		this.cTypes.select(0);
	} //setTypesValue


	@Override
	protected void okPressed() {
		try {
			// Turns the selection index into the same string key used in setTypesValue, so index 2
			// reads the type stored under "2".
			OrderType ot = (OrderType)this.cTypes.getData(Integer.toString(this.cTypes.getSelectionIndex()));
			//creazione dati per l'ordine
			LocalDate orderDate = LocalDate.of(dOrderDate.getYear(),dOrderDate.getMonth() + 1,dOrderDate.getDay());
			LocalDate dueDate = LocalDate.of(dDueDate.getYear(),dDueDate.getMonth() + 1,dDueDate.getDay());
			// The spinner holds hundredths: a selection of 1250 becomes a discount of 12.50.
			BigDecimal disc = BigDecimal.valueOf(this.sDiscount.getSelection(),2);
			this.orderManager.buildOrder(this.supplier,
					                     ot,
					                     orderDate,
					                     dueDate,
					                     disc,
					                     this.tReference.getText(),
					                     this.orderRows);
			// The confirmation is shown only if buildOrder returns without throwing.
			MessageDialog.openInformation(this.getShell(),"Ordine","Ordine correttamente caricato sul sistema");
		} catch (Exception e) {
			MessageDialog.openError(this.getShell(),"Errore",e.getMessage() != null ? e.getMessage() : e.toString());
		}
		// Reached after both success and error, so the dialog closes in either case.
		super.okPressed();
	} //okPressed

} //NewOrderDialog
