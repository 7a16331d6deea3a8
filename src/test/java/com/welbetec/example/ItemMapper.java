/*
 * MyBatis-Plus mapper for Item, registered by the MapperScan on ExampleApplication.
 */
package com.welbetec.example;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface ItemMapper extends BaseMapper<Item> {
}
