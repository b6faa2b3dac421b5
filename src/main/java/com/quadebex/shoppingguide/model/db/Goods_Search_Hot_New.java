/*
 * Search word that callers build through setters; only name can be read back, and it is what the
 * search pages put in the input box.
 */
package com.quadebex.shoppingguide.model.db;

/**
 * 搜索词：act 搜索方式（1 关键字），name 搜索的关键字，describe 显示的文字
 */
public class Goods_Search_Hot_New {
    private int act;
    private String name;
    private String describe;

    public String getName() {
        return name;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
