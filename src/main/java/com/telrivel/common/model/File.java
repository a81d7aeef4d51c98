/*
 * Describes one uploaded file and serves three serializers at once. Gson fills it from the
 * server's JSON, with snake_case keys mapped by @SerializedName. ObjectBox stores it as an entity
 * keyed by id. Android parcels it through writeToParcel and CREATOR. Every field is a long, String
 * or Integer, so default Java serialization covers it when it travels inside serialized objects.
 */
package com.telrivel.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * An uploaded file (photo, avatar) as the server describes it; the image is at baseUrl + "/" +
 * path. Stored as the ObjectBox entity behind UserProfile.picture and defaultAvatar, parcelled
 * inside RheumatoidTrackers and, as part of that tracker, Java-serialized too.
 */
@Entity
public class File implements Parcelable, Serializable {

    /**
     * This is the ObjectBox id. 0 marks an object the store has not saved yet, and put assigns it
     * a new id.
     */
    @Id
    private long id;
    private String name;
    private String type;
    /**
     * Boxed so that a size missing from the JSON stays null instead of reading 0.
     */
    private Integer size;
    @SerializedName("base_url")
    private String baseUrl;
    private String path;
    private String url;
    @SerializedName("delete_url")
    private String deleteUrl;

    /**
     * Gson uses this no-argument constructor to create instances before it sets their fields.
     */
    public File() {
    }

    /**
     * All properties in the order of File_ and MyObjectBox; the store creates objects with it.
     */
    public File(long id, String name, String type, Integer size, String baseUrl, String path,
                String url, String deleteUrl) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.size = size;
        this.baseUrl = baseUrl;
        this.path = path;
        this.url = url;
        this.deleteUrl = deleteUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDeleteUrl() {
        return deleteUrl;
    }

    public void setDeleteUrl(String deleteUrl) {
        this.deleteUrl = deleteUrl;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.type);
        // writeValue tags the value with its type, so a null size survives the round trip;
        // writeInt could not carry null.
        parcel.writeValue(this.size);
        parcel.writeString(this.baseUrl);
        parcel.writeString(this.path);
        parcel.writeString(this.url);
        parcel.writeString(this.deleteUrl);
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected File(Parcel parcel) {
        this.id = parcel.readLong();
        this.name = parcel.readString();
        this.type = parcel.readString();
        // readValue returns the Integer or the null that writeValue wrote; the cast only narrows
        // the Object it returns.
        this.size = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.baseUrl = parcel.readString();
        this.path = parcel.readString();
        this.url = parcel.readString();
        this.deleteUrl = parcel.readString();
    }

    /**
     * The platform calls CREATOR to rebuild File objects, and arrays of them, from a Parcel.
     */
    public static final Creator<File> CREATOR = new Creator<File>() {
        @Override
        public File createFromParcel(Parcel source) {
            return new File(source);
        }

        @Override
        public File[] newArray(int size) {
            return new File[size];
        }
    };
}
