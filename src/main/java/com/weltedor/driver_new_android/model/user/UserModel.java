/*
 * Holds an account's balances as strings, plus driver names and telephones as lists of strings.
 */
package com.weltedor.driver_new_android.model.user;

import java.util.List;

public class UserModel {

    public String availableBalance;
    public String balance;
    public List<String> driverName;
    public List<String> telephone;

}
