/*
 * Request parameters for the generic query, combining the paging fields from PageUtil with either
 * Keywords (a match on one column) or Compare (a range on one column). Each inner type turns its
 * fields into a MyBatis-Plus Wrapper through getCompareSentence. Column names pass through
 * ParamsUtil.checkCloum, and missing or out-of-range input throws a RuntimeException.
 */
package com.lorletia.currency_query.utils;

import com.baomidou.mybatisplus.enums.SqlLike;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.mapper.Wrapper;
import com.lorletia.utils.PageUtil;
import com.lorletia.utils.ParamsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Param extends PageUtil{
    public Keywords keywords;
    public Compare compare;

    public Keywords getKeywords() {
        return keywords;
    }

    public void setKeywords(Keywords keywords) {
        this.keywords = keywords;
    }

    public Compare getCompare() {
        return compare;
    }

    public void setCompare(Compare compare) {
        this.compare = compare;
    }

    /**
     * Keywords is a non-static inner class, so each instance needs an enclosing Param.
     */
    public class Keywords{
        public String k_cloum;
        public String k_value;
        /**
         * Match mode: 3 means exact equality; 0, 1 and 2 mean LIKE with SqlLike DEFAULT, RIGHT and
         * LEFT.
         */
        private int k_type;
        private ParamsUtil additionalMap;
        private Map<String, Object> orderBy;

        public Map<String, Object> getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(Map<String, Object> orderBy) {
            this.orderBy = orderBy;
        }

        public String getK_cloum() {
            return k_cloum;
        }

        public void setK_cloum(String k_cloum) {
            this.k_cloum = k_cloum;
        }

        public String getK_value() {
            return k_value;
        }

        public void setK_value(String k_value) {
            this.k_value = k_value;
        }

        public int getK_type() {
            return k_type;
        }

        public void setK_type(int k_type) {
            this.k_type = k_type;
        }

        public ParamsUtil getAdditionalMap() {
            return additionalMap;
        }

        public void setAdditionalMap(ParamsUtil additionalMap) {
            this.additionalMap = additionalMap;
        }

        public Wrapper getCompareSentence(){
            // Any mode outside 0 to 3 throws before any condition is built.
            if(this.k_type > 3 || this.k_type < 0){
                newRuntimeParamException();
            }
            // The return value is discarded here.
            ParamsUtil.checkCloum(k_cloum);
            Wrapper wrapper = new EntityWrapper();
            if(k_type == 3){ // 精确匹配
                // If k_cloum is null, exact mode adds no condition at all.
                if(k_cloum != null){
                    StringBuilder sql = new StringBuilder(k_cloum);
                    // The value is bound through the placeholder rather than concatenated: k_cloum
                    // "title" gives "title= {0}" with k_value as the argument.
                    sql.append("= {0}");
                    wrapper.where(sql.toString(), k_value);
                }
            }else{ // 模糊查询
                SqlLike sqlLike = null;
                switch(k_type){
                    case 0: sqlLike = SqlLike.DEFAULT;break;
                    case 1: sqlLike = SqlLike.RIGHT;break;
                    case 2: sqlLike = SqlLike.LEFT;break;
                }
                wrapper.like(k_cloum,k_value,sqlLike);
            }
            // getSqlWhere and getSqlValues supply an extra where fragment and its arguments.
            if(additionalMap != null){ // 附加的查询条件
                wrapper.where(additionalMap.getSqlWhere(),additionalMap.getSqlValues());
            }
            if(orderBy != null){ // 排序
                boolean asc = true;
                // Only the exact string "false" gives descending order; any other value, or no
                // isAsc key at all, gives ascending.
                if("false".equals(orderBy.get("isAsc"))){
                    asc = false;
                }
                // The map must contain a "cloum" entry, and the checked name that comes back is
                // used as the sort column.
                wrapper.orderBy(ParamsUtil.checkCloum(orderBy.get("cloum").toString()),asc);
            }
            return wrapper;
        }
    }

    /**
     * Compare is an inner class; l_value is the lower bound and s_value is the upper bound.
     */
    public class  Compare{
        private String cloum;
        private int type;
        private String l_value;
        private String s_value;

        public String getCloum() {
            return cloum;
        }

        public void setCloum(String cloum) {
            this.cloum = cloum;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getL_value() {
            return l_value;
        }

        public void setL_value(String l_value) {
            this.l_value = l_value;
        }

        public String getS_value() {
            return s_value;
        }

        public void setS_value(String s_value) {
            this.s_value = s_value;
        }

        /**
         * The type code sets which bounds apply: 0, 3, 4 and 5 use both bounds; 1 and 6 use only
         * the lower bound; 2 and 7 use only the upper bound. For example, cloum "price" with type
         * 3, l_value "10" and s_value "20" gives "price >={0} and price <{1}" with the arguments
         * 10 and 20.
         */
        public  Wrapper getCompareSentence(){
            StringBuilder sql = new StringBuilder();
            List<Object> list = new ArrayList<>();
            ParamsUtil.checkCloum(cloum);
            if((this.type == 0)||(this.type == 3)||(this.type == 4)||(this.type == 5)){ // 范围
                // A bound that its type requires must be non-null, or the call throws.
                if((l_value == null) || (s_value == null)){
                    newRuntimeParamException();
                }
                sql.append(cloum);
                if(type == 0){
                    // Type 0 includes both ends, 3 excludes the upper end, 4 excludes the lower
                    // end, and 5 excludes both.
                    sql.append(" >={0} and ").append(cloum).append(" <={1}");
                } else if(type == 3){
                    sql.append(" >={0} and ").append(cloum).append(" <{1}");
                }else if(type == 4){
                    sql.append(" >{0} and ").append(cloum).append(" <= {1}");
                }else if(type == 5){
                    sql.append(" >{0} and ").append(cloum).append(" <{1}");
                }
                list.add(l_value);
                list.add(s_value);
            }else if((this.type == 1)||(this.type == 6)){
                if(l_value == null){
                    newRuntimeParamException();
                }
                sql.append(cloum);
                if(type == 1){
                    // Type 1 includes the lower bound and type 6 excludes it.
                    sql.append(" >={0}");
                }else if(type == 6){
                    sql.append(" >{0}");
                }
                list.add(l_value);
            }else if((type == 2)||(type == 7)){
                if(s_value == null){
                    newRuntimeParamException();
                }
                sql.append(cloum);
                if(type == 2){
                    // Type 2 includes the upper bound and type 7 excludes it.
                    sql.append(" <={0}");
                }else if(type == 7){
                    sql.append(" <{0}");
                }
                list.add(s_value);
            }
            // For a type outside 0 to 7, the where text is empty and no arguments are passed.
            return new EntityWrapper().where(sql.toString(),list.toArray());
        }
    }

    /**
     * 参数缺失或不合法时抛出异常
     */
    private void newRuntimeParamException(){
        // This always throws, which stops the caller from building the wrapper.
        throw new RuntimeException("参数不能为空");
    }
}
