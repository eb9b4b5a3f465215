/*
 * Declares a single lookup that builds an ApiUser from a username.
 */
package com.lorletia.service;

import com.lorletia.entity.ApiUser;

public interface IApiUserService {
    ApiUser queryApiUser(String username);
}
