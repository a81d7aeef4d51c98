/*
 * Plain holder for one medication line, filled only through its constructor.
 */
package com.telrivel.common.network.entity;

public class MedicationBatchEntity {

    /**
     * With no annotation, Gson uses the field name medication_id itself as the JSON key.
     */
    public long medication_id;
    public int count;
    public int efficiency;

    public MedicationBatchEntity(long medication_id, int count, int efficiency) {
        this.medication_id = medication_id;
        this.count = count;
        this.efficiency = efficiency;
    }
}
