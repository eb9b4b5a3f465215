/*
 * Builds an ApiUser for a login name by querying the admin table through the generic query service
 * with the same filter as the admin lookup, then copying name, password and authorities from the
 * first row.
 */
package com.lorletia.service.impl;

import com.lorletia.currency_query.service.CurrencyQueryService;
import com.lorletia.currency_query.utils.Param;
import com.lorletia.entity.ApiUser;
import com.lorletia.service.IApiUserService;
import com.lorletia.utils.PageUtil;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ApiUserServiceImpl implements IApiUserService{

    private CurrencyQueryService currencyQueryService=new CurrencyQueryService();

    @Override
    public ApiUser queryApiUser(String username) {
        Param param=new Param();
        param.keywords=param.new Keywords();
        param.keywords.setK_type(3);
        param.keywords.setK_cloum("admin_name");
        param.keywords.setK_value(username);
        PageUtil pageUtil=currencyQueryService.searchCurr("admin",param );
        List<Map<String, Object>> admins=(List) pageUtil.getData();
        // When no row matches, get(0) throws IndexOutOfBoundsException.
        Map<String, Object> admin=admins.get(0);
        ApiUser apiUser=new ApiUser();
        apiUser.setUsername((String)admin.get("adminName"));
        apiUser.setPassword((String)admin.get("password"));
        // The enable flag is set to the fixed value 2 and is not read from the row.
        apiUser.setEnable(2);
        apiUser.setAuthorities((String)admin.get("authorities"));
        return apiUser;
    }
}
