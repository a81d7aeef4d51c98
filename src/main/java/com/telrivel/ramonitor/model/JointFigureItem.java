/*
 * Pairs a string key with its JointSymptoms and orders items by the key's natural string order.
 */
package com.telrivel.ramonitor.model;

import com.telrivel.common.network.entity.JointSymptoms;

public class JointFigureItem implements Comparable<JointFigureItem> {

    public String key;
    public JointSymptoms jointSymptoms;

    public JointFigureItem(String key, JointSymptoms jointSymptoms) {
        this.key = key;
        this.jointSymptoms = jointSymptoms;
    }

    @Override
    public int compareTo(JointFigureItem o) {
        if (key != null) {
            if (o.key != null) {
                return key.compareTo(o.key);
            }
        }
        // If either key is null the two items compare as equal, so such items get no fixed
        // position in a sort.
        return 0;
    }
}
