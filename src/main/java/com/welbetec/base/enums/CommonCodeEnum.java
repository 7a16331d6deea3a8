/*
 * Fixed response codes with their messages, read through the IBaseEnum getters by R.enums and
 * BizException.of.
 */
package com.welbetec.base.enums;

import com.welbetec.base.core.IBaseEnum;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 通用返回码
 */
@Getter
@AllArgsConstructor
public enum CommonCodeEnum implements IBaseEnum<Integer> {
    SUCCESS(200, "操作成功"),
    /**
     * BizException.of also uses this 400 code.
     */
    FAILURE(400, "操作失败"),
    SYSTEM_ERROR(500, "系统异常");

    /**
     * 返回码
     */
    private final Integer value;

    /**
     * 返回信息
     */
    private final String name;
}
