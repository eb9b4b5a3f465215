/*
 * Runs a query against a table chosen by name: the table name becomes a service bean name, and
 * that MyBatis-Plus service is called with a Wrapper built from Param. Keywords take priority over
 * Compare, and the result is placed in the data of a new PageUtil.
 */
package com.lorletia.currency_query.service;

import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.IService;
import com.lorletia.currency_query.utils.Param;
import com.lorletia.utils.ApplicationContextUtil;
import com.lorletia.utils.PageUtil;
import com.lorletia.utils.m_lang.StringUtils;

public class CurrencyQueryService {
    /**
     * For example, "Article" becomes "ArticleServiceImpl".
     */
    private String buildServiceName(String className){
        StringBuilder sb = new StringBuilder(className);
        sb.append("ServiceImpl");
        return sb.toString();

    }
    @SuppressWarnings("unchecked")
    public PageUtil searchCurr(String table_name, Param param) {
        PageUtil pageUtil = new PageUtil();
        StringUtils stringUtils = StringUtils.getInstance();
        // The named bean must exist and implement IService, or the lookup or the cast fails.
        IService iService = (IService) ApplicationContextUtil.getBean(buildServiceName(stringUtils.tableToClassName(table_name)));
        if (param.getKeywords() != null) { // 关键字查询
            // Paging is used only when both pageNo and pageSize are set. selectPage returns entity
            // records, whereas selectMaps returns rows as maps.
            if (param.getPageNo() != null && param.getPageSize() != null) { // 分页查询
                Page page = new Page(param.getPageNo(), param.getPageSize());
                pageUtil.setData(iService.selectPage(page, param.getKeywords().getCompareSentence()).getRecords());
            }else{ // 不分页查全部
                pageUtil.setData(iService.selectMaps(param.getKeywords().getCompareSentence()));
            }
        }else{
            // Compare is used only when keywords are absent; if neither is given, the returned
            // PageUtil has no data set.
            if(param.getCompare() != null){
                pageUtil.setData(iService.selectMaps(param.getCompare().getCompareSentence()));
            }
        }
        return pageUtil;
    }
}
