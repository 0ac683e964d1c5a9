package com.pelladex.excel.system;

/**
 * Filtro di ricerca fornitori: ricerca alfabetica e descrizione parziale, null quando non usati.
 */
public class SupplierFilter implements ISystemFilter
{
  private String search = null;
  private String description = null;

  public String getSearch()
  {
    return search;
  }

  public void setSearch(String search)
  {
    this.search = search;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }
}
