/*
 * Abstract subtype of AManager that adds no members; subclasses still implement start and stop.
 */
package com.pelladex.excel.system;

import com.pelladex.excel.main.AManager;

public abstract class ASystemManager extends AManager
{

}
