/*
 * Turns exceptions thrown while handling web requests into R response bodies, at order -1 so it is
 * consulted before advice with a higher order value. The two validation handlers share paramError,
 * which reports only the first binding error. Business exceptions keep their own code through
 * R.biz, and any other exception is logged and mapped to a generic system error code.
 */
package com.welbetec.spring.cloud.starter.component.exception;

import com.welbetec.base.core.R;
import com.welbetec.base.enums.CommonCodeEnum;
import com.welbetec.base.error.BizException;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 统一全局异常处理,优先级 -1
 *
 */
@ControllerAdvice
@ResponseBody
@Order(-1)
@Component
public class GlobalException {

    private static final Logger LOGGER = LoggerFactory.getLogger(GlobalException.class);

    /**
     * 参数校验异常（POST提交model不加注解）
     *
     * @param e 异常
     * @return 返回值
     */
    @ExceptionHandler(value = BindException.class)
    public R<?> bindExceptionHandler(BindException e) {
        BindingResult bindingResult = e.getBindingResult();
        // A failure is built only when the binding result actually holds errors; otherwise the
        // handler answers with a plain success.
        if (bindingResult.hasErrors()) {
            return paramError(bindingResult);
        }
        return R.ok();
    }

    /**
     * 参数校验异常（POST提交model加@RequestBody且参数前加@Valid）
     *
     * @param e 异常
     * @return 返回值
     */
    @ExceptionHandler(value = MethodArgumentNotValidException.class)
    public R<?> paramExceptionHandler(MethodArgumentNotValidException e) {
        BindingResult bindingResult = e.getBindingResult();
        if (bindingResult.hasErrors()) {
            return paramError(bindingResult);
        }
        return R.ok();
    }

    /**
     * 业务异常处理
     * 记录业务异常日志，返回业务异常状态码
     *
     * @param biz 自定义业务异常实体
     * @return 返回值
     */
    @ExceptionHandler(value = BizException.class)
    public R<?> bizException(BizException biz) {
        // Logged with the full stack trace before the exception is turned into its business
        // response.
        LOGGER.error(">>> 业务异常 : ", biz);
        return R.biz(biz);
    }

    /**
     * 系统异常处理
     *
     * @param e 异常
     * @return 返回值
     */
    @ExceptionHandler(value = Exception.class)
    public R<?> exception(Exception e) {
        // Spring picks the most specific matching handler, so this catch-all is reached only by
        // exceptions the other handlers do not cover.
        LOGGER.error(">>> 系统异常 : ", e);
        return R.enums(CommonCodeEnum.SYSTEM_ERROR);
    }

    /**
     * Both loop branches return, so only the first error is reported. A non-blank default message
     * such as "must not be null" becomes a failure with that text; otherwise the fixed
     * missing-or-mismatched-parameter message is used. An empty error list falls through to a bare
     * failure.
     */
    private static R<?> paramError(BindingResult bindingResult) {
        List<ObjectError> ls = bindingResult.getAllErrors();
        for (ObjectError objectError : ls) {
            if (StringUtils.isNotBlank(objectError.getDefaultMessage())) {
                LOGGER.error(">>> 请求参数异常 : {}", objectError.getDefaultMessage());
                return R.failure().msg(objectError.getDefaultMessage());
            }
            LOGGER.error(">>> 缺少参数或参数类型不匹配");
            return R.failure().msg("缺少参数或参数类型不匹配");
        }
        return R.failure();
    }

}
