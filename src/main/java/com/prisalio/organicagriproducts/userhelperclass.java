/*
 * A plain holder of four strings with no checks, so empty or null values are stored and shown as
 * given.
 */
package com.prisalio.organicagriproducts;

/**
 * One order, stored under "oder_info" by oder_now_dilouge and shown by oder_adpter.
 */
public class userhelperclass {
    private String user_oder_name;
    private String phone;
    private String user_address;
    private String product_name;

    public userhelperclass() {
        // needed to map a stored child back onto this class
    }

    /**
     * The arguments are positional and all strings, so passing phone and name in the wrong order
     * still compiles and silently stores them in the wrong fields.
     */
    public userhelperclass(String user_oder_name, String phone, String user_address, String product_name) {
        this.user_oder_name = user_oder_name;
        this.phone = phone;
        this.user_address = user_address;
        this.product_name = product_name;
    }

    public String getUser_oder_name() {
        return user_oder_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getUser_address() {
        return user_address;
    }

    public String getProduct_name() {
        return product_name;
    }
}
