// Stand-in for the Baidu Location SDK (com.baidu.location), which is not served and needs native code the JVM cannot run.
package com.baidu.location;

public class Address {
    public final String address;
    public final String province;
    public final String city;
    public final String district;
    public final String town;
    public final String street;

    Address(String address, String province, String city, String district, String town, String street) {
        this.address = address;
        this.province = province;
        this.city = city;
        this.district = district;
        this.town = town;
        this.street = street;
    }
}
