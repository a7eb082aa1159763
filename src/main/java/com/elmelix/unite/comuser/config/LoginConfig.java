/*
 * Holds the employee number in one mutable static field shared across the process; it stays null
 * until some code assigns it.
 */
package com.elmelix.unite.comuser.config;

public class LoginConfig {
    /**
     * 员工号
     */
    public static String empNum;
}
