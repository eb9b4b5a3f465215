/*
 * Looks up an admin by name through the generic query service and copies selected fields of the
 * first matching row into an Admin object.
 */
package com.lorletia.service.impl;

import com.lorletia.admin.entity.Admin;
import com.lorletia.currency_query.service.CurrencyQueryService;
import com.lorletia.currency_query.utils.Param;
import com.lorletia.service.IAdminService;
import com.lorletia.utils.PageUtil;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class AdminServiceImpl implements IAdminService{

    /**
     * Created with new rather than injected, so this instance is not managed by the Spring
     * container.
     */
    private CurrencyQueryService currencyQueryService=new CurrencyQueryService();

    @Override
    public Admin queryAdmin(String username) {
        Param param=new Param();
        param.keywords=param.new Keywords();
        // Keyword type 3, column admin_name and the given username form the filter that searchCurr
        // applies to the admin table.
        param.keywords.setK_type(3);
        param.keywords.setK_cloum("admin_name");
        param.keywords.setK_value(username);
        PageUtil pageUtil=currencyQueryService.searchCurr("admin",param );
        List<Map<String,Object>> admins=(List) pageUtil.getData();
        // Only the first row is read; when no row matches, get(0) throws
        // IndexOutOfBoundsException.
        Map<String, Object> admin=admins.get(0);
        Admin adminInfo=new Admin();
        adminInfo.setId((String)admin.get("id"));
        // The row maps use camelCase keys such as adminName, not the admin_name column name used
        // in the filter.
        adminInfo.setAdminName((String)admin.get("adminName"));
        adminInfo.setEmail((String)admin.get("email"));
        adminInfo.setLevel((Integer) admin.get("level"));
        return adminInfo;
    }

    @Override
    public boolean checkUserName(String username) {
        return false;
    }
}
