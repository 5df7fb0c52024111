/*
 * Values are set only through the two-argument constructor, or by reflection into the no-argument
 * instance when a stored child is read back; nothing changes them afterwards.
 */
package com.prisalio.organicagriproducts;

/**
 * One uploaded product: its name and image URL, stored as a child of "Images" under the
 * property names mname and mimageUrl.
 */
public class upload {
    private String mname;
    private String mimageUrl;

    public upload() {
        // needed to map a stored child back onto this class
    }

    public upload(String name, String imageUrl) {
        mname = name;
        mimageUrl = imageUrl;
    }

    public String getMname() {
        return mname;
    }

    public String getMimageUrl() {
        return mimageUrl;
    }
}
