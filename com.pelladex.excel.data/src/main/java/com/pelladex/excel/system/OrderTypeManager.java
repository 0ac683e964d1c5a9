/*
 * OSGi component that serves order types from the DB2 database through the named query
 * "ordersType", loading them once and then keeping them in memory for the component's lifetime.
 * Each load takes a fresh entity manager from the injected IDBManager and closes it with
 * try-with-resources. start and stop always report success, and the activate and deactivate hooks
 * do nothing.
 */
package com.pelladex.excel.system;

import com.pelladex.common.db.IDBManager;
import com.pelladex.excel.excel.AOrderTypeManager;
import com.pelladex.excel.exception.AExcelException;
import com.pelladex.excel.exception.DBException;
import com.pelladex.excel.table.OrderType;

import jakarta.persistence.EntityManager;
import jakarta.persistence.TypedQuery;

import java.util.List;

import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;

@Component(service = AOrderTypeManager.class, property = { "osgi.command.scope=test", "osgi.command.function=orderTypeServiceMgr" })
public class OrderTypeManager extends AOrderTypeManager
{
  @Reference
  IDBManager dbService;
  
  @Activate
  protected void activateService()
  {
  }
  
  @Deactivate
  protected void deactivateService()
  {
  }

  // cached after the first successful load
  private List<OrderType> orderTypes = null;

  @Override
  public List<OrderType> loadData() throws AExcelException
  {
    // After one successful load, every call returns the same list instance, so later database
    // changes are not seen and callers share any change made to the list.
    if(orderTypes != null)
      return orderTypes;
    
    try (EntityManager em = dbService.getEntityManager(IDBManager.DBType.DB2, this.getClass().getClassLoader()))
    {
      orderTypes = null;
      try
      {
        TypedQuery<OrderType> q = em.createNamedQuery("ordersType", OrderType.class);
        orderTypes = q.getResultList();
        return orderTypes;
      }
      catch (Exception ex)
      {
        // A failing query leaves orderTypes null, so the next call queries again; failures while
        // opening the entity manager are outside this catch and propagate unwrapped.
        throw new DBException("Errore in fase di reperimento dati tipi ordine", ex);
      }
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
