/*
 * Base lifecycle contract: subclasses report whether start and stop succeeded.
 */
package com.pelladex.excel.main;

public abstract class AManager
{
  public abstract boolean start();
  
  public abstract boolean stop();
}
