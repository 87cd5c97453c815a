/*
 * Read-only pair of a short name and a full name, with no setters.
 */
package com.valvovik.publicwelfare.bean;

public class OrganizationEventEntity {

    private String name;
    private String fullName;

    public String getName() {
        return name;
    }

    public String getFullName() {
        return fullName;
    }
}
