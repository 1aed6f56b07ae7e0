/*
 * Implements ARouter's SerializationService with Gson, registered under the two-level route
 * "/service/json". Each conversion builds a new Gson instance, so the service keeps no state and
 * init has nothing to prepare.
 */
package com.beltezo.fleamarket.app.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * ================================================
 * 序列化服务实现,基于 Gson
 * ================================================
 */
@Route(path = "/service/json")//ARouter要求路由路径至少有两级 "/xx/xx"
public class JsonServiceImpl implements SerializationService {
    @Override
    public void init(Context context) {

    }

    @Override
    public <T> T json2Object(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return new Gson().toJson(instance);
    }

    /**
     * 传入 json 和 Type 将 json 转为对象
     */
    @Override
    public <T> T parseObject(String input, Type clazz) {
        // A Type, unlike a Class, can describe a generic target such as a list of a given element
        // type, which Gson needs to build typed elements.
        return new Gson().fromJson(input, clazz);
    }
}
