package com.welbetec.base.core;

import com.welbetec.base.enums.CommonCodeEnum;
import com.welbetec.base.error.BizException;

import lombok.Data;

/**
 * 统一返回结果
 *
 * @param <T> 数据类型
 */
@Data
public class R<T> {

    /**
     * 返回码
     */
    private Integer code;

    /**
     * 返回信息
     */
    private String msg;

    /**
     * 返回数据
     */
    private T data;

    public static <T> R<T> ok() {
        return enums(CommonCodeEnum.SUCCESS);
    }

    public static <T> R<T> failure() {
        return enums(CommonCodeEnum.FAILURE);
    }

    public static <T> R<T> biz(BizException e) {
        return of(e.getCode(), e.getMessage());
    }

    public static <T> R<T> enums(CommonCodeEnum codeEnum) {
        return of(codeEnum.getValue(), codeEnum.getName());
    }

    private static <T> R<T> of(Integer code, String msg) {
        R<T> r = new R<>();
        r.setCode(code);
        r.setMsg(msg);
        return r;
    }

    /**
     * 设置返回信息
     *
     * @param msg 返回信息
     * @return 当前结果
     */
    public R<T> msg(String msg) {
        this.msg = msg;
        return this;
    }
}
