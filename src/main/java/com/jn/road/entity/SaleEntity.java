/*
 * Plain holder of two public strings, both null until assigned.
 */
package com.jn.road.entity;

public class SaleEntity {
    /**
     * 营销标签
     */
    public String saleTag;

    /**
     * 营销标题
     */
    public String saleTitle;
}
