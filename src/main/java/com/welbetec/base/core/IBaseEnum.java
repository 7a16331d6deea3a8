package com.welbetec.base.core;

/**
 * 枚举基础接口
 *
 * @param <T> 枚举值类型
 */
public interface IBaseEnum<T> {

    /**
     * 获取枚举值
     *
     * @return 枚举值
     */
    T getValue();

    /**
     * 获取枚举名称
     *
     * @return 枚举名称
     */
    String getName();
}
