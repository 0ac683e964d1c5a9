/*
 * Holds the identifier and bundle-relative path of the search icon used by the supplier view.
 */
package com.pelladex.excel.video;

/**
 * Istanze immagini utilizzate nell'applicazione
 */
public interface ISharedImages {
	
	public static final String IMG_FIND_ID = "com.pelladex.excel.images.find";
	public static final String IMG_FIND_PATH = "icons/search.png";
	
} //ISharedImages
