/*
 * Contract for a unit that registers itself against the Application and later releases what it
 * registered.
 */
package com.elmelix.unite.base.unit;

import android.app.Application;

/**
 * Description: 单位生命周期接口，负责单位对象的注册和注销
 */
public interface IUnit {
    void registe(Application app);
    void release();
}
