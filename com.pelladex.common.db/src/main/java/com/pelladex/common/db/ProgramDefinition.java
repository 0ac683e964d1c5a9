/*
 * Pairs a host command with the EntityManager that will run it, so the command joins whatever
 * transaction that manager has open.
 */
package com.pelladex.common.db;

import jakarta.persistence.EntityManager;

/**
 * Comando da eseguire sul sistema host.
 */
public class ProgramDefinition
{
  private final String command;
  private final EntityManager entityManager;

  public ProgramDefinition(String command, EntityManager entityManager)
  {
    this.command = command;
    this.entityManager = entityManager;
  }

  public String getCommand()
  {
    return command;
  }

  public EntityManager getEntityManager()
  {
    return entityManager;
  }
}
