/*
 * Declares a class whose single private name field has no accessors.
 */
package com.lanlatix.bean;

public class MallBean {
    private String name;
}
