/*
 * Pairs a list item of any type with the first letter under which a sorted list groups it.
 */
package com.norlatro.itferservice.sortlist;

/**
 * 按首字母分组的列表项
 */
public class BaseSortModel<T> {
    private String firstLetter;
    private T bean;

    public String getFirstLetter() { return firstLetter; }
    public void setFirstLetter(String firstLetter) { this.firstLetter = firstLetter; }
    public T getBean() { return bean; }
    public void setBean(T bean) { this.bean = bean; }
}
