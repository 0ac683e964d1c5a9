/*
 * Maps one row of table OF00500F to an Order object holding a supplier, order and arrival dates,
 * an item with its quantity, price and discounts, an order type and a reference. Public getters
 * and setters carry the JPA column mappings and pass through _persistence_get_x and
 * _persistence_set_x pairs. On each get or set, these first check that the attribute is in the
 * loaded fetch group. On set, they also report the old and new value to any attached
 * PropertyChangeListener before storing it. EclipseLink uses the implemented interfaces to attach
 * the session, fetch group, cache key, primary key and listener, to read and write fields by name,
 * and to clone instances, clearing that tracking state on the copy.
 */
package com.pelladex.excel.table;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.internal.descriptors.PersistenceEntity;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.identitymaps.CacheKey;
import org.eclipse.persistence.internal.jpa.EntityManagerImpl;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.Link;
import org.eclipse.persistence.internal.jpa.rs.weaving.PersistenceWeavedRest;
import org.eclipse.persistence.internal.jpa.rs.weaving.RelationshipInfo;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.queries.FetchGroup;
import org.eclipse.persistence.queries.FetchGroupTracker;
import org.eclipse.persistence.sessions.Session;

/**
 * Each instance holds header values (supplier, dates, header discount, order type) next to one
 * item's code, description, quantity, price and three discounts, all in the same row of OF00500F.
 */
@Entity
@Table(name = "OF00500F")
public class Order implements Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest {
  /**
   * Numero ordine
   */
  private long id;
  /**
   * Fornitore
   */
  private long supplierCode;
  /**
   * Sconto di testata
   */
  private BigDecimal headerDiscount;
  /**
   * Data ordine
   */
  private LocalDate orderDate;
  /**
   * Data arrivo
   */
  private LocalDate dueDate;
  /**
   * Articolo
   */
  private String itemCode;
  /**
   * Chiave di sistema
   */
  private String sysKey;
  /**
   * Descrizione articolo
   */
  private String itemDescription;
  /**
   * Quantita
   */
  private BigDecimal quantity;
  /**
   * Prezzo
   */
  private BigDecimal price;
  /**
   * Sconto 1
   */
  private BigDecimal discount1;
  /**
   * Second line discount, mapped to OF5SC2 with the same precision 5, scale 2 as the other
   * discounts.
   */
  private BigDecimal discount2;
  /**
   * Third line discount, mapped to OF5SC3.
   */
  private BigDecimal discount3;
  /**
   * Tipo Ordine
   */
  private String orderType;
  /**
   * Riferimento
   */
  private String reference;
  /**
   * Only non-transient fields take part in Java serialization, so the tracking fields marked
   * transient below are dropped while _persistence_fetchGroup is kept.
   */
  static final long serialVersionUID = 2000813425174659652L;

  /**
   * Assigns fields directly instead of through the setters, so no fetch check runs and no change
   * event fires while the object is being built; primitives start at 0 and objects at null.
   */
  public Order() {
    this.id = 0;
    this.supplierCode = 0;
    this.headerDiscount = null;
    this.orderDate = null;
    this.dueDate = null;
    this.itemCode = null;
    this.sysKey = null;
    this.itemDescription = null;
    this.quantity = null;
    this.price = null;
    this.discount1 = null;
    this.discount2 = null;
    this.discount3 = null;
    this.orderType = null;
    this.reference = null;
  }

  /**
   * Routes through _persistence_set_id so the fetch check and change notification apply to the key
   * as to any other column.
   */
  public void setId(long id) {
    this._persistence_set_id(id);
  }

@Id
@Column(name = "OF5ID")
 public long getId() {
    return _persistence_get_id();
  }

  public void setSupplierCode(long supplierCode) {
    this._persistence_set_supplierCode(supplierCode);
  }

@Column(name = "OF5FOR")
 public long getSupplierCode() {
    return _persistence_get_supplierCode();
  }

  public void setHeaderDiscount(BigDecimal headerDiscount) {
    this._persistence_set_headerDiscount(headerDiscount);
  }

/**
 * Precision 5 with scale 2 allows values up to 999.99; the discount columns use the same limits.
 */
@Column(name = "OF5SCT", precision = 5, scale = 2)
 public BigDecimal getHeaderDiscount() {
    return _persistence_get_headerDiscount();
  }

  public void setOrderDate(LocalDate orderDate) {
    this._persistence_set_orderDate(orderDate);
  }

@Column(name = "OF5DAO")
 public LocalDate getOrderDate() {
    return _persistence_get_orderDate();
  }

