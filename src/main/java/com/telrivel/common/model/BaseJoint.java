/*
 * Serializable holder of four integer scores for a joint (pain, swelling, stiffness, warmth), with
 * a toString that lists all four.
 */
package com.telrivel.common.model;

import java.io.Serializable;

public class BaseJoint implements Serializable {
    public int pain;
    public int swelling;
    public int stiffness;
    public int warmth;

    @Override
    public String toString() {
        return "BaseJoint{" +
                "pain=" + pain +
                ", swelling=" + swelling +
                ", stiffness=" + stiffness +
                ", warmth=" + warmth +
                '}';
    }
}
