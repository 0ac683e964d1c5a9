/*
 * JPA entity for the table ARTIC01F, keyed by code, with a named query that finds articles by
 * barcode among rows with status 0. It carries EclipseLink weaving members: each public getter and
 * setter goes through a _persistence_get_ or _persistence_set_ accessor, which first checks that
 * the attribute is in the fetch group and, for writes, reports the old and new value to the
 * registered PropertyChangeListener before assigning. Equality and hashing depend on code alone.
 */
package com.pelladex.excel.table;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.util.List;

import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.internal.descriptors.PersistenceEntity;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.jpa.rs.weaving.PersistenceWeavedRest;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.queries.FetchGroupTracker;

/**
 * Elementi di magazzino che possono essere ordinati al fornitore.
 * Contiene informazioni essenziali come il codice e la descrizione.
 */
@Entity
@NamedQuery(
  name = "articlePerBarcode",
  query = "SELECT a FROM Article a where a.barcode=:barcode and a.status=0")
@Table(name = "ARTIC01F")
public class Article implements java.lang.Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject,
  FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest
{
  /**
   * Raw state; the per-field accessors and the name-based _persistence_get and _persistence_set
   * read and write it directly.
   */
  private String code;
  private String description;
  private String barcode;
  private byte status;

  /**
   * Assigns the fields directly, bypassing change tracking, so construction fires no property
   * events.
   */
  public Article() {
		super();
		code = null;
		description = null;
		barcode = null;
		status = 0;
	}

	/**
   * @param code the code to set
   */
  public void setCode(final String code)
  {
    // Routing through the weaving accessor makes the fetch check and change notification happen
    // before the field changes.
    _persistence_set_code(code);
  }

  /**
   * @return the code
   */
  @Id
  @Column(name = "ACDART", nullable = false, length = 15)
  public String getCode()
  {
    // Because @Id is on this getter, JPA uses property access for the whole entity, so the
    // provider reads and writes state through these getters and setters.
    return _persistence_get_code();
  }

  /**
   * @param description the description to set
   */
  public void setDescription(final String description)
  {
    _persistence_set_description(description);
  }

  /**
   * @return the description
   */
  @Column(name = "ADESCR", nullable = false, length = 35)
  public String getDescription()
  {
    return _persistence_get_description();
  }

  /**
   * @param barcode the barcode to set
   */
  public void setBarcode(final String barcode)
  {
    _persistence_set_barcode(barcode);
  }

  /**
   * @return the barcode
   */
  @Column(name = "ABARCD", nullable = false, length = 15)
  public String getBarcode()
  {
    return _persistence_get_barcode();
  }

  /**
   * @param status the status to set
   */
  public void setStatus(final byte status)
  {
    _persistence_set_status(status);
  }

  /**
   * @return the status
   */
  @Column(name = "ASTATO")
  public byte getStatus()
  {
    return _persistence_get_status();
  }

  /**
   * Hashes code only, so it agrees with equals; a null code gives 31 * 1 + 0 = 31.
   */
  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((_persistence_get_code() == null) ? 0 : _persistence_get_code().hashCode());
    return result;
  }

  /**
   * Requires exactly the same class, so subclass instances are never equal to an Article, then
   * compares code.
   */
  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    Article other = (Article)obj;
    // Two articles that both have a null code count as equal.
    if (_persistence_get_code() == null)
    {
      if (other._persistence_get_code() != null)
        return false;
    }
    else if (!_persistence_get_code().equals(other._persistence_get_code()))
      return false;
    return true;
  }

  static final long serialVersionUID = -2464724324195846936L;
  /**
   * Provider bookkeeping reached through the _persistence_ accessors below; these fields hold no
   * article data.
   */
  protected transient Object _persistence_primaryKey;
  protected transient org.eclipse.persistence.internal.identitymaps.CacheKey _persistence_cacheKey;
  protected transient java.beans.PropertyChangeListener _persistence_listener;
  protected org.eclipse.persistence.queries.FetchGroup _persistence_fetchGroup;
  protected transient boolean _persistence_shouldRefreshFetchGroup;
  protected transient org.eclipse.persistence.sessions.Session _persistence_session;
  protected transient List<org.eclipse.persistence.internal.jpa.rs.weaving.RelationshipInfo> _persistence_relationshipInfo;
  protected transient org.eclipse.persistence.internal.jpa.rs.metadata.model.Link _persistence_href;
  protected transient org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks _persistence_links;

  /**
   * Runs after a shallow clone so the copy does not share the listener, fetch group, session or
   * cached primary key with the original; the cache key, refresh flag, relationships, href and
   * links are kept.
   */
  public java.lang.Object _persistence_post_clone()
  {
    this._persistence_listener = null;
    this._persistence_fetchGroup = null;
    this._persistence_session = null;
    this._persistence_primaryKey = null;
    return this;
  }

  /**
   * Field-by-field copy via Object.clone, which works because the class implements Cloneable; any
   * throwable is rethrown unchecked through sneakyThrow.
   */
  public java.lang.Object _persistence_shallow_clone()
  {
    try
    {
      return super.clone();
    }
    catch (java.lang.Throwable exception)
    {
      throw sneakyThrow(exception);
    }
  }

  /**
   * Primary key cached by the provider, separate from the code field.
   */
  public java.lang.Object _persistence_getId()
  {
    return _persistence_primaryKey;
  }

  public void _persistence_setId(java.lang.Object id)
  {
    _persistence_primaryKey = id;
  }

  public org.eclipse.persistence.internal.identitymaps.CacheKey _persistence_getCacheKey()
  {
    return _persistence_cacheKey;
  }

  public void _persistence_setCacheKey(org.eclipse.persistence.internal.identitymaps.CacheKey cacheKey)
  {
    _persistence_cacheKey = cacheKey;
  }

  /**
   * Builds an empty instance through the constructor that ignores its argument; fields keep Java
   * defaults, which match the default constructor's values.
   */
  public java.lang.Object _persistence_new(
    org.eclipse.persistence.internal.descriptors.PersistenceObject arg)
  {
    return new com.pelladex.excel.table.Article(arg);
  }

  public Article(org.eclipse.persistence.internal.descriptors.PersistenceObject arg){super();}


  /**
   * Reads a field by attribute name without fetch checks or events, comparing arg by reference
   * (==) with each literal; any other name returns null.
   */
  public java.lang.Object _persistence_get(java.lang.String arg)
  {
    if (arg == "code")
    {
      return code;
    }
    if (arg == "description")
    {
      return description;
    }
    if (arg == "barcode")
    {
      return barcode;
    }
    if (arg == "status")
    {
      // The byte is returned boxed as a Byte.
      return status;
    }
    return null;
  }

  /**
   * Writes a field by name without fetch checks or events; any other name is ignored.
   */
  public void _persistence_set(java.lang.String arg, java.lang.Object val)
  {
    if (arg == "code")
    {
      code = (java.lang.String)val;
      return;
    }
    if (arg == "description")
    {
      description = (java.lang.String)val;
      return;
    }
    if (arg == "barcode")
    {
      barcode = (java.lang.String)val;
      return;
    }
    if (arg == "status")
    {
      // status expects a Byte: a null value throws NullPointerException, and another type throws
      // ClassCastException.
      status = ((java.lang.Byte)val).byteValue();
      return;
    }
  }

  public java.lang.String _persistence_get_code()
  {
    // An attribute outside the fetch group is handed to the provider before the field is read.
    _persistence_checkFetched("code");
    return code;
  }

  public void _persistence_set_code(java.lang.String val)
  {
    _persistence_checkFetchedForSet("code");
    // Notifies with the old value still in place, then assigns, so the listener sees both values.
    _persistence_propertyChange("code", this.code, val);
    code = val;
  }

  public java.lang.String _persistence_get_description()
  {
    _persistence_checkFetched("description");
    return description;
  }

  public void _persistence_set_description(java.lang.String val)
  {
    _persistence_checkFetchedForSet("description");
    _persistence_propertyChange("description", this.description, val);
    description = val;
  }

  public java.lang.String _persistence_get_barcode()
  {
    _persistence_checkFetched("barcode");
    return barcode;
  }

  public void _persistence_set_barcode(java.lang.String val)
  {
    _persistence_checkFetchedForSet("barcode");
    _persistence_propertyChange("barcode", this.barcode, val);
    barcode = val;
  }

  public byte _persistence_get_status()
  {
    _persistence_checkFetched("status");
    return status;
  }

  public void _persistence_set_status(byte val)
  {
    _persistence_checkFetchedForSet("status");
    // Both values are boxed into new Byte objects, which are distinct references, so when a
    // listener is set an event fires on every call, even if status is unchanged.
    _persistence_propertyChange("status", new Byte(this.status), new Byte(val));
    status = val;
  }

  public java.beans.PropertyChangeListener _persistence_getPropertyChangeListener()
  {
    return _persistence_listener;
  }

  public void _persistence_setPropertyChangeListener(
    java.beans.PropertyChangeListener listener)
  {
    _persistence_listener = listener;
  }

  public void _persistence_propertyChange(java.lang.String property,
    java.lang.Object oldValue, java.lang.Object newValue)
  {
    // Fires only when a listener is registered and the two values are different references; equal
    // strings held in distinct objects still fire.
    if (_persistence_listener != null && oldValue != newValue)
    {
      _persistence_listener.propertyChange(new java.beans.PropertyChangeEvent(
        this, property, oldValue, newValue));
    }
  }

  public org.eclipse.persistence.sessions.Session _persistence_getSession()
  {
    return _persistence_session;
  }

  public void _persistence_setSession(org.eclipse.persistence.sessions.Session session)
  {
    _persistence_session = session;
  }

  public org.eclipse.persistence.queries.FetchGroup _persistence_getFetchGroup()
  {
    return _persistence_fetchGroup;
  }

  public void _persistence_setFetchGroup(
    org.eclipse.persistence.queries.FetchGroup fetchGroup)
  {
    _persistence_fetchGroup = fetchGroup;
  }

  public boolean _persistence_shouldRefreshFetchGroup()
  {
    return _persistence_shouldRefreshFetchGroup;
  }

  public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup)
  {
    _persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
  }

  /**
   * Does nothing; the fetch group is reset only through _persistence_setFetchGroup.
   */
  public void _persistence_resetFetchGroup()
  {
  }

  /**
   * A null fetch group means the whole object is loaded, so every attribute counts as fetched.
   */
  public boolean _persistence_isAttributeFetched(java.lang.String attribute)
  {
    return _persistence_fetchGroup == null ||
    _persistence_fetchGroup.containsAttributeInternal(attribute);
  }

  /**
   * Hands a missing attribute to EntityManagerImpl.processUnfetchedAttribute before a read.
   */
  public void _persistence_checkFetched(java.lang.String attribute)
  {
    if (!_persistence_isAttributeFetched(attribute))
    {
      org.eclipse.persistence.internal.jpa.EntityManagerImpl.
        processUnfetchedAttribute(this, attribute);
    }
  }

  /**
   * Same check as for reads, but it calls the provider's hook for writes.
   */
  public void _persistence_checkFetchedForSet(java.lang.String attribute)
  {
    if (!_persistence_isAttributeFetched(attribute))
    {
      org.eclipse.persistence.internal.jpa.EntityManagerImpl.
        processUnfetchedAttributeForSet(this, attribute);
    }
  }

  /**
   * Relationship, href and links slots are plain holders that the provider sets and reads.
   */
  public java.util.List<org.eclipse.persistence.internal.jpa.rs.weaving.RelationshipInfo> _persistence_getRelationships()
  {
    return _persistence_relationshipInfo;
  }

  public void _persistence_setRelationships(
    java.util.List<org.eclipse.persistence.internal.jpa.rs.weaving.RelationshipInfo> _org_eclipse_persistence_relationshipInfo)
  {
    _persistence_relationshipInfo = _org_eclipse_persistence_relationshipInfo;
  }

  public org.eclipse.persistence.internal.jpa.rs.metadata.model.Link _persistence_getHref()
  {
    return _persistence_href;
  }

  public void _persistence_setHref(
    org.eclipse.persistence.internal.jpa.rs.metadata.model.Link _org_eclipse_persistence_href)
  {
    _persistence_href = _org_eclipse_persistence_href;
  }

  public org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks _persistence_getLinks()
  {
    return _persistence_links;
  }

  public void _persistence_setLinks(
    org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks _org_eclipse_persistence_links)
  {
    _persistence_links = _org_eclipse_persistence_links;
  }

  /**
   * The cast to T is erased, so a checked exception escapes without being declared; the method
   * never returns, and its return type only lets callers write throw.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T)t; }
}
