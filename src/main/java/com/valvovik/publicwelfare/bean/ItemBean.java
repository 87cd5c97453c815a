package com.valvovik.publicwelfare.bean;

import android.view.View;

/**
 * One tile of the welfare grid. id picks the tile's icon; listener runs when the tile is tapped.
 */
public class ItemBean {

    private String name;
    private int id;
    private String desc;
    private View.OnClickListener listener;

    public ItemBean(String name, int id, String desc, View.OnClickListener listener) {
        this.name = name;
        this.id = id;
        this.desc = desc;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public View.OnClickListener getListener() {
        return listener;
    }
}
