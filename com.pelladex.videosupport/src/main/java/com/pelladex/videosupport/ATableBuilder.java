package com.pelladex.videosupport;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Costruisce le colonne di una tabella dai getter della classe riga annotati con UITableColumn.
 */
public class ATableBuilder {

	private final TableViewer viewer;
	private final ViewerFilter filter;
	private final ISelectionChangedListener listener;
	private final Class<?> rowClass;
	private final ColorProvider colorProvider;

	private ATableBuilder(TableViewer viewer, ViewerFilter filter, ISelectionChangedListener listener, Class<?> rowClass, ColorProvider colorProvider) {
		this.viewer = viewer;
		this.filter = filter;
		this.listener = listener;
		this.rowClass = rowClass;
		this.colorProvider = colorProvider;
	} //ATableBuilder

	/**
	 * filter and listener are added to the viewer when not null; colorProvider may be null.
	 */
	public static ATableBuilder get(TableViewer viewer, ViewerFilter filter, ISelectionChangedListener listener, Class<?> rowClass, ColorProvider colorProvider) {
		return new ATableBuilder(viewer, filter, listener, rowClass, colorProvider);
	} //get

	/**
	 * One column per annotated getter, in columnOrder. The table fills its parent.
	 */
	public void init() {
		List<Method> getters = new ArrayList<>();
		for (Method m : rowClass.getMethods()) {
			if (m.isAnnotationPresent(UITableColumn.class))
				getters.add(m);
		} //for
		getters.sort(Comparator.comparingInt(m -> m.getAnnotation(UITableColumn.class).columnOrder()));
		viewer.getTable().getParent().setLayout(new FillLayout());
		for (Method getter : getters)
			addColumn(getter, getter.getAnnotation(UITableColumn.class));
		if (filter != null)
			viewer.addFilter(filter);
		if (listener != null)
			viewer.addSelectionChangedListener(listener);
	} //init

	private void addColumn(Method getter, UITableColumn ann) {
		TableViewerColumn column = new TableViewerColumn(viewer, SWT.NONE);
		column.getColumn().setText(ann.label());
		column.getColumn().setWidth(ann.columnSize());
		column.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object row) {
				return format(value(getter, row), ann);
			}
			@Override
			public Color getForeground(Object row) {
				return colorProvider == null ? null : color(colorProvider.getForeground(row, getter));
			}
			@Override
			public Color getBackground(Object row) {
				return colorProvider == null ? null : color(colorProvider.getBackground(row, getter));
			}
		});
		if (ann.sortable())
			column.getColumn().addListener(SWT.Selection, e -> sort(column.getColumn(), getter));
		if (ann.editable())
			column.setEditingSupport(new Editing(getter, ann));
	} //addColumn

	private Color color(int swtColor) {
		return swtColor == 0 ? null : viewer.getTable().getDisplay().getSystemColor(swtColor);
	} //color

	/**
	 * A click on the sorted column turns the order round; on another column it sorts up.
	 */
	private void sort(TableColumn column, Method getter) {
		int direction = viewer.getTable().getSortColumn() == column && viewer.getTable().getSortDirection() == SWT.UP ? SWT.DOWN : SWT.UP;
		viewer.getTable().setSortColumn(column);
		viewer.getTable().setSortDirection(direction);
		viewer.setComparator(new ViewerComparator() {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public int compare(Viewer v, Object r1, Object r2) {
				Object v1 = value(getter, r1);
				Object v2 = value(getter, r2);
				int result = v1 == null ? (v2 == null ? 0 : -1) : v2 == null ? 1
						: v1 instanceof Comparable ? ((Comparable)v1).compareTo(v2) : v1.toString().compareTo(v2.toString());
				return direction == SWT.UP ? result : -result;
			}
		});
	} //sort

	private static Object value(Method getter, Object row) {
		try {
			return getter.invoke(row);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	} //value

	private static String format(Object value, UITableColumn ann) {
		if (value == null)
			return "";
		if (value instanceof Number && !ann.formatterPattern().isEmpty())
			return new DecimalFormat(ann.formatterPattern()).format(value);
		if (value instanceof BigDecimal)
			return ((BigDecimal)value).setScale(ann.scale(), RoundingMode.HALF_UP).toPlainString();
		return value.toString();
	} //format

	/**
	 * The typed text goes through the setter matching the getter, built from the getter's type;
	 * text that does not convert leaves the value as it was.
	 */
	private class Editing extends EditingSupport {
		private final Method getter;
		private final UITableColumn ann;
		// one editor for the column, reused by every edit
		private final CellEditor editor = new TextCellEditor(viewer.getTable());

		Editing(Method getter, UITableColumn ann) {
			super(viewer);
			this.getter = getter;
			this.ann = ann;
		}

		@Override
		protected CellEditor getCellEditor(Object row) {
			return editor;
		}

		@Override
		protected boolean canEdit(Object row) {
			return true;
		}

		@Override
		protected Object getValue(Object row) {
			return format(value(getter, row), ann);
		}

		@Override
		protected void setValue(Object row, Object text) {
			try {
				Class<?> type = getter.getReturnType();
				rowClass.getMethod("set" + getter.getName().substring(3), type).invoke(row, type.getConstructor(String.class).newInstance(text.toString().trim()));
				viewer.update(row, null);
			} catch (ReflectiveOperationException e) {
				// not a value of the column's type: the value stays
			}
		}
	} //Editing

} //ATableBuilder
