/*
 * Holds one note tied to a patient. Gson fills it from JSON using the snake_case names on the
 * patient and timestamp fields, and Android passes it between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * is what Android uses to rebuild a Note.
 */
package com.telrivel.common.model;

import com.google.gson.annotations.SerializedName;

public class Note extends BaseSerializable implements android.os.Parcelable {

    public Long id;

    @SerializedName("patient_id")
    public Long patientId;

    public String body;

    public String date;

    @SerializedName("created_at")
    public Integer createdAt;

    @SerializedName("updated_at")
    public Integer updatedAt;

    public String point;

    public Note() {
    }

    @Override
    public String toString() {
        return "Note{" +
            "id=" + id +
            ", patientId=" + patientId +
            ", body='" + body + '\'' +
            ", date='" + date + '\'' +
            ", createdAt=" + createdAt +
            ", updatedAt=" + updatedAt +
            ", point='" + point + '\'' +
            '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Boxed fields go through writeValue so that a null id, patientId or timestamp survives
        // the round trip, while Strings use writeString. This sequence must match the reads in
        // Note(Parcel) one for one.
        dest.writeValue(this.id);
        dest.writeValue(this.patientId);
        dest.writeString(this.body);
        dest.writeString(this.date);
        dest.writeValue(this.createdAt);
        dest.writeValue(this.updatedAt);
        dest.writeString(this.point);
    }

    protected Note(android.os.Parcel in) {
        // Reads in exactly the order writeToParcel wrote. The casts hold because writeValue stored
        // each field with its Long or Integer type, and a null written earlier comes back as null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.patientId = (Long) in.readValue(Long.class.getClassLoader());
        this.body = in.readString();
        this.date = in.readString();
        this.createdAt = (Integer) in.readValue(Integer.class.getClassLoader());
        this.updatedAt = (Integer) in.readValue(Integer.class.getClassLoader());
        this.point = in.readString();
    }

    public static final Creator<Note> CREATOR = new Creator<Note>() {
        @Override
        public Note createFromParcel(android.os.Parcel source) {
            return new Note(source);
        }

        @Override
        public Note[] newArray(int size) {
            return new Note[size];
        }
    };
}
