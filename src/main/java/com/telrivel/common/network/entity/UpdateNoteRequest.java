/*
 * Request body with a single body string, set through the constructor or directly.
 */
package com.telrivel.common.network.entity;

public class UpdateNoteRequest {

    public String body;

    public UpdateNoteRequest(String body) {
        this.body = body;
    }

    /**
     * Leaves body null until it is assigned.
     */
    public UpdateNoteRequest() {

    }
}
