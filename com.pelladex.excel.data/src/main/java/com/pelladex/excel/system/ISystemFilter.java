package com.pelladex.excel.system;

/**
 * Filtro di base, virtuale
 */
public interface ISystemFilter
{
}
