package com.welbetec.utils;

import cn.hutool.core.util.StrUtil;

/**
 * 字符串工具类，沿用 hutool 的 StrUtil
 */
public class StringUtils extends StrUtil {
}
