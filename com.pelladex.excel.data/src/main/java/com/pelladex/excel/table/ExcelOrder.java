package com.pelladex.excel.table;

import com.pelladex.excel.excel.ExcelError;
import com.pelladex.videosupport.UITableColumn;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Ordine estratto da file
 */
public class ExcelOrder
{
  /**
   * All fields start null; getAmount needs quantity, price and the three discounts set.
   */
  private String code = null;
  private String description = null;
  private BigDecimal quantity = null;
  private BigDecimal price = null;
  private BigDecimal discount1 = null;
  private BigDecimal discount2 = null;
  private BigDecimal discount3 = null;
  private String barcode = null;
  private ExcelError error = null;
  private ExcelError warning = null;

  /**
   * @return the code
   */
  @UITableColumn(columnOrder = 1, columnSize = 90, label = "Codice", sortable = true)
  public String getCode()
  {
    return code;
  }

  /**
   * @param code the code to set
   */
  public void setCode(String code)
  {
    this.code = code;
  }

  /**
   * @return the description
   */
  @UITableColumn(columnOrder = 2, columnSize = 250, label = "Descrizione", sortable = true)
  public String getDescription()
  {
    return description;
  }

  /**
   * @param description the description to set
   */
  public void setDescription(String description)
  {
    this.description = description;
  }

  /**
   * @return the quantity
   */
  @UITableColumn(columnOrder = 3, columnSize = 120, label = "Quantit\u00e0", sortable = true, scale = 2, editable = true)
  public BigDecimal getQuantity()
  {
    // Editable in the table; OrderManager skips rows whose quantity is null or zero.
    return quantity;
  }

  /**
   * @param quantity the quantity to set
   */
  public void setQuantity(BigDecimal quantity)
  {
    this.quantity = quantity;
  }

  /**
   * @return the price
   */
  @UITableColumn(columnOrder = 4, columnSize = 120, label = "Prezzo", sortable = true, scale = 2, editable = true)
  public BigDecimal getPrice()
  {
    return price;
  }

  /**
   * @param price the price to set
   */
  public void setPrice(BigDecimal price)
  {
    this.price = price;
  }

  /**
   * @return the discount1
   */
  @UITableColumn(columnOrder = 5, columnSize = 90, label = "Sconto 1", sortable = true, scale = 2, editable = true)
  public BigDecimal getDiscount1()
  {
    return discount1;
  }

  /**
   * @param discount1 the discount1 to set
   */
  public void setDiscount1(BigDecimal discount1)
  {
    this.discount1 = discount1;
  }

  /**
   * @return the discount2
   */
  @UITableColumn(columnOrder = 6, columnSize = 90, label = "Sconto 2", sortable = true, scale = 2, editable = true)
  public BigDecimal getDiscount2()
  {
    return discount2;
  }

  /**
   * @param discount2 the discount2 to set
   */
  public void setDiscount2(BigDecimal discount2)
  {
    this.discount2 = discount2;
  }

  /**
   * @return the discount3
   */
  @UITableColumn(columnOrder = 7, columnSize = 90, label = "Sconto 3", sortable = true, scale = 2, editable = true)
  public BigDecimal getDiscount3()
  {
    return discount3;
  }

  /**
   * @param discount3 the discount3 to set
   */
  public void setDiscount3(BigDecimal discount3)
  {
    this.discount3 = discount3;
  }

  /**
   * @return the barcode
   */
  @UITableColumn(columnOrder = 9, columnSize = 120, label = "Barcode", sortable = true)
  public String getBarcode()
  {
    return barcode;
  }

  /**
   * @param barcode the barcode to set
   */
  public void setBarcode(String barcode)
  {
    this.barcode = barcode;
  }

  /**
   * @return the error
   */
  @UITableColumn(columnOrder = 10, columnSize = 220, label = "Errore", sortable = true)
  public ExcelError getError()
  {
    return error;
  }

  /**
   * @param error the error to set
   */
  public void setError(ExcelError error)
  {
    this.error = error;
  }

  /**
   * @return the warning
   */
  @UITableColumn(columnOrder = 11, columnSize = 220, label = "Attenzione", sortable = true)
  public ExcelError getWarning()
  {
    return warning;
  }

  /**
   * @param warning the warning to set
   */
  public void setWarning(ExcelError warning)
  {
    this.warning = warning;
  }

  /**
   * @return the row amount, net of the three discounts
   */
  @UITableColumn(columnOrder = 8, columnSize = 120, label = "Importo", sortable = true, scale = 2)
  public BigDecimal getAmount()
  {
    // Discounts are percentages applied one after another, not summed. Example: quantity 10, price
    // 5.00, discounts 10, 5 and 0 give 50.00 × 0.90 × 0.95 × 1 = 42.75, a 14.5% reduction rather
    // than 15%. Any of the five values null throws NullPointerException.
    MathContext mc = MathContext.DECIMAL64;
    // Dividing by 100 always terminates, so those divisions need no MathContext; the products are
    // rounded to 16 digits by DECIMAL64.
    BigDecimal hundred = new BigDecimal("100");
    return getQuantity().multiply(getPrice(), mc).multiply(hundred.subtract(getDiscount1()).divide(hundred), mc).multiply(hundred.subtract(getDiscount2()).divide(hundred), mc).multiply(hundred.subtract(getDiscount3()).divide(hundred), mc);
  }

}