  public void setDueDate(LocalDate dueDate) {
    this._persistence_set_dueDate(dueDate);
  }

@Column(name = "OF5DAC")
 public LocalDate getDueDate() {
    return _persistence_get_dueDate();
  }

  public void setItemCode(String itemCode) {
    this._persistence_set_itemCode(itemCode);
  }

@Column(name = "OF5ART")
 public String getItemCode() {
    return _persistence_get_itemCode();
  }

  public void setItemDescription(String itemDescription) {
    this._persistence_set_itemDescription(itemDescription);
  }

@Column(name = "OF5DES")
 public String getItemDescription() {
    return _persistence_get_itemDescription();
  }

  public void setQuantity(BigDecimal quantity) {
    this._persistence_set_quantity(quantity);
  }

/**
 * Precision 9 with scale 2 allows quantities up to 9999999.99.
 */
@Column(name = "OF5QTA", precision = 9, scale = 2)
 public BigDecimal getQuantity() {
    return _persistence_get_quantity();
  }

  public void setPrice(BigDecimal price) {
    this._persistence_set_price(price);
  }

/**
 * Precision 11 with scale 2 allows prices up to 999999999.99.
 */
@Column(name = "OF5PRZ", precision = 11, scale = 2)
 public BigDecimal getPrice() {
    return _persistence_get_price();
  }

  public void setDiscount1(BigDecimal discount1) {
    this._persistence_set_discount1(discount1);
  }

@Column(name = "OF5SC1", precision = 5, scale = 2)
 public BigDecimal getDiscount1() {
    return _persistence_get_discount1();
  }

  public void setDiscount2(BigDecimal discount2) {
    this._persistence_set_discount2(discount2);
  }

@Column(name = "OF5SC2", precision = 5, scale = 2)
 public BigDecimal getDiscount2() {
    return _persistence_get_discount2();
  }

  public void setDiscount3(BigDecimal discount3) {
    this._persistence_set_discount3(discount3);
  }

@Column(name = "OF5SC3", precision = 5, scale = 2)
 public BigDecimal getDiscount3() {
    return _persistence_get_discount3();
  }

  public void setSysKey(String sysKey) {
    this._persistence_set_sysKey(sysKey);
  }

@Column(name = "OF5KEY")
 public String getSysKey() {
    return _persistence_get_sysKey();
  }

  public void setOrderType(String orderType) {
    this._persistence_set_orderType(orderType);
  }

@Column(name = "OF5TIO")
 public String getOrderType() {
    return _persistence_get_orderType();
  }

  public void setReference(String reference) {
    this._persistence_set_reference(reference);
  }

@Column(name = "OF5RIF")
 public String getReference() {
    return _persistence_get_reference();
  }

  /**
   * Runs on a copy made by _persistence_shallow_clone and clears the listener, fetch group,
   * session and primary key so the copy does not report changes to, or share loading state with,
   * the source object; it returns the same instance for chaining.
   */
  public Object _persistence_post_clone() {
    this._persistence_listener = null;
    this._persistence_fetchGroup = null;
    this._persistence_session = null;
    this._persistence_primaryKey = null;
    return this;
  }

  /**
   * Object.clone copies every field by reference, which is enough for the mapped values because
   * BigDecimal, LocalDate and String are immutable.
   */
  public Object _persistence_shallow_clone() {
    try {
      return super.clone();
    } 
    catch (Throwable exception) {
      // Any throwable is rethrown as it is, without a checked wrapper; the throw keyword lets the
      // language see that this path never returns.
      throw sneakyThrow(exception);
    }
  }
  /**
   * Primary key object assigned by the persistence layer, separate from the id column value;
   * post-clone resets it to null.
   */
  transient protected Object _persistence_primaryKey;
  /**
   * Cache entry reference held for the persistence layer; only the getter and setter below touch
   * it.
   */
  transient protected CacheKey _persistence_cacheKey;

  public Object _persistence_getId() {
    return this._persistence_primaryKey;
  }

  public void _persistence_setId(Object _persistence_id) {
    this._persistence_primaryKey=_persistence_id;
  }

  public CacheKey _persistence_getCacheKey() {
    return this._persistence_cacheKey;
  }

  public void _persistence_setCacheKey(CacheKey _persistence_cacheKey) {
    this._persistence_cacheKey=_persistence_cacheKey;
  }

