/*
 * Plain holder for one public, mutable text field, with no behavior.
 */
package com.telrivel.common.model;

public class Term {

    public String body;
}
