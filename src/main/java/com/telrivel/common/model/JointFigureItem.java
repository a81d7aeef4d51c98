/*
 * Pairs joint symptoms with a string key so that collections of these items can be sorted by that
 * key.
 */
package com.telrivel.common.model;

import com.telrivel.common.network.entity.JointSymptoms;

public class JointFigureItem implements Comparable<JointFigureItem> {
    public JointFigureItem(String key, JointSymptoms jointSymptoms) {
        this.key = key;
        this.jointSymptoms = jointSymptoms;
    }

    public String key;
    public JointSymptoms jointSymptoms;

    @Override
    public int compareTo(JointFigureItem jointFigureItem) {
        // If either key is null the two items compare as equal; otherwise keys order as plain
        // strings, so "elbow" sorts before "knee".
        if (this.key != null && jointFigureItem.key != null) {
            return this.key.compareTo(jointFigureItem.key);
        }
        return 0;
    }
}
