/*
 * A runtime exception that carries a numeric code beside its message; R.biz copies both into a
 * response body.
 */
package com.welbetec.base.error;

import com.welbetec.base.enums.CommonCodeEnum;

import lombok.Getter;

/**
 * 业务异常
 */
@Getter
public class BizException extends RuntimeException {

    /**
     * 异常码
     */
    private final Integer code;

    public BizException(Integer code, String msg) {
        super(msg);
        this.code = code;
    }

    /**
     * 以失败码创建业务异常
     *
     * @param msg 异常信息
     * @return BizException
     */
    public static BizException of(String msg) {
        // Uses FAILURE's value, so the tests expect code 400 for these exceptions.
        return new BizException(CommonCodeEnum.FAILURE.getValue(), msg);
    }
}
