/*
 * Bundles a WeatherRM reading, a RheumatoidTrackers record and a measurement date string so they
 * can travel between Android components as a Parcel or through Java serialization. The Parcel
 * constructor reads in the same order that writeToParcel writes: weather as a Serializable,
 * trackers as a Parcelable, then the date.
 */
package com.telrivel.ramonitor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class HealthDTO implements Serializable, Parcelable {
    public WeatherRM mWeatherRM;

    public RheumatoidTrackers rheumatoidTrackers;

    public String measurementDate;

    public HealthDTO() {
    }

    protected HealthDTO(Parcel in) {
        // The read order must match writeToParcel exactly, or the parcel's bytes are read into the
        // wrong fields.
        mWeatherRM = (WeatherRM) in.readSerializable();
        // The trackers' class loader is passed so that the Parcelable class can be resolved while
        // unmarshalling.
        rheumatoidTrackers = in.readParcelable(RheumatoidTrackers.class.getClassLoader());
        measurementDate = in.readString();
    }

    public static final Creator<HealthDTO> CREATOR = new Creator<HealthDTO>() {
        @Override
        public HealthDTO createFromParcel(Parcel in) {
            return new HealthDTO(in);
        }

        @Override
        public HealthDTO[] newArray(int size) {
            return new HealthDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mWeatherRM);
        dest.writeParcelable(rheumatoidTrackers, flags);
        dest.writeString(measurementDate);
    }
}
