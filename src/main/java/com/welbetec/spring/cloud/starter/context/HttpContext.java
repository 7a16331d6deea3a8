/*
 * Looks up the servlet request bound to the calling thread through Spring's RequestContextHolder.
 */
package com.welbetec.spring.cloud.starter.context;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 当前请求上下文
 */
public class HttpContext {

    /**
     * 获取当前请求
     *
     * @return HttpServletRequest
     */
    public static HttpServletRequest getRequest() {
        // Throws IllegalStateException when no request is bound to the thread.
        return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
    }
}