  /**
   * Factory for blank instances; the argument is passed to a constructor that ignores it, so the
   * result has default field values.
   */
  public Object _persistence_new(PersistenceObject pol) {
    return new Order(pol);
  }

  /**
   * Leaves every field at its Java default (0 or null) and, unlike the no-arg constructor, assigns
   * nothing.
   */
  public Order(PersistenceObject pol) {
  }

  /**
   * Reads the raw field for a property name, skipping the fetch check and change events; id and
   * supplierCode come back boxed as Long.
   */
  public Object _persistence_get(String attr) {
    if(attr == "orderType")
    return this.orderType;
    else if(attr == "quantity")
    return this.quantity;
    else if(attr == "itemCode")
    return this.itemCode;
    else if(attr == "dueDate")
    return this.dueDate;
    else if(attr == "headerDiscount")
    return this.headerDiscount;
    else if(attr == "sysKey")
    return this.sysKey;
    else if(attr == "supplierCode")
    return this.supplierCode;
    else if(attr == "reference")
    return this.reference;
    else if(attr == "discount3")
    return this.discount3;
    else if(attr == "discount1")
    return this.discount1;
    else if(attr == "price")
    return this.price;
    else if(attr == "discount2")
    return this.discount2;
    else if(attr == "id")
    return this.id;
    else if(attr == "itemDescription")
    return this.itemDescription;
    else if(attr == "orderDate")
    return this.orderDate;
    // Any name that is not a mapped property yields null.
    return null;
  }

  /**
   * Writes the raw field with no fetch check or change event. The value must match the field's
   * type or the cast throws ClassCastException, and a null for id or supplierCode throws
   * NullPointerException when unboxed to long. Unknown names are ignored.
   */
  public void _persistence_set(String attr, Object value) {
    if(attr == "orderType")
    this.orderType = (String) value;
    else if(attr == "quantity")
    this.quantity = (BigDecimal) value;
    else if(attr == "itemCode")
    this.itemCode = (String) value;
    else if(attr == "dueDate")
    this.dueDate = (LocalDate) value;
    else if(attr == "headerDiscount")
    this.headerDiscount = (BigDecimal) value;
    else if(attr == "sysKey")
    this.sysKey = (String) value;
    else if(attr == "supplierCode")
    this.supplierCode = (Long) value;
    else if(attr == "reference")
    this.reference = (String) value;
    else if(attr == "discount3")
    this.discount3 = (BigDecimal) value;
    else if(attr == "discount1")
    this.discount1 = (BigDecimal) value;
    else if(attr == "price")
    this.price = (BigDecimal) value;
    else if(attr == "discount2")
    this.discount2 = (BigDecimal) value;
    else if(attr == "id")
    this.id = (Long) value;
    else if(attr == "itemDescription")
    this.itemDescription = (String) value;
    else if(attr == "orderDate")
    this.orderDate = (LocalDate) value;
  }

  /**
   * Fetch check comes before the read so that an attribute outside the current fetch group is
   * handled before its value, possibly still a default, is returned.
   */
  public String _persistence_get_orderType() {
    this._persistence_checkFetched("orderType");
    return this.orderType;
  }

  /**
   * Order matters: the event must be built while the field still holds the old value, since
   * assigning first would pass the new value as both old and new.
   */
  public void _persistence_set_orderType(String _persistence_value) {
    this._persistence_checkFetchedForSet("orderType");
    this._persistence_propertyChange("orderType", this.orderType, _persistence_value);
    this.orderType=_persistence_value;
  }

  public BigDecimal _persistence_get_quantity() {
    this._persistence_checkFetched("quantity");
    return this.quantity;
  }

  public void _persistence_set_quantity(BigDecimal _persistence_value) {
    this._persistence_checkFetchedForSet("quantity");
    this._persistence_propertyChange("quantity", this.quantity, _persistence_value);
    this.quantity=_persistence_value;
  }

  public String _persistence_get_itemCode() {
    this._persistence_checkFetched("itemCode");
    return this.itemCode;
  }

  public void _persistence_set_itemCode(String _persistence_value) {
    this._persistence_checkFetchedForSet("itemCode");
    this._persistence_propertyChange("itemCode", this.itemCode, _persistence_value);
    this.itemCode=_persistence_value;
  }

  public LocalDate _persistence_get_dueDate() {
    this._persistence_checkFetched("dueDate");
    return this.dueDate;
  }

