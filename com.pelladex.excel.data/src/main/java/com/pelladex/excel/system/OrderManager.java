package com.pelladex.excel.system;

import com.pelladex.common.db.IDBManager;
import com.pelladex.common.db.ProgramDefinition;
import com.pelladex.excel.excel.AOrderManager;
import com.pelladex.excel.excel.EventsConstants;
import com.pelladex.excel.exception.AExcelException;
import com.pelladex.excel.exception.DBException;
import com.pelladex.excel.table.ExcelOrder;
import com.pelladex.excel.table.Order;
import com.pelladex.excel.table.OrderType;
import com.pelladex.excel.table.Supplier;

import jakarta.persistence.EntityManager;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import org.eclipse.e4.core.services.events.IEventBroker;
import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;

/**
 * The command properties expose this component to the OSGi shell under scope test.
 */
@Component(service = AOrderManager.class, property = { "osgi.command.scope=test", "osgi.command.function=orderServiceMgr" })
public class OrderManager extends AOrderManager
{
  @Reference
  IDBManager dbService;
  @Reference
  IEventBroker eventBroker;
  // the first id free after the previous batch and its key
  private long nextId = 0;
  
  @Activate
  protected void activateService()
  {
  }
  
  @Deactivate
  protected void deactivateService()
  {
  }
  
  @Override
  public void buildOrder(Supplier supplier, OrderType ot, LocalDate orderDate, LocalDate dueDate, BigDecimal disc, String reference, List<ExcelOrder> rows) throws AExcelException
  {
    try
    {
      // Row ids start at the current time in milliseconds, or past the previous batch when that is
      // later, and rise by one per stored row, while key keeps the start value and tags the whole
      // batch. Example: start 1000 with three ordered rows gives ids 1000 to 1002 and key "1000".
      // Skipped rows take no id.
      long id = Math.max((new Date()).getTime(), nextId);
      String key = Long.toString(id);
      try (EntityManager em = dbService.getEntityManager(IDBManager.DBType.DB2, this.getClass().getClassLoader()))
      {
        em.getTransaction().begin();
        for (ExcelOrder eo : rows)
        {
          // rows without a quantity are not ordered
          if (eo.getQuantity() == null || eo.getQuantity().compareTo(BigDecimal.ZERO) == 0)
            continue;
          
          Order order = new Order();
          order.setId(id++);
          order.setOrderType(ot.getCode());
          order.setSupplierCode(supplier.getCode());
          order.setOrderDate(orderDate);
          order.setDueDate(dueDate);
          order.setHeaderDiscount(disc);
          order.setReference(reference);
          order.setItemCode(eo.getCode());
          order.setItemDescription(eo.getDescription());
          order.setQuantity(eo.getQuantity());
          order.setPrice(eo.getPrice());
          order.setDiscount1(eo.getDiscount1());
          order.setDiscount2(eo.getDiscount2());
          order.setDiscount3(eo.getDiscount3());
          order.setSysKey(key);

          em.persist(order);
        }
        nextId = id + 1;
        // Rows are committed before the job is submitted so the job can read them; if the
        // submission fails, the rows stay stored.
        em.getTransaction().commit();
        
        // submits the host job that processes the rows written with this key
        em.getTransaction().begin();
        ProgramDefinition pd = new ProgramDefinition("SBMJOB CMD(OF005E KEY(" + key.trim() + ") PRZAUT(X))", em);
        dbService.call(IDBManager.DBType.DB2, pd);
        em.getTransaction().commit();

        // Publishes the full input list, including rows skipped for lacking quantity. An empty
        // list still commits, submits a job and publishes.
        eventBroker.send(EventsConstants.TOPIC_EXCEL_MEMO, rows);
      }
    }
    catch (Exception ex)
    {
      // Exceptions of the module's own type pass through unchanged; any other failure is wrapped
      // in DBException.
      if (ex instanceof AExcelException)
        throw (AExcelException)ex;
      
      throw new DBException("Errore in fase di generazione ordine", ex);
    }
  }

  @Override
  public boolean start()
  {
    return true;
  }

  @Override
  public boolean stop()
  {
    return true;
  }

}
