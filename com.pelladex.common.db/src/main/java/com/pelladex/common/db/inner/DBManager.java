/*
 * Keeps one EntityManagerFactory per database type, built on the first getEntityManager call for
 * that type and reused afterwards, and returns a fresh EntityManager from it on each call. The
 * factory is built with the first caller's class loader, so later callers share it whatever loader
 * they pass. The connection settings come from System.getProperty. Host commands run as a native
 * SQL call on the EntityManager held by the program definition. Deactivation closes and forgets
 * every factory, so a later request builds a new one.
 */
package com.pelladex.common.db.inner;

import com.pelladex.common.db.IDBManager;
import com.pelladex.common.db.ProgramDefinition;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.persistence.config.PersistenceUnitProperties;
import org.eclipse.persistence.jpa.PersistenceProvider;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;

/**
 * One EntityManagerFactory per database, built on first use. The connection comes from the
 * settings pelladex.&lt;type&gt;.url, .user, .password and .driver (system or framework properties).
 */
@Component(service = IDBManager.class)
public class DBManager implements IDBManager
{
  /**
   * An EnumMap keyed by database type, touched only inside the synchronized methods.
   */
  private final Map<DBType, EntityManagerFactory> factories = new EnumMap<>(DBType.class);

  @Override
  public synchronized EntityManager getEntityManager(DBType type, ClassLoader loader)
  {
    EntityManagerFactory emf = factories.get(type);
    if (emf == null)
    {
      Map<String, Object> properties = new HashMap<>();
      properties.put(PersistenceUnitProperties.CLASSLOADER, loader);
      properties.put(PersistenceUnitProperties.JDBC_URL, System.getProperty("pelladex." + type + ".url"));
      properties.put(PersistenceUnitProperties.JDBC_USER, System.getProperty("pelladex." + type + ".user"));
      properties.put(PersistenceUnitProperties.JDBC_PASSWORD, System.getProperty("pelladex." + type + ".password"));
      properties.put(PersistenceUnitProperties.JDBC_DRIVER, System.getProperty("pelladex." + type + ".driver"));
      // The persistence unit is looked up by the enum constant's name, e.g. DB2 opens unit "DB2";
      // a setting that is absent is put in as null.
      emf = new PersistenceProvider().createEntityManagerFactory(type.name(), properties);
      factories.put(type, emf);
    }
    return emf.createEntityManager();
  }

  /**
   * The host takes a CL command from SQL through QSYS2.QCMDEXC.
   */
  @Override
  public void call(DBType type, ProgramDefinition program)
  {
    program.getEntityManager().createNativeQuery("CALL QSYS2.QCMDEXC(?)").setParameter(1, program.getCommand()).executeUpdate();
  }

  @Deactivate
  protected synchronized void deactivateService()
  {
    factories.values().forEach(EntityManagerFactory::close);
    factories.clear();
  }
}
