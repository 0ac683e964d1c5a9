/*
 * OSGi component that reads suppliers from DB2 with a JPQL query built on each call from an
 * optional SupplierFilter. buildFilters appends a LIKE clause for each non-null filter field, and
 * loadFilters binds the matching parameter, so both must test the same fields the same way or the
 * query ends up with an unbound or unknown parameter. Results are ordered by code, and any
 * failure, including opening the entity manager, surfaces as DBException.
 */
package com.pelladex.excel.system;

import com.pelladex.common.db.IDBManager;
import com.pelladex.excel.excel.ASupplierManager;
import com.pelladex.excel.exception.AExcelException;
import com.pelladex.excel.exception.DBException;
import com.pelladex.excel.table.Supplier;

import jakarta.persistence.EntityManager;
import jakarta.persistence.Query;
import jakarta.persistence.TypedQuery;

import java.util.List;

import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;

@Component(service = ASupplierManager.class, property = { "osgi.command.scope=test", "osgi.command.function=supplierServiceMgr" })
public class SupplierManager extends ASupplierManager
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

  @Override
  public List<Supplier> loadData(SupplierFilter filter) throws AExcelException
  {
    try (EntityManager em = dbService.getEntityManager(IDBManager.DBType.DB2, this.getClass().getClassLoader()))
    {
      // Example: search "AB" with a null description gives "... and s.search like :search order by
      // s.code", with :search bound to "AB%"; a null filter keeps only the fixed typeSuppl and
      // status conditions.
      String sql = buildFilters("select s from Supplier s where s.typeSuppl=2 and s.status=0", filter) + " order by s.code";
      TypedQuery<Supplier> q = em.createQuery(sql, Supplier.class);
      loadFilters(q, filter);
      return q.getResultList();
    }
    catch (Exception ex)
    {
      throw new DBException("Errore in fase di reperimento dati fornitori", ex);
    }
  }

  // Search matches as a prefix and description matches anywhere in the text; % or _ inside the
  // user's text still act as LIKE wildcards.
  private void loadFilters(Query q, SupplierFilter sf)
  {
    if (sf == null)
      return;

    if (sf.getSearch() != null)
      q.setParameter("search", sf.getSearch() + "%");

    if (sf.getDescription() != null)
      q.setParameter("description", "%" + sf.getDescription() + "%");

  }

  // Adds clauses under the same null checks that loadFilters uses for binding, and returns sql
  // unchanged for a null filter.
  private String buildFilters(String sql, SupplierFilter sf)
  {
    if (sf == null)
      return sql;

    if (sf.getSearch() != null)
      sql += " and s.search like :search";

    if (sf.getDescription() != null)
      sql += " and s.description like :description";

    return sql;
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
