package com.pelladex.common.db;

import jakarta.persistence.EntityManager;

/**
 * Accesso ai database aziendali.
 */
public interface IDBManager
{
  /**
   * Databases the program works on; the name is also the persistence unit's.
   */
  public enum DBType
  {
    DB2
  }

  /**
   * Opens an EntityManager on the persistence unit of the type, found through the caller's class
   * loader. The caller closes it.
   */
  public EntityManager getEntityManager(DBType type, ClassLoader loader);

  /**
   * Runs the host command of the definition on its EntityManager, inside the caller's transaction.
   */
  public void call(DBType type, ProgramDefinition program);
}
