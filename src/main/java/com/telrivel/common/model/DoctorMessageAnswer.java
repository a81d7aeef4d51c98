/*
 * Message record that Gson fills from snake_case JSON keys and that Android passes between
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order (messageId, patientId, body, createdAt, updatedAt) because values are read back by
 * position. CREATOR is what the platform calls to rebuild single instances and arrays.
 */
package com.telrivel.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DoctorMessageAnswer implements Parcelable {

    @SerializedName("message_id")
    private int messageId;
    @SerializedName("patient_id")
    private int patientId;
    @SerializedName("body")
    private String body;
    @SerializedName("created_at")
    private int createdAt;
    @SerializedName("updated_at")
    private int updatedAt;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getPatientId() {
        return patientId;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(int createdAt) {
        this.createdAt = createdAt;
    }

    public int getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(int updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.messageId);
        parcel.writeInt(this.patientId);
        parcel.writeString(this.body);
        parcel.writeInt(this.createdAt);
        parcel.writeInt(this.updatedAt);
    }

    /**
     * The empty constructor lets Gson, or a caller, build an instance and fill it field by field.
     */
    public DoctorMessageAnswer() {
    }

    /**
     * Reordering any read here shifts values into the wrong fields without an error.
     */
    protected DoctorMessageAnswer(Parcel parcel) {
        this.messageId = parcel.readInt();
        this.patientId = parcel.readInt();
        this.body = parcel.readString();
        this.createdAt = parcel.readInt();
        this.updatedAt = parcel.readInt();
    }

    public static final Creator<DoctorMessageAnswer> CREATOR = new Creator<DoctorMessageAnswer>() {
        @Override
        public DoctorMessageAnswer createFromParcel(Parcel source) {
            return new DoctorMessageAnswer(source);
        }

        @Override
        public DoctorMessageAnswer[] newArray(int size) {
            return new DoctorMessageAnswer[size];
        }
    };
}
