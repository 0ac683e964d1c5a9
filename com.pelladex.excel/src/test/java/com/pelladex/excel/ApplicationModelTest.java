/*
 * Reads Application.e4xmi from the class path as plain XML, maps each xmi:id to its elementId,
 * then walks every element in document order. Each element contributed by a class of this bundle
 * yields the class's simple name and whether its id matches the class's ID constant, taking the
 * referenced command's id for handlers. Each handled menu item yields its command id. The expected
 * list therefore fixes both the content and the order of the model.
 */
package com.pelladex.excel;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The application model the product starts: its parts and handlers are this bundle's classes, under
 * the ids the classes declare, and the menu offers every command.
 */
public class ApplicationModelTest {

	@Test
	public void partsAndHandlersAreTheBundlesClassesUnderTheirIds() throws Exception {
		NodeList all = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(getClass().getResourceAsStream("/Application.e4xmi")).getElementsByTagName("*");
		Map<String, String> ids = new HashMap<>();
		for (int i = 0; i < all.getLength(); i++)
			ids.put(((Element)all.item(i)).getAttribute("xmi:id"), ((Element)all.item(i)).getAttribute("elementId"));
		List<String> found = new ArrayList<>();
		for (int i = 0; i < all.getLength(); i++) {
			Element e = (Element)all.item(i);
			String uri = e.getAttribute("contributionURI");
			if (uri.startsWith("bundleclass://com.pelladex.excel/")) {
				Class<?> type = Class.forName(uri.substring(uri.lastIndexOf('/') + 1));
				// A handler points to its command by xmi:id, so the command's elementId is found
				// through the map built above.
				String id = e.hasAttribute("command") ? ids.get(e.getAttribute("command")) : e.getAttribute("elementId");
				found.add(type.getSimpleName() + " " + id.equals(declaredId(type, id)));
			}
			if (e.getTagName().equals("children") && e.getAttribute("xsi:type").equals("menu:HandledMenuItem"))
				found.add("menu " + ids.get(e.getAttribute("command")));
		}
		assertEquals("[SupplierView true, ExcelOrderView true, menu com.pelladex.excel.commands.openExcelSheet, menu com.pelladex.excel.commands.newOrder,"
				+ " menu com.pelladex.excel.commands.exit, OpenExcelSheetHandler true, NewOrderHandler true, ExitHandler true]", found.toString());
	}

	/**
	 * The class's ID constant; the exit handler has none, so the model's id stands.
	 */
	private static String declaredId(Class<?> type, String modelId) throws Exception {
		try {
			// ID is a static field, so get takes null in place of an instance.
			return (String)type.getField("ID").get(null);
		} catch (NoSuchFieldException e) {
			return modelId;
		}
	}
}
