/*
 * Maps one supplier onto the primary table PIANO01E, joined on column PCODIC to the secondary
 * tables PIANO02F, PIANO03F and PIANO04F, so a single instance gathers columns from several
 * tables. Annotations on the getters give JPA property access. Most getters also carry a
 * UITableColumn entry with a label, display order, width, sortable flag and optional format
 * pattern. Status, supplier type and search have no such entry.
 */
package com.pelladex.excel.table;

import com.pelladex.videosupport.UITableColumn;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.PrimaryKeyJoinColumn;
import jakarta.persistence.SecondaryTable;
import jakarta.persistence.SecondaryTables;
import jakarta.persistence.Table;

@Entity
@Table(name = "PIANO01E")
@SecondaryTables({
                  @SecondaryTable(name = "PIANO02F", pkJoinColumns = @PrimaryKeyJoinColumn(name = "PCODIC")),
                  @SecondaryTable(name = "PIANO03F", pkJoinColumns = @PrimaryKeyJoinColumn(name = "PCODIC")),
                  @SecondaryTable(name = "PIANO04F", pkJoinColumns = @PrimaryKeyJoinColumn(name = "PCODIC"))
                  }
    )
public class Supplier {

    // The primary key, stored as a long; it sets no equals or hashCode of its own, unlike
    // OrderType.
    private long code;

    private String description;

    private String search;

    private String address;

    private String city;

    private String province;

    // Held as an int, so a stored zip code has no leading zeros; the 00000 pattern on its getter
    // is what asks for five digits.
    private int zipCode;

    private byte status;

    private byte typeSuppl;
    
    private String phoneNumber;
    
    private String faxNumber;

    public void setCode(long code) {
        this.code = code;
    }

    // PCODIC is both this key column and the join column named for every secondary table, so a
    // supplier's secondary rows are matched by this same code.
    @Id
    @Column(name = "PCODIC")
    @UITableColumn(label = "Codice", columnOrder = 1, columnSize = 90, sortable = true, formatterPattern = "###,#####")
    public long getCode() {
        return code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Column(name = "PRAGSO")
    @UITableColumn(label = "Descrizione", columnOrder = 2, columnSize = 250, sortable = true)
    public String getDescription() {
        return description;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    // Address, city, province and zip code all come from PIANO02F rather than the primary table.
    @Column(table = "PIANO02F", name = "PINDIR")
    @UITableColumn(label = "Indirizzo", columnOrder = 3, columnSize = 250, sortable = true)
    public String getAddress() {
        return address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Column(table = "PIANO02F", name = "PLOCAL")
    @UITableColumn(label = "Città", columnOrder = 5, columnSize = 200, sortable = true)
    public String getCity() {
        return city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @Column(table = "PIANO02F", name = "PPRVIN")
    @UITableColumn(label = "Prov", columnOrder = 6, columnSize = 50, sortable = true)
    public String getProvince() {
        return province;
    }

    public void setZipCode(int zipCode) {
        this.zipCode = zipCode;
    }

    // Column order 4 puts CAP between address (3) and city (5), even though its getter is declared
    // after both.
    @Column(table = "PIANO02F", name = "PCODAP")
    @UITableColumn(label = "CAP", columnOrder = 4, columnSize = 50, sortable = true, formatterPattern = "00000")
    public int getZipCode() {
        return zipCode;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    @Column(name = "PSTATO")
    public byte getStatus() {
        return status;
    }

    public void setTypeSuppl(byte typeSuppl) {
        this.typeSuppl = typeSuppl;
    }

    @Column(name = "PTIPCO")
    public byte getTypeSuppl() {
        return typeSuppl;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    // Phone is read from the primary table, while fax on the next property comes from PIANO04F.
    @Column(name = "PNUTEL")
    @UITableColumn(label = "Telefono", columnOrder = 7, columnSize = 150, sortable = true)
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    @Column(table = "PIANO04F", name = "PNUFAX")
    @UITableColumn(label = "Fax", columnOrder = 8, columnSize = 150, sortable = true)
    public String getFaxNumber() {
        return faxNumber;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    // Mapped to PRICAL in the primary table.
    @Column(name = "PRICAL")
    public String getSearch() {
        return search;
    }
}
