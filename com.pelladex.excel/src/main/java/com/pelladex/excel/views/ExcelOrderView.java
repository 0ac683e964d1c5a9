/*
 * Shows the rows read from an excel sheet in a multi-selection table whose columns ATableBuilder
 * derives from ExcelOrder. A row is coloured red when it has an error and yellow when it has only
 * a warning. The table is filled through events: the load topic sets the received rows as input,
 * and the memo topic clears it. Both subscribers and setInput check for the viewer first, because
 * e4 runs method injection before the @PostConstruct method builds it.
 */
package com.pelladex.excel.views;

import com.pelladex.excel.excel.EventsConstants;
import com.pelladex.excel.exception.AExcelException;
import com.pelladex.excel.table.ExcelOrder;
import com.pelladex.videosupport.APart;
import com.pelladex.videosupport.ATableBuilder;
import com.pelladex.videosupport.ColorProvider;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

import java.lang.reflect.Method;
import java.util.List;

import org.eclipse.e4.core.di.annotations.Optional;
import org.eclipse.e4.ui.di.Focus;
import org.eclipse.e4.ui.di.UIEventTopic;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Visualizza i dati contenuti in un foglio excel per crearne un ordine.
 */
public class ExcelOrderView extends APart {
	
	public static final String ID = "com.pelladex.excel.views.ExcelOrder";
	
	private TableViewer viewer = null;
	//controllo di default su cui posizionare il focus
	private Control dftControl = null;
	
	
	@PostConstruct
	@Override
	public void createPartControl(Composite parent) {
		try {
			//creazione layout generale
			parent.setLayout(new GridLayout(1,false));
			//layout generale
			loadBody(parent);
		} catch (Exception e) {
			MessageDialog.openError(parent.getShell(),"Errore!",e.toString());
		}
	} //createPartControl
	
	
	/**
	 * If the table builder fails, the table without columns still takes the focus.
	 */
	private void loadBody(Composite parent) throws AExcelException {
		Composite tableShell = new Composite(parent,SWT.NONE);
		tableShell.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
		this.viewer = new TableViewer(tableShell, //shell
				                 SWT.MULTI |      //possibiltà selezione multipla
				                 SWT.H_SCROLL | SWT.V_SCROLL |
				                 SWT.FULL_SELECTION //l'intera riga "risponde" se selezionata/de-selezionata
				 );
		// ArrayContentProvider accepts the List published on the load topic as well as arrays,
		// with each element becoming one row.
		this.viewer.setContentProvider(ArrayContentProvider.getInstance());
		this.viewer.getTable().setHeaderVisible(true);
		this.viewer.getTable().setLinesVisible(true);
		try {
			ATableBuilder.get(this.viewer,
					          null,
					          null,
					          ExcelOrder.class,
					          new ColorProvider() {
									@Override
									public int getForeground(Object object,Method method) {
										// Returns 0 for every row, the same value getBackground
										// gives rows with neither error nor warning.
										return 0;
									}									
									@Override
									public int getBackground(Object object,Method method) {
										// Error is tested before warning, so a row that has both
										// shows red.
										if (object instanceof ExcelOrder && ((ExcelOrder)object).getError() != null) {
											return SWT.COLOR_RED;
										} else if (object instanceof ExcelOrder && ((ExcelOrder)object).getWarning() != null) {
											return SWT.COLOR_YELLOW;
										}
										return 0;
									} //getBackground
							  }
					         ).init();
		} catch (Exception e) {
			this.showErrMsg(e, this.viewer.getTable().getShell());
		}
		this.dftControl = this.viewer.getTable();
	} //loadBody
	
	
	@Focus
	@Override
	public void setFocus() {
		this.dftControl.setFocus();
	} //setFocus
	
	
	@Inject
	@Optional
	public void subscribeTopicMemo(@UIEventTopic(EventsConstants.TOPIC_EXCEL_MEMO) List<ExcelOrder> rows) {
		if (this.viewer != null) {
			// The rows payload is ignored, and the table is emptied whatever the event carries.
			this.viewer.setInput(null);
			this.viewer.refresh();
		} //if quadro grafico valido
	} //subscribeTopicMemo
	
	
	@Inject
	@Optional
	public void subscribeTopicLoad(@UIEventTopic(EventsConstants.TOPIC_EXCEL_LOAD) List<ExcelOrder> rows) {
		if (this.viewer != null) {
			// The event payload becomes the table input as it is, so each ExcelOrder in the list
			// is one row.
			this.viewer.setInput(rows);
			this.viewer.refresh();
		} //if quadro grafico valido
	} //subscribeTopicLoad
	
	
	/**
	 * Replaces the input without an explicit refresh, since setInput on the viewer already
	 * repaints it.
	 */
	public void setInput(Object obj) {
		if (this.viewer != null) {
			this.viewer.setInput(obj);
		} //if check 
	} //setInput

} //ExcelOrderView