  public void _persistence_set_dueDate(LocalDate _persistence_value) {
    this._persistence_checkFetchedForSet("dueDate");
    this._persistence_propertyChange("dueDate", this.dueDate, _persistence_value);
    this.dueDate=_persistence_value;
  }

  public BigDecimal _persistence_get_headerDiscount() {
    this._persistence_checkFetched("headerDiscount");
    return this.headerDiscount;
  }

  public void _persistence_set_headerDiscount(BigDecimal _persistence_value) {
    this._persistence_checkFetchedForSet("headerDiscount");
    this._persistence_propertyChange("headerDiscount", this.headerDiscount, _persistence_value);
    this.headerDiscount=_persistence_value;
  }

  public String _persistence_get_sysKey() {
    this._persistence_checkFetched("sysKey");
    return this.sysKey;
  }

  public void _persistence_set_sysKey(String _persistence_value) {
    this._persistence_checkFetchedForSet("sysKey");
    this._persistence_propertyChange("sysKey", this.sysKey, _persistence_value);
    this.sysKey=_persistence_value;
  }

  public long _persistence_get_supplierCode() {
    this._persistence_checkFetched("supplierCode");
    return this.supplierCode;
  }

  public void _persistence_set_supplierCode(long _persistence_value) {
    this._persistence_checkFetchedForSet("supplierCode");
    // The long values are boxed into fresh Long objects, so the reference comparison in
    // _persistence_propertyChange sees them as different on every call and an event fires whenever
    // a listener is attached, even for an unchanged number.
    this._persistence_propertyChange("supplierCode", (new Long(this.supplierCode)), (new Long(_persistence_value)));
    this.supplierCode=_persistence_value;
  }

  public String _persistence_get_reference() {
    this._persistence_checkFetched("reference");
    return this.reference;
  }

  public void _persistence_set_reference(String _persistence_value) {
    this._persistence_checkFetchedForSet("reference");
    this._persistence_propertyChange("reference", this.reference, _persistence_value);
    this.reference=_persistence_value;
  }

  public BigDecimal _persistence_get_discount3() {
    this._persistence_checkFetched("discount3");
    return this.discount3;
  }

  public void _persistence_set_discount3(BigDecimal _persistence_value) {
    this._persistence_checkFetchedForSet("discount3");
    this._persistence_propertyChange("discount3", this.discount3, _persistence_value);
    this.discount3=_persistence_value;
  }

  public BigDecimal _persistence_get_discount1() {
    this._persistence_checkFetched("discount1");
    return this.discount1;
  }

  public void _persistence_set_discount1(BigDecimal _persistence_value) {
    this._persistence_checkFetchedForSet("discount1");
    this._persistence_propertyChange("discount1", this.discount1, _persistence_value);
    this.discount1=_persistence_value;
  }

  public BigDecimal _persistence_get_price() {
    this._persistence_checkFetched("price");
    return this.price;
  }

  public void _persistence_set_price(BigDecimal _persistence_value) {
    this._persistence_checkFetchedForSet("price");
    this._persistence_propertyChange("price", this.price, _persistence_value);
    this.price=_persistence_value;
  }

  public BigDecimal _persistence_get_discount2() {
    this._persistence_checkFetched("discount2");
    return this.discount2;
  }

  public void _persistence_set_discount2(BigDecimal _persistence_value) {
    this._persistence_checkFetchedForSet("discount2");
    this._persistence_propertyChange("discount2", this.discount2, _persistence_value);
    this.discount2=_persistence_value;
  }

  public long _persistence_get_id() {
    this._persistence_checkFetched("id");
    return this.id;
  }

  public void _persistence_set_id(long _persistence_value) {
    this._persistence_checkFetchedForSet("id");
    // Same boxing as supplierCode: each call creates two new Long objects, so setting the id
    // notifies any listener even when the value is the same.
    this._persistence_propertyChange("id", (new Long(this.id)), (new Long(_persistence_value)));
    this.id=_persistence_value;
  }

  public String _persistence_get_itemDescription() {
    this._persistence_checkFetched("itemDescription");
    return this.itemDescription;
  }

  public void _persistence_set_itemDescription(String _persistence_value) {
    this._persistence_checkFetchedForSet("itemDescription");
    this._persistence_propertyChange("itemDescription", this.itemDescription, _persistence_value);
    this.itemDescription=_persistence_value;
  }

  public LocalDate _persistence_get_orderDate() {
    this._persistence_checkFetched("orderDate");
    return this.orderDate;
  }

