/*
 * MyBatis-Plus hook that stamps audit columns. On insert it seeds sort order, validity, creator,
 * creation time and version, and starts the modifier and invalidation fields empty or zero. On
 * update it records the modifier and modification time. Strict fill sets a field only when the
 * entity declares it for filling and its value is still null.
 */
package com.welbetec.spring.cloud.starter.handler;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.welbetec.spring.cloud.starter.util.AuthUtils;

import org.apache.ibatis.reflection.MetaObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EntityMetaObjectHandler implements MetaObjectHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(EntityMetaObjectHandler.class);

    @Override
    public void insertFill(MetaObject metaObject) {
        strictInsertFill(metaObject, "sortSn", Integer.class, 1);
        strictInsertFill(metaObject, "isValid", Boolean.class, Boolean.TRUE);
        // Without a user on the request the creator is the empty string; times are epoch
        // milliseconds.
        strictInsertFill(metaObject, "creator", String.class, AuthUtils.getUserNo());
        strictInsertFill(metaObject, "gmtCreate", Long.class, System.currentTimeMillis());
        strictInsertFill(metaObject, "modifier", String.class, "");
        strictInsertFill(metaObject, "gmtModified", Long.class, 0L);
        strictInsertFill(metaObject, "invalider", String.class, "");
        strictInsertFill(metaObject, "gmtInvalid", Long.class, 0L);
        strictInsertFill(metaObject, "version", Integer.class, 1);
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        strictUpdateFill(metaObject, "modifier", String.class, AuthUtils.getUserNo());
        strictUpdateFill(metaObject, "gmtModified", Long.class, System.currentTimeMillis());
    }
}
