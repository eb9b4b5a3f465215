/*
 * MyBatis-Plus fill hook that stamps timestamps as "yyyy-MM-dd HH:mm:ss" strings. An insert sets
 * both createDate and updateDate, while an update sets only updateDate.
 */
package com.lorletia.config;

import com.baomidou.mybatisplus.mapper.MetaObjectHandler;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.ibatis.reflection.MetaObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class MetaHandler extends MetaObjectHandler {
    private final static Logger logger = LoggerFactory.getLogger(MetaHandler.class);

    @Override
    public void insertFill(MetaObject metaObject) {
        System.out.println("自动填充创建时间和修改时间");
        Date date = new Date();
        // A new SimpleDateFormat is built on every call because that class is not thread-safe and
        // this handler is a shared component.
        Format format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Both fields are formatted from the same Date, so a new row gets identical creation and
        // update strings.
        setFieldValByName("createDate", format.format(date), metaObject);
        setFieldValByName("updateDate", format.format(date), metaObject);

    }

    @Override
    public void updateFill(MetaObject metaObject) {
        System.out.println("自动填充时间");
        Date date = new Date();
        Format format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // createDate is left alone, so updates keep the original creation time.
        setFieldValByName("updateDate", format.format(date), metaObject);

    }
    
}
