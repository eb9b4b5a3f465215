/*
 * Carries one API account as plain getters and setters over four fields: name, password, an
 * Integer enable flag and an authorities string.
 */
package com.lorletia.entity;

public class ApiUser {
    private String username;
    private String password;
    private Integer enable;
    /**
     * Holds authority names as a single string, such as ROLE_ADMIN in the tests' admin row.
     */
    private String authorities;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public String getAuthorities() {
        return authorities;
    }

    public void setAuthorities(String authorities) {
        this.authorities = authorities;
    }
}
