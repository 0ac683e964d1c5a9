/*
 * Event broker topic names; ExcelOrderManager sends loaded rows on TOPIC_EXCEL_LOAD.
 */
package com.pelladex.excel.excel;

public interface EventsConstants {
	// Channels
	public final static String TOPIC_EXCEL = "TOPIC_EXCEL";
	/**
	 * The trailing wildcard lets one subscriber receive both LOAD and MEMO events.
	 */
	public final static String TOPIC_EXCEL_ALLTOPICS = TOPIC_EXCEL + "/TOPICS/*";
	public final static String TOPIC_EXCEL_LOAD = TOPIC_EXCEL + "/TOPICS/LOAD";
	public final static String TOPIC_EXCEL_MEMO = TOPIC_EXCEL + "/TOPICS/MEMO";

}
