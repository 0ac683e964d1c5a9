/*
 * Lets the user search suppliers by an alphabetic key, part of the company name, or both. Matches
 * are shown in a single-selection table, and the selected supplier is published through the
 * selection service, where the new-order command reads it as the active selection. loadTop runs
 * before loadBody so the search bar sits above the table in the one-column grid. Pressing Enter in
 * either field or clicking the button runs the same search, which turns empty fields into null
 * filter values and replaces the table input with the manager's result.
 */
package com.pelladex.excel.views;

import com.pelladex.excel.excel.ASupplierManager;
import com.pelladex.excel.exception.AExcelException;
import com.pelladex.excel.system.SupplierFilter;
import com.pelladex.excel.table.Supplier;
import com.pelladex.excel.video.ISharedImages;
import com.pelladex.videosupport.APart;
import com.pelladex.videosupport.ATableBuilder;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.e4.ui.di.Focus;
import org.eclipse.e4.ui.workbench.modeling.ESelectionService;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Mostra i dati dei fornitori presenti sul sistema e consente di fare load di dati.
 */
public class SupplierView extends APart {
	
	public static final String ID = "com.pelladex.excel.views.Supplier";
		
	private TableViewer viewer = null;
	@Inject
	ASupplierManager manager;
	@Inject
	ESelectionService selectionService;
	//controllo di default su cui posizionare il focus
	private Control dftControl = null;
	
	
	@PostConstruct
	@Override
	public void createPartControl(Composite parent) {
		try {
			//creazione layout generale
			parent.setLayout(new GridLayout(1,false));
			//layout generale
			loadTop(parent);
			loadBody(parent);
		} catch (Exception e) {
			MessageDialog.openError(parent.getShell(),"Errore!",e.toString());
		}
	} //createPartControl
	
	
	private void loadBody(Composite parent) throws AExcelException {
		Composite tableShell = new Composite(parent,SWT.NONE);
		tableShell.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
		this.viewer = new TableViewer(tableShell, //shell
				                 SWT.SINGLE |       //selezione singola
				                 SWT.H_SCROLL | SWT.V_SCROLL |
				                 SWT.FULL_SELECTION //l'intera riga "risponde" se selezionata/de-selezionata
				 );
		this.viewer.setContentProvider(ArrayContentProvider.getInstance());
		this.viewer.getTable().setHeaderVisible(true);
		this.viewer.getTable().setLinesVisible(true);
		try {
			ATableBuilder.get(this.viewer,
					          null,
					          null,
					          Supplier.class,
					          null
					         ).init();
		} catch (Exception e) {
			this.showErrMsg(e, this.viewer.getTable().getShell());
			// Returning here skips the selection listener, so a table that failed to build never
			// publishes a selection.
			return;
		}
		// The table starts empty until the first search.
		this.viewer.setInput(null);
		this.viewer.addSelectionChangedListener(e -> {
			// Deselection is not published, so the service keeps the last chosen supplier.
			if (!this.viewer.getStructuredSelection().isEmpty()) {
				// With SINGLE selection the first element is the only one.
				selectionService.setSelection(this.viewer.getStructuredSelection().getFirstElement());
			} //if gestione selezione
		});
	} //loadBody
	
	
	@Focus
	@Override
	public void setFocus() {
		this.dftControl.setFocus();
	} //setFocus
	
	
	/**
	 * Crea il layout della parte superiore di ricerca.
	 * @param parent contenitore
	 */
	private void loadTop(Composite parent) throws Exception {
		//creazione layout generale
		ResourceManager resManager = new LocalResourceManager(JFaceResources.getResources(),parent);
		// The resource manager is tied to parent, so the icon image it creates is disposed
		// together with the composite.
		Composite c = new Composite(parent,SWT.NONE);
		// Five columns hold label, key field, label, description field and button in a single row.
		c.setLayout(new GridLayout(5,false));
		c.setLayoutData(new GridData(SWT.FILL,SWT.NONE,true,false));
		Label l = new Label(c,SWT.NONE);
		l.setText("Ricerca alfabetica");
		//Ricerca
		Text sSearch = new Text(c,SWT.BORDER);
		sSearch.setToolTipText("Inserire la ricerca alfabetica del fornitore da cercare");
		// The limits of 15 and 35 characters bound the text that can reach the filter.
		sSearch.setTextLimit(15);
		sSearch.addVerifyListener(new VerifyListener() {
			@Override
			public void verifyText(VerifyEvent e) {
				// Upper-cases typed or pasted text, so the filter values are in capitals.
				e.text = e.text.toUpperCase();
			}
		});
		l = new Label(c,SWT.NONE);
		l.setText("Descrizione parziale");
		//Descrizione
		Text sDescription = new Text(c,SWT.BORDER);
		sDescription.setToolTipText("Inserire la ragione sociale da ricercare (o parte di essa)");
		sDescription.setTextLimit(35);
		sDescription.addVerifyListener(new VerifyListener() {
			@Override
			public void verifyText(VerifyEvent e) {
				e.text = e.text.toUpperCase();
			}
		});
		//pulsante ricerca
		Button bFind = new Button(c,SWT.PUSH);
		Bundle bundle = FrameworkUtil.getBundle(this.getClass());
		// The icon path from ISharedImages is resolved against the bundle that contains this
		// class.
		URL url = FileLocator.find(bundle,new Path(ISharedImages.IMG_FIND_PATH),null);
		bFind.setImage(resManager.create(ImageDescriptor.createFromURL(url)));
		bFind.setToolTipText("Ricerca i dati");
		// One adapter serves all three controls: widgetDefaultSelected fires on Enter in a text
		// field, and widgetSelected fires on the button click.
		SelectionAdapter handler = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				operate(e);
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				operate(e);
			}
			private void operate(SelectionEvent e) {
				// At least one filter is required, so a search with both fields empty never
				// reaches the manager.
				if (sSearch.getText().isEmpty() && sDescription.getText().isEmpty()) {
					MessageDialog.openWarning(e.display.getActiveShell(),"Attenzione!","Inserire almeno un filtro di ricerca");
					return;
				} //if check inserimento dati 
				//ricerca dati
				SupplierFilter filter = new SupplierFilter();
				// Empty text becomes null, so typing only ABC in the description gives search null
				// and description ABC.
				filter.setSearch(sSearch.getText().isEmpty() ? null : sSearch.getText());
				filter.setDescription(sDescription.getText().isEmpty() ? null : sDescription.getText());
				try {
					viewer.setInput(manager.loadData(filter));
				} catch (AExcelException e1) {
					// On failure setInput is not reached, so the table keeps its previous rows.
					SupplierView.this.showErrMsg(e1, SupplierView.this.dftControl);
				}
				viewer.refresh();
			} //operate
		};
		// Enter in either text field triggers the same search as the button.
		sSearch.addSelectionListener(handler);
		sDescription.addSelectionListener(handler);
		bFind.addSelectionListener(handler);
		//ritorno controllo di default
		this.dftControl = sSearch;
	} //loadTop
	

} //SupplierView
