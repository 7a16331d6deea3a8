/*
 * Springfox plugin that adds documentation for model properties and expanded parameters whose
 * type, or whose @ApiModelProperty notes, names an enum implementing IBaseEnum. Both apply methods
 * resolve a class by name and check it with isBaseEnum. They then append the entries built by
 * message to the description and, when the declared type itself is the enum, set allowable values
 * from allowableListValues. Model properties list each constant's IBaseEnum value, while
 * enum-typed parameters list the constant's toString. A class name that cannot be loaded leaves
 * the documentation unchanged.
 */
package com.welbetec.spring.cloud.starter.component.swagger.config;

import cn.hutool.core.convert.Convert;
import cn.hutool.core.util.EnumUtil;

import com.welbetec.base.core.IBaseEnum;
import com.welbetec.utils.StringUtils;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

import org.springframework.context.annotation.Configuration;

import springfox.documentation.builders.ModelPropertyBuilder;
import springfox.documentation.schema.Annotations;
import springfox.documentation.service.AllowableListValues;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spi.schema.ModelPropertyBuilderPlugin;
import springfox.documentation.spi.schema.contexts.ModelPropertyContext;
import springfox.documentation.spi.service.ExpandedParameterBuilderPlugin;
import springfox.documentation.spi.service.contexts.ParameterExpansionContext;

/**
 * swagger枚举插件
 */
@Configuration
public class SwaggerPluginConfig implements ModelPropertyBuilderPlugin, ExpandedParameterBuilderPlugin {

    /**
     * request msg 枚举描述
     *
     * @param context the context
     */
    @Override
    public void apply(ModelPropertyContext context) {
        Class<?> enumClass;
        if (context.getBeanPropertyDefinition().isPresent()) {
            Optional<ApiModelProperty> optional = Annotations.findPropertyAnnotation(
                    context.getBeanPropertyDefinition().get(), ApiModelProperty.class);
            if (optional.isPresent()) {
                ModelPropertyBuilder builder = context.getBuilder();
                // The builder is built here only to read the type resolved so far, and that type's
                // string form is used as a class name.
                String fieldType = context.getBuilder().build().getType().toString();
                //正常情况下参数使用枚举实体类
                boolean isEnum;
                try {
                    enumClass = Class.forName(fieldType);
                    // When the declared type is itself such an enum, the property is also limited
                    // to the getValue strings, e.g. ["1", "2"].
                    isEnum = isBaseEnum(enumClass);
                    if (!isEnum) {
                        //未使用枚举实体类情况下补充使用
                        String notes = optional.get().notes();
                        // Fallback: the notes text is taken as a fully qualified class name, so a
                        // property of a plain type can still point at an enum. On this path no
                        // allowable values are set.
                        enumClass = Class.forName(notes);
                        isEnum = isBaseEnum(enumClass);
                    } else {
                        //list部分枚举弹窗值约束
                        builder.allowableValues(new AllowableListValues(this.allowableListValues(enumClass, true), "LIST"));
                    }
                } catch (ClassNotFoundException e) {
                    // If either lookup fails, no enum is documented and the property keeps its
                    // original description.
                    isEnum = false;
                    enumClass = null;
                }
                if (isEnum) {
                    List<String> list = this.message(enumClass, true);
                    // Appends to the existing description, e.g. "Status" becomes "Status：1 -
                    // Active，2 - Closed" for two constants.
                    builder.description(builder.build().getDescription() + "：" + StringUtils.join("，", list));
                }
            }
        }
    }

    @Override
    public boolean supports(DocumentationType documentationType) {
        // Applies to every documentation type.
        return true;
    }

    /**
     * base参数枚举描述补充
     *
     * @param context the ParameterExpansionContext
     */
    @Override
    public void apply(ParameterExpansionContext context) {
        Optional<ApiModelProperty> optional = context.findAnnotation(ApiModelProperty.class);
        if (optional.isPresent()) {
            // Holder that lets the lambda below write the type name; it keeps its initial value
            // when the parameter has no resolved type.
            AtomicReference<String> fieldType = new AtomicReference<>("");
            context.getParameterBuilder()
                    .build()
                    .getType()
                    .ifPresent(resolvedType -> fieldType.set(resolvedType.toString()));
            try {
                Class<?> enumClass = Class.forName(fieldType.get());
                //正常情况下参数使用枚举实体类
                boolean isEnum = isBaseEnum(enumClass);
                if (isEnum) {
                    List<String> list = this.message(enumClass, false);
                    // Enum-typed parameters show constant names rather than values, e.g. "ACTIVE -
                    // Active", followed by a line break tag. The return skips the notes fallback.
                    context.getParameterBuilder().description(context.getParameterBuilder().build().getDescription() + "：" + StringUtils.join("，", list) + "<br/>");
                    context.getParameterBuilder().allowableValues(new AllowableListValues(this.allowableListValues(enumClass, false), "LIST"));
                    return;
                }
                //未使用枚举实体类情况下补充使用
                String notes = optional.get().notes();
                // Same notes fallback as for model properties: documented with values and without
                // allowable values.
                enumClass = Class.forName(notes);
                if (isBaseEnum(enumClass)) {
                    List<String> list = this.message(enumClass, true);
                    context.getParameterBuilder().description(context.getParameterBuilder().build().getDescription() + "：" + StringUtils.join("，", list));
                }
            } catch (ClassNotFoundException e) {

            }
        }
    }

    /**
     * 是否为实现 IBaseEnum 的枚举
     *
     * @param enumClass 类
     * @return boolean
     */
    private static boolean isBaseEnum(Class<?> enumClass) {
        // Both checks are needed, so a class or interface implementing IBaseEnum is rejected
        // unless it is an enum.
        return IBaseEnum.class.isAssignableFrom(enumClass) && EnumUtil.isEnum(enumClass);
    }

    /**
     * 获取中文描述
     *
     * @param enumClass   枚举类
     * @param isShowValue 是否显示枚举值
     * @return List<String>
     */
    private List<String> message(Class<?> enumClass, boolean isShowValue) {
        // Builds one "x - name" entry per constant in declaration order. Here x is getValue() when
        // isShowValue is set, and the constant's toString() otherwise.
        List<String> list = new ArrayList<>();
        Object[] objects = enumClass.getEnumConstants();

        for (Object enumObject : objects) {
            IBaseEnum<?> iBaseEnum = Convert.convert(IBaseEnum.class, enumObject);
            if (isShowValue) {
                list.add(iBaseEnum.getValue() + " - " + iBaseEnum.getName());
            } else {
                list.add(enumObject.toString() + " - " + iBaseEnum.getName());
            }
        }
        return list;
    }

    /**
     * Counterpart of message that yields only the bare x for each constant, for use as the allowed
     * values list.
     */
    private List<String> allowableListValues(Class<?> enumClass, boolean isShowValue) {
        List<String> list = new ArrayList<>();
        Object[] objects = enumClass.getEnumConstants();

        for (Object enumObject : objects) {
            IBaseEnum<?> iBaseEnum = Convert.convert(IBaseEnum.class, enumObject);
            if (isShowValue) {
                list.add(iBaseEnum.getValue().toString());
            } else {

                list.add(enumObject.toString());
            }
        }
        return list;
    }
}