  public void _persistence_set_orderDate(LocalDate _persistence_value) {
    this._persistence_checkFetchedForSet("orderDate");
    this._persistence_propertyChange("orderDate", this.orderDate, _persistence_value);
    this.orderDate=_persistence_value;
  }
  /**
   * Receiver of change events; null means changes are not reported, and post-clone resets it to
   * null.
   */
  transient protected PropertyChangeListener _persistence_listener;

  public PropertyChangeListener _persistence_getPropertyChangeListener() {
    return this._persistence_listener;
  }

  public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
    this._persistence_listener=listener;
  }

  /**
   * Compares references, not equals, so two equal but distinct BigDecimal objects still produce an
   * event, while passing the very same object, including null to null, produces none.
   */
  public void _persistence_propertyChange(String property, Object oldValue, Object newValue) {
    if(this._persistence_listener != null && oldValue != newValue) {
      this._persistence_listener.propertyChange(new PropertyChangeEvent(this, property, oldValue, newValue));
    }
  }
  /**
   * Attributes loaded for this instance; null means all attributes count as fetched.
   */
  protected FetchGroup _persistence_fetchGroup;
  /**
   * Flag kept only for the persistence layer through its getter and setter; nothing else in this
   * class reads it.
   */
  protected transient boolean _persistence_shouldRefreshFetchGroup;
  /**
   * Session the instance is attached to; cleared on clones by _persistence_post_clone.
   */
  protected transient Session _persistence_session;

  public Session _persistence_getSession() {
    return this._persistence_session;
  }

  public void _persistence_setSession(Session _persistence_session) {
    this._persistence_session=_persistence_session;
  }

  public FetchGroup _persistence_getFetchGroup() {
    return this._persistence_fetchGroup;
  }

  public void _persistence_setFetchGroup(FetchGroup _persistence_group) {
    this._persistence_fetchGroup=_persistence_group;
  }

  public boolean _persistence_shouldRefreshFetchGroup() {
    return this._persistence_shouldRefreshFetchGroup;
  }

  public void _persistence_setShouldRefreshFetchGroup(boolean _persistence_shouldRefresh) {
    this._persistence_shouldRefreshFetchGroup=_persistence_shouldRefresh;
  }

  /**
   * Left empty, so a reset request has no effect on the fetch group here.
   */
  public void _persistence_resetFetchGroup(){
  }

  /**
   * For example, with a fetch group holding only id and price, asking for quantity returns false,
   * while any name returns true once the group is null.
   */
  public boolean _persistence_isAttributeFetched(String attribute) {
    return this._persistence_fetchGroup == null || this._persistence_fetchGroup.containsAttributeInternal(attribute);
  }

  /**
   * When the attribute is outside the fetch group, the entity and attribute name are passed to
   * EntityManagerImpl before the getter returns the field.
   */
  public void _persistence_checkFetched(String attribute) {
    if(!this._persistence_isAttributeFetched(attribute)) {
      EntityManagerImpl.processUnfetchedAttribute(this, attribute);
    }
  }

  /**
   * Same test as the read path, but EntityManagerImpl receives the write-specific call, so an
   * unfetched attribute is handled before the setter records its change.
   */
  public void _persistence_checkFetchedForSet(String attribute) {
    if(!this._persistence_isAttributeFetched(attribute)) {
      EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
    }
  }
  /**
   * Transient fields for EclipseLink REST: relationship info, the entity's own link and item
   * links, set and read only through the accessors below.
   */
  transient protected List<RelationshipInfo> _persistence_relationshipInfo;
  transient protected Link _persistence_href;
  transient protected ItemLinks _persistence_links;

  public List<RelationshipInfo> _persistence_getRelationships() {
    return this._persistence_relationshipInfo;
  }

  public void _persistence_setRelationships(List<RelationshipInfo> _persistence_relationshipInfo) {
    this._persistence_relationshipInfo=_persistence_relationshipInfo;
  }

  public Link _persistence_getHref() {
    return this._persistence_href;
  }

  public void _persistence_setHref(Link _persistence_href) {
    this._persistence_href=_persistence_href;
  }

  public ItemLinks _persistence_getLinks() {
    return this._persistence_links;
  }

  public void _persistence_setLinks(ItemLinks _persistence_links) {
    this._persistence_links=_persistence_links;
  }

  // Rethrows any throwable unchecked, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is erased at run time, so this cast checks nothing and the original throwable propagates
    // unchanged; the declared return type is never actually produced.
    throw (T) thrown;
  }
}
