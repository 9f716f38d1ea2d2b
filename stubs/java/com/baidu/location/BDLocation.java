// Stand-in for the Baidu Location SDK (com.baidu.location), which is not served and needs native code the JVM cannot run.
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private double latitude;
    private double longitude;
    private float radius;
    private float direction;
    private String time;
    private int locType;
    private Address address = new Address(null, null, null, null, null, null);

    /**
     * Without public setters in this stub, a BDLocation made here keeps zero coordinates, a
     * locType of 0 and an address whose fields are all null; the published SDK's BDLocation offers
     * public setters such as setLatitude and setLocType.
     */
    public BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getTime() {
        return time;
    }

    public int getLocType() {
        return locType;
    }

    public Address getAddress() {
        return address;
    }

    public String getProvince() {
        return address.province;
    }

    public String getCity() {
        return address.city;
    }

    public String getDistrict() {
        return address.district;
    }

    public String getTown() {
        return address.town;
    }

    void setPosition(double latitude, double longitude, float radius, float direction, String time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.direction = direction;
        this.time = time;
    }

    void setLocType(int locType) {
        this.locType = locType;
    }

    void setAddress(Address address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(radius);
        dest.writeFloat(direction);
        dest.writeString(time);
        dest.writeInt(locType);
        dest.writeString(address.address);
        dest.writeString(address.province);
        dest.writeString(address.city);
        dest.writeString(address.district);
        dest.writeString(address.town);
        dest.writeString(address.street);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            BDLocation location = new BDLocation();
            location.setPosition(in.readDouble(), in.readDouble(), in.readFloat(), in.readFloat(), in.readString());
            location.setLocType(in.readInt());
            location.setAddress(new Address(in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString()));
            return location;
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
