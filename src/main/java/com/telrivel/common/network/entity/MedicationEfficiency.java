/*
 * Holder for one efficiency int, which stays 0 when the JSON lacks that key.
 */
package com.telrivel.common.network.entity;

public class MedicationEfficiency {

    public int efficiency;

}
