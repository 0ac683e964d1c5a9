package com.pelladex.videosupport;

import java.lang.reflect.Method;

/**
 * Colori di una cella: una costante SWT.COLOR_*, oppure 0 per il colore di default.
 */
public interface ColorProvider {

	public int getForeground(Object row, Method getter);

	public int getBackground(Object row, Method getter);

} //ColorProvider
