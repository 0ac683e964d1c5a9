/*
 * Maps each row of table REGISO0F to an order type with a code, description and type. The JPA
 * annotations sit on the getters, so the provider reads and writes state through the getters and
 * setters. The named query ordersType loads only the rows whose type column holds 'F'.
 */
package com.pelladex.excel.table;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

@Entity
@NamedQuery(name = "ordersType", query = "SELECT o FROM OrderType o where o.type='F'")
@Table(name = "REGISO0F")
public class OrderType {
   
    private String code;
    
    private String description;
    
    private String type;

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Code is the primary key, and equals and hashCode compare only it, so description and type
     * play no part in identity.
     */
    @Id
    @Column(name = "RTIPOR", nullable = false)
    public String getCode() {
        return code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Column(name = "RDESCR", nullable = false)
    public String getDescription() {
        return description;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null code adds 0, giving 31, which matches equals treating two null codes as equal.
        result = prime * result + ((code == null) ? 0 : code.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The exact class comparison means an instance of a subclass never equals an OrderType,
        // even with the same code.
        if (getClass() != obj.getClass())
            return false;
        OrderType other = (OrderType) obj;
        if (code == null) {
            if (other.code != null)
                return false;
        } else if (!code.equals(other.code))
            return false;
        return true;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Column(name = "RCLIFO", nullable = false)
    public String getType() {
        return type;
    }
}
