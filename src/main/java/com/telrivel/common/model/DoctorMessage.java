/*
 * Holds a provider message that Gson fills from JSON and that Android carries between components
 * as a Parcelable. A Parcel stores no field names, so writeToParcel and the Parcel constructor
 * must list the same fields in the same order with matching types. The platform calls CREATOR to
 * rebuild single messages and arrays of them.
 */
package com.telrivel.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A message from the provider. type is "initial", "no_doctor" or "question"; a question is
 * answered once (answer, filled when asked with expand=myAnswer). liked is "1" or "0".
 */
public class DoctorMessage implements Parcelable {

    private long id;
    private String type;
    private String name;
    private String body;
    private String liked;
    private DoctorMessageAnswer answer;
    /**
     * Seconds since the epoch.
     */
    @SerializedName("created_at")
    private int createdAt;
    /**
     * "yyyy-MM-dd".
     */
    @SerializedName("release_date")
    private String releaseDate;

    public DoctorMessage() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: id, type, name, body, liked,
     * answer, createdAt, releaseDate. A new field must go at the same position in both methods.
     */
    protected DoctorMessage(Parcel in) {
        id = in.readLong();
        type = in.readString();
        name = in.readString();
        body = in.readString();
        liked = in.readString();
        // The class loader of DoctorMessageAnswer is passed so the nested object's CREATOR can be
        // found. A null answer written by writeParcelable comes back as null.
        answer = in.readParcelable(DoctorMessageAnswer.class.getClassLoader());
        createdAt = in.readInt();
        releaseDate = in.readString();
    }

    public static final Creator<DoctorMessage> CREATOR = new Creator<DoctorMessage>() {
        @Override
        public DoctorMessage createFromParcel(Parcel in) {
            return new DoctorMessage(in);
        }

        @Override
        public DoctorMessage[] newArray(int size) {
            return new DoctorMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(body);
        dest.writeString(liked);
        // flags are passed on, so the nested answer is written under the same conditions as the
        // message that holds it.
        dest.writeParcelable(answer, flags);
        dest.writeInt(createdAt);
        dest.writeString(releaseDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getBody() {
        return body;
    }

    public String getLiked() {
        return liked;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public DoctorMessageAnswer getAnswer() {
        return answer;
    }

    public void setAnswer(DoctorMessageAnswer answer) {
        this.answer = answer;
    }

    public int getCreatedAt() {
        return createdAt;
    }

    public String getReleaseDate() {
        return releaseDate;
    }
}
