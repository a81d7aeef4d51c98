/*
 * Plain data holder pairing a name with an integer value.
 */
package com.telrivel.common.model;

public class MoodInsight {

    public String name;
    public int value;
}
