/*
 * Sample IBaseEnum: model docs list its values, while query parameter docs list its constant
 * names.
 */
package com.welbetec.example;

import com.welbetec.base.core.IBaseEnum;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum StatusEnum implements IBaseEnum<Integer> {
    ENABLED(1, "启用"),
    DISABLED(0, "停用");

    private final Integer value;
    private final String name;
}
