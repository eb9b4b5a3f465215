/*
 * Declares an admin lookup by username and a boolean username check.
 */
package com.lorletia.service;

import com.lorletia.admin.entity.Admin;

public interface IAdminService {

    Admin queryAdmin(String username);

    boolean checkUserName(String username);
}
