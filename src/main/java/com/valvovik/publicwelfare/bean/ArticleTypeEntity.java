/*
 * Read-only id and name of an article type; no code in the class sets either field.
 */
package com.valvovik.publicwelfare.bean;

public class ArticleTypeEntity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
