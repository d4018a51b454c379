/*
 * Pairs an int region with a String user id.
 */
package com.norlatro.itferservice.login.Bean;

public class Post_modifyUserRegion {
    private int region;
    private String user_id;
}
