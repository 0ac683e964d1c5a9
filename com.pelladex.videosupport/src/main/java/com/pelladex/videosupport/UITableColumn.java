package com.pelladex.videosupport;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marca un getter come colonna di tabella (vedi ATableBuilder).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface UITableColumn {

	String label() default "";

	int columnOrder() default 0;

	int columnSize() default 100;

	boolean sortable() default false;

	/**
	 * Decimals shown for a BigDecimal without formatterPattern.
	 */
	int scale() default 0;

	/**
	 * Edited in place through the matching setter.
	 */
	boolean editable() default false;

	/**
	 * DecimalFormat pattern for numbers; empty for none.
	 */
	String formatterPattern() default "";

} //UITableColumn
